/*
 * Runs the map-based ride-booking screen: it shows the user's position, turns map pans into a
 * start address, and lets the user pick a destination, a time, vehicle types and a passenger
 * before starting a call. AMap location fixes and camera moves feed reverse geocoding into cur_ed
 * and startLon/startLat, while destinations arrive through the AddressModel LiveData observer and
 * fill endLon/endLat. Once the required fields are filled, checkNext draws a driving route, sets
 * isCall so camera moves stop rewriting the start, and loads the vehicle list into the ViewPager.
 * Most user actions first go through getJourney, which checks the server for unfinished orders
 * before opening the next screen. State is shared through fields (coordinates, classification, ls,
 * business ids, phone), so goBack must reset them to return to the initial layout.
 */
package net.fenrito.user.fragment;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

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
import com.bumptech.glide.Glide;
import com.skateboard.zxinglib.CaptureActivity;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fenrito.user.MainActivity;
import net.fenrito.user.R;
import net.fenrito.user.activity.CallCarActivity;
import net.fenrito.user.activity.DestinationActivity;
import net.fenrito.user.activity.FreeYuGuActivity;
import net.fenrito.user.activity.LoginActivity;
import net.fenrito.user.activity.MyTripActivity;
import net.fenrito.user.activity.PersonActivity;
import net.fenrito.user.activity.RechargeActivity;
import net.fenrito.user.activity.SafeCenterActivity;
import net.fenrito.user.adapter.ViewAdapter;
import net.fenrito.user.base.BaseApplication;
import net.fenrito.user.base.BaseFragment;
import net.fenrito.user.dialog.NormalDialog;
import net.fenrito.user.http.APIInterface;
import net.fenrito.user.http.BaseObserver;
import net.fenrito.user.http.encryption.MD5Util;
import net.fenrito.user.model.Address;
import net.fenrito.user.model.AddressModel;
import net.fenrito.user.model.CarBean;
import net.fenrito.user.model.CreateOrderBean;
import net.fenrito.user.model.LoginUser;
import net.fenrito.user.model.ManageModel;
import net.fenrito.user.model.TripOrder;
import net.fenrito.user.model.VerificationModel;
import net.fenrito.user.route.DrivingRouteOverLay;
import net.fenrito.user.utils.StringUtil;
import net.fenrito.user.utils.UAToast;
import net.fenrito.user.utils.sharePref.SharedPrefManager;
import net.fenrito.user.view.AlwaysMarqueeTextView;
import net.fenrito.user.view.timer.DatePicker;
import net.fenrito.user.view.timer.TimePicker;
import net.fenrito.user.service.MsgService;

/**
 * 专车
 */
public class SpecialFragment extends BaseFragment implements AMapLocationListener, ViewPager.OnPageChangeListener, LocationSource,
        GeocodeSearch.OnGeocodeSearchListener, AMap.OnCameraChangeListener,
        View.OnClickListener, RadioGroup.OnCheckedChangeListener, RouteSearch.OnRouteSearchListener {

    /**
     * Change-passenger popup; showChangepassenger creates a new one on each call, and
     * showPwFromBottom displays whatever this field holds.
     */
    protected PopupWindow popWindow;
    private RadioGroup radioGroup;
    private RadioButton ss_btn;
    private UiSettings mUiSettings;
    private TextureMapView mapView;
    private AMap aMap;
    private AddressModel addressModel;
    private AMapLocation location;
    private GeocodeSearch geocoderSearch;
    /**
     * Camera target saved by onCameraChangeFinish; onRegeocodeSearched later moves the marker
     * here, so it must be set before a reverse-geocode result arrives.
     */
    private LatLng latLng;
    private String addressName;
    private TextView cur_ed, arrive_ed, person_call, arrive_time;
    private ViewAdapter viewAdapter;
    private ViewPager viewPager;
    private ImageView backIv, safe_iv, position_iv, botton_down;
    /**
     * Centre pin that onCameraChange keeps at the middle of the map; checkNext removes it and sets
     * it to null on entering route mode, and setMarket recreates it on demand.
     */
    private Marker mGPSMarker;
    private TextView tv_change, now_call, sm_tv, tv_person, tv_name;
    private RelativeLayout time_layout, now_layout;
    private LinearLayout cartype_layout, person_layout, scroll_linear;
    private TextView name_tv, phone_tv;
    private View green_cir;
    private AlwaysMarqueeTextView scale_scroll_wheel;

    private NormalDialog dialog, startdialog;
    private NormalDialog pay_dialog;
    private DatePicker dp_test;
    private TimePicker tp_test;
    private PopupWindow pw;
    private DrivingRouteOverLay drivingRouteOverlay;
    /**
     * Created lazily in activate and set back to null in deactivate; onClick, goBack, getCurrent
     * and onLocationChanged call it directly, so they rely on the map having activated the
     * location source first.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Custom map style bytes read from assets by getExtra; initView reads them before setUpMap
     * passes them to setCustomMapStyle, and they stay null if reading failed.
     */
    private byte[] buffer1 = null;
    private byte[] buffer2 = null;
    private InputStream is1 = null;
    private InputStream is2 = null;
    /**
     * Either 实时 or 预约, switched by onCheckedChanged; it is sent to the server and decides which
     * branch checkNext takes and whether a departure time is required.
     */
    private String classification = "实时";
    /**
     * Coordinates kept as strings for the API; empty until an address is chosen or
     * reverse-geocoded, and searchRouteResult parses them with Double.parseDouble, so they must
     * hold numbers by the time a route is searched.
     */
    private String startLon = "", startLat = "", endLon = "", endLat = "";
    private LoginUser user;
    /**
     * Vehicle types from the last chooseVehicle response; index i matches page i of the ViewPager
     * and entry i of views, which is how onPageSelected and pay look up the chosen type.
     */
    private List<CarBean.DataBean> ls = new ArrayList<>();
    private DriveRouteResult mDriveRouteResult;
    private RouteSearch mRouteSearch;
    /**
     * Parses arrive_time text into epoch milliseconds; show_time writes month and day without zero
     * padding, which this pattern still accepts when parsing because numeric fields read any digit
     * count.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private String phone = "";
    /**
     * Type of the last Address delivered to the observer: 1 start, 2 destination, 0 cleared.
     */
    private int type = 0;
    /**
     * True while a route is shown; when set, location fixes only move the camera and camera moves
     * no longer drive the centre pin or reverse geocoding.
     */
    public boolean isCall = false;
    private String order_id = "";
    /**
     * state_id and order_id describe the unfinished order shown in the banner; business_id and
     * businesstype_id follow the vehicle page currently selected.
     */
    private int state_id = 0, business_id = 0, businesstype_id = 0;
    /**
     * Debounce for the call button: a tap is accepted only when more than TIME_INTERVAL (1000 ms)
     * has passed since the last accepted tap, so two taps 400 ms apart start only one request.
     */
    private long mLastClickTime = 0;
    private long TIME_INTERVAL = 1000;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Must run before setUpMap, because the style buffers it fills are handed to the map
        // there.
        getExtra();
        geocoderSearch = new GeocodeSearch(getActivity());
        mapView = view.findViewById(R.id.map);
        // The TextureMapView must receive onCreate with the saved state before getMap is used; the
        // other lifecycle callbacks below forward to it in the same way.
        mapView.onCreate(savedInstanceState);

        mainReceiver = new SpecialReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("net.fenrito.user.fragment.SpecialFragment");
        // Registered with a broadcast permission, so only senders holding
        // MsgService.BROADCAST_PERMISSION reach SpecialReceiver; onDestroy unregisters it.
        getActivity().registerReceiver(mainReceiver, intentFilter, MsgService.BROADCAST_PERMISSION, null);


        // The map is configured once per fragment instance; setUpMap also registers the geocode
        // and route listeners, so they are not added twice.
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }
        radioGroup = view.findViewById(R.id.radio_group);
        ss_btn = view.findViewById(R.id.ss_rb);
        now_layout = view.findViewById(R.id.now_layout);
        time_layout = view.findViewById(R.id.time_layout);
        cartype_layout = view.findViewById(R.id.cartype_layout);
        person_layout = view.findViewById(R.id.person_layout);
        safe_iv = view.findViewById(R.id.safe_iv);
        position_iv = view.findViewById(R.id.position_iv);
        botton_down = view.findViewById(R.id.botton_down);
        scroll_linear = view.findViewById(R.id.scroll_linear);
        scale_scroll_wheel = view.findViewById(R.id.scale_scroll_wheel);
        scale_scroll_wheel.setScrollType(0);
        // Views for the car-type and passenger panels are looked up later, in initCarType and
        // initPersonType, when those panels are first needed.
        initNow();
    }

    /**
     * Sets up the first panel: checks the 实时 button as the default, clears the destination text
     * and attaches the empty vehicle pager, which chooseVehicle fills later.
     */
    private void initNow() {
        arrive_ed = view.findViewById(R.id.arrive_ed);
        cur_ed = view.findViewById(R.id.cur_ed);
        arrive_time = view.findViewById(R.id.arrive_time);
        ss_btn.setChecked(true);
        arrive_ed.setText("");
        arrive_time.setOnClickListener(this);
        viewPager = view.findViewById(R.id.mid_layout);
        viewAdapter = new ViewAdapter(getActivity());
        viewPager.setAdapter(viewAdapter);
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * Looks up the vehicle panel's views and wires their clicks; it runs every time that panel is
     * about to be shown, and backIv is shared with the passenger panel.
     */
    private void initCarType() {
        now_call = view.findViewById(R.id.now_call);
        tv_change = view.findViewById(R.id.tv_change);
        tv_name = view.findViewById(R.id.tv_name);
        backIv = view.findViewById(R.id.back_iv);
        backIv.setVisibility(View.VISIBLE);
        sm_tv = view.findViewById(R.id.sm_tv);
        now_call.setOnClickListener(this);
        tv_change.setOnClickListener(this);
        backIv.setOnClickListener(this);
        sm_tv.setOnClickListener(this);
    }

    /**
     * Wires the passenger panel, which enterprise users see before the vehicle list; name_tv stays
     * empty until PersonActivity returns a passenger under request code 100.
     */
    private void initPersonType() {
        backIv = view.findViewById(R.id.back_iv);
        tv_person = view.findViewById(R.id.tv_person);

        person_call = view.findViewById(R.id.person_call);
        name_tv = view.findViewById(R.id.name_tv);
        phone_tv = view.findViewById(R.id.phone_tv);
        green_cir = view.findViewById(R.id.green_cir);
        backIv.setVisibility(View.VISIBLE);
        backIv.setOnClickListener(this);
        tv_person.setOnClickListener(this);
        person_call.setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Routes addresses picked on DestinationActivity: type 1 sets the start fields, type 2
        // sets the destination and tries checkNext, and type 0 clears the destination.
        Observer<Address> addressObserver = new Observer<Address>() {
            @Override
            public void onChanged(Address address) {
                type = address.getType();
                if (type == 1) {//出发地
                    startLon = address.getLon();
                    startLat = address.getLat();
                    cur_ed.setText(address.getName());
                } else if (type == 2) {//目的地
                    endLon = address.getLon();
                    endLat = address.getLat();
                    arrive_ed.setText(address.getName());
                    // A destination can complete the required fields, so checkNext may switch the
                    // screen into route mode right here.
                    checkNext(classification);
                } else if (type == 0) {
                    endLon = "";
                    endLat = "";
                    arrive_ed.setText("");
                }
            }
        };
        addressModel = AddressModel.getInstance();
        addressModel.getAddress().observe(this, addressObserver);
        Address address = new Address();
        address.setLat("");
        address.setLon("");
        address.setType(0);
        address.setName("");
        // Posting an empty type-0 address makes the observer clear any destination left in the
        // shared model when this fragment starts; postValue delivers it later on the main thread.
        AddressModel.getInstance().getAddress().postValue(address);

        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        // The root view takes focus so backlistener receives key events, which lets the back key
        // close the time popup.
        view.setOnKeyListener(backlistener);
    }

    @Override
    public void initListener() {
        super.initListener();
        arrive_ed.setOnClickListener(this);
        cur_ed.setOnClickListener(this);
        safe_iv.setOnClickListener(this);
        radioGroup.setOnCheckedChangeListener(this);
        position_iv.setOnClickListener(this);
        scroll_linear.setOnClickListener(this);
    }

    /**
     * Address fields and the time field first call getJourney with a flag (0 start, 1 destination,
     * 2 time), so an unfinished order blocks them; users who are not logged in go to
     * LoginActivity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.arrive_ed:
                if (isFastClick()) {
                    user = SharedPrefManager.getPreUser().getUserInfo();
                    if (user != null) {
                        getJourney(user.getData().getId() + "", "1,2,3,4,7,10,11,12", false, 1);
                    } else {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }

                }
                break;
            case R.id.arrive_time:
                if (isFastClick()) {
                    user = SharedPrefManager.getPreUser().getUserInfo();
                    if (user != null) {
                        getJourney(user.getData().getId() + "", "1,2,3,4,7,10,11,12", false, 2);
                    } else {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                }
                break;
            case R.id.back_iv:
                goBack();
                break;
            case R.id.cur_ed:
                if (isFastClick()) {
                    user = SharedPrefManager.getPreUser().getUserInfo();
                    if (user != null) {
                        getJourney(user.getData().getId() + "", "1,2,3,4,7,10,11,12", false, 0);
                    } else {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }

                }
                break;
            case R.id.now_call:
                //提交呼车

                if (System.currentTimeMillis() - mLastClickTime > TIME_INTERVAL) {
                    mLastClickTime = System.currentTimeMillis();
                    user = SharedPrefManager.getPreUser().getUserInfo();
                    // flag is the ViewPager page last reported by onPageSelected, so pay checks
                    // the vehicle type the user is looking at.
                    pay(user.getData().getId() + "", cur_ed.getText().toString(), arrive_ed.getText().toString(),
                            startLon, startLat, endLon, endLat, StringUtil.busnissID, MainActivity.cId + "", classification, flag);
                }

                break;
            case R.id.person_call:
                // A passenger must be picked through PersonActivity first; after that the view
                // switches to the vehicle list and the map is shrunk to sit above bottom_frame.
                if (StringUtil.isEmpty(name_tv.getText().toString())) {
                    UAToast.showToast(getActivity(), "请选择乘车人");
                } else {
                    initCarType();
                    user = SharedPrefManager.getPreUser().getUserInfo();
                    chooseVehicle(user.getData().getId() + "", cur_ed.getText().toString(), arrive_ed.getText().toString(),
                            startLon, startLat, endLon, endLat, StringUtil.busnissID, MainActivity.cId + "", classification);
                    tv_name.setVisibility(View.VISIBLE);
                    tv_name.setText("手机号：" + phone);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.ABOVE, R.id.bottom_frame);
                    mapView.setLayoutParams(layoutParams);
                }

                break;
            case R.id.position_iv:
                // Recentring: if the city chosen in MainActivity differs from the located one
                // (cityName when level is 1, otherwise district), the map geocodes that city name;
                // otherwise it requests a fresh GPS fix.
                if (BaseApplication.getInstance().level == 1) {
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
            case R.id.safe_iv:
                if (isFastClick()) {
                    user = SharedPrefManager.getPreUser().getUserInfo();
                    if (user != null) {
                        startActivity(new Intent(getActivity(), SafeCenterActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                }
                break;
            // Opens the unfinished order whose id and status onResume stored through getJourney
            // flag 4.
            case R.id.scroll_linear:
                Intent intent = new Intent(getActivity(), CallCarActivity.class);
                intent.putExtra("order_state", state_id);
                intent.putExtra("order_id", order_id);
                startActivity(intent);
                break;
            case R.id.sm_tv:
                // Request code 1 returns the scanned QR text to onActivityResult.
                startActivityForResult(new Intent(getContext(), CaptureActivity.class), 1);
                break;
            case R.id.tv_change:
                showChangepassenger();
                break;
            case R.id.tv_person:
                if (isFastClick()) {
                    startActivityForResult(new Intent(getActivity(), PersonActivity.class), 100);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes: 0 is the contacts picker from showChangepassenger, 1 is the QR scanner,
        // and 100 is PersonActivity; resultCode is not checked, so each case relies on data being
        // null when nothing was returned.
        switch (requestCode) {
            case 0:
                if (data == null) {
                    return;
                }
                // 得到联系人的URI
                Uri phoneContactUri = data.getData();
                // 查询该URI对应联系人的姓名和手机号
                String[] obj = getPhoneContacts(phoneContactUri);
                // obj[1] stays null when the picked contact has no phone row, and the current
                // phone is then kept.
                if (obj == null || obj[1] == null) {
                    return;
                }
                phone = obj[1];
                tv_name.setVisibility(View.VISIBLE);
                tv_name.setText("手机号：" + phone);
                break;
            case 1:
                if (data != null) {
                    String string = data.getStringExtra(CaptureActivity.KEY_DATA);
                    // The scan must hold at least three "&"-separated key=value parts; only the
                    // values are used and the keys are ignored, so "a=7&b=T&c=H" gives driver id
                    // 7, timestamp T and hex H.
                    String[] split = string.split("&");
                    if (split.length < 3 || split[0].split("=").length < 2 || split[1].split("=").length < 2
                            || split[2].split("=").length < 2) {
                        break;
                    }
                    conducteur_id = split[0].split("=")[1];
                    String timestamp = split[1].split("=")[1];
                    String hex = split[2].split("=")[1];
                    // The driver id and timestamp are joined into one string whose MD5 must equal
                    // the third value; on a mismatch nothing happens and no message is shown.
                    String key = "tcdriverId=" + conducteur_id + "timestamp=" + timestamp + "dc";
                    String md5 = MD5Util.MD5(key);
                    if (md5.equals(hex)) {
                        // StringUtil.getDatePoor measures the gap between now and the QR
                        // timestamp; a result below 3 is accepted, and the check for unfinished
                        // orders then runs with iscode true, leading on to EwmVerification.
                        if (StringUtil.getDatePoor(new Date(), StringUtil.getStringToDate(timestamp)) < 3) {
                            user = SharedPrefManager.getPreUser().getUserInfo();
                            getJourney(user.getData().getId() + "", "1,2,3,4,7,10,11,12", true, 100);
                        } else {
                            UAToast.showToast(getActivity(), "二维码已失效");
                        }

                    }
                }
                break;
            case 100:
                if (data != null) {
                    // Fills the passenger panel; the returned passenger's phone replaces phone,
                    // which is later sent with the order.
                    green_cir.setVisibility(View.VISIBLE);
                    ManageModel.DataBean dataBean = (ManageModel.DataBean) data.getSerializableExtra("bean");
                    name_tv.setText(dataBean.getNickname());
                    phone = dataBean.getPassengerPhone();
                    phone_tv.setText(phone);
                }
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns {name, phone} for a picked contact, or null when the query gives no cursor; the
     * phone comes from the first Phone row of that contact with spaces and hyphens removed, so "12
     * 34-56" becomes "123456", and it stays null when the contact has none.
     */
    private String[] getPhoneContacts(Uri uri) {
        String[] contact = new String[2];
        //得到ContentResolver对象
        ContentResolver cr = getActivity().getContentResolver();
        //取得电话本中开始一项的光标
        Cursor cursor = cr.query(uri, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            //取得联系人姓名
            int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
            contact[0] = cursor.getString(nameFieldColumnIndex);
            //取得电话号码
            String ContactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            Cursor phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", new String[]{ContactId}, null);
            if (phone != null) {
                if (phone.moveToFirst()) {
                    contact[1] = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)).replace(" ", "").replace("-", "");
                }
                phone.close();
            }
            cursor.close();
        } else {
            return null;
        }
        return contact;
    }

    /**
     * Undoes route mode: hides the panels, clears isCall so the centre pin and reverse geocoding
     * resume, recentres the map, removes the route line and restores the full-height map.
     */
    public void goBack() {
        resetView();
        isCall = false;
        // Uses GPS when the selected city is the one saved with the last location, and otherwise
        // geocodes the city name.
        if (MainActivity.cityName.equals(SharedPrefManager.getLocUser().getLocationInfo().getCity_name())) {
            mLocationClient.startLocation();
        } else {
            setCurrent(MainActivity.cityName);
        }

        if (drivingRouteOverlay != null) {
            drivingRouteOverlay.removeFromMap();
        }
        arrive_ed.setText("");
        arrive_time.setText("");
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mapView.setLayoutParams(layoutParams);
        // These views exist only after initCarType or initPersonType has run, so they are
        // null-checked.
        if (backIv != null) {
            backIv.setVisibility(View.GONE);
        }
        if (tv_name != null) {
            tv_name.setText("");
            tv_name.setVisibility(View.GONE);
        }

        phone = "";

        if (name_tv != null) {
            name_tv.setText("");
            phone_tv.setText("");
            green_cir.setVisibility(View.GONE);
        }
        // resetView hid every panel, so the first panel is shown again here.
        now_layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Changing the mode clears the destination and time text so checkNext cannot fire with a
        // time from the other mode; the time row is shown only for 预约.
        switch (checkedId) {
            case R.id.ss_rb:
                classification = "实时";
                arrive_time.setText("");
                arrive_ed.setText("");
                time_layout.setVisibility(View.GONE);
                break;
            case R.id.yy_rb:
                classification = "预约";
                arrive_time.setText("");
                arrive_ed.setText("");
                time_layout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Builds a bottom popup with date and time pickers; the selection is kept in the select*
     * fields, which the picker listeners update, and OK writes "date time" into arrive_time and
     * retries checkNext.
     */
    public void show_time() {
        calendar = Calendar.getInstance();
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.time_select_view, null);
        TextView close_tv = contentView.findViewById(R.id.close_tv);
        TextView ok_tv = contentView.findViewById(R.id.ok_tv);
        dp_test = contentView.findViewById(R.id.dp_test);
        tp_test = contentView.findViewById(R.id.tp_test);
        // Calendar months are zero-based, hence the +1; no zero padding is added, so the text can
        // hold one-digit month and day.
        selectDate = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
        selectDay = currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        selectHour = tp_test.getHourOfDay();
        selectMinute = tp_test.getMinute();
        currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        currentMinute = calendar.get(Calendar.MINUTE);
        // Minutes are zero-padded and hours are not, so hour 9 and minute 5 give "9:05".
        selectTime = selectHour + ":" + ((selectMinute < 10) ? "0" + selectMinute : selectMinute);
        dp_test.setOnChangeListener(dp_onchanghelistener);
        tp_test.setOnChangeListener(tp_onchanghelistener);
        pw = new PopupWindow(contentView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so the outside-touch dismissal set below takes effect on
        // this PopupWindow.
        pw.setBackgroundDrawable(new BitmapDrawable());
        pw.setFocusable(true);
        pw.setOutsideTouchable(true);
        pw.showAtLocation(botton_down, Gravity.BOTTOM, 0, 0);
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // calendar was captured when the popup opened, so "now" here is the opening time,
                // not the time OK is tapped.
                currentHour = calendar.get(Calendar.HOUR_OF_DAY);
                currentMinute = calendar.get(Calendar.MINUTE);
                // Past-time checks run only when the selected day of the month equals today's;
                // opened at 14:30, a same-day 14:20 is rejected, while 15:00 or any other day is
                // accepted.
                if (selectDay == currentDay) {
                    if (selectHour < currentHour) {
                        Toast.makeText(getActivity(), "不能选择过去的时间\n  请重新选择", Toast.LENGTH_SHORT).show();
                    } else if (selectHour == currentHour && selectMinute < currentMinute) {
                        Toast.makeText(getActivity(), "不能选择过去的时间\n  请重新选择", Toast.LENGTH_SHORT).show();
                    } else {
                        arrive_time.setText(selectDate + " " + selectTime);
                        checkNext(classification);
                        pw.dismiss();
                    }
                } else {
                    arrive_time.setText(selectDate + " " + selectTime);
                    checkNext(classification);
                    pw.dismiss();
                }


            }
        });
        close_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw.dismiss();
            }
        });
    }

    /**
     * Hides all three bottom panels; callers then make the one they need visible.
     */
    private void resetView() {
        now_layout.setVisibility(View.GONE);
        cartype_layout.setVisibility(View.GONE);
        person_layout.setVisibility(View.GONE);
    }

    private void setUpMap() {
        mUiSettings = aMap.getUiSettings();
        aMap.setMapLanguage("zh_cn");
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        // Setting this fragment as the LocationSource and enabling the location layer below makes
        // the map call activate and deactivate.
        aMap.setLocationSource(this);// 设置定位监听
        MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类

        // A transparent icon and zero-alpha circle hide the built-in location dot; mGPSMarker is
        // drawn in its place by setMarket.
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.empty));
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.strokeWidth(0);
        myLocationStyle.anchor(0.5f, 0.5f);
        aMap.setMyLocationStyle(myLocationStyle);
        // Uses the asset bytes read by getExtra, so initView must call getExtra first.
        aMap.setCustomMapStyle(new CustomMapStyleOptions().setEnable(true)
                .setStyleData(buffer1)
                .setStyleExtraData(buffer2));
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setLogoPosition(AMapOptions.LOGO_POSITION_BOTTOM_LEFT);
        mUiSettings.setLogoBottomMargin(-100);
        mUiSettings.setMyLocationButtonEnabled(false); // 设置默认定位按钮是否显示，非必需设置。
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.setOnCameraChangeListener(this);
        // geocoderSearch is created in initView before this method runs, so the listener can be
        // attached here.
        geocoderSearch.setOnGeocodeSearchListener(this);
        mRouteSearch = new RouteSearch(getActivity());
        mRouteSearch.setRouteSearchListener(this);
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // The client is built only once; deactivate destroys it and sets it to null, so a later
        // activate builds a new one.
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(getActivity());
            mLocationClient.setLocationListener(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setNeedAddress(true);
            // Continuous mode with a 2000 ms interval, but onLocationChanged stops the client
            // after the first good fix, so each startLocation yields a single fix in practice.
            mLocationOption.setOnceLocation(false);
            mLocationOption.setMockEnable(true);
            //设置定位间隔,单位毫秒
            mLocationOption.setInterval(2000);
            mLocationOption.setWifiActiveScan(true);
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.startLocation();

        }
    }

    @Override
    public void deactivate() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    /**
     * 在地图上添加marker，不用定位蓝点了
     */
    public void setMarket(LatLng latLng) {
        // The first call creates the pin; later calls only move it, and both move the camera to
        // zoom 16.
        if (mGPSMarker == null) {
            markOptions = new MarkerOptions();
            markOptions.draggable(false);//marker不可拖拽
            markOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.position_icon))).anchor(0.5f, 0.5f);
            mGPSMarker = aMap.addMarker(markOptions);
            mGPSMarker.setPosition(latLng);
            // Zoom 16 equals the starting value of getZoomB, so the camera-finish callback treats
            // this move as a pan and may reverse-geocode the new centre.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
        } else {
            mGPSMarker.setPosition(latLng);
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
        }
        mapView.invalidate();// 刷新地图
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        user = SharedPrefManager.getPreUser().getUserInfo();
        if (user != null) {
            // Flag 4 refreshes the unfinished-order banner every time the screen returns to the
            // foreground.
            getJourney(user.getData().getId() + "", "1,2,3,4,7,10,11,12", false, 4);
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Unregisters the receiver added in initView; the null check keeps a second unregister
        // from running.
        if (mainReceiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(mainReceiver);
            mainReceiver = null;
        }
    }


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        location = aMapLocation;
        // An error code of 0 means a valid fix; a null location restarts the client to try again.
        if (location != null) {
            if (location != null && location.getErrorCode()
                    == 0) {
                LatLng latLng = new LatLng(this.location.getLatitude(), this.location.getLongitude());
                // Outside route mode the pin follows the fix; in route mode only the camera moves,
                // because checkNext removed the pin.
                if (!isCall) {
                    setMarket(latLng);
                } else {
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
                }
                // Published as "lon,lat", so longitude 116.4 and latitude 39.9 become
                // "116.4,39.9".
                MainActivity.lonlat = this.location.getLongitude() + "," + this.location.getLatitude();
                mLocationClient.stopLocation();
            }
        } else {
            mLocationClient.startLocation();
        }

    }


    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // While panning outside route mode, the pin is held at the pixel centre of mapView; a
        // 1080x1920 view at x=0, y=0 places it at (540, 960).
        if (!isCall) {
            if (mGPSMarker == null) {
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
    }

    /**
     * Zoom level of the last camera stop; it starts at 16 to match the zoom used by setMarket.
     */
    private float getZoomB = 16;

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // A stop at a new zoom only records that zoom; a pan at the same zoom reverse-geocodes the
        // centre, so pinching from 16 to 17 does no lookup, but the next pan at 17 does.
        if (getZoomB != cameraPosition.zoom) {
            //缩放级别变化时只记录新的级别，不做逆地理编码
            getZoomB = cameraPosition.zoom;
        } else if (!isCall) {
            latLng = cameraPosition.target;
            getAddressByLatlng(latLng);
        }


    }

    /**
     * Reverse geocodes within a 200 m radius in AMap coordinates; the answer arrives in
     * onRegeocodeSearched.
     */
    private void getAddressByLatlng(LatLng latLng) {
        //逆编码地址
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);// 异步逆地理编码请求
    }

    /**
     * Forward geocodes the city name; the result is handled in onGeocodeSearched, which moves the
     * pin there.
     */
    public void setCurrent(String city) {
        GeocodeQuery query = new GeocodeQuery(city, "29");// 第一个参数表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode，
        geocoderSearch.getFromLocationNameAsyn(query);// 异步地理编码请求
    }

    /**
     * Needs mLocationClient to exist, which is the case only after activate has run.
     */
    public void getCurrent() {
        mLocationClient.startLocation();
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // 1000 is AMap's success code; the start coordinates come from the query point, not from
        // the returned address.
        if (rCode == 1000) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                //详细地址
                startLon = result.getRegeocodeQuery().getPoint().getLongitude() + "";
                startLat = result.getRegeocodeQuery().getPoint().getLatitude() + "";
                // A POI title is preferred; the formatted address is used when no POI is returned.
                if ((result.getRegeocodeAddress().getPois()).size() > 0) {
                    addressName = result.getRegeocodeAddress().getPois().get(0).getTitle();
                } else {
                    addressName = result.getRegeocodeAddress().getFormatAddress(); // 逆转地里编码不是每次都可以得到对应地图上的opi
                }
                String province = result.getRegeocodeAddress().getProvince();
                String city = result.getRegeocodeAddress().getCity();
                String district = result.getRegeocodeAddress().getDistrict();
                String township = result.getRegeocodeAddress().getTownship();
                StreetNumber streetNumber = result.getRegeocodeAddress().getStreetNumber();
                // Leading administrative parts are stripped; township and street-plus-number are
                // removed only if something remains, so "PCDTSNFoo" with those parts becomes
                // "Foo", while "PCDT" keeps "T".
                addressName = addressName.replace(province, "").replace(city, "")
                        .replace(district, "");
                if (addressName.replace(township, "").length() > 0) {
                    addressName = addressName.replace(township, "");
                }
                if (streetNumber != null && addressName.replace(streetNumber.getStreet() + streetNumber.getNumber(), "").length() > 0) {
                    addressName = addressName.replace(streetNumber.getStreet() + streetNumber.getNumber(), "");
                }
                cur_ed.setText(addressName);
                MainActivity.lonlat = startLon + "," + startLat;
                // Uses the camera target saved by onCameraChangeFinish, so the pin stays at the
                // point that was looked up.
                setMarket(latLng);
            }

        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        // Only the first match is used; an empty result shows an error toast.
        if (rCode == 1000) {
            //详细地址
            if (result != null && result.getGeocodeAddressList() != null
                    && result.getGeocodeAddressList().size() > 0) {
                GeocodeAddress address = result.getGeocodeAddressList().get(0);
                double lat = address.getLatLonPoint().getLatitude();
                double lon = address.getLatLonPoint().getLongitude();
                LatLng latLng = new LatLng(lat, lon);
                MainActivity.lonlat = lon + "," + lat;
                setMarket(latLng);
            } else {
                UAToast.showToast(getActivity(), "地址名出错");
            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.special_fragment;
    }

    /**
     * Requests the vehicle types for the trip and rebuilds the pager: one car_list_item page per
     * entry, with image, title and price plus "元", and each info icon opens FreeYuGuActivity with
     * the trip data and that entry's businesstype_id.
     */
    private void chooseVehicle(String user_id, String origin, String Destination, String DepLongitude, String DepLatitude,
                               String DestLongitude, String DestLatitude, int business_id, String city_id, String classification) {


        APIInterface.getInstall().chooseVehicle(user_id, origin, Destination, DepLongitude, DepLatitude, DestLongitude, DestLatitude,
                business_id + "", city_id, classification, new BaseObserver<CarBean>(getActivity(), true) {
                    @Override
                    protected void onSuccees(CarBean carBean) throws Exception {
                        // ls, views and the panels are cleared first, so pages from an earlier
                        // request cannot stay next to the new ones.
                        ls.clear();
                        views.clear();
                        resetView();
                        ls = carBean.getData();
                        for (int i = 0; i < ls.size(); i++) {
                            View view1 = LayoutInflater.from(getContext()).inflate(R.layout.car_list_item, null);
                            ImageView image_iv = view1.findViewById(R.id.ssx_iv);
                            TextView name_tv = view1.findViewById(R.id.ssx_tv);
                            TextView prc_tv = view1.findViewById(R.id.price_tv);
                            ImageView text_tan = view1.findViewById(R.id.text_tanhao);
                            final int index = i;
                            text_tan.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Log.d("lslslslsls", index + "");
                                    Intent intent = new Intent(getActivity(), FreeYuGuActivity.class);
                                    intent.putExtra("user_id", user_id);
                                    intent.putExtra("origin", origin);
                                    intent.putExtra("Destination", Destination);
                                    intent.putExtra("DepLongitude", DepLongitude);
                                    intent.putExtra("DepLatitude", DepLatitude);
                                    intent.putExtra("DestLongitude", DestLongitude);
                                    intent.putExtra("DestLatitude", DestLatitude);
                                    // Reads the fragment's business_id when the icon is tapped,
                                    // which then follows the page selected at that time.
                                    intent.putExtra("business_id", SpecialFragment.this.business_id + "");
                                    intent.putExtra("city_id", city_id);
                                    intent.putExtra("classification", classification);
                                    intent.putExtra("business_type_id", ls.get(index).getBusinesstype_id() + "");//类别id
                                    startActivity(intent);

                                }
                            });
                            Glide.with(getContext()).load(ls.get(i).getB_img()).centerCrop().into(image_iv);
                            name_tv.setText(ls.get(i).getTitle());
                            prc_tv.setText(ls.get(i).getMoney() + "元");
                            views.add(view1);

                        }
                        viewAdapter.setData(views);
                        viewAdapter.notifyDataSetChanged();
                        viewPager.setCurrentItem(0);
                        // Page 0 is selected, so the first entry's ids are copied here to match it
                        // without waiting for onPageSelected.
                        SpecialFragment.this.business_id = ls.get(0).getBusiness_id();
                        businesstype_id = ls.get(0).getBusinesstype_id();
                        cartype_layout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                        showError(msg + "");

                    }
                });
    }

    /**
     * Repeats the vehicle request with the same trip data so the selected type's current flag is
     * read; flag 1 opens the recharge dialog, and any other value starts CallCarActivity with the
     * trip.
     */
    private void pay(String user_id, String origin, String Destination, String DepLongitude, String DepLatitude, String DestLongitude, String DestLatitude,
                     int business_id, String city_id, String classification, int position) {
        APIInterface.getInstall().chooseVehicle(user_id, origin, Destination, DepLongitude, DepLatitude, DestLongitude, DestLatitude,
                business_id + "", city_id, classification, new BaseObserver<CarBean>(getActivity(), true) {
                    @Override
                    protected void onSuccees(CarBean carBean) throws Exception {
                        if (carBean.getData().get(position).getFlag() == 1) {
                            showPay("请前往充值", ls.get(position).getSpecial_money());
                        } else {
                            try {
                                Intent intent = new Intent(getActivity(), CallCarActivity.class);
                                // State 0 tells CallCarActivity that no order exists yet and the
                                // call is about to be placed.
                                intent.putExtra("order_state", 0);//制造正在呼车前的假状态
                                intent.putExtra("carType", SpecialFragment.this.business_id);
                                intent.putExtra("bussiness", businesstype_id);//类别

                                intent.putExtra("classification", classification);
                                String departTime = "";
                                // 实时 trips send an empty DepartTime; booked trips send the time
                                // parsed as epoch milliseconds in string form.
                                if (arrive_time.getText().toString().equals("")) {
                                    intent.putExtra("DepartTime", departTime);

                                } else {
                                    departTime = simpleDateFormat.parse(arrive_time.getText().toString()).getTime() + "";
                                    intent.putExtra("DepartTime", departTime);

                                }
                                intent.putExtra("origin", cur_ed.getText().toString());
                                intent.putExtra("Destination", arrive_ed.getText().toString());
                                intent.putExtra("DepLongitude", startLon);
                                intent.putExtra("DepLatitude", startLat);
                                intent.putExtra("DestLongitude", endLon);//终点经度
                                intent.putExtra("DestLatitude", endLat);//终点纬度
                                intent.putExtra("phone", phone);
                                startActivity(intent);

                                //重置
                                phone = "";
                                if (name_tv != null) {
                                    green_cir.setVisibility(View.GONE);
                                    name_tv.setText("");
                                    phone_tv.setText("");
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                        showError(msg + "");
                    }
                });
    }

    /**
     * Popup for a passenger phone, 80% of the screen wide (864 px on a 1080 px screen); confirm
     * accepts a typed number that passes StringUtil.isPhoneNumber, and select opens the contacts
     * picker handled under request code 0.
     */
    private void showChangepassenger() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_changepassenger, null);
        popWindow = new PopupWindow(view);
        TextView confirm_tv = view.findViewById(R.id.tv_confirm);
        final EditText et_content = view.findViewById(R.id.et_content);
        TextView select_tv = view.findViewById(R.id.select_tv);
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        popWindow.setWidth((int) (width * 0.8));
        popWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        popWindow.setBackgroundDrawable(new ColorDrawable(0));
        showPwFromBottom();
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full window opacity when the popup closes.
                blurredBackground(1.0f);
            }
        });

        confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(et_content.getText().toString())) {
                    UAToast.showToast(getActivity(), "请输入乘车人手机号码");
                } else if (StringUtil.isPhoneNumber(et_content.getText().toString())) {
                    phone = et_content.getText().toString();
                    tv_name.setVisibility(View.VISIBLE);
                    tv_name.setText("手机号：" + phone);
                    popWindow.dismiss();
                } else {
                    UAToast.showToast(getActivity(), "请输入正确手机号码");
                }
            }
        });
        select_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent, 0);
                popWindow.dismiss();
            }
        });
    }


    /**
     * Sets the activity window's alpha; 1.0f is fully opaque, and both callers pass 1.0f.
     */
    protected void blurredBackground(float bgAlpha) {
        WindowManager.LayoutParams params = getActivity()
                .getWindow().getAttributes();
        params.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(params);
    }

    protected void showPwFromBottom() {
        if (popWindow == null) {
            return;
        }
        // Shows the popup centred on the decor view; the show is posted to the decor view's queue
        // so it runs after the current UI work.
        blurredBackground(1.0f);
        popWindow.setAnimationStyle(R.style.recharge_pay_dialog);
        getActivity().getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                popWindow.showAtLocation(getActivity().getWindow().getDecorView(),
                        Gravity.CENTER, 0, 0);
            }
        });
    }

    /**
     * 开始搜索路径规划方案
     */
    public void searchRouteResult(String lon, String lat, String lon1, String lat1) {

        // LatLonPoint takes latitude first, so the lon/lat arguments are swapped here; non-numeric
        // or empty strings throw NumberFormatException, and the route arrives in
        // onDriveRouteSearched.
        LatLonPoint start = new LatLonPoint(Double.parseDouble(lat), Double.parseDouble(lon));
        LatLonPoint end = new LatLonPoint(Double.parseDouble(lat1), Double.parseDouble(lon1));
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(start, end);
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 2, null,
                null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询

    }

    /**
     * Picker state shared by show_time and the two listeners below; it is reset every time
     * show_time runs.
     */
    private Calendar calendar;
    private String selectDate;
    private int currentDay, currentHour, currentMinute, selectDay, selectMinute, selectHour;
    private String selectTime;
    DatePicker.OnChangeListener dp_onchanghelistener = new DatePicker.OnChangeListener() {

        @Override
        public void onChange(int newYear, int newMonth, int newDay, int mWeek) {
            // Picking today keeps the current time in the time picker; another day resets the time
            // to 00:00.
            if (newDay == calendar.get(Calendar.DAY_OF_MONTH)) {
                tp_test.getCurrent();
            } else {
                tp_test.clear();
                selectHour = 0;
                selectMinute = 0;
                selectTime = "00:00";
            }
            selectDay=newDay;
            // The month is used as the picker reports it, with no +1 added.
            selectDate = newYear + "-" + newMonth + "-" + newDay;
        }
    };
    TimePicker.OnChangeListener tp_onchanghelistener = new TimePicker.OnChangeListener() {
        @Override
        public void onChange(int hourOfDay, int minute) {
            selectHour = hourOfDay;
            selectMinute = minute;
            // Same formatting as show_time: the minute is padded to two digits and the hour is
            // not.
            selectTime = selectHour + ":" + ((selectMinute < 10) ? "0" + selectMinute : selectMinute);
        }
    };

    /**
     * Enters route mode once the required fields are filled: both addresses for 实时, plus
     * arrive_time for 预约; it reads the user field, so a user must have been loaded by onResume or
     * onClick.
     */
    private void checkNext(String classification) {
        if (classification.equals("实时")) {
            if (!cur_ed.getText().toString().isEmpty() && !arrive_ed.getText().toString().isEmpty()) {

                searchRouteResult(startLon, startLat, endLon, endLat);
                // Users whose enterprise_id is not "0" pick a passenger first, and the vehicle
                // list loads after person_call; others get the vehicle list at once with the map
                // shrunk above bottom_frame.
                if (!"0".equals(user.getData().getEnterprise_id())) {
                    resetView();
                    initPersonType();
                    person_layout.setVisibility(View.VISIBLE);
                } else {
                    initCarType();
                    user = SharedPrefManager.getPreUser().getUserInfo();
                    chooseVehicle(user.getData().getId() + "", cur_ed.getText().toString(), arrive_ed.getText().toString(),
                            startLon, startLat, endLon, endLat, StringUtil.busnissID, MainActivity.cId + "", classification);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.ABOVE, R.id.bottom_frame);
                    mapView.setLayoutParams(layoutParams);
                }
                // The centre pin is removed so it does not sit over the drawn route.
                if (mGPSMarker != null) {
                    mGPSMarker.remove();
                    mGPSMarker = null;
                }
                // From here on, camera moves no longer reverse-geocode or move the start address.
                isCall = true;
            }
        } else if (classification.equals("预约")) {
            if (!cur_ed.getText().toString().isEmpty() && !arrive_ed.getText().toString().isEmpty()
                    && !arrive_time.getText().toString().isEmpty()) {
                if (!"0".equals(user.getData().getEnterprise_id())) {
                    resetView();
                    initPersonType();
                    person_layout.setVisibility(View.VISIBLE);
                } else {
                    initCarType();
                    user = SharedPrefManager.getPreUser().getUserInfo();
                    chooseVehicle(user.getData().getId() + "", cur_ed.getText().toString(), arrive_ed.getText().toString(),
                            startLon, startLat, endLon, endLat, StringUtil.busnissID, MainActivity.cId + "", classification);
                }
                searchRouteResult(startLon, startLat, endLon, endLat);

                if (mGPSMarker != null) {
                    mGPSMarker.remove();
                    mGPSMarker = null;
                }
                isCall = true;
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ABOVE, R.id.bottom_frame);
                mapView.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int rCode) {
        // The previous route is removed first, so repeated searches do not pile up lines on the
        // map.
        if (drivingRouteOverlay != null) {
            drivingRouteOverlay.removeFromMap();
        }
        if (rCode == 1000) {
            if (driveRouteResult != null && driveRouteResult.getPaths() != null) {
                // Draws only the first returned path, with traffic-coloured segments and no node
                // markers; a missing or empty path list shows a toast.
                if (driveRouteResult.getPaths().size() > 0) {
                    mDriveRouteResult = driveRouteResult;
                    DrivePath drivePath = mDriveRouteResult.getPaths()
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
            // A non-1000 code is passed on as an int to the toast helper.
            UAToast.showToast(getActivity(), rCode);
        }
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    /**
     * Creates the error dialog once; confirming dismisses it and sets it to null, so the next
     * error builds a new dialog with its own message.
     */
    private void showError(String msg) {
        if (dialog == null) {
            dialog = new NormalDialog(getActivity(), new NormalDialog.CoutsmomListener() {
                @Override
                public void poistListener() {
                    dialog.dismiss();
                    dialog = null;
                }
            });
            dialog.setContent(msg);
            dialog.setContentImg(R.mipmap.dialog_logo_error);
            dialog.setPositText("确认");
            dialog.show();
        } else {
            dialog.show();
        }
    }

    /**
     * Recharge prompt: confirm opens RechargeActivity with the amount, and both buttons dismiss
     * the dialog and set it to null.
     */
    private void showPay(String msg, String money) {
        if (pay_dialog == null) {
            pay_dialog = new NormalDialog(getActivity(), new NormalDialog.CoutsmomListener() {
                @Override
                public void poistListener() {
                    getActivity().startActivity(new Intent(getActivity(), RechargeActivity.class).putExtra("money", money));
                    pay_dialog.dismiss();
                    pay_dialog = null;
                }
            }, new NormalDialog.CannelListener() {
                @Override
                public void cancelListener() {
                    pay_dialog.dismiss();
                    pay_dialog = null;

                }
            });
            pay_dialog.showDouble(true);
            pay_dialog.setContent(msg);
            pay_dialog.setContentImg(R.mipmap.dialog_logo_error);
            pay_dialog.setPositText("确认");
            pay_dialog.show();
        } else {
            pay_dialog.show();
        }
    }


    /**
     * Reads the two style assets into buffers sized by available(); both streams are closed in
     * finally, and an IOException only prints its stack trace.
     */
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
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Page views for the pager, kept in the same order as ls.
     */
    List<View> views = new ArrayList<>();

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Accumulator filled inside getJourney's callback; it is reset at the end of each response.
     */
    private boolean isHas = false;

    /**
     * 获取行程信息
     */
    private void getJourney(String user_id, String status, boolean iscode, int flag) {
        // Fetches the user's journeys in the given statuses; any order whose classification is not
        // 顺风车 counts as unfinished, so a list holding a 顺风车 and a 实时 order sets isHas.
        APIInterface.getInstall().user_journey(user_id, status, new BaseObserver<TripOrder>(getActivity(), false) {
            @Override
            protected void onSuccees(TripOrder tripOrder) throws Exception {
                List<TripOrder.DataBean> has_Order = tripOrder.getData();
                if (has_Order.size() > 0) {
                    for (TripOrder.DataBean bean : has_Order) {
                        if (!bean.getClassification().equals("顺风车")) {
                            isHas = true;
                        }
                    }
                }

                // With no unfinished order, the flag chooses the next step: 0 or 1 opens
                // DestinationActivity as start or destination, 2 opens the time picker, and 4
                // hides the banner; a QR scan instead goes on to verification.
                if (!isHas) {
                    if (!iscode) {
                        if (flag == 0) {
                            startActivity(new Intent(getActivity(), DestinationActivity.class).putExtra("type", 1));
                        } else if (flag == 1) {
                            startActivity(new Intent(getActivity(), DestinationActivity.class).putExtra("type", 2));
                        } else if (flag == 2) {
                            show_time();
                        } else if (flag == 4) {
                            order_id = "";
                            state_id = 0;
                            scale_scroll_wheel.setScrollStatus(false);
                            scroll_linear.setVisibility(View.GONE);
                        }
                    } else {
                        EwmVerification(conducteur_id, MainActivity.cId, business_id + "", businesstype_id + "");
                    }
                } else {
                    // With an unfinished order, flag 4 shows the banner for the first order in the
                    // list; any other flag shows the unfinished-order dialog.
                    if (flag == 4) {
                        if (has_Order.size() > 0) {
                            order_id = has_Order.get(0).getId() + "";
                            state_id = has_Order.get(0).getStatus();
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
                // Reset so the next response starts its own count.
                isHas = false;
            }

            @Override
            protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                UAToast.showToast(getActivity(), msg + "");
            }
        });

    }

    /**
     * Driver id taken from the last valid QR scan; it is read by the getJourney callback and by
     * createOrder.
     */
    private String conducteur_id;

    /**
     * 生成订单
     */
    private void createOrder(Map<String, String> map) {
        // Submits the order; on success it broadcasts state -3 with "D" plus the driver id, then
        // opens CallCarActivity with state 2 and the new order id.
        APIInterface.getInstall().createOrder(map, new BaseObserver<CreateOrderBean>(getActivity(), true) {
            @Override
            protected void onSuccees(CreateOrderBean createOrderBean) throws Exception {
                Intent intent_broadCast = new Intent("net.utcdc.action");
                intent_broadCast.putExtra("state", -3);
                intent_broadCast.putExtra("content", "D" + conducteur_id);
                getActivity().sendBroadcast(intent_broadCast);
                Intent intent = new Intent(getActivity(), CallCarActivity.class);
                intent.putExtra("order_state", 2);
                intent.putExtra("order_id", createOrderBean.getOrder_id() + "");
                startActivity(intent);
            }

            @Override
            protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                showError(msg + "");
            }
        });
    }

    /**
     * 二维码验证
     */

    private void EwmVerification(String conducteur_id, String city_id, String business_id, String businesstype_id) {
        // Asks the server to verify the scanned driver; flag 0 shows the server's message, and
        // otherwise an order map is built from the current screen state and passed to createOrder.
        APIInterface.getInstall().EwmVerification(conducteur_id, city_id, business_id, businesstype_id, new BaseObserver<VerificationModel>(getActivity(), true) {
            @Override
            protected void onSuccees(VerificationModel verificationModel) throws Exception {
                if (verificationModel.getFlag() == 0) {
                    showError(verificationModel.getMsg());
                } else {

                    try {
                        user = SharedPrefManager.getPreUser().getUserInfo();
                        Map<String, String> map = new HashMap<>();
                        map.put("conducteur_id", conducteur_id);
                        map.put("classification", classification);
                        map.put("user_id", user.getData().getId() + "");
                        map.put("origin", cur_ed.getText().toString());
                        map.put("Destination", arrive_ed.getText().toString());
                        map.put("DepLongitude", startLon);
                        map.put("DepLatitude", startLat);
                        map.put("DestLongitude", endLon);
                        map.put("DestLatitude", endLat);
                        // Business ids come from the first vehicle entry, not from the page
                        // currently selected.
                        map.put("business_id", ls.get(0).getBusiness_id() + "");
                        map.put("business_type_id", ls.get(0).getBusinesstype_id() + "");//类别id
                        String departTime = "";
                        if (arrive_time.getText().toString().equals("")) {
                            map.put("DepartTime", departTime);

                        } else {
                            departTime = simpleDateFormat.parse(arrive_time.getText().toString()).getTime() + "";
                            map.put("DepartTime", departTime);

                        }
                        map.put("city_id", user.getData().getCity_id() + "");   //城市ID
                        // An empty phone means no passenger was chosen, so the phone from the
                        // user's profile is sent.
                        if (phone.equals("")) {
                            map.put("PassengerPhone", user.getData().getPassengerPhone()); //用户信息中的乘车人手机号
                        } else {
                            map.put("PassengerPhone", phone);
                        }
                        createOrder(map);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                showError(msg + "");

            }
        });
    }

    /**
     * Unfinished-order dialog; confirm opens MyTripActivity and drops the dialog so the next call
     * builds a new one.
     */
    private void OrderShow() {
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
            startdialog.show();
        } else {
            startdialog.show();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private int flag = 0;
    private MarkerOptions markOptions;

    @Override
    public void onPageSelected(int position) {
        Log.d("dkdkdkkdkd", position + "");
        // flag stores the page index for pay, and the business ids follow the entry on that page.
        flag = position;
        business_id = ls.get(position).getBusiness_id();
        businesstype_id = ls.get(position).getBusinesstype_id();

    }

    //返回键的监听事件

    private View.OnKeyListener backlistener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Back is consumed only to close an open time popup; returning false otherwise leaves
            // other back handling to run as usual.
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && keyCode == KeyEvent.KEYCODE_BACK) {
                // 处理返回键
                if (pw != null && pw.isShowing()) {
                    pw.dismiss();

                    return true;
                }
            }
            return false;
        }
    };


    /**
     * Registered in initView and unregistered in onDestroy.
     */
    private SpecialReceiver mainReceiver;

    private class SpecialReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // Type 3 hides the unfinished-order banner; other types only get logged.
                int type = intent.getIntExtra("type", 0);
                Log.d("typetypetypetype",type+"");
                if (type ==3) {
                    scroll_linear.setVisibility(View.GONE);
                }
            }
        }

    }
}
