// Stand-in for AMap's custom map style: keeps the style bytes.
package com.amap.api.maps.model;

public class CustomMapStyleOptions {
    boolean enable;
    byte[] styleData, styleExtraData;

    public CustomMapStyleOptions setEnable(boolean enable) { this.enable = enable; return this; }
    public CustomMapStyleOptions setStyleData(byte[] data) { styleData = data; return this; }
    public CustomMapStyleOptions setStyleExtraData(byte[] data) { styleExtraData = data; return this; }
}
