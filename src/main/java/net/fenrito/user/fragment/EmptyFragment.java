/*
 * Shows a map whose own-location layer uses a plain icon with no accuracy circle, and places a
 * marker at the device's first successful location fix. initView reads two style files from assets
 * before it configures the map, so the style buffers are already filled when setUpMap passes them
 * on. Because the fragment registers itself as the location source, the map calls activate, which
 * starts a continuous location client. onLocationChanged then moves the marker through setMarket,
 * writes the coordinates to MainActivity.lonlat and stops the client. The fragment forwards its
 * resume, pause and destroy callbacks to the map view.
 */
package net.fenrito.user.fragment;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.io.IOException;
import java.io.InputStream;

import net.fenrito.user.MainActivity;
import net.fenrito.user.R;
import net.fenrito.user.base.BaseFragment;

public class EmptyFragment extends BaseFragment implements AMapLocationListener, LocationSource, AMap.InfoWindowAdapter {
    /**
     * Texture-backed map view; its onCreate must receive the saved state before getMap is called
     * on it.
     */
    private TextureMapView mapView;
    private AMap aMap;
    private UiSettings mUiSettings;
    private Marker mGPSMarker;
    private MarkerOptions markOptions;
    /**
     * Last result passed to onLocationChanged, kept even when it is null or carries a non-zero
     * error code.
     */
    private AMapLocation location;
    /**
     * Filled from assets by getExtra; a buffer stays null if its file could not be read.
     */
    private byte[] styleBuffer = null;
    private byte[] styleExtraBuffer = null;
    private InputStream styleStream = null;
    private InputStream styleExtraStream = null;
    /**
     * Created lazily in activate and reset to null in deactivate, so a non-null value means a
     * client exists and may be delivering updates.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Position of the most recent fix whose error code was 0.
     */
    private LatLng latlng1;

    private MarkerOptions markerOption;
    private Marker marker;
    /**
     * Fixed position read only by addMarkersToMap; onLocationChanged uses its own local of the
     * same name.
     */
    private LatLng latlng = new LatLng(39.91746,116.396481);

    /**
     * Inflated once by getInfoWindow and reused for every marker afterwards.
     */
    View infoWindow = null;

    @Override
    public int getLayoutId() {
        return R.layout.empty_fragment;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Must run before setUpMap, because setUpMap hands the style buffers to the map and they
        // would still be null otherwise.
        getExtra();
        mapView = (TextureMapView) view.findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);
        // The null check keeps the map setup from running twice if initView runs again while the
        // field is still set.
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int h = dm.heightPixels;
        int half_height = h/2;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        // Stops and releases the location client before the map view is destroyed, so later
        // updates cannot reach setMarket after the map is gone.
        deactivate();
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }

    private void setUpMap() {
        //初始化地图控制器对象
        mUiSettings = aMap.getUiSettings();
        //设置地图的默认语言
        aMap.setMapLanguage("zh_cn");
        //设置地图模式
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        // With this fragment as the source, the map calls activate once the my-location layer is
        // enabled at the end of this method.
        aMap.setLocationSource(this);// 设置定位监听
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.empty));
        // A transparent stroke and fill with zero width remove the accuracy circle, leaving only
        // the icon, which the 0.5/0.5 anchor centres on the position.
        myLocationStyle.strokeColor(Color.argb(0,0,0,0));
        myLocationStyle.radiusFillColor(Color.argb(0,0,0,0));
        myLocationStyle.strokeWidth(0);
        myLocationStyle.anchor(0.5f,0.5f);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setCustomMapStyle(new CustomMapStyleOptions()
                .setEnable(true)
                .setStyleData(styleBuffer)
                .setStyleExtraData(styleExtraBuffer));
        //地图缩放按钮
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setLogoPosition(AMapOptions.LOGO_POSITION_BOTTOM_LEFT);
        mUiSettings.setLogoBottomMargin(-100);
        //定位按钮
        mUiSettings.setMyLocationButtonEnabled(false);
        // Enabled only after the source and style are in place, since enabling it is what triggers
        // activate.
        aMap.setMyLocationEnabled(true);
        aMap.setInfoWindowAdapter(this);
    }

    /**
     * Sizes each buffer with available() and fills it with a single read. On an IOException the
     * buffers not yet filled stay null, and the finally block closes whichever streams were
     * opened.
     */
    private void getExtra() {
        try {
            styleStream = getActivity().getAssets().open("style.data");

            styleBuffer = new byte[styleStream.available()];
            styleStream.read(styleBuffer);

            styleExtraStream = getActivity().getAssets().open("style_extra.data");

            styleExtraBuffer = new byte[styleExtraStream.available()];
            styleExtraStream.read(styleExtraBuffer);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (styleStream != null) {
                    styleStream.close();
                }
                if (styleExtraStream != null) {
                    styleExtraStream.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // Only the first activation builds and starts a client; calls made while one exists do
        // nothing.
        if (mLocationClient == null) {
            //初始化定位
            mLocationClient = new AMapLocationClient(getActivity());
            //设置定位回调监听
            mLocationClient.setLocationListener(this);
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位模式为高精度模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //地址地名
            mLocationOption.setNeedAddress(true);
            //持续定位
            mLocationOption.setOnceLocation(false);
            mLocationOption.setMockEnable(true);
            //位置更改间隔
            mLocationOption.setInterval(2000);
            mLocationOption.setWifiActiveScan(true);
            //设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            //启动定位
            mLocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Stored before the null check, so the field can hold null.
        location = aMapLocation;
        if (aMapLocation != null) {
            // An error code of 0 marks a successful fix; other results are ignored and do not
            // restart the client.
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                LatLng latlng = new LatLng(location.getLatitude(), location.getLongitude());
                setMarket(latlng);
                // Longitude comes first: latitude 30.5 and longitude 120.25 give "120.25,30.5".
                MainActivity.lonlat = location.getLongitude() + "" + "," + location.getLatitude();
                // Stopping after the first good fix means the marker does not follow later
                // movement. The client stays non-null, so activate will not restart it.
                mLocationClient.stopLocation();
                latlng1 = latlng;
            }
        } else {
            // A null result restarts location updates.
            mLocationClient.startLocation();
        }
    }
    /**
     * The first call creates the marker and opens its info window; later calls only move it. Both
     * paths recentre the camera at zoom 16.
     */
    public void setMarket(LatLng latLng){
        if (mGPSMarker == null) {
            markOptions = new MarkerOptions();
            markOptions.draggable(false);//设置Marker不可拖动
            markOptions.icon(BitmapDescriptorFactory.fromBitmap(
                    BitmapFactory.decodeResource(getResources(), R.mipmap.position_icon)))
                    .anchor(0.5f,0.5f);
            mGPSMarker = aMap.addMarker(markOptions);
            mGPSMarker.setPosition(latLng);
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng,16));
            mGPSMarker.showInfoWindow();
        } else {
            mGPSMarker.setPosition(latLng);
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng,16));
        }
        mapView.invalidate();
    }
    /**
     * Adds a draggable default marker with hue 210 at the fixed latlng and opens its info window.
     */
    private void addMarkersToMap() {

        markerOption = new MarkerOptions()
                .icon(BitmapDescriptorFactory
                        .defaultMarker(210.0f))
                .position(latlng)
                .title("标题")
                .snippet("详细信息")
                .draggable(true);
        marker = aMap.addMarker(markerOption);  //创建自定义marker
        marker.showInfoWindow();
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Inflated only once; the same view is returned for every marker after render has run on
        // it.
        if(infoWindow==null){
            infoWindow= LayoutInflater.from(getActivity()).inflate(
                    R.layout.empty_infowindow, null);
        }
        render(marker,infoWindow);
        return infoWindow;
    }

    private void render(Marker marker, View view) {
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
