/*
 * Draws one planned driving route on an AMap and can take it off again. The constructor only
 * stores the map, the path and the points. Both setters must be called before addToMap, which
 * reads their flags while it adds the polyline and markers. addToMap keeps each drawn object in a
 * field, so removeFromMap removes exactly what was drawn. zoomToSpan works on its own, because it
 * reads the path again rather than the drawn objects.
 */
package net.fenrito.user.route;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;

import net.fenrito.user.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾车路线图层：路线画成一条折线，起点、终点（和途经点）加 marker，zoomToSpan 把镜头移到整条路线。
 */
public class DrivingRouteOverLay {
    private final AMap aMap;
    private final DrivePath drivePath;
    private final LatLonPoint startPoint;
    private final LatLonPoint endPoint;
    private final List<LatLonPoint> throughPoints;
    private final List<Marker> markers = new ArrayList<>();
    private Polyline polyline;
    /**
     * True by default, so step markers appear unless they are turned off before addToMap.
     */
    private boolean nodeIconVisible = true;
    /**
     * Picks one of two fixed colours for the whole line in addToMap. No per-step traffic data is
     * read here, so the line is a single colour either way.
     */
    private boolean colorfulLine;

    /**
     * Nothing is drawn here. The points are kept as given, and throughPoints may be null.
     */
    public DrivingRouteOverLay(Context context, AMap aMap, DrivePath drivePath, LatLonPoint start,
                               LatLonPoint end, List<LatLonPoint> throughPoints) {
        this.aMap = aMap;
        this.drivePath = drivePath;
        this.startPoint = start;
        this.endPoint = end;
        this.throughPoints = throughPoints;
    }

    //是否显示每段路的节点marker
    public void setNodeIconVisibility(boolean visible) {
        nodeIconVisible = visible;
    }

    //是否用颜色展示路况；路径不带路况时全程按畅通（绿色）画
    public void setIsColorfulline(boolean colorful) {
        colorfulLine = colorful;
    }

    /**
     * Joins every step's points, in order, into one polyline. For example, steps of 3 and 4 points
     * give a 7-point line, and a point shared by two steps is not removed.
     */
    public void addToMap() {
        ArrayList<LatLng> points = new ArrayList<>();
        List<DriveStep> steps = drivePath.getSteps();
        for (int i = 0; i < steps.size(); i++) {
            List<LatLonPoint> line = steps.get(i).getPolyline();
            // Step 0 gets no node marker. Each later step gets one at its first point when node
            // icons are on. An empty step is skipped here, because line.get(0) would fail on it.
            if (nodeIconVisible && i > 0 && !line.isEmpty()) {
                markers.add(aMap.addMarker(new MarkerOptions().position(toLatLng(line.get(0)))
                        .icon(BitmapDescriptorFactory.defaultMarker(210f))));
            }
            for (LatLonPoint p : line) {
                points.add(toLatLng(p));
            }
        }
        polyline = aMap.addPolyline(new PolylineOptions().addAll(points).width(18)
                .color(colorfulLine ? Color.parseColor("#1AB83A") : Color.parseColor("#537EDC")));
        markers.add(aMap.addMarker(new MarkerOptions().position(toLatLng(startPoint))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.position_icon))));
        markers.add(aMap.addMarker(new MarkerOptions().position(toLatLng(endPoint))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.current_icon))));
        // Via points are optional. A null list adds no extra markers; otherwise each point gets a
        // default marker with hue 30.
        if (throughPoints != null) {
            for (LatLonPoint p : throughPoints) {
                markers.add(aMap.addMarker(new MarkerOptions().position(toLatLng(p))
                        .icon(BitmapDescriptorFactory.defaultMarker(30f))));
            }
        }
    }

    /**
     * Before addToMap, or on a second call, this does nothing: the list is empty and polyline is
     * null.
     */
    public void removeFromMap() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
        if (polyline != null) {
            polyline.remove();
            polyline = null;
        }
    }

    //镜头移到能看到起点、终点和整条路线
    public void zoomToSpan() {
        // The bounds cover the start, the end and every step point, so a route that bends outside
        // the start-to-end box still fits on screen. The 100 is padding kept around the bounds.
        LatLngBounds.Builder b = LatLngBounds.builder();
        b.include(toLatLng(startPoint));
        b.include(toLatLng(endPoint));
        for (DriveStep step : drivePath.getSteps()) {
            for (LatLonPoint p : step.getPolyline()) {
                b.include(toLatLng(p));
            }
        }
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(b.build(), 100));
    }

    /**
     * Copies a search-service point into the map's own point type, keeping latitude and longitude
     * as they are.
     */
    private static LatLng toLatLng(LatLonPoint p) {
        return new LatLng(p.getLatitude(), p.getLongitude());
    }
}
