// Stand-in for AMap's location client: hands on to the device's LocationManager (GPS provider) and names the fix from the place data.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.amap.api.services.core.Place;

public class AMapLocationClient {
    private final Context context;
    private final LocationManager manager;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;
    private final LocationListener updates = new LocationListener() {
        @Override public void onLocationChanged(Location fix) { report(fix); }
        @Override public void onStatusChanged(String provider, int status, Bundle extras) { }
        @Override public void onProviderEnabled(String provider) { }
        @Override public void onProviderDisabled(String provider) { }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
        manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) { this.option = option; }

    public void setLocationListener(AMapLocationListener listener) { this.listener = listener; }

    /**
     * Reports the last known fix (or an error) at once, then, unless once only, every update of the GPS provider.
     * Without the location permission it reports error 12 and, unless once only, tries again every interval.
     */
    public void startLocation() {
        stopLocation();
        started = true;
        start.run();
    }

    private final Runnable start = new Runnable() {
        @Override public void run() {
            if (context.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, Process.myPid(), Process.myUid())
                    != PackageManager.PERMISSION_GRANTED) {
                deliver(new AMapLocation(12, "缺少定位权限"));
                if (!option.onceLocation) main.postDelayed(this, option.interval);
                return;
            }
            Location last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (last != null) report(last);
            else deliver(new AMapLocation(13, "定位失败，没有可用的定位信息"));
            if (!option.onceLocation) {
                manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, option.interval, 0f, updates, Looper.getMainLooper());
            }
        }
    };

    public void stopLocation() {
        started = false;
        main.removeCallbacks(start);
        manager.removeUpdates(updates);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void report(Location fix) {
        if (!option.mockEnable && fix.isFromMockProvider()) {
            deliver(new AMapLocation(15, "当前返回位置为模拟软件返回"));
            return;
        }
        AMapLocation loc = new AMapLocation(fix);
        if (option.needAddress) {
            Place p = Place.nearest(fix.getLatitude(), fix.getLongitude());
            loc.poiName = p.name;
            loc.city = p.city;
            loc.cityCode = p.cityCode;
            loc.district = p.district;
        }
        deliver(loc);
    }

    private void deliver(final AMapLocation loc) {
        main.post(new Runnable() {
            @Override public void run() {
                if (!started) return;
                if (option.onceLocation) stopLocation();
                if (listener != null) listener.onLocationChanged(loc);
            }
        });
    }
}
