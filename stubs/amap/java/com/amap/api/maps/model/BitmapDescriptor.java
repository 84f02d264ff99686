// Stand-in for AMap's marker/texture image: keeps where the image comes from (resource id, bitmap, asset name or hue).
package com.amap.api.maps.model;

public class BitmapDescriptor {
    final Object source;

    BitmapDescriptor(Object source) { this.source = source; }
}
