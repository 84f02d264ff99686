// Stand-in for AMap's image factory for markers and line textures.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resId) { return new BitmapDescriptor(resId); }
    public static BitmapDescriptor fromBitmap(Bitmap bitmap) { return new BitmapDescriptor(bitmap); }
    public static BitmapDescriptor fromAsset(String name) { return new BitmapDescriptor(name); }
    public static BitmapDescriptor defaultMarker(float hue) { return new BitmapDescriptor(hue); }
}
