// Stand-in for AMap's drive path: the straight line from start to end, driven at a fixed average speed.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Place;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DrivePath {
    /** Average driving speed in metres a second (30 km/h). */
    static final double SPEED = 30 / 3.6;

    private final float distance;
    private final List<DriveStep> steps;

    DrivePath(LatLonPoint from, LatLonPoint to) {
        distance = (float) distance(from, to);
        steps = Collections.singletonList(new DriveStep(Arrays.asList(from, to)));
    }

    static double distance(LatLonPoint from, LatLonPoint to) {
        return Place.distance(from.getLatitude(), from.getLongitude(), to.getLatitude(), to.getLongitude());
    }

    /** Metres. */
    public float getDistance() { return distance; }

    /** Seconds. */
    public long getDuration() { return Math.round(distance / SPEED); }

    public List<DriveStep> getSteps() { return steps; }
}
