// Stand-in for AMap's marker: a point kept by AMap, with the info window its adapter gives.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public class Marker {
    private final AMap map;
    private LatLng position;
    private float rotateAngle;
    private boolean clickable = true;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        position = options.position;
        rotateAngle = options.rotateAngle;
    }

    public LatLng getPosition() { return position; }

    public void setPosition(LatLng position) { this.position = position; }

    /** Puts the marker at the map point under the pixel (x, y) of the map view. */
    public void setPositionByPixels(int x, int y) { position = map.fromScreenLocation(x, y); }

    public void setRotateAngle(float angle) { rotateAngle = angle; }

    public void setClickable(boolean clickable) { this.clickable = clickable; }

    public void showInfoWindow() { map.showInfoWindow(this); }

    public void hideInfoWindow() {
        if (isInfoWindowShown()) map.showInfoWindow(null);
    }

    public boolean isInfoWindowShown() { return map.getInfoWindowMarker() == this; }

    public void remove() {
        hideInfoWindow();
        map.removeOverlay(this);
    }
}
