// Stand-in for AMap's distance of one origin to the destination.
package com.amap.api.services.route;

public class DistanceItem {
    private final float distance;

    DistanceItem(float distance) { this.distance = distance; }

    /** Metres. */
    public float getDistance() { return distance; }

    /** Seconds at the average driving speed. */
    public float getDuration() { return (float) Math.round(distance / DrivePath.SPEED); }
}
