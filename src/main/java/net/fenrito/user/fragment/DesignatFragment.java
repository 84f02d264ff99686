/*
 * Lets the user pick a trip's start and destination on a map, prices the trip and plans a driving
 * route, then hands the details to CallCarActivity. The start comes from reverse-geocoding the map
 * centre whenever the camera settles, or from DesignModel's shared address LiveData, which also
 * supplies the destination and a contact entry. Once both points are set (and, in mode 3, a time),
 * checkNext asks the server for a vehicle quote, requests a driving route and swaps the bottom
 * panel to the car-type layout. goBack restores the picking state. whichType, isCall and the
 * coordinate and phone strings are shared state that the listeners write and the click handlers
 * read when they build intents.
 */
package net.fenrito.user.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.geocoder.StreetNumber;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.fenrito.user.MainActivity;
import net.fenrito.user.R;
import net.fenrito.user.activity.CallCarActivity;
import net.fenrito.user.activity.DestinationActivity;
import net.fenrito.user.activity.FreeYuGuActivity;
import net.fenrito.user.activity.InfoActivity;
import net.fenrito.user.activity.LoginActivity;
import net.fenrito.user.activity.MyTripActivity;
import net.fenrito.user.activity.SafeCenterActivity;
import net.fenrito.user.base.BaseApplication;
import net.fenrito.user.base.BaseFragment;
import net.fenrito.user.dialog.NormalDialog;
import net.fenrito.user.http.APIInterface;
import net.fenrito.user.http.BaseObserver;
import net.fenrito.user.model.Address;
import net.fenrito.user.model.CarBean;
import net.fenrito.user.model.DesignModel;
import net.fenrito.user.model.LoginUser;
import net.fenrito.user.model.TripOrder;
import net.fenrito.user.route.DrivingRouteOverLay;
import net.fenrito.user.utils.StringUtil;
import net.fenrito.user.utils.UAToast;
import net.fenrito.user.utils.sharePref.SharedPrefManager;
import net.fenrito.user.view.AlwaysMarqueeTextView;
import net.fenrito.user.view.timer.DatePicker;
import net.fenrito.user.view.timer.TimePicker;

/**
 * One object is registered as the location source, location listener, geocode and route listener,
 * camera listener, click listener and radio listener, so every callback writes into the same
 * fields below.
 */
public class DesignatFragment extends BaseFragment implements AMapLocationListener,
        LocationSource, RadioGroup.OnCheckedChangeListener, GeocodeSearch.OnGeocodeSearchListener,
        AMap.OnCameraChangeListener, View.OnClickListener, RouteSearch.OnRouteSearchListener {
    private AMap aMap;
    private TextureMapView mapView;
    private RadioGroup radioGroup;
    private RelativeLayout now_layout, cartype_layout, dj_layout, time_layout;
    private TextView now_call;
    private RadioButton now_rb;
    private ImageView botton_down, back_iv, safe_iv, position_iv;
    private TextView cur_ed, arrive_ed, dj_tv, jg_tv,arrive_time;
    private TimePicker tp_test;
    private NormalDialog startdialog, dialog;
    private DatePicker dp_test;
    private PopupWindow pw;
    private UiSettings mUiSettings;
    private GeocodeSearch geocoderSearch;
    private Marker mGPSMarker;
    private MarkerOptions markOptions;
    private LatLng latLng;
    /**
     * Raw bytes of the custom map style assets, filled by getExtra before setUpMap passes them to
     * the map; they stay null if reading an asset fails.
     */
    private byte[] buffer1 = null;
    private byte[] buffer2 = null;
    private InputStream is1 = null;
    private InputStream is2 = null;
    /**
     * Last fix delivered to onLocationChanged, kept even when it carries an error code.
     */
    private AMapLocation location;
    private String addressName, expectMoney;
    //时间
    private int currentDay, selectDay, selectHour, selectMinute, currentHour, currentMinute;
    private String selectDate, selectTime;
    // 日历类
    private Calendar calendar;
    // 时间转换类
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * True after checkNext has switched to the route and car-type view, false again after goBack;
     * while true, location fixes only move the camera and camera moves neither re-centre the
     * marker nor reverse-geocode.
     */
    public boolean isCall = false;
    private LoginUser user;
    private LinearLayout scroll_linear, tv_change;
    /**
     * Coordinates are held as strings because they come from Address objects and geocode results;
     * searchRouteResult parses them, so they must be non-empty by the time checkNext runs.
     */
    private String startLon = "", startLat = "", endLon = "", endLat = "",phone = "";
    /**
     * type mirrors the last Address received, business_id is copied from StringUtil.busnissID in
     * checkNext, and state_id holds the status of the first open order found by getJourney.
     */
    private int type = 0, business_id = 0, businesstype_id = 0,state_id = 0;
    private String order_id = "";
    /**
     * Filled by initData with the multiples of 5 from 0 to 100, giving 21 entries.
     */
    private List<String> nums = new ArrayList<>();
    protected PopupWindow popWindow;
    private RouteSearch mRouteSearch;
    private DriveRouteResult mDriveRouteResult;
    private DrivingRouteOverLay drivingRouteOverlay;
    /**
     * Trip mode chosen in onCheckedChanged: 1 and 2 depart now, 3 uses the time picked in
     * show_time.
     */
    private int whichType = 1;
    /**
     * Used with TIME_INTERVAL to drop now_call clicks that arrive within 1000 ms of the previous
     * accepted click.
     */
    private long mLastClickTime = 0;
    private long TIME_INTERVAL = 1000;
    /**
     * Zoom seen at the last camera stop; it starts at 16 because setMarket always moves the camera
     * to zoom 16, so the first stop after that counts as a pan and is geocoded.
     */
    private float getZoomB = 16f;
    private DesignModel addressModel;
    /**
     * Set while scanning a journey response and reset to false at the end of every successful
     * response, so each getJourney call starts clean.
     */
    private boolean isHas = false;
    private AlwaysMarqueeTextView scale_scroll_wheel;
    ImageView layout_rule;

    /**
     * Order matters: the style buffers must be read before setUpMap uses them, and geocoderSearch
     * must exist before setUpMap registers this fragment as its listener.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        //获取外部地图配置数据
        getExtra();
        //获取地址数据
        geocoderSearch = new GeocodeSearch(getActivity());
        //地图控件
        mapView = (TextureMapView) view.findViewById(R.id.map);
        // TextureMapView needs its lifecycle forwarded, starting with onCreate, before getMap
        // returns a usable map.
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        // The null check keeps setUpMap from running twice on the same map when the view is set up
        // again.
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }
        now_layout = (RelativeLayout) view.findViewById(R.id.now_layout);
        arrive_ed = (TextView) view.findViewById(R.id.arrive_ed);
        cur_ed = (TextView) view.findViewById(R.id.cur_ed);
        dj_layout = (RelativeLayout) view.findViewById(R.id.dj_layout);
        dj_tv = (TextView) view.findViewById(R.id.dj_tv);
        time_layout = (RelativeLayout) view.findViewById(R.id.time_layout);
        arrive_time=(TextView) view.findViewById(R.id.arrive_time);
        cartype_layout = (RelativeLayout) view.findViewById(R.id.cartype_layout);
        botton_down = (ImageView) view.findViewById(R.id.botton_down);
        safe_iv = (ImageView) view.findViewById(R.id.safe_iv);
        position_iv = (ImageView) view.findViewById(R.id.position_iv);
        now_rb = (RadioButton) view.findViewById(R.id.now_rb);
        // now_rb starts checked so the panel opens in mode 1, matching whichType = 1 set at the
        // end of this method.
        now_rb.setChecked(true);
        radioGroup = (RadioGroup) view.findViewById(R.id.radio_group);
        scroll_linear = (LinearLayout) view.findViewById(R.id.scroll_linear);
        scale_scroll_wheel = (AlwaysMarqueeTextView) view.findViewById(R.id.scale_scroll_wheel);
        scale_scroll_wheel.setScrollType(0);
        layout_rule=(ImageView) view.findViewById(R.id.layout_rule);
        whichType = 1;

    }

    //设置控件
    private void setUpMap() {
        mUiSettings = aMap.getUiSettings();
        aMap.setMapLanguage("zh_cn");
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        aMap.setLocationSource(this);// 设置定位监听
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // The built-in location dot is given an empty icon and a fully transparent circle so it
        // does not show; the position is drawn by mGPSMarker instead.
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.mipmap.empty));// 设置小蓝点的图标
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        myLocationStyle.strokeWidth(0.0f);// 设置圆形的边框粗细
        myLocationStyle.anchor(0.5f, 0.5f);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setCustomMapStyle(new CustomMapStyleOptions().setEnable(true).setStyleData(buffer1)
                .setStyleExtraData(buffer2));//新的高德地址自定义
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setLogoPosition(0);
        mUiSettings.setLogoBottomMargin(-100);
        mUiSettings.setMyLocationButtonEnabled(false);
        aMap.setMyLocationEnabled(true);
        // Camera callbacks keep the pin centred and trigger reverse geocoding of the map centre.
        aMap.setOnCameraChangeListener(this);//添加地图监听
        // 设置逆地理编码监听（地址名称-经纬度） 首页地址输入数据处理的监听函数
        geocoderSearch.setOnGeocodeSearchListener(this);
        mRouteSearch = new RouteSearch(getActivity());
        mRouteSearch.setRouteSearchListener(this);
    }

    /**
     * Wires the fragment to the DesignModel singleton, whose address LiveData carries picks made
     * in other screens back to this panel.
     */
    @Override
    public void initData() {
        super.initData();
        nums.clear();
        for (int i = 0; i <= 100; i++) {
            if (i % 5 == 0) {
                nums.add("" + i);
            }
        }

        // Dispatches on Address.type: 1 sets the start, 2 sets the destination and tries
        // checkNext, 0 clears the destination, and 99 stores the lon field as the contact phone
        // and shows "phone - name"; any other type is ignored.
        Observer<Address> addressObserver = new Observer<Address>() {
            @Override
            public void onChanged(Address t) {
                type = t.getType();
                if (type == 1) {
                    startLon = t.getLon();
                    startLat = t.getLat();
                    cur_ed.setText(t.getName());
                } else if (type == 2) {
                    endLon = t.getLon();
                    endLat = t.getLat();
                    arrive_ed.setText(t.getName());
                    checkNext();
                }else if (type == 0) {
                    endLon = "";
                    endLat = "";
                    arrive_ed.setText("");
                } else if (type == 99) {
                    String name = t.getName();
                    phone = t.getLon();
                    dj_tv.setText(phone+" - "+name);
                }
            }
        };

        // The observer is bound to this fragment's lifecycle, so updates arrive only while it is
        // at least started.
        addressModel = DesignModel.getInstance();
        addressModel.getDesignAddress().observe(this, addressObserver);

        // Because the singleton's LiveData keeps its last value and replays it to a new observer,
        // a blank type 0 address is posted so an old destination is cleared instead of restored.
        Address address = new Address();
        address.setLat("");
        address.setLon("");
        address.setType(0);
        address.setName("");
        DesignModel.getInstance().getDesignAddress().postValue(address);
    }

    //监听方法
    @Override
    public void initListener() {
        super.initListener();
        arrive_ed.setOnClickListener(this);
        cur_ed.setOnClickListener(this);
        safe_iv.setOnClickListener(this);
        position_iv.setOnClickListener(this);
        scroll_linear.setOnClickListener(this);
        radioGroup.setOnCheckedChangeListener(this);
        arrive_time.setOnClickListener(this);
        dj_layout.setOnClickListener(this);
        layout_rule.setOnClickListener(this);
    }
    //控件的监听
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cur_ed:
                if(isFastClick()){
                    user = SharedPrefManager.getPreUser().getUserInfo();
                    if (user != null) {
                        getJourney(user.getData().getId() + "", "1,2,3,4,7,10,11,12", 0);
                    } else {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.arrive_ed:
                if(isFastClick()){
                    user = SharedPrefManager.getPreUser().getUserInfo();
                    if (user != null) {
                        getJourney(user.getData().getId() + "", "1,2,3,4,7,10,11,12", 1);
                    } else {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.arrive_time:
                if(isFastClick()){
                    user = SharedPrefManager.getPreUser().getUserInfo();
                    if (user != null) {
                        getJourney(user.getData().getId() + "", "1,2,3,4,7,10,11,12", 2);
                    } else {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            // Launched through the host activity, so the result for request code 999 is delivered
            // to the activity's onActivityResult, not to this fragment.
            case R.id.dj_layout:
                Intent intent5 = new Intent(getActivity(), InfoActivity.class);
                getActivity().startActivityForResult(intent5, 999);
                break;
            // now_call only gets its listener in initCarType, so this case runs only after
            // checkNext has shown the car-type panel.
            case R.id.now_call:
                // 两次点击按钮之间的点击间隔不能少于1000毫秒
                if (System.currentTimeMillis() - mLastClickTime > TIME_INTERVAL) {
                    mLastClickTime = System.currentTimeMillis();
                    try {
                        Intent intent = new Intent(getActivity(), CallCarActivity.class);
                        intent.putExtra("order_state", 0);
                        intent.putExtra("carType", business_id);
                        intent.putExtra("bussiness", businesstype_id);
                        intent.putExtra("classification", "代驾");
                        // Modes 1 and 2 send the current time in milliseconds; mode 3 parses the
                        // arrive_time text with the "yyyy-MM-dd HH:mm" pattern, and a text that
                        // does not parse throws, is caught below and starts no activity.
                        if (whichType == 1 || whichType == 2) {
                            intent.putExtra("DepartTime", "" + new Date().getTime());
                        } else {
                            intent.putExtra("DepartTime", simpleDateFormat.parse(arrive_time.getText().toString()).getTime() + "");
                        }
                        intent.putExtra("origin", "" + cur_ed.getText().toString());
                        intent.putExtra("Destination", "" + arrive_ed.getText().toString());
                        intent.putExtra("DepLongitude", startLon);
                        intent.putExtra("DepLatitude", startLat);
                        intent.putExtra("DestLongitude", endLon);
                        intent.putExtra("DestLatitude", endLat);
                        intent.putExtra("phone", phone);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.safe_iv:
                if(isFastClick()){
                    user = SharedPrefManager.getPreUser().getUserInfo();
                    if (user != null) {
                        Intent intent = new Intent(getActivity(), SafeCenterActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            // Compares the selected city in MainActivity with the app's current city (level 1) or
            // district (other levels); if they differ the map jumps to the geocoded city name,
            // otherwise a fresh location fix re-centres it.
            case R.id.position_iv:
                if(BaseApplication.getInstance().level == 1){
                    if(!MainActivity.cityName.equals(BaseApplication.getInstance().cityName)){
                        setCurrent(MainActivity.cityName);
                    }else{
                        mLocationClient.startLocation();
                    }
                }else{
                    if(!MainActivity.cityName.equals(BaseApplication.getInstance().district)){
                        setCurrent(MainActivity.cityName);
                    }else{
                        mLocationClient.startLocation();
                    }
                }
                break;
            // Opens the open order found by getJourney with s == 4, using the order id and status
            // stored there.
            case R.id.scroll_linear:
                Intent intent = new Intent(getActivity(), CallCarActivity.class);
                intent.putExtra("order_state", state_id);
                intent.putExtra("order_id", order_id);
                startActivity(intent);
                break;
            case R.id.tv_change:
                showChangepassenger();
                break;
            case R.id.back_iv:
                goBack();
                break;
            // Uses the user field as last loaded by onResume or an earlier click, together with
            // the current start, destination and business ids.
            case R.id.layout_rule:
                Intent intent4 = new Intent(getActivity(), FreeYuGuActivity.class);
                intent4.putExtra("user_id", user.getData().getId() + "");
                intent4.putExtra("origin", "" + cur_ed.getText().toString());
                intent4.putExtra("Destination", "" + arrive_ed.getText().toString());
                intent4.putExtra("DepLongitude", startLon);
                intent4.putExtra("DepLatitude", startLat);
                intent4.putExtra("DestLongitude", endLon);
                intent4.putExtra("DestLatitude", endLat);
                intent4.putExtra("business_id", business_id+"");
                intent4.putExtra("city_id", "" + MainActivity.cId);
                intent4.putExtra("classification", "代驾");
                intent4.putExtra("business_type_id", businesstype_id + "");
                startActivity(intent4);
                break;
        }
    }

    /**
     * Only proceeds when the needed fields are filled: modes 1 and 2 need both address texts, mode
     * 3 also needs arrive_time. Each time, it requests the quote and the route, removes the centre
     * pin and sets isCall so camera moves stop re-geocoding the start.
     */
    private void checkNext() {
        switch (whichType) {
            case 1:
            case 2:
                if (!cur_ed.getText().toString().isEmpty() && !arrive_ed.getText().toString().isEmpty()) {
                    initCarType();
                    searchRouteResult(startLon, startLat, endLon, endLat);
                    if (mGPSMarker != null) {
                        mGPSMarker.remove();
                        mGPSMarker = null;
                    }
                    isCall = true;
                    // resetView hides the now, car-type and contact rows before the car-type row
                    // is shown again, so mode 2's contact row disappears; mode 3 hides only the
                    // time row.
                    resetView();
                    cartype_layout.setVisibility(View.VISIBLE);
                    business_id = StringUtil.busnissID;
                    businesstype_id = 0;
                }
                break;
            case 3:
                if (!cur_ed.getText().toString().isEmpty() && !arrive_ed.getText().toString().isEmpty() && !arrive_time.getText().toString().isEmpty()) {
                    initCarType();
                    searchRouteResult(startLon, startLat, endLon, endLat);
                    if (mGPSMarker != null) {
                        mGPSMarker.remove();
                        mGPSMarker = null;
                    }
                    isCall = true;
                    cartype_layout.setVisibility(View.VISIBLE);
                    time_layout.setVisibility(View.GONE);
                    business_id = StringUtil.busnissID;
                    businesstype_id = 0;
                }
                break;
        }
    }


    //初始化cartype，传递给callCarActivity
    private void initCarType() {
        now_call = (TextView) view.findViewById(R.id.now_call);
        jg_tv = (TextView) view.findViewById(R.id.jg_tv);
        back_iv = (ImageView) view.findViewById(R.id.back_iv);
        back_iv.setVisibility(View.VISIBLE);
        radioGroup.setVisibility(View.GONE);
        now_call.setOnClickListener(this);
        back_iv.setOnClickListener(this);
        chooseVehicle(user.getData().getId() + "", cur_ed.getText().toString(),
                arrive_ed.getText().toString(), startLon, startLat, endLon, endLat,
                StringUtil.busnissID, "" + MainActivity.cId, "代驾");
    }

    /**
     * Sends the trip to the vehicle-choice endpoint and shows the money of the first returned
     * entry in jg_tv; a failure message goes to the shared error dialog.
     */
    private void chooseVehicle(String user_id, String origin_place, String destination_place,
                               String depar_longitude, String depar_latitude, String dest_longitude,
                               String dest_latitude, int business_id, String city_id, String classification) {
        APIInterface.getInstall().chooseVehicle(user_id, origin_place, destination_place, depar_longitude, depar_latitude, dest_longitude,
                dest_latitude, business_id + "", city_id, classification, new BaseObserver<CarBean>(getActivity(), true) {
                    @Override
                    protected void onSuccees(CarBean t) throws Exception {
                        expectMoney = t.getData().get(0).getMoney();
                        jg_tv.setText(expectMoney);
                    }

                    @Override
                    protected void onFailure(String msg, boolean isNetError) throws Exception {
                        showError("" + msg);
                    }
                });
    }

    /**
     * Hides the three bottom rows; callers re-show whichever row their state needs.
     */
    private void resetView() {
        now_layout.setVisibility(View.GONE);
        cartype_layout.setVisibility(View.GONE);
        dj_layout.setVisibility(View.GONE);
    }

    /**
     * Undoes checkNext: clears isCall so the pin and reverse geocoding resume, re-centres either
     * by a new fix (same city as the stored location) or by geocoding the city name, removes the
     * route overlay, and clears the destination text, time text and phone.
     */
    public void goBack() {
        isCall = false;
        if (MainActivity.cityName.equals(SharedPrefManager.getLocUser().getLocationInfo().getCity_name())) {
            mLocationClient.startLocation();
        } else {
            setCurrent(MainActivity.cityName);
        }
        if (drivingRouteOverlay != null) {
            drivingRouteOverlay.removeFromMap();
        }
        phone = "";
        arrive_ed.setText("");
        arrive_time.setText("");
        radioGroup.setVisibility(View.VISIBLE);
        if (back_iv != null) {
            back_iv.setVisibility(View.GONE);
        }
        resetView();
        now_layout.setVisibility(View.VISIBLE);
        //默认是现在叫车，切换布局后，RadioButton默认选中第一项样式
        now_rb.setChecked(true);
    }

    //高德自定义地图 获取外部地图信息
    private void getExtra() {
        try {
            is1 = getActivity().getAssets().open("style.data");
            buffer1 = new byte[is1.available()];
            is1.read(buffer1);
            is2 = getActivity().getAssets().open("style_extra.data");
            buffer2 = new byte[is2.available()];
            is2.read(buffer2);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (is1 != null) {
                    is1.close();
                }
                if (is2 != null) {
                    is2.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    //高德地图定位操作
    @Override
    public void activate(OnLocationChangedListener listener) {
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(getActivity());
            mLocationClient.setLocationListener(this);
            // 设置高德定位相关参数
            mLocationOption = new AMapLocationClientOption();
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setNeedAddress(true);
            mLocationOption.setOnceLocation(false);
            mLocationOption.setMockEnable(true);
            mLocationOption.setInterval(2000);
            mLocationOption.setWifiActiveScan(true);
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.startLocation();//启动定位
        }
    }

    @Override
    public void deactivate() {
        //停止定位
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    /**
     * Creates the centre pin on first use, anchored at its middle so its tip matches the map
     * centre, and on every call moves it and the camera to the point at zoom 16.
     */
    public void setMarket(LatLng lng) {
        if (mGPSMarker == null) {
            markOptions = new MarkerOptions();
            markOptions.draggable(false);
            markOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                    .decodeResource(getResources(), R.mipmap.position_icon)))
                    .anchor(0.5f, 0.5f);
            mGPSMarker = aMap.addMarker(markOptions);
            mGPSMarker.setPosition(lng);
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(lng, 16));
        } else {
            mGPSMarker.setPosition(lng);
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(lng, 16));
        }
        mapView.invalidate();
    }

    //重写view 生命周期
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

    //定位回调方法
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        location = amapLocation;
        if (amapLocation == null) {
            mLocationClient.startLocation();
        } else if (amapLocation != null && amapLocation.getErrorCode() == 0) {
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            if (!isCall) {
                setMarket(latLng);
            } else {
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
            }
            MainActivity.lonlat= location.getLongitude() + "," + location.getLatitude();
            mLocationClient.stopLocation();
        }
    }

    //地图移动时让marker保持在地图中心
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        if (isCall || mGPSMarker == null) {
            return;
        }
        int left = mapView.getLeft();
        int top = mapView.getTop();
        int right = mapView.getRight();
        int bottom = mapView.getBottom();
        int x = (int) (mapView.getX() + (right - left) / 2);
        int y = (int) (mapView.getY() + (bottom - top) / 2);
        mGPSMarker.setPositionByPixels(x, y);
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        //设置移动后地图中心值
        //设置marker点的位置
        if (getZoomB != cameraPosition.zoom) {
            getZoomB = cameraPosition.zoom;
        } else {
            if (!isCall) {
                latLng = cameraPosition.target;
                getAddressByLatlng(latLng);
            }
        }
    }

    //获取当前地理位置
    private void getAddressByLatlng(LatLng latlng) {
        LatLonPoint latLonPoint = new LatLonPoint(latlng.latitude, latlng.longitude);
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，
        // 第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
    }

    //将地址转为具体地址
    public void setCurrent(String address) {
        GeocodeQuery query = new GeocodeQuery(address, "29");// 第一个参数表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode，
        geocoderSearch.getFromLocationNameAsyn(query);// 设置异步地理编码请求
    }

    /**
     * Requires mLocationClient to have been created by activate.
     */
    public void getCurrent() {
        mLocationClient.startLocation();
    }

    //获取地址回调函数
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        if (rCode == 1000) {
            StreetNumber sn = null;
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                startLon = result.getRegeocodeQuery().getPoint().getLongitude() + "";
                startLat = result.getRegeocodeQuery().getPoint().getLatitude() + "";
                if (result.getRegeocodeAddress().getPois().size() > 0) {
                    addressName = result.getRegeocodeAddress().getPois().get(0).getTitle();
                } else {
                    addressName = result.getRegeocodeAddress().getFormatAddress();
                }
                String province = result.getRegeocodeAddress().getProvince();
                String city = result.getRegeocodeAddress().getCity();
                String district = result.getRegeocodeAddress().getDistrict();
                String township = result.getRegeocodeAddress().getTownship();
                sn = result.getRegeocodeAddress().getStreetNumber();
                // Strips province, city and district from the label, and strips the township and
                // the street plus number only when something would be left. Example: if the label
                // after the first step is just the township name, removing it would leave an empty
                // string, so it is kept.
                addressName = addressName.replace(province, "").replace(city, "").replace(district, "");
                if (addressName.replace(township, "").length() > 0) {
                    addressName = addressName.replace(township, "");
                }
                if (sn != null && addressName.replace(sn.getStreet() + sn.getNumber(), "").length() > 0) {
                    addressName = addressName.replace(sn.getStreet() + sn.getNumber(), "");
                }
                cur_ed.setText(addressName);
                MainActivity.lonlat= startLon + "," + startLat;
                // latLng is the field set in onCameraChangeFinish before this query was sent, so
                // the pin stays on the point that was geocoded.
                setMarket(latLng);
            }
        }
    }

    //将地址转为地图
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        if (rCode == 1000) {//code==1000系统搜索成功
            if (result != null && result.getGeocodeAddressList() != null && result.getGeocodeAddressList().size() > 0) {
                GeocodeAddress address = result.getGeocodeAddressList().get(0);
                double lat = address.getLatLonPoint().getLatitude();
                double lon = address.getLatLonPoint().getLongitude();
                LatLng latLng = new LatLng(lat, lon);
                MainActivity.lonlat= lon + "," + lat;
                setMarket(latLng);
            } else {
                UAToast.showToast(getActivity(), "地址名出错");
            }
        }
    }

    //更改乘车人
    private void showChangepassenger() {
        //设置contentView
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_changepassenger, null);
        popWindow = new PopupWindow(contentView);
        TextView tv_confirm = (TextView) contentView.findViewById(R.id.tv_confirm);
        EditText et_content = (EditText) contentView.findViewById(R.id.et_content);
        TextView select_tv = (TextView) contentView.findViewById(R.id.select_tv);
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        popWindow.setWidth((int) (0.80 * width));
        popWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        popWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        showPwFromBottom();
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                blurredBackground(1f);
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(et_content.getText().toString())) {
                    UAToast.showToast(getActivity(), "请输入乘车人手机号码");
                    return;
                }
                if (!StringUtil.isPhoneNumber(et_content.getText().toString())) {
                    UAToast.showToast(getActivity(), "请输入正确手机号码");
                    return;
                }
                phone = et_content.getText().toString();
                popWindow.dismiss();
            }
        });

        select_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //利用隐式 Intent 语法调用系统联系人存储器
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent, 0);
                popWindow.dismiss();
            }
        });
    }

    /**
     * 路线规划 搜索路线
     *
     * @param stLon 起始经度
     * @param stLat 起始纬度
     * @param edLon 终点经度
     * @param edLat 终点纬度
     */
    public void searchRouteResult(String stLon, String stLat, String edLon, String edLat) {
        // LatLonPoint takes latitude first. An empty coordinate string makes Double.parseDouble
        // throw NumberFormatException, so all four values must be set. The result arrives in
        // onDriveRouteSearched.
        final LatLonPoint mStartPoint = new LatLonPoint(Double.parseDouble(stLat), Double.parseDouble(stLon));//起点
        final LatLonPoint mEndPoint = new LatLonPoint(Double.parseDouble(edLat), Double.parseDouble(edLon));//终点
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 2, null,
                null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
    }

    //View 重写方法
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        user = SharedPrefManager.getPreUser().getUserInfo();
        if (user != null) {
            getJourney(user.getData().getId() + "", "1,2,3,4,7,10,11,12", 4);
        }
    }

    /**
     * One error dialog is built lazily and reused; each call only replaces its text before showing
     * it.
     */
    private void showError(String text) {
        if (dialog == null) {
            dialog = new NormalDialog(getActivity(), new NormalDialog.CoutsmomListener() {
                @Override
                public void poistListener() {
                    dialog.dismiss();
                }
            });

            dialog.setContentImg(R.mipmap.dialog_logo_error);
            dialog.setPositText("确认");
        }
        dialog.setContent(text);
        dialog.show();
    }

    /**
     * An order counts as open when its classification differs from the single string tested below.
     * With no open order, s picks the action: 0 and 1 open DestinationActivity for the start or
     * destination (its picks come back as Address types 1 and 2), 2 opens the time picker, and 4
     * hides the banner. With an open order, s == 4 shows the banner for the first returned order
     * and any other s shows the unfinished-order dialog.
     */
    private void getJourney(String user_id, String state, int s) {
        APIInterface.getInstall().user_journey(user_id, state, new BaseObserver<TripOrder>(getActivity(), false) {
            @Override
            protected void onSuccees(TripOrder t) throws Exception {
                List<TripOrder.DataBean> dataBeans = t.getData();
                if (dataBeans.size() > 0) {
                    for (TripOrder.DataBean dataBean : dataBeans) {
                        if (!dataBean.getClassification().equals("顺风车")) {
                            isHas = true;
                        }
                    }
                }
                if (!isHas) {
                    if (s == 0) {
                        Intent intent = new Intent(getActivity(), DestinationActivity.class);
                        startActivity(intent.putExtra("type", 1));
                    } else if (s == 1) {
                        Intent intent2 = new Intent(getActivity(), DestinationActivity.class);
                        startActivity(intent2.putExtra("type", 2));
                    } else if (s == 2) {
                        show_time();
                    } else if (s == 4) {
                        order_id = "";
                        state_id=0;
                        scale_scroll_wheel.setScrollStatus(false);
                        scroll_linear.setVisibility(View.GONE);
                    }
                } else {
                    if (s == 4) {
                        if (dataBeans.size() > 0) {
                            order_id = dataBeans.get(0).getId() + "";
                            state_id=dataBeans.get(0).getStatus();
                            scale_scroll_wheel.setScrollStatus(true);
                            scroll_linear.setVisibility(View.VISIBLE);
                        } else {
                            order_id = "";
                            state_id=0;
                            scale_scroll_wheel.setScrollStatus(false);
                            scroll_linear.setVisibility(View.GONE);
                        }
                    } else {
                        OrderShow();
                    }
                }
                isHas = false;
            }

            @Override
            protected void onFailure(String msg, boolean isNetError) throws Exception {
                UAToast.showToast(getActivity(), "" + msg);
            }
        });
    }

    /**
     * A day other than today clears the time picker and resets the time to "00:00"; for today the
     * picker keeps its current value. The date is built without zero padding.
     */
    DatePicker.OnChangeListener dp_onchanghelistener = new DatePicker.OnChangeListener() {

        @Override
        public void onChange(int year, int month, int day, int currentday) {

            if (day != calendar.get(calendar.DATE)) {// 日期不同
                tp_test.clear();// 置空
                selectHour = 0;
                selectMinute = 0;
                selectTime = "00:00";
            } else {
                // 不置空，传入上次的数字
                tp_test.getCurrent();
            }
            selectDay = day;
            selectDate = year + "-" + month + "-" + day;
        }
    };

    // 时间选择器监听
    TimePicker.OnChangeListener tp_onchanghelistener = new TimePicker.OnChangeListener() {

        @Override
        public void onChange(int hour, int minute) {
            selectHour = hour;
            selectMinute = minute;
            selectTime = selectHour + ":"
                    + (selectMinute < 10 ? "0" + selectMinute : selectMinute);
        }
    };

    /**
     * Starts the selection at today; Calendar.MONTH is zero-based, hence the +1. The popup is
     * shown at the bottom, anchored on botton_down, and the drawable background lets it close on
     * outside touches.
     */
    public void show_time() {
        calendar = Calendar.getInstance();
        View pv = LayoutInflater.from(getActivity()).inflate(
                R.layout.time_select_view, null);
        TextView clo_tv = (TextView) pv.findViewById(R.id.close_tv);
        TextView ok_tv = (TextView) pv.findViewById(R.id.ok_tv);
        dp_test = (DatePicker) pv.findViewById(R.id.dp_test);
        tp_test = (TimePicker) pv.findViewById(R.id.tp_test);
        selectDate = (calendar.get(Calendar.YEAR)) + "-"
                + (calendar.get(Calendar.MONTH) + 1) + "-"
                + (calendar.get(Calendar.DAY_OF_MONTH));
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);// 当前日期也是可选的
        selectDay = calendar.get(Calendar.DAY_OF_MONTH);
        selectHour = tp_test.getHourOfDay();
        selectMinute = tp_test.getMinute();
        currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        currentMinute = calendar.get(Calendar.MINUTE);
        selectTime = selectHour
                + ":"
                + (selectMinute < 10 ? "0" + selectMinute
                : selectMinute);
        dp_test.setOnChangeListener(dp_onchanghelistener);
        tp_test.setOnChangeListener(tp_onchanghelistener);

        pw = new PopupWindow(pv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pw.setBackgroundDrawable(new BitmapDrawable());// 响应点击事件
        pw.setFocusable(true);
        pw.setOutsideTouchable(true);
        pw.showAtLocation(botton_down, Gravity.BOTTOM, 0, 0);
        //确定时间
        ok_tv.setOnClickListener(new View.OnClickListener() {

            // Only the day of the month is compared, and "now" is the calendar captured when the
            // popup opened. Example: opened at 14:30, a same-day pick of 14:20 is refused and
            // 14:30 is accepted; an accepted pick fills arrive_time and runs checkNext.
            @Override
            public void onClick(View v) {
                currentHour = calendar.get(Calendar.HOUR_OF_DAY);
                currentMinute = calendar.get(Calendar.MINUTE);
                if (selectDay == currentDay) {
                    if (selectHour < currentHour) {
                        Toast.makeText(getActivity(), "不能选择过去的时间\n  请重新选择", Toast.LENGTH_SHORT).show();
                    } else if (selectHour == currentHour
                            && selectMinute < currentMinute) {
                        Toast.makeText(getActivity(), "不能选择过去的时间\n  请重新选择", Toast.LENGTH_SHORT).show();
                    } else {
                        arrive_time.setText(selectDate + " " + selectTime);
                        checkNext();
                        pw.dismiss();
                    }
                } else {
                    arrive_time.setText(selectDate + " " + selectTime);
                    checkNext();
                    pw.dismiss();
                }
            }
        });
        clo_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                pw.dismiss();
            }
        });
    }

    /**
     * The dialog is built once and reused; confirming opens MyTripActivity and drops the instance,
     * so the next call builds a new one.
     */
    private void OrderShow() {
        if (startdialog == null) {
            startdialog = new NormalDialog(getActivity(), new NormalDialog.CoutsmomListener() {
                @Override
                public void poistListener() {
                    Intent intent = new Intent(getActivity(), MyTripActivity.class);
                    startActivity(intent);
                    startdialog = null;
                }
            });
            startdialog.setContent("您有未完成的订单");
            startdialog.showDouble(true);
            startdialog.setContentImg(R.mipmap.dialog_logo_error);
            startdialog.setPositText("确定");
        }
        startdialog.show();
    }

    //弹出框背景
    protected void blurredBackground(float f) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = f; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Showing is posted to the decor view so the popup is placed after the window's views are
     * attached; it appears centred over the decor view with the recharge animation.
     */
    protected void showPwFromBottom() {
        if (popWindow == null) {
            return;
        }
        blurredBackground(1.0f);//设置好背景后，弹出pop
        popWindow.setAnimationStyle(R.style.recharge_pay_dialog);
        Window window = getActivity().getWindow();
        window.getDecorView().post(new Runnable() {

            @Override
            public void run() {
                popWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }
        });
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
        if (drivingRouteOverlay != null) {
            drivingRouteOverlay.removeFromMap();
        }
        if (rCode == 1000) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    mDriveRouteResult = result;
                    final DrivePath drivePath = mDriveRouteResult.getPaths().get(0);
                    drivingRouteOverlay = new DrivingRouteOverLay(getActivity(), aMap, drivePath,
                            mDriveRouteResult.getStartPos(), mDriveRouteResult.getTargetPos(), null);
                    drivingRouteOverlay.setNodeIconVisibility(false);
                    drivingRouteOverlay.setIsColorfulline(true);//是否用颜色展示交通拥堵情况
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                } else {
                    UAToast.showToast(getActivity(), "没有相关数据");
                }
            } else {
                UAToast.showToast(getActivity(), "没有相关数据");
            }
        } else {
            UAToast.showToast(getActivity(), rCode);
        }
    }

    /**
     * Only driving routes are requested, so the bus, ride and walk callbacks are left empty.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.now_rb:
                whichType = 1;
                dj_layout.setVisibility(View.GONE);
                time_layout.setVisibility(View.GONE);
                break;
            case R.id.dj_rb:
                whichType = 2;
                dj_layout.setVisibility(View.VISIBLE);
                time_layout.setVisibility(View.GONE);
                break;
            case R.id.mark_rb:
                whichType = 3;
                dj_layout.setVisibility(View.GONE);
                time_layout.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.designat_fragment;
    }
}
