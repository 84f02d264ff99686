// Stand-in for AMap's camera change: a centre and zoom, or a box to fit into the map view with padding.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdate {
    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    /** The camera for a map view of the given size in pixels. */
    CameraPosition apply(int width, int height) {
        if (bounds == null) return new CameraPosition(target, zoom);
        double x1 = AMap.x(bounds.southwest.longitude), x2 = AMap.x(bounds.northeast.longitude);
        double y1 = AMap.y(bounds.northeast.latitude), y2 = AMap.y(bounds.southwest.latitude);
        double w = Math.max(width - 2 * padding, 1), h = Math.max(height - 2 * padding, 1);
        double scale = Math.min(w / (x2 - x1), h / (y2 - y1)) / AMap.TILE;
        return new CameraPosition(new LatLng(AMap.lat((y1 + y2) / 2), (x1 + x2) / 2 * 360 - 180),
                (float) (Math.log(scale) / Math.log(2)));
    }
}
