/*
 * Runs the taxi-hailing screen on an AMap map. It finds the user's location, keeps a pin at the
 * map centre while the user pans, and reverse-geocodes the centre into the pickup label. Pickup
 * and destination updates arrive as Address values posted to the shared TaixModel LiveData; a
 * destination update triggers checkNext, which plans a driving route, shrinks the map and shows
 * the car-type panel. The isCall flag switches between the picking mode and the route mode, and
 * goBack returns to picking. Taps on the address fields and onResume first query the user's
 * unfinished journeys through getJourney, which decides whether to open DestinationActivity, show
 * a warning dialog or show the in-progress order banner.
 */
package net.fenrito.user.fragment;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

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
import java.util.Date;
import java.util.List;

import net.fenrito.user.MainActivity;
import net.fenrito.user.R;
import net.fenrito.user.activity.CallCarActivity;
import net.fenrito.user.activity.DestinationActivity;
import net.fenrito.user.activity.LoginActivity;
import net.fenrito.user.activity.MyTripActivity;
import net.fenrito.user.activity.SafeCenterActivity;
import net.fenrito.user.adapter.NumAdapter;
import net.fenrito.user.base.BaseApplication;
import net.fenrito.user.base.BaseFragment;
import net.fenrito.user.dialog.NormalDialog;
import net.fenrito.user.http.APIInterface;
import net.fenrito.user.http.BaseObserver;
import net.fenrito.user.model.Address;
import net.fenrito.user.model.LoginUser;
import net.fenrito.user.model.TaixModel;
import net.fenrito.user.model.TripOrder;
import net.fenrito.user.route.DrivingRouteOverLay;
import net.fenrito.user.utils.StringUtil;
import net.fenrito.user.utils.UAToast;
import net.fenrito.user.utils.sharePref.SharedPrefManager;
import net.fenrito.user.view.AlwaysMarqueeTextView;
import net.fenrito.user.view.wheel.WheelView;

/**
 * 打车界面
 */
public class TaxiFragment extends BaseFragment implements AMapLocationListener, LocationSource,
        GeocodeSearch.OnGeocodeSearchListener, AMap.OnCameraChangeListener, View.OnClickListener, RouteSearch.OnRouteSearchListener {
    /**
     * Panel shown while choosing addresses; resetView hides it and goBack shows it again.
     */
    private RelativeLayout now_layout;
    /**
     * Car-type panel; it becomes visible only when checkNext finds both the pickup and the
     * destination labels filled.
     */
    private LinearLayout cartype_layout;
    /**
     * Root layout used as the anchor when the dispatch-fee wheel popup is shown at the bottom.
     */
    private RelativeLayout all_layout;

    /**
     * Created lazily by showError and then reused; only its content text changes between calls.
     */
    private NormalDialog dialog;
    /**
     * Built by OrderShow and reused while non-null; its positive button sets it back to null, so
     * the next OrderShow builds a new one.
     */
    private NormalDialog startdialog;
    private TextureMapView mapView;
    /**
     * These fields are looked up only in initCarType, so they stay null until checkNext first
     * succeeds, which is why later code checks tv_name and backIv for null.
     */
    private LinearLayout tv_change;
    private LinearLayout du_linear;
    private LinearLayout scroll_linear;
    private TextView arrive_ed;
    private TextView cur_ed;
    private TextView now_call;
    private TextView tv_name;
    private ImageView backIv;
    private ImageView safe_iv;
    private ImageView position_iv;
    /**
     * Marquee banner for an unfinished order; a type 4 getJourney response turns its scrolling on
     * or off.
     */
    private AlwaysMarqueeTextView scale_scroll_wheel;
    private AMap aMap;
    private MarkerOptions markOptions;
    /**
     * Centre pin. setMarket creates it lazily, and checkNext removes it when the route is shown;
     * onCameraChange moves it only while it exists.
     */
    private Marker mGPSMarker;
    private GeocodeSearch geocoderSearch;//创建搜索对象
    private TaixModel addressModel;
    private AMapLocation location;
    private NumAdapter citysAdapter;
    private UiSettings mUiSettings;//定义一个UiSettings对象
    private RouteSearch mRouteSearch;
    /**
     * Last successful drive result and its overlay; the overlay is removed before each new result
     * is drawn and also in goBack.
     */
    private DriveRouteResult mDriveRouteResult;
    private DrivingRouteOverLay drivingRouteOverlay;
    /**
     * Fee wheel popup and its wheel, created once by PopupWindow(); the ok_tv branch of onClick
     * reads the wheel's current item.
     */
    private PopupWindow cityPopupWindow;
    private WheelView cityView;
    protected PopupWindow popWindow;

    private LoginUser user;

    /**
     * Custom map style bytes filled by getExtra from the assets. If opening the first asset fails,
     * both buffers stay null, because the exception skips the rest of the reads.
     */
    private byte[] buffer1 = null;
    private byte[] buffer2 = null;
    private InputStream is1 = null;
    private InputStream is2 = null;

    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Camera target from the last pan; onRegeocodeSearched passes it back to setMarket, so the pin
     * lands on the spot that was searched.
     */
    private LatLng latLng; //搜索的经纬度;
    private String addressName;//搜索或者定位的地址名称
    /**
     * false means picking mode, where the pin follows the camera and pans re-geocode the pickup;
     * true means a route is shown. checkNext sets it and goBack clears it.
     */
    public boolean isCall = false;

    /**
     * Coordinates are kept as text because they come from Address strings and are sent as intent
     * extras. searchRouteResult parses them with Double.parseDouble, so they must hold numbers by
     * the time checkNext runs.
     */
    private String startLon = "";
    private String startLat = "";
    private String endLon = "";
    private String endLat = "";
    /**
     * Passenger phone, set from the change-passenger popup or from a picked contact, and sent as
     * the "phone" extra.
     */
    private String phone = "";

    /**
     * Last Address type received: 1 for start, 2 for destination, 0 to clear the destination.
     */
    private int type = 0;
    /**
     * checkNext sets business_id from StringUtil.busnissID and resets businesstype_id to 0; both
     * go into the CallCarActivity intent.
     */
    private int business_id = 0;
    private int businesstype_id = 0;

    //订单相关 ，刷新需要，点击需要

    private String order_id = "";
    /**
     * Together with order_id, this is filled by a type 4 getJourney response that finds an open
     * order; scroll_linear passes both to CallCarActivity.
     */
    private int state_id = 0;

    /**
     * Fee choices for the wheel: the strings "0", "5", … "100", 21 entries in all, built in
     * initData. A wheel index maps straight into this list.
     */
    private List<String> nums = new ArrayList<>();
    /**
     * Selected dispatch fee. It stays empty until ok_tv is pressed and is sent as "dispatch_fee".
     */
    private String du_money = "";


    /**
     * Debounce state for now_call: a click within TIME_INTERVAL (1000 ms) of the last accepted
     * click is ignored.
     */
    private long mLastClickTime = 0;
    private long TIME_INTERVAL = 1000L;
    /**
     * Last seen zoom. It starts at 16, the same zoom setMarket moves the camera to, so the first
     * pan at that zoom is treated as a pan and not as a zoom change.
     */
    private float getZoomB = 16f;

    @Override
    public int getLayoutId() {
        return R.layout.taxi_fragment;
    }

    /**
     * Scratch flag for a getJourney response. It becomes true if any listed order is not "顺风车",
     * and is reset to false at the end of each response.
     */
    private boolean isHas = false;

    @Override
    public void initView(Bundle savedInstanceState) {
        // getExtra must run before setUpMap, which hands the style buffers to the map.
        // geocoderSearch must also exist before setUpMap, because setUpMap registers this fragment
        // as its listener.
        super.initView(savedInstanceState);
        getExtra();
        geocoderSearch = new GeocodeSearch(getActivity());//初始化搜索对象
        mapView = (TextureMapView) view.findViewById(R.id.map);
        // The map view must get onCreate with the saved state before getMap; the other lifecycle
        // events are forwarded in onResume, onPause, onSaveInstanceState and onDestroy.
        mapView.onCreate(savedInstanceState);
        // The null guard keeps setUpMap to one run per fragment instance, even if initView runs
        // again.
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }
        now_layout = (RelativeLayout) view.findViewById(R.id.now_layout);
        arrive_ed = (TextView) view.findViewById(R.id.arrive_ed);
        cur_ed = (TextView) view.findViewById(R.id.cur_ed);
        cartype_layout = (LinearLayout) view.findViewById(R.id.cartype_layout);
        safe_iv = (ImageView) view.findViewById(R.id.safe_iv);
        position_iv = (ImageView) view.findViewById(R.id.position_iv);
        du_linear = (LinearLayout) view.findViewById(R.id.du_linear);
        scroll_linear = (LinearLayout) view.findViewById(R.id.scroll_linear);
        scale_scroll_wheel = (AlwaysMarqueeTextView) view.findViewById(R.id.scale_scroll_wheel);
        scale_scroll_wheel.setScrollType(0);
        all_layout = (RelativeLayout) view.findViewById(R.id.all_layout);
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        // Sets up the map in one place: language, type, an invisible built-in location dot, the
        // custom style, UI controls and every search listener. The order matters only in that the
        // location source is set before my-location is enabled.
        mUiSettings = aMap.getUiSettings();//实例化UiSettings类对象
        aMap.setMapLanguage("zh_cn");
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        // With this fragment as the location source, the map calls activate and deactivate, and
        // that is where the location client is created and destroyed.
        aMap.setLocationSource(this);// 设置定位监听
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // An empty icon plus transparent stroke and fill hide the SDK's own location marker, so
        // the custom mGPSMarker is the only pin the user sees.
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.empty));
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.strokeWidth(0f);
        myLocationStyle.anchor(0.5f, 0.5f);
        aMap.setMyLocationStyle(myLocationStyle);
        CustomMapStyleOptions mapStyle = new CustomMapStyleOptions()
                .setEnable(true)
                .setStyleData(buffer1)
                .setStyleExtraData(buffer2);
        aMap.setCustomMapStyle(mapStyle);
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setLogoPosition(AMapOptions.LOGO_POSITION_BOTTOM_LEFT);
        mUiSettings.setLogoBottomMargin(-100);
        mUiSettings.setMyLocationButtonEnabled(false); //不显示默认的定位按钮
        // Because the location source was set above, enabling my-location is what leads the map to
        // call activate().
        aMap.setMyLocationEnabled(true);// 可触发定位并显示当前位置
        aMap.setOnCameraChangeListener(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        // Route search results come back to onDriveRouteSearched on this fragment.
        mRouteSearch = new RouteSearch(getActivity());
        mRouteSearch.setRouteSearchListener(this);
    }

    @Override
    public void initData() {
        super.initData();

        // Clearing first keeps a repeated initData from adding the fee list twice.
        nums.clear();
        // i runs from 0 to 100 and only multiples of 5 are kept, for example 0, 5, 10 and so on up
        // to 100.
        for (int i = 0; i <= 100; i++) {
            if (i % 5 == 0) {
                nums.add("" + i);
            }
        }
        Observer<Address> addressObserver = new Observer<Address>() {
            @Override
            public void onChanged(Address address) {
                // Overwrites the type field. Types other than 0, 1 and 2 change nothing else.
                type = address.getType();//1是起点，2是终点，0清空终点
                if (type == 1) {
                    startLon = address.getLon();
                    startLat = address.getLat();
                    cur_ed.setText(address.getName());
                } else if (type == 2) {
                    endLon = address.getLon();
                    endLat = address.getLat();
                    arrive_ed.setText(address.getName());
                    // Only a destination update triggers route planning; changing the start alone
                    // does not re-plan.
                    checkNext();//点击下一步
                } else if (type == 0) {
                    endLon = "";
                    endLat = "";
                    arrive_ed.setText("");
                }
            }
        };

        addressModel = TaixModel.getInstance();
        // Observing with the fragment as owner ties delivery to the fragment's lifecycle.
        addressModel.getTaxiAddress().observe(this, addressObserver);
        // Posting an empty type 0 Address to the shared singleton sends the observer into its
        // clearing branch, which removes any destination left from earlier use. postValue delivers
        // later on the main thread.
        Address address = new Address();
        address.setLat("");
        address.setLon("");
        address.setType(0);
        address.setName("");
        TaixModel.getInstance().getTaxiAddress().postValue(address);//初始化
    }


    @Override
    public void initListener() {
        // Only views present from the start get listeners here; now_call, tv_change and back_iv
        // are wired in initCarType, and close_tv and ok_tv in PopupWindow().
        super.initListener();
        arrive_ed.setOnClickListener(this);
        cur_ed.setOnClickListener(this);
        safe_iv.setOnClickListener(this);
        position_iv.setOnClickListener(this);
        du_linear.setOnClickListener(this);
        scroll_linear.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A single handler serves the screen's views and the fee popup's buttons, so every id
        // listed here needs this fragment set as its listener somewhere.
        switch (v.getId()) {
            case R.id.back_iv:
                goBack();
                break;
            case R.id.cur_ed:
                if (!isFastClick()) return;
                user = SharedPrefManager.getPreUser().getUserInfo();
                if (user != null) {
                    // Request code 0 means that, if there are no unfinished orders,
                    // DestinationActivity opens with type 1 to pick the start; with an order open,
                    // OrderShow runs instead.
                    getJourney("" + user.getData().getId(), "1,2,3,4,7,10,11,12", 0);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.arrive_ed:
                if (!isFastClick()) return;
                user = SharedPrefManager.getPreUser().getUserInfo();
                if (user != null) {
                    // Request code 1 opens DestinationActivity with type 2 to pick the
                    // destination, under the same open-order check.
                    getJourney("" + user.getData().getId(), "1,2,3,4,7,10,11,12", 1);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.now_call:
                // Debounce example: a click at 5000 ms is accepted, one at 5800 ms is ignored (800
                // ≤ 1000), and one at 6100 ms is accepted.
                if (System.currentTimeMillis() - mLastClickTime > TIME_INTERVAL) {
                    mLastClickTime = System.currentTimeMillis();
                    try {
                        Intent intent = new Intent(getActivity(), CallCarActivity.class);
                        intent.putExtra("order_state", 0);
                        intent.putExtra("carType", business_id);
                        intent.putExtra("bussiness", businesstype_id);
                        intent.putExtra("classification", "出租车");
                        // Departure time is sent as the current epoch milliseconds in text form.
                        intent.putExtra("DepartTime", "" + new Date().getTime());
                        intent.putExtra("origin", cur_ed.getText().toString());
                        intent.putExtra("Destination", arrive_ed.getText().toString());
                        intent.putExtra("DepLongitude", startLon);
                        intent.putExtra("DepLatitude", startLat);
                        intent.putExtra("DestLongitude", endLon);
                        intent.putExtra("DestLatitude", endLat);
                        intent.putExtra("phone", phone);
                        intent.putExtra("dispatch_fee", du_money);
                        startActivity(intent);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                break;
            case R.id.tv_change:
                //修改乘车人
                showChangepassenger();
                break;
            case R.id.safe_iv:
                if (!isFastClick()) return;
                user = SharedPrefManager.getPreUser().getUserInfo();
                if (user != null) {
                    startActivity(new Intent(getActivity(), SafeCenterActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.position_iv:
                // At province level the current city name is compared with cityName, otherwise
                // with district. If they differ, the map is re-centred by geocoding
                // MainActivity.cityName; if they match, a fresh GPS fix is requested.
                if (BaseApplication.getInstance().level == 1) {//如果是省
                    if (!MainActivity.cityName.equals(BaseApplication.getInstance().cityName)) {
                        setCurrent(MainActivity.cityName);
                    } else {
                        mLocationClient.startLocation();
                    }
                } else {
                    if (!MainActivity.cityName.equals(BaseApplication.getInstance().district)) {
                        setCurrent(MainActivity.cityName);
                    } else {
                        mLocationClient.startLocation();
                    }
                }
                break;
            case R.id.ok_tv:
                // The wheel index selects from nums; for example, item 3 gives "15".
                du_money = nums.get(cityView.getCurrentItem());
                cityPopupWindow.dismiss();
                break;
            case R.id.du_linear:
                PopupWindow();
                break;
            case R.id.scroll_linear:
                // Reopens CallCarActivity for the unfinished order recorded by the last type 4
                // getJourney.
                Intent intent = new Intent(getActivity(), CallCarActivity.class);
                intent.putExtra("order_state", state_id);
                intent.putExtra("order_id", order_id);
                startActivity(intent);
                break;
            case R.id.close_tv:
                cityPopupWindow.dismiss();
                break;
        }
    }


    private void PopupWindow() {
        // The popup and its wheel are built on the first call only. The adapter is rebuilt on
        // every show from the current nums.
        if (cityPopupWindow == null) {
            View wheelView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_wheelview, null);

            // The final true makes the popup focusable, so it takes touch input away from the
            // screen behind it while open.
            cityPopupWindow = new PopupWindow(wheelView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            cityPopupWindow.setTouchable(true);
            cityPopupWindow.setFocusable(true);
            cityPopupWindow.setOutsideTouchable(true);
            cityPopupWindow.setAnimationStyle(R.style.popup_locationchoose_bottom);

            cityView = (WheelView) wheelView.findViewById(R.id.cityView);
            wheelView.findViewById(R.id.close_tv).setOnClickListener(this);
            wheelView.findViewById(R.id.ok_tv).setOnClickListener(this);
        }

        citysAdapter = new NumAdapter(getActivity(), nums);
        cityView.setViewAdapter(citysAdapter);
        cityPopupWindow.showAtLocation(all_layout, Gravity.BOTTOM, 0, 0);
    }


    private void checkNext() {
        // Both labels must be non-empty. The coordinates themselves are not checked here, so the
        // text fields act as the signal that both points were chosen.
        if (!cur_ed.getText().toString().isEmpty()
                && !arrive_ed.getText().toString().isEmpty()) {
            // Runs on each successful check and looks up the same views again, attaching listeners
            // before the panel they belong to is shown.
            initCarType();
            searchRouteResult(startLon, startLat, endLon, endLat);
            // The centre pin is removed in route mode. While isCall is true, onLocationChanged
            // only moves the camera and pans do not geocode, so the pin is not recreated until
            // goBack.
            if (null != mGPSMarker) {
                mGPSMarker.remove();
                mGPSMarker = null;
            }
            isCall = true;
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. Placing the map above bottom_frame
            // keeps the route from being hidden under the bottom panels; goBack restores full
            // size.
            RelativeLayout.LayoutParams layoutParms = new RelativeLayout.LayoutParams(-1, -2);
            layoutParms.addRule(RelativeLayout.ABOVE, R.id.bottom_frame);
            mapView.setLayoutParams(layoutParms);

            // resetView hides both panels, and the next line shows the car-type panel, so only
            // now_layout ends up hidden.
            resetView();
            cartype_layout.setVisibility(View.VISIBLE);
            business_id = StringUtil.busnissID;
            businesstype_id = 0;
        }
    }

    private void initCarType() {
        now_call = (TextView) view.findViewById(R.id.now_call);
        tv_change = (LinearLayout) view.findViewById(R.id.tv_change);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        backIv = (ImageView) view.findViewById(R.id.back_iv);
        backIv.setVisibility(View.VISIBLE);
        now_call.setOnClickListener(this);
        tv_change.setOnClickListener(this);
        backIv.setOnClickListener(this);
    }

    private void resetView() {
        now_layout.setVisibility(View.GONE);
        cartype_layout.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String[] contracts;
        // Request code 0 is the contact picker started from the change-passenger popup. resultCode
        // is not read; a cancelled pick arrives with null data and returns early.
        if (requestCode == 0) {
            if (data == null) {
                return;
            } else {
                contracts = getPhoneContacts(data.getData());
                // A null array means the contact query failed, and a null second slot means the
                // contact has no phone row; either way the passenger phone is left as it was.
                if (contracts == null || contracts[1] == null) {
                    return;
                }
                phone = contracts[1];
                if (tv_name != null) {
                    tv_name.setVisibility(View.VISIBLE);
                    tv_name.setText("手机号：" + phone);
                }
            }

        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 得到手机通讯录联系人信息
     **/
    private String[] getPhoneContacts(Uri uri) {
        // Slot 0 holds the display name and slot 1 the first phone number with spaces and hyphens
        // removed, for example "123 4567-8900" becomes "12345678900".
        String[] contact = new String[2];
        //得到ContentResolver对象
        ContentResolver cr = getActivity().getContentResolver();
        //取得电话本中开始一项的光标
        Cursor cursor = cr.query(uri, null, null, null, null);
        // When the resolver returns no cursor, the method returns null and not an array with empty
        // slots.
        if (cursor != null) {
            try {
                cursor.moveToFirst();
                //取得联系人姓名
                int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
                contact[0] = cursor.getString(nameFieldColumnIndex);
                //取得电话号码
                String ContactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                // A second query reads the Phone rows whose contact id matches the picked contact;
                // only the first row is used.
                Cursor phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + ContactId, null, null);
                if (phone != null) {
                    try {
                        if (phone.moveToFirst()) {
                            contact[1] = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)).replace(" ", "").replace("-", "");
                        }
                    } finally {
                        // Each cursor is closed in its own finally block, so both are released
                        // even if reading a column throws.
                        phone.close();
                    }
                }
            } finally {
                cursor.close();
            }
        } else {
            return null;
        }
        return contact;
    }


    public void goBack() {
        // Leaving route mode means later pans re-geocode the pickup and location fixes place the
        // pin again.
        isCall = false;

        // If the chosen city matches the stored location city, a GPS fix re-centres the map;
        // otherwise the city name is forward-geocoded.
        if (MainActivity.cityName
                .equals(SharedPrefManager.getLocUser().getLocationInfo().getCity_name())) {
            mLocationClient.startLocation();
        } else {
            setCurrent(MainActivity.cityName);
        }

        if (null != drivingRouteOverlay) {
            drivingRouteOverlay.removeFromMap();
        }
        // Only the label is cleared here; endLon and endLat keep their values until a type 0 or
        // type 2 Address arrives.
        arrive_ed.setText("");
        // Both dimensions are MATCH_PARENT, undoing the shrink done in checkNext.
        RelativeLayout.LayoutParams layoutParms = new RelativeLayout.LayoutParams(-1, -1);
        mapView.setLayoutParams(layoutParms);
        // backIv and tv_name are null until initCarType has run, hence the guards.
        if (backIv != null) {
            backIv.setVisibility(View.GONE);
        }

        if (tv_name != null) {
            tv_name.setText("");
            tv_name.setVisibility(View.GONE);
        }

        resetView();
        now_layout.setVisibility(View.VISIBLE);


    }

    private void getExtra() {
        try {
            is1 = getActivity().getAssets().open("style.data");
            // Each buffer is sized from available() and filled with one read call.
            int length = is1.available();
            buffer1 = new byte[length];
            is1.read(buffer1);
            is2 = getActivity().getAssets().open("style_extra.data");
            int length2 = is2.available();
            buffer2 = new byte[length2];
            is2.read(buffer2);
        } catch (IOException e1) {
            e1.printStackTrace();
        } finally {
            // The streams are closed in finally whether or not reading succeeded; a failed close
            // is only logged.
            try {
                if (is1 != null) {
                    is1.close();
                }
                if (is2 != null) {
                    is2.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        // The client is created once per activation, and deactivate nulls it, so the next activate
        // builds a new one.
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(getActivity());
            //设置定位监听
            mLocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption = new AMapLocationClientOption();
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setNeedAddress(true);
            // Continuous updates every 2000 ms are requested, but onLocationChanged stops the
            // client after its first good fix, so each startLocation gives one fix.
            mLocationOption.setOnceLocation(false);
            mLocationOption.setMockEnable(true);
            mLocationOption.setInterval(2000);
            mLocationOption.setWifiActiveScan(true);//是否强制刷新WIFI
            //设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            //开启异步定位
            mLocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // Stops and destroys the client, then drops it so activate creates a new one. Code that
        // calls mLocationClient.startLocation depends on activate having run.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();//停止定位
            mLocationClient.onDestroy();//销毁定位客户端。
        }
        mLocationClient = null;
    }

    //设置图标
    public void setMarket(LatLng latLng) {
        // The marker is created lazily with a centred anchor. Both branches move the camera to the
        // point at zoom 16, matching the starting value of getZoomB.
        if (mGPSMarker == null) {
            markOptions = new MarkerOptions();
            markOptions.draggable(false);
            markOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                    R.mipmap.position_icon))).anchor(0.5f, 0.5f);
            mGPSMarker = aMap.addMarker(markOptions);
            mGPSMarker.setPosition(latLng);
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
        } else {
            mGPSMarker.setPosition(latLng);
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
        }
        // Asks the map view to redraw after the marker and camera change.
        mapView.invalidate();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The texture map view has to be told about each host lifecycle event.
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

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Stored as the last fix. A non-zero error code changes nothing else and leaves the client
        // running, so it keeps trying at the set interval.
        location = aMapLocation;
        if (location != null) {
            if (location != null && location.getErrorCode() == 0) {
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                // In picking mode the pin and camera both move. In route mode only the camera
                // moves, because the pin was removed in checkNext.
                if (!isCall) {
                    setMarket(latLng);
                } else {
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
                }
                // Shared as "longitude,latitude" text for other screens.
                MainActivity.lonlat = location.getLongitude() + "," + location.getLatitude();
                // Stopping after the first good fix keeps the 2000 ms interval from pulling the
                // camera back while the user pans.
                mLocationClient.stopLocation();//停止定位
            }
        } else {
            mLocationClient.startLocation();
        }

    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // While dragging in picking mode, the pin is kept at the map view's pixel centre so it
        // looks fixed while the map moves beneath it.
        if (!isCall && null != mGPSMarker) {
            int left = mapView.getLeft();
            int top = mapView.getTop();
            int right = mapView.getRight();
            int bottom = mapView.getBottom();
            // Example: a map view at x 0 with a width of 1080 px gives centerX = 540.
            int centerX = (int) (mapView.getX() + (right - left) / 2);
            int centerY = (int) (mapView.getY() + (bottom - top) / 2);
            mGPSMarker.setPositionByPixels(centerX, centerY);// 设置位置
        }
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        //缩放级别变化时只记录级别，不重新搜索地址
        if (getZoomB != cameraPosition.zoom) {
            getZoomB = cameraPosition.zoom;
        } else {
            if (!isCall) {
                latLng = cameraPosition.target;
                getAddressByLatlng(latLng);
            }
        }
    }

    /**
     * 通过地理坐标获取地理位置
     *
     * @param latLng 搜索的坐标
     */
    private void getAddressByLatlng(LatLng latLng) {
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        // Searches within 200 m of the point with AMap coordinates; the answer arrives in
        // onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200f, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);
    }


    public void setCurrent(String add) {
        // name，表示地址信息。第二个参数表示查询城市，中文或者中文全拼，citycode、adcode，
        GeocodeQuery query = new GeocodeQuery(add, "29");
        geocoderSearch.getFromLocationNameAsyn(query);
    }

    public void getCurrent() {
        // Requests one more fix through the running client.
        mLocationClient.startLocation();
    }


    //逆地理编码回调
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // 1000 is the AMap search success code; any other code is dropped without a message.
        if (rCode == 1000) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                // Start coordinates come from the queried point, which is the camera centre, not
                // the chosen POI.
                startLon = result.getRegeocodeQuery().getPoint().getLongitude() + "";
                startLat = result.getRegeocodeQuery().getPoint().getLatitude() + "";
                // A nearby POI title is preferred to the full formatted address.
                if (result.getRegeocodeAddress().getPois().size() > 0) {
                    addressName = result.getRegeocodeAddress().getPois().get(0).getTitle();
                } else {
                    addressName = result.getRegeocodeAddress().getFormatAddress();
                }
                String province = result.getRegeocodeAddress().getProvince();
                String city = result.getRegeocodeAddress().getCity();
                String district = result.getRegeocodeAddress().getDistrict();
                String township = result.getRegeocodeAddress().getTownship();
                StreetNumber streetNumber = result.getRegeocodeAddress().getStreetNumber();
                // The code removes the province, city and district names, then the township and
                // the street plus number, but only when something would remain. Example:
                // "PCDTRoad12" with township "T", street "Road" and number "12" becomes "TRoad12",
                // then "Road12"; removing "Road12" would leave nothing, so "Road12" is kept.
                addressName = addressName.replace(province, "")
                        .replace(city, "")
                        .replace(district, "");

                if (addressName.replace(township, "").length() > 0) {
                    addressName = addressName.replace(township, "");
                }

                if (null != streetNumber) {
                    if (addressName.replace(streetNumber.getStreet() + streetNumber.getNumber(), "").length() > 0) {
                        addressName = addressName.replace(streetNumber.getStreet() + streetNumber.getNumber(), "");
                    }
                }
                cur_ed.setText(addressName);
                MainActivity.lonlat = startLon + "," + startLat;
                // Uses the latLng field from onCameraChangeFinish, so the pin and camera settle on
                // the searched point at zoom 16.
                setMarket(latLng);
            }
        }
    }


    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        // A non-success code is ignored; a success with no matches shows a toast instead.
        if (rCode == 1000) {
            if (result != null && result.getGeocodeAddressList() != null
                    && result.getGeocodeAddressList().size() > 0) {
                // The first match is used to re-centre the map and update MainActivity.lonlat.
                GeocodeAddress address = result.getGeocodeAddressList().get(0);
                double la = address.getLatLonPoint().getLatitude();
                double lo = address.getLatLonPoint().getLongitude();
                LatLng latLng = new LatLng(la, lo);
                MainActivity.lonlat = lo + "," + la;
                setMarket(latLng);
            } else {
                UAToast.showToast(getActivity(), "地址名出错");
            }
        }
    }

    private void showChangepassenger() {

        View conentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_changepassenger, null);
        // A new popup is built on every call, so listeners set below belong only to this instance.
        popWindow = new PopupWindow(conentView);

        final TextView confirmTv = (TextView) conentView.findViewById(R.id.tv_confirm);
        final EditText et_content = (EditText) conentView.findViewById(R.id.et_content);
        final TextView selectTv = (TextView) conentView.findViewById(R.id.select_tv);

        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int measuredWidth = outMetrics.widthPixels;

        // The popup width is 80% of the screen width; for example, 1080 px gives 864 px.
        popWindow.setWidth((int) (measuredWidth * 0.8));
        popWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        popWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // 设置好参数之后再show
        showPwFromBottom();
        // 设置pop关闭监听，用于改变背景透明度
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // On dismiss the window alpha goes back to 1.0, the same value showPwFromBottom
                // sets when opening.
                blurredBackground(1.0f);
            }
        });
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input must be non-empty and pass StringUtil.isPhoneNumber before it replaces
                // the stored passenger phone.
                if (TextUtils.isEmpty(et_content.getText().toString())) {
                    UAToast.showToast(getActivity(), "请输入乘车人手机号码");
                    return;
                }
                if (!StringUtil.isPhoneNumber(et_content.getText().toString())) {
                    UAToast.showToast(getActivity(), "请输入正确手机号码");
                    return;
                }
                phone = et_content.getText().toString();
                if (tv_name != null) {
                    tv_name.setVisibility(View.VISIBLE);
                    tv_name.setText("手机号：" + phone);
                }
                popWindow.dismiss();

            }
        });

        selectTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the system contact picker with request code 0, which onActivityResult
                // handles; this popup closes at once.
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent, 0);
                popWindow.dismiss();
            }
        });


    }

    public void searchRouteResult(String startLon, String startLat, String endLon, String endLat) {
        // LatLonPoint takes latitude first, so each pair is swapped from the lon/lat parameter
        // order.
        LatLonPoint startPoint = new LatLonPoint(Double.parseDouble(startLat), Double.parseDouble(startLon));
        LatLonPoint endPoint = new LatLonPoint(Double.parseDouble(endLat), Double.parseDouble(endLon));
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
        // The query uses driving mode 2 with no waypoints and no avoided areas; the result arrives
        // in onDriveRouteSearched.
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 2, null, null, "");
        // 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {
        // The old overlay is removed on every callback, including failures, so a failed search
        // leaves no route drawn.
        if (null != drivingRouteOverlay) {
            drivingRouteOverlay.removeFromMap();
        }
        if (i == 1000) {
            if (driveRouteResult != null && driveRouteResult.getPaths() != null) {
                if (driveRouteResult.getPaths().size() > 0) {
                    mDriveRouteResult = driveRouteResult;
                    // Only the first returned path is drawn.
                    final DrivePath drivePath = mDriveRouteResult.getPaths()
                            .get(0);
                    drivingRouteOverlay = new DrivingRouteOverLay(
                            getActivity(), aMap, drivePath,
                            mDriveRouteResult.getStartPos(),
                            mDriveRouteResult.getTargetPos(), null);
                    drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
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
            // Non-success codes are shown to the user as the raw integer code.
            UAToast.showToast(getActivity(), i);
        }

    }

    /**
     * These route callbacks are required by the listener interface; only driving searches are made
     * here.
     */
    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }


    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the screen returns, unfinished orders are checked again with request code 4,
        // which updates the order banner.
        mapView.onResume();
        user = SharedPrefManager.getPreUser().getUserInfo();
        if (user != null) {
            getJourney("" + user.getData().getId(), "1,2,3,4,7,10,11,12", 4);
        }
    }


    private void showError(String content) {
        // The dialog is created once; later calls only change its text and show it again.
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
        dialog.setContent(content);
        dialog.show();
    }


    private void getJourney(String user_id, String classifications, int type) {
        // The type parameter is the caller's request code (0, 1 or 4) and shadows the field of the
        // same name. The classifications string is passed to the server unchanged.
        APIInterface.getInstall().user_journey(user_id, classifications,
                new BaseObserver<TripOrder>(getActivity(), false) {
                    @Override
                    protected void onSuccees(TripOrder model) throws Exception {
                        List<TripOrder.DataBean> list = model.getData();
                        if (list.size() > 0) {
                            for (TripOrder.DataBean item : list) {
                                // Orders classed "顺风车" are skipped, so a list holding only those
                                // counts as having no unfinished order.
                                if (!item.getClassification().equals("顺风车")) {//顺风车不用提示
                                    isHas = true;
                                }
                            }
                        }

                        if (!isHas) {//没有未完成的订单
                            // With no open order, codes 0 and 1 open DestinationActivity for the
                            // start or the destination, and code 4 hides the banner.
                            if (type == 0) {
                                startActivity(new Intent(getActivity(), DestinationActivity.class).putExtra("type", 1));
                            } else if (type == 1) {
                                startActivity(new Intent(getActivity(), DestinationActivity.class).putExtra("type", 2));

                            } else if (type == 4) {

                                order_id = "";
                                state_id = 0;
                                scale_scroll_wheel.setScrollStatus(false);
                                scroll_linear.setVisibility(View.GONE);

                            }


                        } else {//有未完成的订单
                            // With an open order, code 4 shows the banner for the first listed
                            // order's id and status, while codes 0 and 1 show the warning dialog
                            // instead of navigating.
                            if (type == 4) {
                                if (list.size() > 0) {
                                    order_id = list.get(0).getId() + "";
                                    state_id = list.get(0).getStatus();
                                    scale_scroll_wheel.setScrollStatus(true);
                                    scroll_linear.setVisibility(View.VISIBLE);
                                } else {
                                    order_id = "";
                                    state_id = 0;
                                    scale_scroll_wheel.setScrollStatus(false);
                                    scroll_linear.setVisibility(View.GONE);
                                }
                            } else {
                                OrderShow();
                            }
                        }
                        // Resetting here makes each response start from false, since the flag is a
                        // field shared by all calls.
                        isHas = false;

                    }

                    @Override
                    protected void onFailure(String errorMsg, boolean isNetWorkError) throws Exception {

                        // Failures only show the message; the screen state is left unchanged.
                        UAToast.showToast(getActivity(), "" + errorMsg);
                    }
                });
    }


    private void OrderShow() {//有未完成订单 提示
        // The dialog is built only when null; after its positive button opens MyTripActivity, it
        // is dropped so the next call builds a new one.
        if (startdialog == null) {
            startdialog = new NormalDialog(getActivity(), new NormalDialog.CoutsmomListener() {
                @Override
                public void poistListener() {
                    startActivity(new Intent(getActivity(), MyTripActivity.class));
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


    /**
     * 使背景变暗或者透明
     */
    protected void blurredBackground(float mAlpha) {
        // Sets the whole activity window's alpha; 1.0 is fully opaque.
        android.view.WindowManager.LayoutParams lp = getActivity().getWindow()
                .getAttributes();
        lp.alpha = mAlpha;
        getActivity().getWindow().setAttributes(lp);
    }


    /**
     * 在屏幕中央显示弹窗
     */
    protected void showPwFromBottom() {

        // Returns silently when no popup has been built.
        if (popWindow == null)
            return;
        this.blurredBackground(1.0f);
        popWindow.setAnimationStyle(R.style.recharge_pay_dialog);

        // Posting to the decor view delays showAtLocation until the decor view handles its message
        // queue, after the calling method has finished setting up the popup.
        getActivity().getWindow().getDecorView().post(new Runnable() {

            @Override
            public void run() {
                popWindow.showAtLocation(getActivity().getWindow()
                        .getDecorView(), Gravity.CENTER, 0, 0);
            }
        });
    }

}
