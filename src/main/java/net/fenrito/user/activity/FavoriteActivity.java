/*
 * Lets the user pick a place from a map or from a list of nearby or searched points of interest,
 * then returns it to the calling screen as JSON. The marker stays pinned to the centre of the view
 * while the map is dragged. Each finished camera move starts a nearby search around the new
 * centre, and typing in the search field starts keyword searches instead. All searches share
 * mLastQuery, so onPoiSearched shows only the reply to the newest request. mCurrentTipList holds
 * the items the adapter shows, and a row tap reads them back by position. Location fixes arrive
 * through the client created in activate, and onLocationChanged places the marker and then stops
 * updates.
 */
package net.fenrito.user.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import net.fenrito.user.MainActivity;
import net.fenrito.user.R;
import net.fenrito.user.adapter.HistoryAdapter;
import net.fenrito.user.base.BaseFragmentActivity;
import net.fenrito.user.model.FavoteModer;

/**
 * Acts as the map's camera listener, its location source, the location client's listener and the
 * result listener for every PoiSearch it starts.
 */
public class FavoriteActivity extends BaseFragmentActivity implements AMap.OnCameraChangeListener,LocationSource,AMapLocationListener,PoiSearch.OnPoiSearchListener {

    private AMap aMap;
    private MapView mapView;
    private LatLng latLng;
    private UiSettings mUiSettings;
    private Marker mGPSMarker;
    private MarkerOptions markOptions;

    private byte[] styleData = null; // 自定义地图数据
    private byte[] styleExtraData = null; // 自定义地图数据额外信息(可选)

    /**
     * These are kept as fields so that getExtra's finally block can close whichever of the two
     * asset streams was opened.
     */
    private InputStream styleStream = null;
    private InputStream styleExtraStream = null;

    public AMapLocationClientOption mLocationOption = null;
    public AMapLocationClient mLocationClient = null;
    private RecyclerView historyList;
    private HistoryAdapter adapter;
    /**
     * This is the same list the adapter last received, and the row click handler indexes into it,
     * so it must be replaced together with the adapter data.
     */
    private List<PoiItem> mCurrentTipList = new ArrayList<>();
    /**
     * Holds the most recent query; onPoiSearched drops any reply whose query differs from it.
     */
    private PoiSearch.Query mLastQuery;
    private LinearLayoutManager mLayoutManager;
    private Gson gson = new Gson();

    @Override
    public void initData() {
        super.initData();

        // Loads the custom style bytes that setUpMap later hands to the map, so it must run before
        // initMap for the style to receive any data.
        getExtra();
    }

    @Override
    public void initView() {
        super.initView();
        historyList = findViewById(R.id.history_list);
        EditText arriveEd = findViewById(R.id.arrive_ed);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        historyList.setLayoutManager(mLayoutManager);

        adapter = new HistoryAdapter(this);
        historyList.setAdapter(adapter);
        // MainActivity.lonlat is expected to hold two comma-separated numbers. The first part goes
        // in as the lon argument and the second as lat, and a missing comma or a non-numeric part
        // throws here.
        String[] split = MainActivity.lonlat.split(",");
        poiSearch(Double.parseDouble(split[0]), Double.parseDouble(split[1]), 2000);
        adapter.setOnItemClickListener(new HistoryAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {

                // The positions match because mCurrentTipList is the list last passed to the
                // adapter.
                PoiItem poiItem = mCurrentTipList.get(position);
                LatLonPoint point = poiItem.getLatLonPoint();
                Intent intent = new Intent();
                // The result carries the item's snippet and title, and its latitude and longitude
                // as strings, together with two fixed strings.
                FavoteModer mod = new FavoteModer(poiItem.getSnippet(), "chooseLocation:ok", "qqmap_475517761738853558", "" + point.getLatitude(),poiItem.getTitle(), "" + point.getLongitude());
                intent.putExtra("result",gson.toJson(mod));
                // Hands the JSON back under the key "result" with result code 100, then closes the
                // screen.
                setResult(100, intent);
                finish();
            }
        });

        arriveEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Every text change starts its own asynchronous search, and the list shows
                // only the reply to the latest one. Keyword searches are limited to
                // MainActivity.cityName and request page 0. Nearby searches request page 1.
                if (!s.toString().isEmpty()) {
                    PoiSearch.Query query = new PoiSearch.Query(s.toString(), "", MainActivity.cityName);
                    query.setPageSize(20);
                    query.setPageNum(0);
                    mLastQuery = query;
                    PoiSearch poiSearch = new PoiSearch(FavoriteActivity.this, query);
                    poiSearch.setOnPoiSearchListener(FavoriteActivity.this);
                    poiSearch.searchPOIAsyn();

                } else {
                    // Clearing the list first empties the rows at once, before the nearby search
                    // around MainActivity.lonlat fills them again.
                    mCurrentTipList.clear();
                    adapter.updateData(mCurrentTipList);
                    String[] split = MainActivity.lonlat.split(",");
                    poiSearch(Double.parseDouble(split[0]), Double.parseDouble(split[1]), 2000);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void initMap(Bundle savedInstanceState) {
        super.initMap(savedInstanceState);
        mapView = findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        setUpMap();

    }

    private void setUpMap() {

        mUiSettings = aMap.getUiSettings();
        // 中文显示
        aMap.setMapLanguage("zh_cn");
        // 设置地图的显示类型
        aMap.setMapType(AMap.MAP_TYPE_NORMAL); // 普通地图（即矢量地图）

        // 可设置定位监听
        aMap.setLocationSource(this);
        // 自定义定位蓝点图标
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // The location dot uses an empty image and a fully transparent accuracy circle, so
        // mGPSMarker is the only visible position marker.
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.
                fromResource(R.mipmap.empty));

        // 自定义精度范围的圆形边框颜色
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        // 设置圆形的填充颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        // 自定义精度范围的圆形边框宽度
        myLocationStyle.strokeWidth(0.f);
        myLocationStyle.anchor(0.5f, 0.5f);
        // 应用定位蓝点样式
        aMap.setMyLocationStyle(myLocationStyle);
        // styleData and styleExtraData stay null if getExtra failed or has not yet run.
        aMap.setCustomMapStyle(new CustomMapStyleOptions()
                .setEnable(true)
                .setStyleData(styleData)
                .setStyleExtraData(styleExtraData));

        mUiSettings.setZoomControlsEnabled(false);
        // 设置logo位置
        mUiSettings.setLogoPosition(AMapOptions.LOGO_POSITION_BOTTOM_LEFT);
        mUiSettings.setLogoBottomMargin(-100);
        mUiSettings.setMyLocationButtonEnabled(false);
        // 是否显示定位小蓝点
        aMap.setMyLocationEnabled(true);

        // Drives the pinned-marker behaviour in onCameraChange and the refresh searches in
        // onCameraChangeFinish.
        aMap.setOnCameraChangeListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_favo;
    }

    @Override
    protected boolean enableSliding() {
        return false;
    }

    /**
     * The MapView needs each lifecycle event passed on to it so that the map pauses, resumes,
     * saves its state and releases itself along with the activity.
     */
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    private void getExtra() {
        // 加载自定义地图数据
        try {
            styleStream = getAssets().open("style.data");
            // The array is sized from available() and filled with one read call. An IOException
            // leaves the remaining data fields null and is only printed.
            styleData = new byte[styleStream.available()];
            styleStream.read(styleData);
            styleExtraStream = getAssets().open("style_extra.data");
            styleExtraData = new byte[styleExtraStream.available()];
            styleExtraStream.read(styleExtraData);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed here whether or not reading succeeded, and a failure while
            // closing is only printed.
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
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // An error code of 0 marks a usable fix. Any other code is ignored, and the client
            // keeps its updates running.
            if (aMapLocation != null
                    && aMapLocation.getErrorCode() == 0) {
                latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                setMarket(latLng);
                // Updates stop after the first good fix, so the marker and camera move once; the
                // position button starts them again.
                mLocationClient.stopLocation();
            }
        } else {
            mLocationClient.startLocation();
        }
    }

    private void setMarket(LatLng latLng) {

        // The marker is created on the first fix and reused after that. Both branches centre the
        // camera on the point at zoom level 16.
        if (mGPSMarker == null) {
            markOptions = new MarkerOptions();
            markOptions.draggable(false);
            markOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.position_icon)))
                    .anchor(0.5f, 0.5f);
            mGPSMarker = aMap.addMarker(markOptions);
            mGPSMarker.setPosition(latLng);
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
        } else {
            mGPSMarker.setPosition(latLng);
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
        }
        mapView.invalidate();

    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // Creates the client that onLocationChanged and the position button both use; until this
        // runs, mLocationClient is null.
        mLocationClient = new AMapLocationClient(this);
        mLocationClient.setLocationListener(this);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setNeedAddress(true);
        // Sets continuous mode with a 2000 ms interval and mock locations off, though
        // onLocationChanged stops updates after the first good fix.
        mLocationOption.setOnceLocation(false);
        mLocationOption.setInterval(2000);
        mLocationOption.setWifiActiveScan(true);
        mLocationOption.setMockEnable(false);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();

    }

    @Override
    public void deactivate() {
        // The null check covers deactivate being called while no client exists.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }

    }

    /**
     * Code 1000 is the map search's success code. Any other code leaves the current list as it is.
     */
    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // Comparing against mLastQuery drops stale replies. For example, if the user types "a" and
        // then "ab", a late reply for "a" is discarded because mLastQuery already holds the "ab"
        // query.
        if (i == 1000 && mLastQuery != null && mLastQuery.equals(poiResult.getQuery())) {
            // The list is replaced and passed to the adapter in one step, so row positions keep
            // matching mCurrentTipList.
            mCurrentTipList = poiResult.getPois();
            adapter.setData(mCurrentTipList);

        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    private void poiSearch(double lon, double lat, int radius) {
        //构造PoiSearch对象，并设置监听
        PoiSearch.Query query = new PoiSearch.Query("", "商场|购物中心|家乐福|沃尔玛|北京华联|上海华联|三级甲等医院|国家级景点|风景名胜|飞机场", "");
        query.setPageSize(20);
        query.setPageNum(1);
        mLastQuery = query;
        PoiSearch poiSearch = new PoiSearch(this, query);
        // LatLonPoint takes latitude first, so the lat parameter goes first here.
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(lat, lon), radius));
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();

    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // 拖动地图时让标记保持在地图中心
        if (mGPSMarker != null) {
            // Worked example: a map view with left 0, right 1080, top 200, bottom 1800, X 0 and Y
            // 200 gives the centre (0 + 540, 200 + 800) = (540, 1000). The marker is pinned to
            // that pixel, so it stays in the middle while the map moves under it.
            int left = mapView.getLeft();
            int right = mapView.getRight();
            int top = mapView.getTop();
            int bottom = mapView.getBottom();
            int centerX = (int) (mapView.getX() + (right - left) / 2);
            int centerY = (int) (mapView.getY() + (bottom - top) / 2);
            mGPSMarker.setPositionByPixels(centerX, centerY);
        }
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Each finished move stores the new centre and refreshes the nearby list around it with
        // radius 2000.
        latLng = cameraPosition.target;
        poiSearch(latLng.longitude, latLng.latitude, 2000);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding attaches onClick to position_iv and back_iv.
        ButterKnife.bind(this);
    }



    @Override
    @OnClick({R.id.position_iv, R.id.back_iv})
    public void onClick(View view) {

        switch (view.getId()){

            case R.id.position_iv:
                // Restarts location so that the next good fix moves the marker and camera back to
                // the device position. This relies on activate having created mLocationClient.
                mLocationClient.startLocation();
                break;

            case R.id.back_iv:
                finish();
                break;
        }
    }
}
