// Stand-in for AMap's map view: a plain FrameLayout holding an AMap (and the shown info window); it draws no tiles.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class MapView extends FrameLayout {
    private static final String CAMERA = "com.amap.api.maps.camera";
    private AMap map;

    public MapView(Context context) { super(context); }
    public MapView(Context context, AttributeSet attrs) { super(context, attrs); }
    public MapView(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public AMap getMap() {
        if (map == null) map = new AMap(this);
        return map;
    }

    /** Restores the camera saved by onSaveInstanceState. */
    public void onCreate(Bundle state) {
        double[] c = state == null ? null : state.getDoubleArray(CAMERA);
        if (c != null) getMap().camera = new CameraPosition(new LatLng(c[0], c[1]), (float) c[2]);
    }

    public void onResume() { }

    public void onPause() { }

    public void onSaveInstanceState(Bundle out) {
        CameraPosition c = getMap().camera;
        out.putDoubleArray(CAMERA, new double[]{c.target.latitude, c.target.longitude, c.zoom});
    }

    /** Deactivates the own-location source, as the map stops showing it. */
    public void onDestroy() {
        if (map != null) map.setMyLocationEnabled(false);
    }
}
