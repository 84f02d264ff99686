// Stand-in for AMap's location options: plain settings read by AMapLocationClient.
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode { Battery_Saving, Device_Sensors, Hight_Accuracy }
    public enum AMapLocationProtocol { HTTP, HTTPS }
    public enum GeoLanguage { DEFAULT, ZH, EN }

    static AMapLocationProtocol protocol = AMapLocationProtocol.HTTP;
    AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    GeoLanguage geoLanguage = GeoLanguage.DEFAULT;
    long interval = 2000;
    long httpTimeOut = 30000;
    boolean needAddress = true, onceLocation, onceLocationLatest, mockEnable = true, wifiActiveScan, wifiScan = true,
            gpsFirst, sensorEnable, locationCacheEnable = true;

    public static void setLocationProtocol(AMapLocationProtocol p) { protocol = p; }
    public AMapLocationClientOption setLocationMode(AMapLocationMode m) { locationMode = m; return this; }
    public AMapLocationClientOption setGeoLanguage(GeoLanguage l) { geoLanguage = l; return this; }
    public AMapLocationClientOption setInterval(long ms) { interval = ms; return this; }
    public AMapLocationClientOption setHttpTimeOut(long ms) { httpTimeOut = ms; return this; }
    public AMapLocationClientOption setNeedAddress(boolean b) { needAddress = b; return this; }
    public AMapLocationClientOption setOnceLocation(boolean b) { onceLocation = b; return this; }
    public AMapLocationClientOption setOnceLocationLatest(boolean b) { onceLocationLatest = b; return this; }
    public AMapLocationClientOption setMockEnable(boolean b) { mockEnable = b; return this; }
    public AMapLocationClientOption setWifiActiveScan(boolean b) { wifiActiveScan = b; return this; }
    public AMapLocationClientOption setWifiScan(boolean b) { wifiScan = b; return this; }
    public AMapLocationClientOption setGpsFirst(boolean b) { gpsFirst = b; return this; }
    public AMapLocationClientOption setSensorEnable(boolean b) { sensorEnable = b; return this; }
    public AMapLocationClientOption setLocationCacheEnable(boolean b) { locationCacheEnable = b; return this; }
}
