// Stand-in for AMap's map controller: keeps the markers, lines and camera of its MapView and shows info windows in it.
package com.amap.api.maps;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    /** Pixels of the whole world at zoom 0 (Web Mercator). */
    static final double TILE = 256;
    private static final float MIN_ZOOM = 3, MAX_ZOOM = 20;

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Object> overlays = new ArrayList<>();
    CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10);
    private String mapLanguage;
    private int mapType = MAP_TYPE_NORMAL;
    private MyLocationStyle myLocationStyle;
    private CustomMapStyleOptions customMapStyle;
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private OnCameraChangeListener cameraListener;
    private InfoWindowAdapter infoWindowAdapter;
    private Marker infoMarker;
    private View infoView;

    AMap(MapView view) { this.view = view; }

    public UiSettings getUiSettings() { return uiSettings; }

    public void setMapLanguage(String language) { mapLanguage = language; }

    public void setMapType(int type) { mapType = type; }

    public void setMyLocationStyle(MyLocationStyle style) { myLocationStyle = style; }

    public void setCustomMapStyle(CustomMapStyleOptions style) { customMapStyle = style; }

    public void setLocationSource(LocationSource source) { locationSource = source; }

    /** Activates the location source when turned on, deactivates it when turned off. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled != myLocationEnabled && locationSource != null) {
            if (enabled) locationSource.activate(location -> { }); // no location dot to move
            else locationSource.deactivate();
        }
        myLocationEnabled = enabled;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) { cameraListener = listener; }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) { infoWindowAdapter = adapter; }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        overlays.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline line = new Polyline(this, options);
        overlays.add(line);
        return line;
    }

    /** Sets the camera; if it changed, tells the camera listener (change, then finish). */
    public void moveCamera(CameraUpdate update) {
        CameraPosition next = update.apply(view.getWidth(), view.getHeight());
        next = new CameraPosition(next.target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, next.zoom)));
        if (next.target.equals(camera.target) && next.zoom == camera.zoom) return;
        camera = next;
        if (cameraListener != null) {
            cameraListener.onCameraChange(camera);
            cameraListener.onCameraChangeFinish(camera);
        }
    }

    /** Nothing is drawn, so there is nothing to animate: the camera jumps. */
    public void animateCamera(CameraUpdate update) { moveCamera(update); }

    // Used by Marker and Polyline.

    /** The map point under the pixel (x, y) of the map view. */
    public LatLng fromScreenLocation(int x, int y) {
        double scale = TILE * Math.pow(2, camera.zoom);
        double wx = x(camera.target.longitude) + (x - view.getWidth() / 2.0) / scale;
        double wy = y(camera.target.latitude) + (y - view.getHeight() / 2.0) / scale;
        return new LatLng(lat(wy), wx * 360 - 180);
    }

    /** Shows the adapter's view for the marker in the map view (one at a time); null hides it. */
    public void showInfoWindow(Marker marker) {
        if (infoView != null) view.removeView(infoView);
        infoMarker = marker;
        infoView = null;
        if (marker != null && infoWindowAdapter != null) {
            infoView = infoWindowAdapter.getInfoWindow(marker);
            if (infoView == null) infoView = infoWindowAdapter.getInfoContents(marker);
            if (infoView != null) view.addView(infoView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    public Marker getInfoWindowMarker() { return infoMarker; }

    public void removeOverlay(Object overlay) { overlays.remove(overlay); }

    // Web Mercator: longitude and latitude to world units 0..1 and back.

    static double x(double longitude) { return (longitude + 180) / 360; }

    static double y(double latitude) {
        double s = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    static double lat(double y) { return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y)))); }
}
