// Stand-in for AMap's line options, read by AMap.addPolyline.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions {
    /**
     * No getters such as getPoints here, unlike AMap's PolylineOptions.
     */
    final List<LatLng> points = new ArrayList<>();
    BitmapDescriptor texture;
    boolean gradient;
    float width = 10;
    int color = 0xff000000;

    public PolylineOptions addAll(Iterable<LatLng> more) {
        for (LatLng p : more) points.add(p);
        return this;
    }

    public PolylineOptions setCustomTexture(BitmapDescriptor texture) { this.texture = texture; return this; }
    public PolylineOptions useGradient(boolean gradient) { this.gradient = gradient; return this; }
    public PolylineOptions width(float width) { this.width = width; return this; }
    public PolylineOptions color(int color) { this.color = color; return this; }
}
