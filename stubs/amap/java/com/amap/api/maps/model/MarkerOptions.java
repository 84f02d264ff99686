// Stand-in for AMap's marker options, read by AMap.addMarker.
package com.amap.api.maps.model;

public class MarkerOptions {
    /**
     * Fields have no getters here, unlike AMap's MarkerOptions, which has getPosition and
     * getTitle.
     */
    LatLng position;
    BitmapDescriptor icon;
    String title, snippet;
    float anchorU = 0.5f, anchorV = 1f, rotateAngle;
    boolean draggable;

    public MarkerOptions position(LatLng position) { this.position = position; return this; }
    public MarkerOptions icon(BitmapDescriptor icon) { this.icon = icon; return this; }
    public MarkerOptions title(String title) { this.title = title; return this; }
    public MarkerOptions snippet(String snippet) { this.snippet = snippet; return this; }
    public MarkerOptions anchor(float u, float v) { anchorU = u; anchorV = v; return this; }
    public MarkerOptions rotateAngle(float angle) { rotateAngle = angle; return this; }
    public MarkerOptions draggable(boolean draggable) { this.draggable = draggable; return this; }
}
