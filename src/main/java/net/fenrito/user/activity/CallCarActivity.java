/*
 * Drives the screen for one ride order on an AMap map, from the search for a driver through
 * pickup, the trip, the fare and cancellation. A new call (order_state 0) reads its trip data from
 * the Intent and starts a one-second waiting counter. It then talks to other parts of the app by
 * broadcasts on net.utcdc.action and net.utcdc.orderAction. OrderReceiver turns each incoming
 * broadcast type into a server call such as createOrder, WeightJudgment or getOrderInfo. Each
 * getOrderInfo reply is stored in orderInfoBean and redraws the panels by order status and
 * business_id. Driver position broadcasts move a car marker whose info window shows the driving
 * distance and time.
 */
package net.fenrito.user.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DistanceResult;
import com.amap.api.services.route.DistanceSearch;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.IOException;
import java.io.InputStream;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fenrito.user.MainActivity;
import net.fenrito.user.R;
import net.fenrito.user.base.BaseApplication;
import net.fenrito.user.base.BaseFragmentActivity;
import net.fenrito.user.dialog.NormalDialog;
import net.fenrito.user.gen.GreenDaoManager;
import net.fenrito.user.http.APIInterface;
import net.fenrito.user.http.BaseObserver;
import net.fenrito.user.model.AdvancePaymentBean;
import net.fenrito.user.model.CancelModel;
import net.fenrito.user.model.CityBean;
import net.fenrito.user.model.CreateOrderBean;
import net.fenrito.user.model.JudgmentBean;
import net.fenrito.user.model.LocationBean;
import net.fenrito.user.model.LoginUser;
import net.fenrito.user.model.OrderInfoBean;
import net.fenrito.user.model.PointsModel;
import net.fenrito.user.model.PriceDetailBean;
import net.fenrito.user.model.TotalPriceBean;
import net.fenrito.user.route.DrivingRouteOverLay;
import net.fenrito.user.utils.MediaUtil;
import net.fenrito.user.utils.StringUtil;
import net.fenrito.user.utils.UAToast;
import net.fenrito.user.utils.sharePref.SharedPrefManager;
import net.fenrito.user.view.QiYeDialog;
import net.fenrito.user.view.TypeCancelDialog;
import net.fenrito.user.view.TypeCancelDialog1;
import net.fenrito.user.service.MsgService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发单状态页
 */

public class CallCarActivity extends BaseFragmentActivity implements RouteSearch.OnRouteSearchListener, DistanceSearch.OnDistanceSearchListener, LocationSource, AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener, AMap.InfoWindowAdapter {

    /**
     * These views are found with findViewById in initView and initMap. title and snippetUi are
     * different: they point into the marker info window that getInfoWindow inflates, and they stay
     * null until that method has run.
     */
    private TextView cancel_tv, time_tv, time1_tv, snippetUi, title;
    TextView moneyTv1;
    TextView top_tv;
    private LinearLayout call_layout, order_layout, over_layout, over_layout1, layout_rushing_driving, bottom_linear;
    private RoundedImageView roundedImageView, roundedImageView1, head_iv12, head_iv_cancel;
    /**
     * Holds the last order returned by getOrderInfo. It stays null while the screen is still
     * searching for a driver, and UserDialog and the paid-cancel dialogs use that null to choose
     * between just leaving the screen and cancelling the order on the server.
     */
    private OrderInfoBean orderInfoBean;
    private GeocodeSearch geocoderSearch;
    /**
     * Seconds waited so far. time_tv shows it and each handler tick adds one. When it equals
     * max_search_time on a 实时 call, the reminder countdown starts.
     */
    private int reckon = 0;
    private NormalDialog dialog, time_dialog, user_dialog, cancel_dialog;
    /**
     * conducteur_id goes out in broadcasts as "D" plus its value. It is filled by WeightJudgment
     * or from the loaded order, and is empty before either has run.
     */
    private String orderId = "",conducteur_id="";
    /**
     * Both values come from the Intent. call_now wraps each in a one-item list. The type 2 order
     * request sends carType as business_id and bussiness as business_type_id.
     */
    private int bussiness = 0, carType = 0;
    /**
     * Trip data for a new call, taken from the Intent. The coordinates stay strings and are parsed
     * to double only where a route or distance query is built, so a null or non-numeric value
     * throws at that point.
     */
    private String classification = "", origin = "", Destination = "", DepLongitude = "", DepLatitude = "", DestLongitude = "", DestLatitude = "", DepartTime = "";
    /**
     * Counts empty driver searches. call_now sends it as the search value r, capped at max_r.
     * OrderDialog sets it back to 0.
     */
    private int times = 0;
    /**
     * Raw bytes of the two custom map style assets. getExtra fills them and setUpMap hands them to
     * CustomMapStyleOptions.
     */
    private byte[] buffer1 = null;
    private byte[] buffer2 = null;
    private MapView mapView;
    private AMap aMap;
    private UiSettings mUiSettings;
    private InputStream is1 = null;
    private InputStream is2 = null;
    private MyLocationStyle myLocationStyle;
    private QiYeDialog dialogCache;
    /**
     * 0 means a new call built from Intent extras. Any other value makes initMap load an existing
     * order by its order_id extra instead.
     */
    private int order_state = 0;
    private String phone = "";
    private int dispatch_fee=0;
    private MediaUtil mediaUtil;
    private OrderReceiver orderReceiver;
    /**
     * Set by storageLocation before call_now runs. call_now reads its Db value and passes it to
     * StringUtil.distance, so call_now needs it to be non-null.
     */
    private LocationBean.DataBean locationBean;
    /**
     * Surcharge text from the last loaded order. showPopDetail shows the surcharge row only when
     * this text is non-empty.
     */
    private String surcharge;
    String actually_money;
    /**
     * Free cancellation deadline taken from the order's free_time, in seconds since the epoch. The
     * cancel click compares it with the current time in seconds.
     */
    long freetime;
    long min = 0L;
    /**
     * Track points of a finished order. getOrderInfo's status 9 branch appends them, and showline
     * draws them as one polyline.
     */
    private ArrayList<LatLng> pointList = new ArrayList<>();
    /**
     * Built in activate. onLocationChanged stops the client after its first good fix, and
     * position_iv starts it again.
     */
    public AMapLocationClientOption mLocationOption = null;
    public AMapLocationClient mLocationClient = null;

    @BindView(R.id.money_tv)
    TextView moneyTv;
    @BindView(R.id.over_name)
    TextView overName;
    @BindView(R.id.over_type)
    TextView overType;
    @BindView(R.id.over_ratingbar)
    TextView overRatingbar;
    @BindView(R.id.money_tv1_cancel)
    TextView money_tv1_cancel;
    @BindView(R.id.back_iv)
    ImageView backIv;

    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.card_tv)
    TextView cardTv;
    @BindView(R.id.type_tv)
    TextView typeTv;
    @BindView(R.id.level_tv)
    TextView levelTv;

    @BindView(R.id.over_name1)
    TextView overName1;
    @BindView(R.id.over_type1)
    TextView overType1;
    @BindView(R.id.over_ratingbar1)
    TextView overRatingbar1;
    @BindView(R.id.bj_text)
    TextView bjText;
    @BindView(R.id.driver_text)
    TextView driverText;
    @BindView(R.id.feetime_tv)
    TextView feetimeTv;

    @BindView(R.id.text_daijia)
    TextView text_daijia;
    @BindView(R.id.text_daijia2)
    TextView text_daijia2;
    @BindView(R.id.text_name)
    TextView text_name;
    @BindView(R.id.text_score)
    TextView text_score;

    @BindView(R.id.text_title_cancel)
    TextView text_title_cancel;
    @BindView(R.id.over_name1_cancel)
    TextView over_name1_cancel;
    @BindView(R.id.over_ratingbar1_cancel)
    TextView over_ratingbar1_cancel;
    @BindView(R.id.over_type1_cancel)
    TextView over_type1_cancel;

    @BindView(R.id.concast_tv)
    TextView concastTv;
    @BindView(R.id.order_cancel)
    TextView orderCancel;
    @BindView(R.id.order_top)
    TextView orderTop;
    @BindView(R.id.over_top)
    TextView overTop;
    @BindView(R.id.num_iv)
    ImageView numIv;
    @BindView(R.id.ll_msg_layout)
    RelativeLayout llMsgLayout;
    @BindView(R.id.msg_text)
    TextView msgText;

    @BindView(R.id.driver_text1)
    TextView driverText1;
    @BindView(R.id.feetime_tv1)
    TextView feetime_tv1;
    @BindView(R.id.order_top1)
    TextView orderTop1;
    @BindView(R.id.ll_order_cancel1)
    RelativeLayout llOrderCancel1;

    @BindView(R.id.go_pay_cancel)
    TextView go_pay_cancel;
    @BindView(R.id.over_detail_tv)
    TextView overDetailTv;
    @BindView(R.id.bottom_linear1)
    LinearLayout bottom_linear1;
    @BindView(R.id.over_top1)
    TextView overTop1;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_detail1)
    TextView tv_detail1;
    @BindView(R.id.ll_msg_layout1)
    RelativeLayout llMsgLayout1;
    @BindView(R.id.tv_detail1_cancel)
    TextView tv_detail1_cancel;
    @BindView(R.id.over_layout_cancel)
    LinearLayout over_layout_cancel;
    @BindView(R.id.safe_iv)
    ImageView safeIv;

    @BindView(R.id.position_iv)
    ImageView positionIv;
    @BindView(R.id.ll_bj_text)
    RelativeLayout llBjText;
    @BindView(R.id.ll_order_cancel)
    RelativeLayout llOrderCancel;
    @BindView(R.id.ll_driver_text)
    RelativeLayout llDriverText;
    @BindView(R.id.ll_bj_text1)
    RelativeLayout llBjText1;
    @BindView(R.id.ll_driver_text1)
    RelativeLayout llDriverText1;
    @BindView(R.id.text_going)
    TextView text_going;
    //代驾详情
    @BindView(R.id.mhead_iv)
    RoundedImageView mhead_iv;

    /**
     * Logged-in user read from shared preferences in initData. The type 2 order request reads its
     * id, and also its passenger phone when no phone came with the Intent.
     */
    private LoginUser user;
    /**
     * Two-step paid-cancel dialogs. Confirming the first one opens the second, and confirming the
     * second cancels the order.
     */
    TypeCancelDialog1 typeCancelDialog;
    private TypeCancelDialog typeCancelDialog1;

    @Override
    public void initData() {
        super.initData();
        user = SharedPrefManager.getPreUser().getUserInfo();
        mediaUtil = MediaUtil.getInstance(BaseApplication.getInstance());
        // Order events arriving on net.utcdc.orderAction go to OrderReceiver. onDestroy
        // unregisters it.
        orderReceiver = new OrderReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("net.utcdc.orderAction");
        // From Android 13 a receiver registered at run time must declare whether it is exported.
        // This one is not, so other apps cannot deliver to it. On older versions, senders must
        // instead hold MsgService.BROADCAST_PERMISSION.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(orderReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(orderReceiver, intentFilter, MsgService.BROADCAST_PERMISSION, null);
        }
        // Loads the map style bytes. setUpMap reads them, so they must be filled before the map is
        // set up.
        getExtra();
    }

    @Override
    public void initView() {
        super.initView();
        cancel_tv = (TextView) findViewById(R.id.cancel_tv);
        time_tv = (TextView) findViewById(R.id.time_tv);
        time1_tv = (TextView) findViewById(R.id.time1_tv);
        call_layout = (LinearLayout) findViewById(R.id.call_layout);
        order_layout = (LinearLayout) findViewById(R.id.order_layout);
        roundedImageView = (RoundedImageView) findViewById(R.id.head_iv);
        roundedImageView1 = (RoundedImageView) findViewById(R.id.head_iv1);
        moneyTv1 = (TextView) findViewById(R.id.money_tv1);
        head_iv12 = (RoundedImageView) findViewById(R.id.head_iv12);
        head_iv_cancel = (RoundedImageView) findViewById(R.id.head_iv_cancel);
        over_layout = (LinearLayout) findViewById(R.id.over_layout);
        layout_rushing_driving = (LinearLayout) findViewById(R.id.layout_rushing_driving);
        bottom_linear = (LinearLayout) findViewById(R.id.bottom_linear);
        over_layout1 = (LinearLayout) findViewById(R.id.over_layout1);
        dialogCache = new QiYeDialog(this,4);
        // Cancel only dismisses the dialog. Send stops the countdown and turns the running search
        // into a reservation through OrderDialog.
        dialogCache.setVerifyClickListener(new QiYeDialog.VerifyClickListener() {
            @Override
            public void cancel() {
                dialogCache.dismiss();
            }

            @Override
            public void send(String id) {
                dialogCache.dismiss();
                countDownTimer.cancel();
                OrderDialog();
            }
        });
        // time_dialog is the repeat reminder shown on each countdown tick; it is built only once.
        // Confirming it stops the countdown and switches the search to a reservation through
        // OrderDialog.
        if (time_dialog == null) {
            time_dialog = new NormalDialog(this, new NormalDialog.CoutsmomListener() {
                @Override
                public void poistListener() {
                    time_dialog.dismiss();
                    countDownTimer.cancel();
                    OrderDialog();
                }
            });
            time_dialog.showDouble(true);
            time_dialog.setContent("已经进入叫车队列,请勿重复叫车");
            time_dialog.setContentImg(R.mipmap.dialog_logo_error);
            time_dialog.setPositText("确认");
        }
        // The countdown runs for 600000 ms (ten minutes) and ticks every max_search_time seconds.
        // With max_search_time 30, it ticks every 30000 ms until the ten minutes run out.
        max_search_time = SharedPrefManager.getLocUser().getLocationInfo().getMax_search_time();
        countDownTimer = new CountDownTimer(600000, max_search_time * 1000) {
            @Override
            public void onTick(long l) {
                Log.d("flagflag", flag + "");
                // flag becomes 1 once the receiver sees an order being created or taken (types 2,
                // 10000 and 9996). After that no more reminders show, even while ticks are still
                // due.
                if (flag != 1) {
                    timeDialog();// 叫车计时提醒
                }
            }

            @Override
            public void onFinish() {

            }
        };
    }

    /**
     * Seconds, read from the stored location info. It serves both as the countdown's tick interval
     * and as the reckon value that starts the countdown.
     */
    int max_search_time;

    CountDownTimer countDownTimer;

    @Override
    public void initMap(Bundle savedInstanceState) {
        super.initMap(savedInstanceState);
        mapView = (MapView) findViewById(R.id.map);
        top_tv = (TextView) findViewById(R.id.top_tv);
        mapView.onCreate(savedInstanceState);
        // getMap is called only while aMap is unset. setUpMap then configures the map before any
        // route is requested.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        setUpMap();
        // A new call carries all of its trip fields as extras. classification must be present,
        // because equals is called on it below.
        Intent intent = getIntent();
        order_state = intent.getIntExtra("order_state", 0);
        if (order_state == 0) {
            call_layout.setVisibility(View.VISIBLE);
            carType = intent.getIntExtra("carType", 0);
            bussiness = intent.getIntExtra("bussiness", 0);
            classification = intent.getStringExtra("classification");
            origin = intent.getStringExtra("origin");
            Destination = intent.getStringExtra("Destination");
            DepLongitude = intent.getStringExtra("DepLongitude");
            DepLatitude = intent.getStringExtra("DepLatitude");
            DestLongitude = intent.getStringExtra("DestLongitude");
            DestLatitude = intent.getStringExtra("DestLatitude");
            // Log.d does not accept a null message, so DestLongitude and DestLatitude must be
            // present at this point.
            Log.d("DestLongitude", DestLongitude);
            Log.d("DestLatitude", DestLatitude);
            DepartTime = intent.getStringExtra("DepartTime");
            phone = intent.getStringExtra("phone");
            dispatch_fee=intent.getIntExtra("dispatch_fee",0);
            // 实时 starts the waiting counter and fetches location data, which leads to call_now's
            // driver search. The order itself is created later, when a type 2 order broadcast
            // arrives.
            if (classification.equals("实时")) {
                time_tv.setVisibility(View.VISIBLE);
                time1_tv.setVisibility(View.GONE);
                handler.sendEmptyMessage(1);
                storageLocation(MainActivity.cId + "");
            } else if (classification.equals("预约")) {
                time_tv.setVisibility(View.VISIBLE);
                time1_tv.setVisibility(View.VISIBLE);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(System.currentTimeMillis());
                time_tv.setText("订单创建时间:" + simpleDateFormat.format(date));
                time1_tv.setText("预计出行时间" + StringUtil.time2Date(DepartTime, ""));
                Intent intent1 = new Intent("net.utcdc.orderAction");
                intent1.putExtra("type", 2);
                sendBroadcast(intent1);
            } else if (classification.equals("出租车")) {
                time_tv.setVisibility(View.VISIBLE);
                time1_tv.setVisibility(View.GONE);
                handler.sendEmptyMessage(1);
                Intent intent1 = new Intent("net.utcdc.orderAction");
                intent1.putExtra("type", 2);
                sendBroadcast(intent1);
            } else if (classification.equals("代驾")) {
                time_tv.setVisibility(View.VISIBLE);
                time1_tv.setVisibility(View.GONE);
                handler.sendEmptyMessage(1);
                top_tv.setText("正在为您安排附近代驾，请耐心稍等……");
                Intent intent1 = new Intent("net.utcdc.orderAction");
                intent1.putExtra("type", 2);
                sendBroadcast(intent1);
            }
            // Draws the planned drive from departure to destination. The reply arrives in
            // onDriveRouteSearched.
            searchRouteResult(DepLongitude, DepLatitude, DestLongitude, DestLatitude);
        } else {
            // An existing order is shown only from its server state. None of the Intent trip
            // fields above are set on this path.
            orderId = intent.getStringExtra("order_id");
            getOrderInfo(orderId);
        }
    }


    /**
     * 设置一些amap的属性
     */

    private void setUpMap() {
        // Sets Chinese labels and the normal map type, and makes this activity the location
        // source. The location dot gets an empty icon and a transparent accuracy circle with zero
        // stroke, and the custom style from buffer1 and buffer2 is applied.
        mUiSettings = aMap.getUiSettings();
        aMap.setMapLanguage("zh_cn");
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        aMap.setLocationSource(this);//设置定位监听
        geocoderSearch = new GeocodeSearch(this);

        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.empty));
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.strokeWidth(0);
        myLocationStyle.anchor(0.5f, 0.5f);
        myLocationStyle.myLocationType(2);//连续定位，视角跟随定位点移动
//       自定义精度范围的圆形边框颜色  都为0则透明
        aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        // buffer1 and buffer2 must already hold the style files read by getExtra when this runs.
        aMap.setCustomMapStyle(new CustomMapStyleOptions()
                .setEnable(true)
                .setStyleData(buffer1)
                .setStyleExtraData(buffer2));
        mUiSettings.setZoomControlsEnabled(false);//是否允许显示缩放按钮
        mUiSettings.setLogoPosition(0);
        mUiSettings.setLogoBottomMargin(-100);
        mUiSettings.setMyLocationButtonEnabled(false);
        // Enabling the location layer makes AMap call activate on this activity, which starts the
        // location client.
        aMap.setMyLocationEnabled(true);//设置为true表示启动显示定位蓝点 false隐藏定位蓝点并不进行定位 默认是false
        // Route replies and geocode replies are both handled by this activity, in
        // onDriveRouteSearched and onGeocodeSearched.
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
    }

    /**
     * One click handler, bound by ButterKnife to every view listed. Most actions that leave the
     * screen or place a call also cancel the countdown and close dialogCache, so no reminder pops
     * up on return.
     */
    @Override
    @OnClick({R.id.cancel_tv, R.id.back_iv, R.id.order_cancel1, R.id.position_iv, R.id.safe_iv, R.id.ll_bj_text,
            R.id.ll_driver_text, R.id.ll_msg_layout, R.id.ll_order_cancel, R.id.concast_tv, R.id.go_pay, R.id.go_pay_cancel, R.id.go_pay1,
            R.id.ll_driver_text1, R.id.ll_bj_text1,R.id.ll_order_cancel1,R.id.ll_msg_layout1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_tv:
            case R.id.ll_order_cancel:
                UserDialog();
                break;
            // The back arrow sends type 3 on net.utcdc.mainAction, closes the reminder, stops the
            // timer and leaves the screen. onKeyDown does the same for the hardware back key.
            case R.id.back_iv:
                Intent intent = new Intent("net.utcdc.mainAction");
                intent.putExtra("type", 3);
                sendBroadcast(intent);
                time_dialog.dismiss();
                countDownTimer.cancel();
                finish();
                break;
            // Re-centres the map. If the selected city is the located city, it asks for a fresh
            // location fix; otherwise it geocodes the selected city's name.
            case R.id.position_iv:
                if (MainActivity.cityName.equals(SharedPrefManager.getLocUser().getLocationInfo().getCity_name())) {
                    mLocationClient.startLocation();
                } else {//并非当前城市
                    setCurrent(MainActivity.cityName);
                }
                break;
            case R.id.safe_iv:
                startActivity(new Intent(this, SafeCenterActivity.class));
                break;
            case R.id.concast_tv:
                // The city list comes from the city info cached in shared preferences. If no city
                // matches MainActivity.cityName, nothing is dialled.
                for (CityBean.DataBean cityBean : SharedPrefManager.getCityInfo().getCity().getData()) {
                    if (MainActivity.cityName.equals(cityBean.getName())) {
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + cityBean.getContact())));
                        countDownTimer.cancel();
                        if (dialogCache != null) {
                            dialogCache.dismiss();
                        }
                        return;
                    }
                }
                break;
            // Both emergency buttons open the dialler with 110.
            case R.id.ll_bj_text1:
            case R.id.ll_bj_text:
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "110")));
                countDownTimer.cancel();
                if (dialogCache != null) {
                    dialogCache.dismiss();
                }
                break;
            case R.id.ll_driver_text:
            case R.id.ll_driver_text1:
                // When either label reads 联系司机, the driver is dialled: user_virtual when it is
                // non-empty, otherwise driverPhone. Otherwise getOrderInfo has set the label to
                // 联系客服, and the matching city's service number is dialled. This needs
                // orderInfoBean to be loaded.
                if (driverText.getText().toString().equals("联系司机") || driverText1.getText().toString().equals("联系司机")) {
                    startActivity(StringUtil.isEmpty(orderInfoBean.getData().getUser_virtual())? new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + orderInfoBean.getData().getDriverPhone())): new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + orderInfoBean.getData().getUser_virtual())));
                    countDownTimer.cancel();
                    if (dialogCache != null) {
                        dialogCache.dismiss();
                    }
                } else {
                    for (CityBean.DataBean cityBean : SharedPrefManager.getCityInfo().getCity().getData()) {
                        if (MainActivity.cityName.equals(cityBean.getName())) {
                            Log.d("contactcontact", cityBean.getContact());
                            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + cityBean.getContact())));
                            countDownTimer.cancel();
                            if (dialogCache != null) {
                                dialogCache.dismiss();
                            }
                            break;
                        }
                    }
                }
                // Runs for both branches, including when no city matched.
                countDownTimer.cancel();
                if (dialogCache != null) {
                    dialogCache.dismiss();
                }
                break;
            case R.id.ll_order_cancel1:
            case R.id.order_cancel1:
                // Checks whether cancelling now costs money. With freetime 1000 and a current time
                // of 1200 seconds, diff is 200000 ms and min is 3, so the two-step dialogs show.
                // At 1100 seconds min is 1, and the plain UserDialog shows. When freetime equals
                // the current second, neither branch runs and the click does nothing.
                long currentTimeMillis = System.currentTimeMillis();
                long currentTime = System.currentTimeMillis() / 1000;
                // freetime is in seconds, so it is scaled to milliseconds for the Date.
                long l = freetime * 1000;
                Log.d("freetimefreetime", freetime + "");
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date1 = new Date(l);
                Date date = new Date(currentTimeMillis);
                if (freetime > currentTime) {//免费
                    UserDialog();
                } else if (freetime < currentTime) {
                    long diff = date.getTime() - date1.getTime();//差值为毫秒
                    long days = diff / (1000 * 60 * 60 * 24);

                    long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                    // Whole minutes past the free deadline. The days and hours above do not affect
                    // the decision.
                    long min = diff / (1000 * 60);
                    Log.d("minminminminminmin", min + "");
                    if (min >= 3) {
                        typeCancelDialog = new TypeCancelDialog1(this, 1);
                        typeCancelDialog.setVerifyClickListener(new TypeCancelDialog1.VerifyClickListener() {
                            @Override
                            public void cancel() {
                                typeCancelDialog.dismiss();
                            }

                            @Override
                            public void send(String id) {
                                // The second dialog is created, with a new listener, each time the
                                // first one is confirmed.
                                typeCancelDialog1 = new TypeCancelDialog(CallCarActivity.this, 2);
                                typeCancelDialog1.setVerifyClickListener(new TypeCancelDialog.VerifyClickListener() {
                                    @Override
                                    public void cancel() {
                                        typeCancelDialog1.dismiss();
                                    }

                                    @Override
                                    public void send(String idd) {
                                        // With no loaded order there is nothing to cancel on the
                                        // server, so the screen only tells the main screen and
                                        // closes.
                                        if (orderInfoBean == null) {
                                            Intent intent = new Intent("net.utcdc.mainAction");
                                            intent.putExtra("type", 3);
                                            sendBroadcast(intent);
                                            finish();
                                        } else
                                            cancelOrder(orderInfoBean.getData().getId(), "");
                                    }
                                });
                                typeCancelDialog1.show();
                            }
                        });
                        typeCancelDialog.show();
                    } else {
                        UserDialog();
                    }
                }
                break;
            case R.id.ll_msg_layout1:
            case R.id.ll_msg_layout:
                // Clears the unread count and hides the badge, then opens chat with the order
                // data. This needs orderInfoBean to be loaded.
                GreenDaoManager.getInstance().updateCount();
                numIv.setVisibility(View.GONE);
                startActivity(new Intent(this, ChatActivity.class).putExtra("user", orderInfoBean.getData()));
                countDownTimer.cancel();
                if (dialogCache != null) {
                    dialogCache.dismiss();
                }
                break;
            case R.id.go_pay1:
            // All three pay buttons ask for advance payment on the current orderId.
            case R.id.go_pay:
            case R.id.go_pay_cancel:
                advancePayment(orderId);
                break;

        }
    }

    /**
     * Splits endDate minus nowDate into whole days, hours and minutes. For 90061000 ms this gives
     * 1 day. The 3661000 ms left give 1 hour, and the 61000 ms left after that give 1 minute, so
     * the result is 1天1小时1分钟. A negative gap gives negative parts.
     */
    public static String getDatePoor(Date endDate, Date nowDate) {
        long diff = endDate.getTime() - nowDate.getTime();
        long days = diff / (1000 * 60 * 60 * 24);

        long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = ((diff - days * (1000 * 60 * 60 * 24)) % (1000 * 60 * 60)) / (1000 * 60);
        Log.d("minmin", minutes + "");
        return days + "天" + hours + "小时" + minutes + "分钟";
    }

    /**
     * Centres the map on a place name by asynchronous geocoding. onGeocodeSearched moves the
     * camera to the first hit.
     */
    public void setCurrent(String address) {
        // name表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode，
        GeocodeQuery query = new GeocodeQuery(address, "29");
        geocoderSearch.getFromLocationNameAsyn(query);// 发起异步地理编码请求
    }

    /**
     * 自己手动调用接口
     */

    private RouteSearch mRouteSearch;

    /**
     * Builds a driving query from string coordinates. LatLonPoint takes latitude first, so each
     * pair is swapped relative to the parameter order. This method draws both the planned trip
     * and, from OrderReceiver type 9997, the driver's approach to pickup.
     */
    public void searchRouteResult(String DepLongitude, String DepLatitude, String DestLongitude, String DestLatitude) {
        // Double.parseDouble throws on a null or non-numeric coordinate.
        LatLonPoint mStartPoint = new LatLonPoint(Double.parseDouble(DepLatitude), Double.parseDouble(DepLongitude));
        LatLonPoint mEndPoint = new LatLonPoint(Double.parseDouble(DestLatitude), Double.parseDouble(DestLongitude));
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 2, null, null, "");
        mRouteSearch.calculateDriveRouteAsyn(query);
    }

    private DrivingRouteOverLay drivingRouteOverlay;
    private DriveRouteResult mDriveRouteResult;

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // Any earlier route overlay is removed first, so only one route is on the map at a time.
        if (drivingRouteOverlay != null) {
            drivingRouteOverlay.removeFromMap();
        }
        // 1000 is AMap's success code. A result with an empty path list shows a toast instead of a
        // route.
        if (errorCode == 1000) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    // The result is kept and only the first returned path is drawn.
                    mDriveRouteResult = result;
                    DrivePath drivePath = mDriveRouteResult.getPaths()
                            .get(0);
                    drivingRouteOverlay = new DrivingRouteOverLay(
                            this, aMap, drivePath,
                            mDriveRouteResult.getStartPos(),
                            mDriveRouteResult.getTargetPos(), null);
                    drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
                    drivingRouteOverlay.setIsColorfulline(true);//是否用颜色展示交通拥堵情况
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    // Fits the camera to the new route.
                    drivingRouteOverlay.zoomToSpan();
                } else {
                    UAToast.showToast(this, "没有相关数据");
                }

            } else {
                UAToast.showToast(this, "没有相关数据");
            }
        } else {
            // Any code other than 1000 goes straight to the toast.
            UAToast.showToast(this, errorCode);
        }
    }

    /**
     * Only driving routes are requested, so the bus, walk and ride callbacks do nothing.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    /**
     * 需要实现的方法
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // AMap calls this when the location layer is enabled, and a new client is made on every
        // call. The client uses high accuracy, an address, Wi-Fi scans, no mock locations and a
        // 2000 ms interval. onLocationChanged stops it after the first good fix, so each start
        // gives one camera move.
        mLocationClient = new AMapLocationClient(this);
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mLocationClient.setLocationListener(this);
        //设置为高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位参数
        mLocationOption.setNeedAddress(true);
        //是否单次定位
        mLocationOption.setOnceLocation(false);
        //interval：设置发起连续定位请求的时间间隔，单位毫秒，
        mLocationOption.setInterval(2000);
        mLocationOption.setWifiActiveScan(true);
        //是否允许虚拟定位模式。
        mLocationOption.setMockEnable(false);

        mLocationClient.setLocationOption(mLocationOption);

        mLocationClient.startLocation();//启动定位
    }

    @Override
    public void deactivate() {
        // Stops and destroys the client. A later activate builds a new one.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }


    /*
   监听定位
    */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Error code 0 means success: the camera jumps to the fix at zoom 16 and location stops
        // until position_iv restarts it. A fix with a non-zero code is dropped with no message;
        // only a null location shows 定位失败.
        if (amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {

                LatLng latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());

                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
                mLocationClient.stopLocation();
            }
        } else {
            //定位失败
            Toast.makeText(this, "定位失败", Toast.LENGTH_SHORT).show();
        }
    }

    //地理编码
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        // 1000 is the success code. Other codes give no message, and a success with no addresses
        // shows 地址名出错.
        if (rCode == 1000) {
            if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null &&
                    geocodeResult.getGeocodeAddressList().size() > 0) {

                GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                double lat = address.getLatLonPoint().getLatitude();
                double lon = address.getLatLonPoint().getLongitude();
                LatLng latlon = new LatLng(lat, lon);
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlon, 16));
            } else {
                UAToast.showToast(this, "地址名出错");
            }
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    /**
     * Returning null leaves the whole window to getInfoWindow.
     */
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    //添加Marker覆盖物
    private MarkerOptions markOptions;
    /**
     * Car marker for the driver. It is created on the first position update and moved on later
     * ones.
     */
    private Marker mGPSMarker;
    private LatLng latLng;

    /**
     * Places or moves the driver's car marker. The parameter named altitude holds the latitude.
     * The bearing string b becomes a rotation of 360 minus b, so a bearing of 90 gives 270. It
     * then asks for the driving distance from the driver to the given target, and that reply fills
     * the info window.
     */
    private void setMarket(String longitude, String altitude, String DestLongitude, String DestLatitude, String b) {
        latLng = new LatLng(Double.parseDouble(altitude), Double.parseDouble(longitude));
        if (mGPSMarker == null) {
            markOptions = new MarkerOptions();
            markOptions.draggable(false);
            markOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                    R.mipmap.car)));
            markOptions.anchor(0.5f, 0.5f);//设置图标中心点
            //在地图上添加Marker，得到Marker对象
            mGPSMarker = aMap.addMarker(markOptions);
            mGPSMarker.setPosition(latLng);
            // The adapter is set before showInfoWindow. That way getInfoWindow inflates the view
            // and fills title and snippetUi, which onDistanceSearched writes to later.
            aMap.setInfoWindowAdapter(this);
            mGPSMarker.showInfoWindow();
            mGPSMarker.setRotateAngle(360 - Float.parseFloat(b));// 设置marker旋转角度
            mGPSMarker.setClickable(false);//不可点击
        } else {
            mGPSMarker.setRotateAngle(360 - Float.parseFloat(b));// 设置marker旋转角度
            mGPSMarker.setPosition(latLng);
        }
        // The distance lookup runs on every update, so the info window text follows the driver.
        getDis(longitude, altitude, DestLongitude, DestLatitude);
        // The field is cleared once used; only the marker keeps the position.
        latLng = null;
        mapView.invalidate();
    }

    /**
     * 自定义infowinfow窗口
     */
    private void render(Marker marker, View view) {
        // Stores the info window's two TextViews in fields so later asynchronous distance replies
        // can update them.
        title = ((TextView) view.findViewById(R.id.title));
        snippetUi = ((TextView) view.findViewById(R.id.snippet));
    }

    /**
     * 自定义信息窗口
     */
    @Override
    public View getInfoWindow(Marker marker) {
        // A fresh view is inflated each time the window is drawn, and render points title and
        // snippetUi at it.
        View infoWindow = getLayoutInflater().inflate(R.layout.hk_activity_mapshowfragment_infowindow, null);
        render(marker, infoWindow);
        return infoWindow;
    }

    /**
     * Asks AMap for the driving distance from one origin (the driver) to one destination. Here
     * too, altitude holds the latitude.
     */
    private void getDis(String longitude, String altitude, String DestLongitude, String DestLatitude) {
        DistanceSearch distanceSearch = new DistanceSearch(this);
        LatLonPoint endPoint = new LatLonPoint(Double.parseDouble(altitude), Double.parseDouble(longitude));
        LatLonPoint endPoint1 = new LatLonPoint(Double.parseDouble(DestLatitude), Double.parseDouble(DestLongitude));
        DistanceSearch.DistanceQuery disquery = new DistanceSearch.DistanceQuery();
        List<LatLonPoint> latLonPointList = new ArrayList<>();
        latLonPointList.add(endPoint);
        disquery.setOrigins(latLonPointList);
        disquery.setDestination(endPoint1);
        disquery.setType(DistanceSearch.TYPE_DRIVING_DISTANCE);
        distanceSearch.calculateRouteDistanceAsyn(disquery);
        distanceSearch.setDistanceSearchListener(this);
    }

    /**
     * Last distance in kilometres and last time in minutes, as formatted by onDistanceSearched.
     */
    String mydistance;
    String mytime;

    @Override
    public void onDistanceSearched(DistanceResult distanceResult, int errorCode) {
        // Uses only the first result; duration is in seconds and distance in metres. For example,
        // 1500 m and 330 s give 1.5公里 6分钟: 1500/1000 is 1.5, shown with up to two decimals, and
        // 330/60 = 5.5 rounds to 6. orderInfoBean, title and snippetUi must already be set.
        if (errorCode == 1000) {
            if (distanceResult.getDistanceResults().size() > 0) {
                double duration = distanceResult.getDistanceResults().get(0).getDuration(); // 得到时间，单位：秒
                double len = distanceResult.getDistanceResults().get(0).getDistance(); // 得到距离，单位：米
                // Status 2 and 12 measure to the pickup point (距您); status 3 and 4 measure to the
                // destination (距终点). Other statuses hide the window, but the snippet text is still
                // written.
                if (orderInfoBean.getData().getStatus() == 2 || orderInfoBean.getData().getStatus() == 12) {
                    title.setText("距您");
                } else if (orderInfoBean.getData().getStatus() == 3 || orderInfoBean.getData().getStatus() == 4) {
                    title.setText("距终点");
                } else if (aMap != null && mGPSMarker != null) {
                    if (mGPSMarker.isInfoWindowShown()) {
                        mGPSMarker.hideInfoWindow();
                    }
                }
                // The number format follows the device locale, so the decimal separator depends on
                // it.
                NumberFormat numberFormat = NumberFormat.getNumberInstance();
                numberFormat.setMaximumFractionDigits(2);
                String distance = numberFormat.format(len / 1000);
                snippetUi.setText(distance + "公里 " + Math.round(duration / 60.0) + "分钟");
                mydistance = numberFormat.format(len / 1000);
                mytime = Math.round(duration / 60.0) + "";
            }
        }
    }

    /**
     * Posts the order body to the server. On success it keeps the new order id and broadcasts
     * state 1002 with the driver id (D plus conducteur_id) and a fresh 10-character fp. It then
     * loads the order so the screen redraws by status.
     */
    private void createOrder(Map<String, String> articleCommentBody) {
        APIInterface.getInstall().createOrder(articleCommentBody, new BaseObserver<CreateOrderBean>(this, false) {
            @Override
            protected void onSuccees(CreateOrderBean t) throws Exception {
                orderId = t.getOrder_id();
                String charAndNumr = StringUtil.getCharAndNumr(10);
                Map<String, String> infoMap = new HashMap<>();
                infoMap.put("id", "D" + conducteur_id);
                infoMap.put("fp", charAndNumr);
                JSONObject jsonObject = new JSONObject(infoMap);
                String data = jsonObject.toString();
                Intent intent = new Intent("net.utcdc.action");
                intent.putExtra("state", 1002);
                intent.putExtra("content", data);
                sendBroadcast(intent);
                getOrderInfo(orderId);
            }

            @Override
            protected void onFailure(String msg, boolean isNetError) throws Exception {
                showError(msg + "");
            }
        });
    }

    /**
     * fp of the latest WeightJudgment broadcast. The receiver only logs it.
     */
    String nowFp = "";

    /**
     * Fetches the order and redraws the screen by status. The statuses are 1 searching, 2 driver
     * on the way, 3 arrived, 4 in trip, 11 and 16 ended and waiting for the fee, 12 waiting to
     * start, 7 fare due, 10 and 5 cancelled, and 9 done. In each status, business_id 10 uses the
     * 代驾 panel layout_rushing_driving and other ids use the car panel order_layout. These meanings
     * are read from the text each branch shows.
     */
    private void getOrderInfo(String orderId) {
        APIInterface.getInstall().getOrderInfo(orderId, new BaseObserver<OrderInfoBean>(this, true) {
            @Override
            protected void onSuccees(final OrderInfoBean t) throws Exception {
                orderInfoBean = t;
                // Stored before the redraw, so later broadcasts such as those in the status 10 and
                // 5 branches send the right D-prefixed id.
                conducteur_id=""+orderInfoBean.getData().getConducteur_id();
                surcharge=orderInfoBean.getData().getSurcharge();
                // Hides the call, order and over panels. Each branch below then turns on only the
                // ones it needs.
                resetView();
                // free_time must be a numeric string, because Long.valueOf throws otherwise.
                freetime = Long.valueOf(t.getData().getFree_time());
                // Status 1 repeats initMap's setup for each classification, for an order that is
                // still searching. Here classification is taken from the order, not from the
                // Intent.
                if (t.getData().getStatus() == 1) {
                    if (orderInfoBean.getData().getClassification().equals("实时")) {
                        time_tv.setVisibility(View.VISIBLE);
                        time1_tv.setVisibility(View.GONE);
                        handler.sendEmptyMessage(1);
                        storageLocation(MainActivity.cId + "");
                    } else if (orderInfoBean.getData().getClassification().equals("预约")) {
                        time_tv.setVisibility(View.VISIBLE);
                        time1_tv.setVisibility(View.VISIBLE);
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date date = new Date(System.currentTimeMillis());
                        // On this path both time lines show the departure time.
                        time_tv.setText("订单创建时间:" + StringUtil.time2Date(orderInfoBean.getData().getDepartTime(),""));
                        time1_tv.setText("预计出行时间" + StringUtil.time2Date(orderInfoBean.getData().getDepartTime(),""));
                    } else if (orderInfoBean.getData().getClassification().equals("出租车")) {
                        time_tv.setVisibility(View.VISIBLE);
                        time1_tv.setVisibility(View.GONE);
                        // Pending ticks are removed before a new loop starts, so there is one tick
                        // per second. Two loops running together would raise reckon by 2 each
                        // second.
                        if (handler != null) {
                            handler.removeCallbacksAndMessages(null);
                            handler.sendEmptyMessage(1);
                        }
                    } else if (orderInfoBean.getData().getClassification().equals("代驾")) {
                        time_tv.setVisibility(View.VISIBLE);
                        time1_tv.setVisibility(View.GONE);
                        if (handler != null) {
                            handler.removeCallbacksAndMessages(null);
                            handler.sendEmptyMessage(1);
                        }
                    }
                    searchRouteResult(orderInfoBean.getData().getDepLongitude(), orderInfoBean.getData().getDepLatitude(), orderInfoBean.getData().getDestLongitude(), orderInfoBean.getData().getDestLatitude());
                    call_layout.setVisibility(View.VISIBLE);
                } else if (t.getData().getStatus() == 2) {
                    // A driver has accepted: the cancel prompt, the search reminder and the timer
                    // are all closed.
                    if (user_dialog != null && user_dialog.isShowing()) {
                        user_dialog.dismiss();
                    }
                    time_dialog.dismiss();
                    countDownTimer.cancel();
                    if (t.getData().getBusiness_id() == 10) {//代驾
                        orderTop1.setText("代驾司机正在赶往您的上车位置");
                        // The free-cancel deadline is shown as HH:mm through
                        // StringUtil.timeStamp2Date.
                        feetime_tv1.setText("若您改变行程，可在" + StringUtil.timeStamp2Date(t.getData().getFree_time(), "HH:mm") + "前免费取消，请佩戴好口罩");
                        text_name.setText(t.getData().getDriverName());
                        text_score.setText(t.getData().getScore() + "分");
                        order_layout.setVisibility(View.GONE);
                        layout_rushing_driving.setVisibility(View.VISIBLE);
                        levelTv.setText(t.getData().getScore() + "分");
                        // Glide loads the driver photo, using the default head image as both
                        // placeholder and error image.
                        Glide.with(CallCarActivity.this).load(t.getData().getGrandet()).centerCrop().placeholder(R.mipmap.ic_head_default_left).dontAnimate().error(R.mipmap.ic_head_default_left).into(mhead_iv);
                        llOrderCancel.setVisibility(View.GONE);
                        llMsgLayout.setVisibility(View.GONE);
                        text_daijia.setText("代驾" + t.getData().getOrder_count() + "次 驾龄" + t.getData().getDriving_age() + "年");
                        layout_rushing_driving.setVisibility(View.VISIBLE);
                    } else {
                        orderTop.setText("司机正在赶往您的上车位置");
                        feetimeTv.setText("若您改变行程，可在" + StringUtil.timeStamp2Date(t.getData().getFree_time(), "HH:mm") + "前免费取消，请佩戴好口罩");
                        cardTv.setText(t.getData().getVehicleNo());
                        typeTv.setText(t.getData().getModel() + t.getData().getPlateColor());
                        nameTv.setText(t.getData().getDriverName());
                        levelTv.setText(t.getData().getScore() + "分");
                        Glide.with(CallCarActivity.this).load(t.getData().getGrandet()).centerCrop().placeholder(R.mipmap.ic_head_default_left).dontAnimate().error(R.mipmap.ic_head_default_left).into(roundedImageView);
                        order_layout.setVisibility(View.VISIBLE);
                    }
                } else if (t.getData().getStatus() == 3) {
                    // Driver has arrived; the planned route is drawn again.
                    if (t.getData().getBusiness_id() == 10) {//代驾
                        text_going.setVisibility(View.INVISIBLE);
                        searchRouteResult(orderInfoBean.getData().getDepLongitude(), orderInfoBean.getData().getDepLatitude(), orderInfoBean.getData().getDestLongitude(), orderInfoBean.getData().getDestLatitude());
                        orderTop1.setText("代驾司机已到达您的上车位置");
                        feetime_tv1.setText("若您改变行程，可在" + StringUtil.timeStamp2Date(t.getData().getFree_time(), "HH:mm") + "前免费取消，请佩戴好口罩");
                        text_name.setText(t.getData().getDriverName());
                        text_score.setText(t.getData().getScore() + "分");
                        text_daijia.setText("代驾" + t.getData().getOrder_count() + "次 驾龄" + t.getData().getDriving_age() + "年");
                        order_layout.setVisibility(View.GONE);
                        layout_rushing_driving.setVisibility(View.VISIBLE);
                        levelTv.setText(t.getData().getScore() + "分");
                        Glide.with(CallCarActivity.this).load(t.getData().getGrandet()).centerCrop().placeholder(R.mipmap.ic_head_default_left).dontAnimate().error(R.mipmap.ic_head_default_left).into(mhead_iv);
                        llOrderCancel.setVisibility(View.GONE);
                        llMsgLayout.setVisibility(View.GONE);
                        layout_rushing_driving.setVisibility(View.VISIBLE);
                    } else {
                        searchRouteResult(orderInfoBean.getData().getDepLongitude(), orderInfoBean.getData().getDepLatitude(), orderInfoBean.getData().getDestLongitude(), orderInfoBean.getData().getDestLatitude());
                        orderTop.setText("司机已到达您的上车位置");
                        feetimeTv.setText("若您改变行程，可在" + StringUtil.timeStamp2Date(t.getData().getFree_time(), "HH:mm") + "前免费取消，请佩戴好口罩");
                        // A null vehicle number hides the field instead of printing null. Model
                        // and plate colour must both be present to show.
                        if (t.getData().getVehicleNo() == null) {
                            cardTv.setVisibility(View.INVISIBLE);
                        } else {
                            cardTv.setVisibility(View.VISIBLE);
                            cardTv.setText(t.getData().getVehicleNo());
                        }
                        if (t.getData().getModel() == null || t.getData().getPlateColor() == null) {
                            typeTv.setVisibility(View.INVISIBLE);
                        } else {
                            typeTv.setVisibility(View.VISIBLE);
                            typeTv.setText(t.getData().getModel() + t.getData().getPlateColor());
                        }
                        nameTv.setText(t.getData().getDriverName());
                        levelTv.setText(t.getData().getScore() + "分");
                        Glide.with(CallCarActivity.this).load(t.getData().getGrandet()).centerCrop().placeholder(R.mipmap.ic_head_default_left).dontAnimate().error(R.mipmap.ic_head_default_left).into(roundedImageView);
                        order_layout.setVisibility(View.VISIBLE);
                    }
                } else if (t.getData().getStatus() == 4) {
                    // In trip. The first test uses carType from the Intent, which stays 0 on the
                    // order_id path, so there only business_id decides. The call labels switch to
                    // 联系客服, which onClick turns into the city service number.
                    if (carType == 10) {//代驾
                        text_going.setVisibility(View.INVISIBLE);
                        searchRouteResult(orderInfoBean.getData().getDepLongitude(), orderInfoBean.getData().getDepLatitude(), orderInfoBean.getData().getDestLongitude(), orderInfoBean.getData().getDestLatitude());
                        orderTop1.setText("行程中，请您系好安全带");
                        feetime_tv1.setText("如遇险情，请点击使用“一键报警”");
                        text_name.setText(t.getData().getDriverName());
                        text_score.setText(t.getData().getScore() + "分");
                        order_layout.setVisibility(View.GONE);
                        layout_rushing_driving.setVisibility(View.VISIBLE);
                        levelTv.setText(t.getData().getScore() + "分");
                        Glide.with(CallCarActivity.this).load(t.getData().getGrandet()).centerCrop().placeholder(R.mipmap.ic_head_default_left).dontAnimate().error(R.mipmap.ic_head_default_left).into(mhead_iv);
                        llBjText1.setVisibility(View.VISIBLE);
                        llOrderCancel1.setVisibility(View.GONE);
                        llMsgLayout1.setVisibility(View.GONE);
                        driverText1.setText("联系客服");
                        llMsgLayout1.setVisibility(View.GONE);
                        layout_rushing_driving.setVisibility(View.VISIBLE);
                        driverText.setText("联系客服");
                    } else if (t.getData().getBusiness_id() == 10) {//代驾
                        searchRouteResult(orderInfoBean.getData().getDepLongitude(), orderInfoBean.getData().getDepLatitude(), orderInfoBean.getData().getDestLongitude(), orderInfoBean.getData().getDestLatitude());
                        orderTop1.setText("行程中，请您系好安全带");
                        feetime_tv1.setText("如遇险情，请点击使用“一键报警”");
                        text_daijia.setText("代驾" + t.getData().getOrder_count() + "次 驾龄" + t.getData().getDriving_age() + "年");
                        text_name.setText(t.getData().getDriverName());
                        text_score.setText(t.getData().getScore() + "分");
                        order_layout.setVisibility(View.GONE);
                        layout_rushing_driving.setVisibility(View.VISIBLE);
                        levelTv.setText(t.getData().getScore() + "分");
                        Glide.with(CallCarActivity.this).load(t.getData().getGrandet()).centerCrop().placeholder(R.mipmap.ic_head_default_left).dontAnimate().error(R.mipmap.ic_head_default_left).into(roundedImageView);
                        llBjText1.setVisibility(View.VISIBLE);
                        llOrderCancel.setVisibility(View.GONE);
                        llOrderCancel1.setVisibility(View.GONE);
                        Glide.with(CallCarActivity.this).load(t.getData().getGrandet()).centerCrop().placeholder(R.mipmap.ic_head_default_left).dontAnimate().error(R.mipmap.ic_head_default_left).into(mhead_iv);
                        driverText1.setText("联系客服");
                        driverText.setText("联系客服");
                        llMsgLayout1.setVisibility(View.GONE);
                        layout_rushing_driving.setVisibility(View.VISIBLE);
                    } else {
                        searchRouteResult(orderInfoBean.getData().getDepLongitude(), orderInfoBean.getData().getDepLatitude(), orderInfoBean.getData().getDestLongitude(), orderInfoBean.getData().getDestLatitude());
                        orderTop.setText("行程中，请您系好安全带");
                        feetimeTv.setText("如遇险情，请点击使用“一键报警”");
                        if (t.getData().getVehicleNo() == null) {
                            cardTv.setVisibility(View.INVISIBLE);
                        } else {
                            cardTv.setVisibility(View.VISIBLE);
                            cardTv.setText(t.getData().getVehicleNo());
                        }
                        if (t.getData().getModel() == null || t.getData().getPlateColor() == null) {
                            typeTv.setVisibility(View.INVISIBLE);
                        } else {
                            typeTv.setVisibility(View.VISIBLE);
                            typeTv.setText(t.getData().getModel() + t.getData().getPlateColor());
                        }

                        nameTv.setText(t.getData().getDriverName());
                        levelTv.setText(t.getData().getScore() + "分");
                        Glide.with(CallCarActivity.this).load(t.getData().getGrandet()).centerCrop().placeholder(R.mipmap.ic_head_default_left).dontAnimate().error(R.mipmap.ic_head_default_left).into(roundedImageView);
                        llBjText.setVisibility(View.VISIBLE);
                        llOrderCancel.setVisibility(View.GONE);
                        llMsgLayout.setVisibility(View.GONE);
                        driverText.setText("联系客服");
                        order_layout.setVisibility(View.VISIBLE);
                    }
                } else if (t.getData().getStatus() == 11) {
                    // Trip ended and waiting for the driver to confirm the fee. The car marker's
                    // info window is hidden first.
                    if (aMap != null && mGPSMarker != null) {
                        if (mGPSMarker.isInfoWindowShown()) {
                            mGPSMarker.hideInfoWindow();
                        }
                    }
                    text_going.setVisibility(View.INVISIBLE);
                    if (t.getData().getBusiness_id() == 10) {//代驾
                        layout_rushing_driving.setVisibility(View.VISIBLE);
                        order_layout.setVisibility(View.GONE);
                        searchRouteResult(orderInfoBean.getData().getDepLongitude(), orderInfoBean.getData().getDepLatitude(), orderInfoBean.getData().getDestLongitude(), orderInfoBean.getData().getDestLatitude());
                        orderTop1.setText("行程已结束，请等待司机确认费用");
                        feetime_tv1.setText("如遇险情，请点击使用“一键报警”");
                        text_daijia.setText("代驾" + t.getData().getOrder_count() + "次 驾龄" + t.getData().getDriving_age() + "年");
                        text_name.setText(t.getData().getDriverName());
                        text_score.setText(t.getData().getScore() + "分");
                        order_layout.setVisibility(View.GONE);
                        layout_rushing_driving.setVisibility(View.VISIBLE);
                        levelTv.setText(t.getData().getScore() + "分");
                        Glide.with(CallCarActivity.this).load(t.getData().getGrandet()).centerCrop().placeholder(R.mipmap.ic_head_default_left).dontAnimate().error(R.mipmap.ic_head_default_left).into(mhead_iv);
                        llBjText1.setVisibility(View.VISIBLE);
                        llOrderCancel.setVisibility(View.GONE);
                        llMsgLayout1.setVisibility(View.GONE);
                        driverText1.setText("联系客服");
                        driverText.setText("联系客服");
                    } else {
                        layout_rushing_driving.setVisibility(View.GONE);
                        order_layout.setVisibility(View.VISIBLE);
                        searchRouteResult(orderInfoBean.getData().getDepLongitude(), orderInfoBean.getData().getDepLatitude(), orderInfoBean.getData().getDestLongitude(), orderInfoBean.getData().getDestLatitude());
                        orderTop.setText("行程已结束，请等待司机确认费用");
                        feetimeTv.setText("如遇险情，请点击使用“一键报警”");
                        if (t.getData().getVehicleNo() == null) {
                            cardTv.setVisibility(View.INVISIBLE);
                        } else {
                            cardTv.setVisibility(View.VISIBLE);
                            cardTv.setText(t.getData().getVehicleNo());
                        }
                        if (t.getData().getModel() == null || t.getData().getPlateColor() == null) {
                            typeTv.setVisibility(View.INVISIBLE);
                        } else {
                            typeTv.setVisibility(View.VISIBLE);
                            typeTv.setText(t.getData().getModel() + t.getData().getPlateColor());
                        }
                        nameTv.setText(t.getData().getDriverName());
                        levelTv.setText(t.getData().getScore() + "分");
                        Glide.with(CallCarActivity.this).load(t.getData().getGrandet()).centerCrop().placeholder(R.mipmap.ic_head_default_left).dontAnimate().error(R.mipmap.ic_head_default_left).into(roundedImageView);
                        llBjText.setVisibility(View.VISIBLE);
                        llOrderCancel.setVisibility(View.GONE);
                        llMsgLayout.setVisibility(View.GONE);
                        driverText.setText("联系客服");
                        order_layout.setVisibility(View.VISIBLE);
                    }
                } else if (t.getData().getStatus() == 16) {
                    // Draws the same 代驾 panel as status 11. For other business ids nothing is
                    // redrawn beyond the reset above.
                    if (t.getData().getBusiness_id() == 10) {//代驾
                        layout_rushing_driving.setVisibility(View.VISIBLE);
                        order_layout.setVisibility(View.GONE);
                        searchRouteResult(orderInfoBean.getData().getDepLongitude(), orderInfoBean.getData().getDepLatitude(), orderInfoBean.getData().getDestLongitude(), orderInfoBean.getData().getDestLatitude());
                        orderTop1.setText("行程已结束，请等待司机确认费用");
                        feetime_tv1.setText("如遇险情，请点击使用“一键报警”");
                        text_daijia.setText("代驾" + t.getData().getOrder_count() + "次 驾龄" + t.getData().getDriving_age() + "年");
                        text_name.setText(t.getData().getDriverName());
                        text_score.setText(t.getData().getScore() + "分");
                        order_layout.setVisibility(View.GONE);
                        layout_rushing_driving.setVisibility(View.VISIBLE);
                        levelTv.setText(t.getData().getScore() + "分");
                        Glide.with(CallCarActivity.this).load(t.getData().getGrandet()).centerCrop().placeholder(R.mipmap.ic_head_default_left).dontAnimate().error(R.mipmap.ic_head_default_left).into(mhead_iv);
                        Glide.with(CallCarActivity.this).load(t.getData().getGrandet()).centerCrop().placeholder(R.mipmap.ic_head_default_left).dontAnimate().error(R.mipmap.ic_head_default_left).into(roundedImageView);
                        llBjText1.setVisibility(View.VISIBLE);
                        llOrderCancel.setVisibility(View.GONE);
                        llMsgLayout1.setVisibility(View.GONE);
                        driverText1.setText("联系客服");
                        driverText.setText("联系客服");
                    }
                } else if (t.getData().getStatus() == 12) {
                    // Waiting to start. The expected start time uses this class's timeStamp2Date
                    // with its default yyyy-MM-dd HH:mm:ss.
                    if (user_dialog != null && user_dialog.isShowing()) {
                        user_dialog.dismiss();
                    }
                    if (aMap != null && mGPSMarker != null) {
                        if (mGPSMarker.isInfoWindowShown()) {
                            mGPSMarker.hideInfoWindow();
                        }
                    }
                    if (t.getData().getBusiness_id() == 10) {//代驾
                        orderTop1.setText("行程待开始");
                        feetime_tv1.setText("预计开始时间为" + timeStamp2Date(t.getData().getDepartTime(), null));
                        text_name.setText(t.getData().getDriverName());
                        text_score.setText(t.getData().getScore() + "分");
                        text_daijia.setText("代驾" + t.getData().getOrder_count() + "次 驾龄" + t.getData().getDriving_age() + "年");
                        order_layout.setVisibility(View.GONE);
                        layout_rushing_driving.setVisibility(View.VISIBLE);
                        levelTv.setText(t.getData().getScore() + "分");
                        Glide.with(CallCarActivity.this).load(t.getData().getGrandet()).centerCrop().placeholder(R.mipmap.ic_head_default_left).dontAnimate().error(R.mipmap.ic_head_default_left).into(roundedImageView);
                        Glide.with(CallCarActivity.this).load(t.getData().getGrandet()).centerCrop().placeholder(R.mipmap.ic_head_default_left).dontAnimate().error(R.mipmap.ic_head_default_left).into(mhead_iv);
                        layout_rushing_driving.setVisibility(View.VISIBLE);
                    } else {
                        orderTop.setText("行程待开始");
                        feetimeTv.setText("预计开始时间为" + timeStamp2Date(t.getData().getDepartTime(), null));
                        if (t.getData().getVehicleNo() == null) {
                            cardTv.setVisibility(View.INVISIBLE);
                        } else {
                            cardTv.setVisibility(View.VISIBLE);
                            cardTv.setText(t.getData().getVehicleNo());
                        }
                        if (t.getData().getModel() == null || t.getData().getPlateColor() == null) {
                            typeTv.setVisibility(View.INVISIBLE);
                        } else {
                            typeTv.setVisibility(View.VISIBLE);
                            typeTv.setText(t.getData().getModel() + t.getData().getPlateColor());
                        }
                        nameTv.setText(t.getData().getDriverName());
                        levelTv.setText(t.getData().getScore() + "分");
                        Glide.with(CallCarActivity.this).load(t.getData().getGrandet()).centerCrop().placeholder(R.mipmap.ic_head_default_left).dontAnimate().error(R.mipmap.ic_head_default_left).into(roundedImageView);
                        order_layout.setVisibility(View.VISIBLE);
                    }

                } else if (t.getData().getStatus() == 7) {
                    if (aMap != null && mGPSMarker != null) {
                        if (mGPSMarker.isInfoWindowShown()) {
                            mGPSMarker.hideInfoWindow();
                        }
                    }
                    // Fare due. The price detail and totals are parsed from JSON strings with
                    // fastjson. The detail link shows only when both strings are non-empty. The
                    // main screen gets type 3.
                    if (t.getData().getBusiness_id() == 10) {//代驾
                        searchRouteResult(orderInfoBean.getData().getDepLongitude(), orderInfoBean.getData().getDepLatitude(), orderInfoBean.getData().getDestLongitude(), orderInfoBean.getData().getDestLatitude());
                        overTop1.setText(t.getData().getVehicle_number());
                        overType1.setText(t.getData().getVehicle_brand());
                        overName1.setText(t.getData().getDriverName());
                        overRatingbar1.setText(t.getData().getScore() + "分");
                        moneyTv1.setText("￥" + t.getData().getMoney());
                        text_daijia2.setText("代驾" + t.getData().getOrder_count() + "次 驾龄" + t.getData().getDriving_age() + "年");
                        // Parsed before the emptiness check below. When either string is empty the
                        // link stays hidden, so its listener cannot be reached.
                        PriceDetailBean priceDetailBean = com.alibaba.fastjson.JSONObject.parseObject(t.getData().getRates(), PriceDetailBean.class);
                        TotalPriceBean totalPriceBean = com.alibaba.fastjson.JSONObject.parseObject(t.getData().getTotal_price(), TotalPriceBean.class);
                        if (!StringUtil.isEmpty(t.getData().getRates()) && !StringUtil.isEmpty(t.getData().getTotal_price())) {
                            tv_detail1.setVisibility(View.VISIBLE);
                        } else {
                            tv_detail1.setVisibility(View.GONE);
                        }
                        tv_detail1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showPopDetail(priceDetailBean, totalPriceBean);
                            }
                        });
                        // Type 3 on net.utcdc.mainAction is the same signal sent when this screen
                        // is left.
                        Intent intent = new Intent("net.utcdc.mainAction");
                        intent.putExtra("type", 3);
                        sendBroadcast(intent);
                        over_layout1.setVisibility(View.VISIBLE);
                        Glide.with(CallCarActivity.this).load(t.getData().getGrandet()).centerCrop().placeholder(R.mipmap.ic_head_default_left).dontAnimate().error(R.mipmap.ic_head_default_left).into(head_iv12);
                    } else {
                        searchRouteResult(orderInfoBean.getData().getDepLongitude(), orderInfoBean.getData().getDepLatitude(), orderInfoBean.getData().getDestLongitude(), orderInfoBean.getData().getDestLatitude());
                        if (t.getData().getVehicleNo() == null) {
                            overTop.setVisibility(View.INVISIBLE);
                        } else {
                            overTop.setVisibility(View.VISIBLE);
                            overTop.setText(t.getData().getVehicleNo());
                        }
                        if (t.getData().getModel() == null || t.getData().getPlateColor() == null) {
                            overType.setVisibility(View.INVISIBLE);
                        } else {
                            overType.setVisibility(View.VISIBLE);
                            overType.setText(t.getData().getModel() + t.getData().getPlateColor());
                        }
                        overName.setText(t.getData().getDriverName());
                        overRatingbar.setText(t.getData().getScore() + "分");
                        moneyTv.setText("￥" + t.getData().getMoney());
                        Glide.with(CallCarActivity.this).load(t.getData().getGrandet()).centerCrop().placeholder(R.mipmap.ic_head_default_left).dontAnimate().error(R.mipmap.ic_head_default_left).into(roundedImageView1);
                        PriceDetailBean priceDetailBean = com.alibaba.fastjson.JSONObject.parseObject(t.getData().getRates(), PriceDetailBean.class);
                        TotalPriceBean totalPriceBean = com.alibaba.fastjson.JSONObject.parseObject(t.getData().getTotal_price(), TotalPriceBean.class);
                        if (!StringUtil.isEmpty(t.getData().getRates()) && !StringUtil.isEmpty(t.getData().getTotal_price())) {
                            tvDetail.setVisibility(View.VISIBLE);
                        } else {
                            tvDetail.setVisibility(View.GONE);
                        }
                        tvDetail.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showPopDetail(priceDetailBean, totalPriceBean);
                            }
                        });
                        Intent intent = new Intent("net.utcdc.mainAction");
                        intent.putExtra("type", 3);
                        sendBroadcast(intent);
                        over_layout.setVisibility(View.VISIBLE);
                    }
                } else if (t.getData().getStatus() == 10) {//取消
                    // Cancelled. For 代驾, both cancelFlag cases draw the same cancel-and-pay panel
                    // over_layout_cancel and hide over_layout1.
                    if (aMap != null && mGPSMarker != null) {
                        if (mGPSMarker.isInfoWindowShown()) {
                            mGPSMarker.hideInfoWindow();
                        }
                    }
                    if (t.getData().getBusiness_id() == 10) {//代驾
                        if (cancelFlag == 1) {
                            searchRouteResult(orderInfoBean.getData().getDepLongitude(), orderInfoBean.getData().getDepLatitude(), orderInfoBean.getData().getDestLongitude(), orderInfoBean.getData().getDestLatitude());
                            text_title_cancel.setText("行程已取消,请您尽快付款");
                            text_daijia2.setText("代驾" + t.getData().getOrder_count() + "次 驾龄" + t.getData().getDriving_age() + "年");
                            overType1.setText(t.getData().getVehicle_brand());
                            over_name1_cancel.setText(t.getData().getDriverName());
                            over_ratingbar1_cancel.setText(t.getData().getScore() + "分");
                            money_tv1_cancel.setText("￥" + t.getData().getMoney());
                            PriceDetailBean priceDetailBean = com.alibaba.fastjson.JSONObject.parseObject(t.getData().getRates(), PriceDetailBean.class);
                            TotalPriceBean totalPriceBean = com.alibaba.fastjson.JSONObject.parseObject(t.getData().getTotal_price(), TotalPriceBean.class);
                            if (!StringUtil.isEmpty(t.getData().getRates()) && !StringUtil.isEmpty(t.getData().getTotal_price())) {
                                tv_detail1.setVisibility(View.VISIBLE);
                            } else {
                                tv_detail1.setVisibility(View.GONE);
                            }
                            tv_detail1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showPopDetail(priceDetailBean, totalPriceBean);
                                }
                            });
                            Glide.with(CallCarActivity.this).load(t.getData().getGrandet()).centerCrop().placeholder(R.mipmap.ic_head_default_left).dontAnimate().error(R.mipmap.ic_head_default_left).into(head_iv_cancel);
                            Intent intent = new Intent("net.utcdc.mainAction");
                            intent.putExtra("type", 3);
                            sendBroadcast(intent);
                            over_layout1.setVisibility(View.GONE);
                            over_layout_cancel.setVisibility(View.VISIBLE);
                        } else {
                            searchRouteResult(orderInfoBean.getData().getDepLongitude(), orderInfoBean.getData().getDepLatitude(), orderInfoBean.getData().getDestLongitude(), orderInfoBean.getData().getDestLatitude());
                            text_title_cancel.setText("行程已取消,请您尽快付款");
                            text_daijia2.setText("代驾" + t.getData().getOrder_count() + "次 驾龄" + t.getData().getDriving_age() + "年");
                            overType1.setText(t.getData().getVehicle_brand());
                            over_name1_cancel.setText(t.getData().getDriverName());
                            over_ratingbar1_cancel.setText(t.getData().getScore() + "分");
                            money_tv1_cancel.setText("￥" + t.getData().getMoney());
                            PriceDetailBean priceDetailBean = com.alibaba.fastjson.JSONObject.parseObject(t.getData().getRates(), PriceDetailBean.class);
                            TotalPriceBean totalPriceBean = com.alibaba.fastjson.JSONObject.parseObject(t.getData().getTotal_price(), TotalPriceBean.class);
                            Glide.with(CallCarActivity.this).load(t.getData().getGrandet()).centerCrop().placeholder(R.mipmap.ic_head_default_left).dontAnimate().error(R.mipmap.ic_head_default_left).into(head_iv_cancel);
                            if (!StringUtil.isEmpty(t.getData().getRates()) && !StringUtil.isEmpty(t.getData().getTotal_price())) {
                                tv_detail1.setVisibility(View.VISIBLE);
                            } else {
                                tv_detail1.setVisibility(View.GONE);
                            }
                            tv_detail1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showPopDetail(priceDetailBean, totalPriceBean);
                                }
                            });
                            Intent intent = new Intent("net.utcdc.mainAction");
                            intent.putExtra("type", 3);
                            sendBroadcast(intent);
                            over_layout1.setVisibility(View.GONE);
                            over_layout_cancel.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Other orders reuse over_layout with the detail link hidden. They also
                        // broadcast state 9998 with the driver id on net.utcdc.action.
                        searchRouteResult(orderInfoBean.getData().getDepLongitude(), orderInfoBean.getData().getDepLatitude(), orderInfoBean.getData().getDestLongitude(), orderInfoBean.getData().getDestLatitude());
                        overTop.setText(t.getData().getVehicleNo());
                        overType.setText(t.getData().getModel() + t.getData().getPlateColor());
                        overName.setText(t.getData().getDriverName());
                        overRatingbar.setText(t.getData().getScore() + "分");
                        moneyTv.setText("￥" + t.getData().getMoney());
                        Glide.with(CallCarActivity.this).load(t.getData().getGrandet()).centerCrop().placeholder(R.mipmap.ic_head_default_left).dontAnimate().error(R.mipmap.ic_head_default_left).into(roundedImageView1);
                        tvDetail.setVisibility(View.GONE);
                        Intent intent = new Intent("net.utcdc.mainAction");
                        intent.putExtra("type", 3);
                        sendBroadcast(intent);
                        Intent intent1 = new Intent("net.utcdc.action");
                        intent1.putExtra("state", 9998);
                        intent1.putExtra("content", "D" + conducteur_id);
                        sendBroadcast(intent1);
                        over_layout.setVisibility(View.VISIBLE);
                    }
                } else if (t.getData().getStatus() == 5) {
                    // For 代驾 with cancelFlag 1, set by this screen's own cancel, over_layout1
                    // shows the amount to pay. Otherwise, and for every other business, the screen
                    // broadcasts state 9998 with the driver id, sends type 3 to the main screen
                    // and closes.
                    if (t.getData().getBusiness_id() == 10) {//代驾
                        long currentTimeMillis = System.currentTimeMillis();
                        long currentTime = System.currentTimeMillis() / 1000;
                        Log.d("callcaractivity", currentTimeMillis + "");
                        if (cancelFlag == 1) {
                            searchRouteResult(orderInfoBean.getData().getDepLongitude(), orderInfoBean.getData().getDepLatitude(), orderInfoBean.getData().getDestLongitude(), orderInfoBean.getData().getDestLatitude());
                            overTop1.setText("行程已取消,请您尽快付款");
                            overType1.setText(t.getData().getVehicle_brand());
                            overName1.setText(t.getData().getDriverName());
                            overRatingbar1.setText(t.getData().getScore() + "分");
                            moneyTv1.setText("￥" + t.getData().getMoney());
                            PriceDetailBean priceDetailBean = com.alibaba.fastjson.JSONObject.parseObject(t.getData().getRates(), PriceDetailBean.class);
                            TotalPriceBean totalPriceBean = com.alibaba.fastjson.JSONObject.parseObject(t.getData().getTotal_price(), TotalPriceBean.class);
                            if (!StringUtil.isEmpty(t.getData().getRates()) && !StringUtil.isEmpty(t.getData().getTotal_price())) {
                                tv_detail1.setVisibility(View.VISIBLE);
                            } else {
                                tv_detail1.setVisibility(View.GONE);
                            }
                            tv_detail1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showPopDetail(priceDetailBean, totalPriceBean);
                                }
                            });
                            Intent intent = new Intent("net.utcdc.mainAction");
                            intent.putExtra("type", 3);
                            sendBroadcast(intent);
                            over_layout1.setVisibility(View.VISIBLE);
                            Glide.with(CallCarActivity.this).load(t.getData().getGrandet()).centerCrop().placeholder(R.mipmap.ic_head_default_left).dontAnimate().error(R.mipmap.ic_head_default_left).into(head_iv12);
                        } else {
                            Intent intent = new Intent("net.utcdc.action");
                            intent.putExtra("state", 9998);
                            intent.putExtra("content", "D" + conducteur_id);
                            sendBroadcast(intent);
                            Intent intenta = new Intent("net.utcdc.mainAction");
                            intenta.putExtra("type", 3);
                            sendBroadcast(intenta);
                            finish();
                        }
                    } else {
                        Intent intent = new Intent("net.utcdc.action");
                        intent.putExtra("state", 9998);
                        intent.putExtra("content", "D" + conducteur_id);
                        sendBroadcast(intent);
                        Intent intenta = new Intent("net.utcdc.mainAction");
                        intenta.putExtra("type", 3);
                        sendBroadcast(intenta);
                        finish();
                    }
                } else if (t.getData().getStatus() == 9) {//已完成
                    // Finished. 代驾 hides the bottom bars and offers the fare popup. Other orders
                    // draw the recorded track when there is one, and the planned route otherwise.
                    if (aMap != null && mGPSMarker != null) {
                        if (mGPSMarker.isInfoWindowShown()) {
                            mGPSMarker.hideInfoWindow();
                        }
                    }
                    if (t.getData().getBusiness_id() == 10) {//代驾
                        orderTop1.setText("行程已结束，感谢您的使用");
                        feetime_tv1.setVisibility(View.GONE);
                        text_daijia.setText("代驾" + t.getData().getOrder_count() + "次 驾龄" + t.getData().getDriving_age() + "年");
                        text_name.setText(t.getData().getDriverName());
                        text_score.setText(t.getData().getScore() + "分");
                        order_layout.setVisibility(View.GONE);
                        levelTv.setText(t.getData().getScore() + "分");
                        layout_rushing_driving.setVisibility(View.VISIBLE);
                        if (t.getData().getVehicleNo() == null) {
                            cardTv.setVisibility(View.INVISIBLE);
                        } else {
                            cardTv.setVisibility(View.VISIBLE);
                            cardTv.setText(t.getData().getVehicleNo());
                        }
                        if (t.getData().getModel() == null || t.getData().getPlateColor() == null) {
                            typeTv.setVisibility(View.INVISIBLE);
                        } else {
                            typeTv.setVisibility(View.VISIBLE);
                            typeTv.setText(t.getData().getModel() + t.getData().getPlateColor());
                        }
                        nameTv.setText(t.getData().getDriverName());
                        levelTv.setText(t.getData().getScore() + "分");
                        llOrderCancel.setVisibility(View.GONE);
                        llBjText1.setVisibility(View.GONE);
                        driverText.setVisibility(View.GONE);
                        bottom_linear.setVisibility(View.GONE);

                        if (!StringUtil.isEmpty(t.getData().getRates()) && !StringUtil.isEmpty(t.getData().getTotal_price())) {
                            overDetailTv.setVisibility(View.VISIBLE);
                        } else {
                            overDetailTv.setVisibility(View.GONE);
                        }
                        PriceDetailBean priceDetailBean = com.alibaba.fastjson.JSONObject.parseObject(t.getData().getRates(), PriceDetailBean.class);
                        TotalPriceBean totalPriceBean = com.alibaba.fastjson.JSONObject.parseObject(t.getData().getTotal_price(), TotalPriceBean.class);
                        overDetailTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showPopDetail(priceDetailBean, totalPriceBean);
                            }
                        });
                        llOrderCancel1.setVisibility(View.GONE);
                        bottom_linear1.setVisibility(View.INVISIBLE);
                        text_going.setVisibility(View.INVISIBLE);
                        Log.d("grandet", t.getData().getGrandet());
                        Glide.with(CallCarActivity.this).load(t.getData().getGrandet()).centerCrop().placeholder(R.mipmap.ic_head_default_left).dontAnimate().error(R.mipmap.ic_head_default_left).into(mhead_iv);
                    } else {
                        // tracks is a JSON array of tracks, and only the first is used; it needs
                        // at least one point plus start and end points. Each location is
                        // "lng,lat", so "116.40,39.90" becomes LatLng(39.90, 116.40).
                        List<PointsModel> pointsModelListy = new Gson().fromJson(t.getData().getTracks(), new TypeToken<List<PointsModel>>() {
                        }.getType());
                        if (pointsModelListy != null && !pointsModelListy.isEmpty() && pointsModelListy.get(0).getPoints().size() > 0) {
                            PointsModel.StartPointBean startPointBean = pointsModelListy.get(0).getStartPoint();
                            PointsModel.EndPointBean endPointBean = pointsModelListy.get(0).getEndPoint();
                            List<PointsModel.PointsBean> pointsBeanList = pointsModelListy.get(0).getPoints();
                            for (PointsModel.PointsBean pointsBean : pointsBeanList) {
                                String[] split = pointsBean.getLocation().split(",");
                                LatLng latLng = new LatLng(Double.parseDouble(split[1]), Double.parseDouble(split[0]));
                                pointList.add(latLng);
                            }
                            String locationStart = startPointBean.getLocation();
                            String locationEnd = endPointBean.getLocation();
                            LatLng strat = new LatLng(Double.parseDouble(locationStart.split(",")[1]), Double.parseDouble(locationStart.split(",")[0]));
                            LatLng end = new LatLng(Double.parseDouble(locationEnd.split(",")[1]), Double.parseDouble(locationEnd.split(",")[0]));
                            showline(strat, end);
                        } else {
                            searchRouteResult(orderInfoBean.getData().getDepLongitude(), orderInfoBean.getData().getDepLatitude(), orderInfoBean.getData().getDestLongitude(), orderInfoBean.getData().getDestLatitude());
                        }
                        orderTop.setText("行程已结束，感谢您的使用");
                        feetimeTv.setVisibility(View.GONE);
                        if (t.getData().getVehicleNo() == null) {
                            cardTv.setVisibility(View.INVISIBLE);
                        } else {
                            cardTv.setVisibility(View.VISIBLE);
                            cardTv.setText(t.getData().getVehicleNo());
                        }
                        if (t.getData().getModel() == null || t.getData().getPlateColor() == null) {
                            typeTv.setVisibility(View.INVISIBLE);
                        } else {
                            typeTv.setVisibility(View.VISIBLE);
                            typeTv.setText(t.getData().getModel() + t.getData().getPlateColor());
                        }
                        nameTv.setText(t.getData().getDriverName());
                        levelTv.setText(t.getData().getScore() + "分");
                        llOrderCancel.setVisibility(View.GONE);
                        llBjText.setVisibility(View.GONE);
                        driverText.setVisibility(View.GONE);
                        bottom_linear.setVisibility(View.GONE);
                        Glide.with(CallCarActivity.this).load(t.getData().getGrandet()).centerCrop().placeholder(R.mipmap.ic_head_default_left).dontAnimate().error(R.mipmap.ic_head_default_left).into(roundedImageView);
                        order_layout.setVisibility(View.VISIBLE);
                        if (!StringUtil.isEmpty(t.getData().getRates()) && !StringUtil.isEmpty(t.getData().getTotal_price())) {
                            overDetailTv.setVisibility(View.VISIBLE);
                        } else {
                            overDetailTv.setVisibility(View.GONE);
                        }
                        PriceDetailBean priceDetailBean = com.alibaba.fastjson.JSONObject.parseObject(t.getData().getRates(), PriceDetailBean.class);
                        TotalPriceBean totalPriceBean = com.alibaba.fastjson.JSONObject.parseObject(t.getData().getTotal_price(), TotalPriceBean.class);
                        overDetailTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showPopDetail(priceDetailBean, totalPriceBean);
                            }
                        });
                    }
                }
            }

            @Override
            protected void onFailure(String msg, boolean isNetError) throws Exception {
                showError(msg + "");
            }
        });
    }

    private void showline(LatLng latLng, LatLng latLng1) {
        PolylineOptions ooPolyline = new PolylineOptions().setCustomTexture(BitmapDescriptorFactory.fromAsset("icon_road_green_arrow.png")).addAll(pointList).useGradient(true).width(50);
        aMap.addPolyline(ooPolyline);
        addStartAndEndMarker(latLng, latLng1);
        zoomToSpan(latLng, latLng1);
    }

    private void addStartAndEndMarker(LatLng latLng, LatLng latLng1) {
        aMap.addMarker(new MarkerOptions().position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.position_icon)));
        aMap.addMarker(new MarkerOptions().position(latLng1)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.current_icon)));
    }

    /**
     * Fits the camera to the start and end with 250 px padding. Any error from building the bounds
     * or moving the camera is printed and ignored.
     */
    private void zoomToSpan(LatLng latLng, LatLng latLng1) {
        if (latLng != null) {
            if (aMap == null) {
                return;
            }
            try {
                LatLngBounds bounds = getLatLngBounds(latLng, latLng1);
                aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 250));
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * Smallest bounds that contain both points.
     */
    protected LatLngBounds getLatLngBounds(LatLng mStartPoint,LatLng mEndPoint) {
        LatLngBounds.Builder b = LatLngBounds.builder();
        b.include(new LatLng(mStartPoint.latitude, mStartPoint.longitude));
        b.include(new LatLng(mEndPoint.latitude, mEndPoint.longitude));
        return b.build();
    }

    /**
     * Flag from the last cancelOrder reply, read by the status 10 and 5 branches of getOrderInfo.
     * It stays 0 when the order was cancelled without this screen's request.
     */
    int cancelFlag=0;

    /**
     * Stops the reminder timer first, then asks the server to cancel. The reply's flag and
     * actually_money are stored, and the order is reloaded so its cancelled status redraws the
     * screen.
     */
    private void cancelOrder(String orderId,String remark) {
        countDownTimer.cancel();

        APIInterface.getInstall().cancelOrder(orderId,remark, new BaseObserver<CancelModel>(this, true) {
            @Override
            protected void onSuccees(CancelModel t) throws Exception {
                cancelFlag=t.getFlag();
                actually_money=t.getActually_money()+"";
                getOrderInfo(orderId);
            }

            @Override
            protected void onFailure(String msg, boolean isNetError) throws Exception {
                showError(msg + "");
            }
        });
    }

    /**
     * Sends the comma-joined candidate driver ids to the server, which returns one conducteur_id.
     * A new 10-character fp is stored in nowFp, and state 1001 is broadcast with id D plus that
     * driver.
     */
    private void WeightJudgment(String userId) {
        APIInterface.getInstall().WeightJudgment(userId, new BaseObserver<JudgmentBean>(this, true) {
            @Override
            protected void onSuccees(JudgmentBean t) throws Exception {
                conducteur_id = t.getConducteur_id();
                String charAndNumr = StringUtil.getCharAndNumr(10);
                nowFp = charAndNumr;
                Map<String, String> infoMap = new HashMap<>();
                infoMap.put("id", "D" + conducteur_id);
                infoMap.put("fp", charAndNumr);
                JSONObject jsonObject = new JSONObject(infoMap);
                String data = jsonObject.toString();
                Intent intent = new Intent("net.utcdc.action");
                intent.putExtra("state", 1001);
                intent.putExtra("content", data);
                sendBroadcast(intent);
            }

            @Override
            protected void onFailure(String msg, boolean isNetError) throws Exception {
                showError(msg + "");
            }
        });
    }

    /**
     * Asks the server to prepare payment. Code 200 in the reply opens PayNewActivity with the
     * order money and id and closes this screen. Any other code, or a failed call, shows a toast
     * instead of the error dialog.
     */
    private void advancePayment(String orderId) {
        APIInterface.getInstall().advancePayment(orderId, new BaseObserver<AdvancePaymentBean>(this, true) {
            @Override
            protected void onSuccees(AdvancePaymentBean t) throws Exception {
                if (t.getCode() == 200) {
                    Intent intent = new Intent(CallCarActivity.this, PayNewActivity.class);
                    intent.putExtra("allMoney", t.getData().getOrder().getMoney());
                    intent.putExtra("order_id", t.getData().getOrder().getId() + "");
                    startActivity(intent);
                    countDownTimer.cancel();
                    finish();
                } else {
                    UAToast.showToast(CallCarActivity.this, t.getMsg());
                }
            }

            @Override
            protected void onFailure(String msg, boolean isNetError) throws Exception {
                UAToast.showToast(CallCarActivity.this, msg + "");
            }
        });
    }

    /**
     * Loads location data for the city and, on success, starts the first driver search. call_now
     * depends on this result.
     */
    private void storageLocation(String cityId) {
        APIInterface.getInstall().storageLocation(cityId, new BaseObserver<LocationBean>(this, true) {
            @Override
            protected void onSuccees(LocationBean t) throws Exception {
                locationBean = t.getData();
                call_now();
            }

            @Override
            protected void onFailure(String msg, boolean isNetError) throws Exception {
                showError(msg + "");
            }
        });
    }

    /**
     * Broadcasts a driver search with state 1000 on net.utcdc.action. r is the empty-search count
     * capped at max_r: with max_r 5, times 2 sends 2 and times 7 sends 5. Each request gets its
     * own 10-character fp, and replies come back to OrderReceiver as type -1.
     */
    private void call_now() {
        List<Integer> busineeList = new ArrayList<>();
        busineeList.add(bussiness);
        List<Integer> carTypeList = new ArrayList<>();
        carTypeList.add(carType);
        String charAndNumr = StringUtil.getCharAndNumr(10);
        Map<String, Object> infoMap = new HashMap<>();
        // The id value comes from StringUtil.distance, given the departure point as lng,lat and
        // locationBean.
        infoMap.put("id", StringUtil.distance(DepLongitude + "," + DepLatitude, locationBean));
        if (times >= SharedPrefManager.getLocUser().getLocationInfo().getMax_r()) {
            infoMap.put("r", SharedPrefManager.getLocUser().getLocationInfo().getMax_r());
        } else {
            infoMap.put("r", times);
        }
        infoMap.put("DB", locationBean.getDb());
        infoMap.put("fp", charAndNumr);
        infoMap.put("requestBusinessType", busineeList);
        infoMap.put("requestCarType", carTypeList);
        infoMap.put("requestLat", DepLatitude);
        infoMap.put("requestLng", DepLongitude);
        JSONObject jsonObject = new JSONObject(infoMap);
        String data = jsonObject.toString();
        Log.e("--------", data);
        Intent intent = new Intent("net.utcdc.action");
        intent.putExtra("state", 1000);
        intent.putExtra("content", data);
        sendBroadcast(intent);
    }

    /**
     * Shows one error dialog at a time. Its content is set only when it is created, so while it
     * exists a later message does not replace the first. Confirming it clears the dialog and stops
     * the countdown.
     */
    private void showError(String msg) {
        if (dialog == null) {
            dialog = new NormalDialog(this, new NormalDialog.CoutsmomListener() {
                @Override
                public void poistListener() {
                    dialog.dismiss();
                    dialog = null;
                    countDownTimer.cancel();
                }
            });
            dialog.setContent(msg);
            dialog.setContentImg(R.mipmap.dialog_logo_error);
            dialog.setPositText("确认");
        }
        dialog.show();
    }


    /**
     * Shown when the driver cancels (type 9999), and the countdown stops as soon as it shows.
     * Confirming sends type 3 to the main screen and closes.
     */
    private void CancelDialog() {
        if (cancel_dialog == null) {
            cancel_dialog = new NormalDialog(this, new NormalDialog.CoutsmomListener() {
                @Override
                public void poistListener() {
                    Intent intent = new Intent("net.utcdc.mainAction");
                    intent.putExtra("type", 3);
                    sendBroadcast(intent);
                    cancel_dialog.dismiss();
                    cancel_dialog = null;
                    finish();
                }
            });
            cancel_dialog.setContent("司机已取消订单");
            cancel_dialog.setContentImg(R.mipmap.dialog_logo_error);
            cancel_dialog.setPositText("确认");
        }
        cancel_dialog.show();
        countDownTimer.cancel();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_callcar;
    }

    protected PopupWindow popWindow;

    /**
     * Fare breakdown popup, 80 percent of the screen width. It shows the totals, the starting
     * fare, the first mileage rule, the first duration rule, an optional surcharge and an optional
     * long-distance fee. The rates bean must hold at least one mileage entry and one tokinaga
     * entry, because index 0 is read without a check.
     */
    private void showPopDetail(PriceDetailBean priceDetail, TotalPriceBean totalPrice) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_over_detail, null);
        popWindow = new PopupWindow(contentView);
        TextView tvDuration = (TextView) contentView.findViewById(R.id.tv_duration);
        TextView tvMileage = (TextView) contentView.findViewById(R.id.tv_mileage);
        TextView tvMoney = (TextView) contentView.findViewById(R.id.tv_money);
        TextView tvStartingMoney = (TextView) contentView.findViewById(R.id.tv_starting_money);
        TextView tvStartingMileage = (TextView) contentView.findViewById(R.id.tv_starting_mileage);
        TextView tvStartingDuration = (TextView) contentView.findViewById(R.id.tv_starting_duration);
        TextView tvMileageMoney = (TextView) contentView.findViewById(R.id.tv_mileage_money);
        TextView tvMileageMileage = (TextView) contentView.findViewById(R.id.tv_mileage_mileage);
        TextView tvDurationMoney = (TextView) contentView.findViewById(R.id.tv_duration_money);
        TextView tvDurationDuration = (TextView) contentView.findViewById(R.id.tv_duration_duration);
        TextView tvMileageTime = (TextView) contentView.findViewById(R.id.tv_mileage_time);
        TextView tvDurationTime = (TextView) contentView.findViewById(R.id.tv_duration_time);
        ImageView ivClose = (ImageView) contentView.findViewById(R.id.iv_close);
        LinearLayout llSurcharge = (LinearLayout) contentView.findViewById(R.id.ll_surcharge);
        TextView tvSurcharge = (TextView) contentView.findViewById(R.id.tv_surcharge);
        LinearLayout llKilometre = (LinearLayout) contentView.findViewById(R.id.ll_Kilometre);
        TextView tvKilometre = (TextView) contentView.findViewById(R.id.tv_Kilometre);
        LinearLayout llMoney = (LinearLayout) contentView.findViewById(R.id.ll_money);
        TextView tvYt = (TextView) contentView.findViewById(R.id.tv_yt);
        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outmetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outmetrics);
        int width = outmetrics.widthPixels;
        // On a 1080 px wide screen the popup is 864 px wide.
        popWindow.setWidth((int) (width * 0.8));
        // 设置弹窗的高是包裹内容
        popWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // Not focusable, and outside touches do not close it; iv_close is the way to dismiss it.
        popWindow.setFocusable(false);
        // true表示点外围就直接消失了
        popWindow.setOutsideTouchable(false);
        // showPwFromBottom below only posts the show to the decor view, so the texts filled after
        // that call are set before the popup appears.
        popWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 显示弹窗
        showPwFromBottom();

        //统计的数据
        tvDuration.setText(totalPrice.getTotal_time() + "");
        tvMileage.setText(totalPrice.getMileage() + "");
        tvMoney.setText(totalPrice.getMoney() + "");
        //起步计费
        tvStartingMileage.setText(priceDetail.getStartMoney().getMileage() + "公里");
        tvStartingMoney.setText(priceDetail.getStartMoney().getMoney() + "元");
        tvStartingDuration.setText(priceDetail.getStartMoney().getTokinaga() + "分");
        //里程计费
        tvMileageMoney.setText(priceDetail.getMileage().get(0).getMoney() + "元");
        tvMileageMileage.setText(priceDetail.getMileage().get(0).getMileage() + "公里");
        tvMileageTime.setText(priceDetail.getMileage().get(0).getDay() + priceDetail.getMileage().get(0).getStartTime() + " - " + priceDetail.getMileage().get(0).getEndTime());
        //时长计费
        tvDurationTime.setText(priceDetail.getTokinaga().get(0).getDay() + priceDetail.getTokinaga().get(0).getStartTime() + " - " + priceDetail.getTokinaga().get(0).getEndTime());
        tvDurationMoney.setText(priceDetail.getTokinaga().get(0).getMoney() + "元");
        tvDurationDuration.setText(priceDetail.getTokinaga().get(0).getTokinaga() + "分");
        //附加费用
        llSurcharge.setVisibility(View.GONE);
        llKilometre.setVisibility(View.GONE);
        // surcharge comes from the last loaded order, not from the beans passed in.
        if (!TextUtils.isEmpty(surcharge)) {
            llSurcharge.setVisibility(View.VISIBLE);
            tvSurcharge.setText(surcharge + "元");
        }
        //长途费
        if (priceDetail.getKilometre().size() > 0) {
            // The long-distance rows appear only when the kilometre list has an entry, and the
            // first entry is shown.
            llKilometre.setVisibility(View.VISIBLE);
            llMoney.setVisibility(View.VISIBLE);
            tvYt.setText(priceDetail.getKilometre().get(0).getLongfee() + "元");
            tvKilometre.setText(priceDetail.getKilometre().get(0).getLongKilometers() + "公里");
        } else {
            llKilometre.setVisibility(View.GONE);
            llMoney.setVisibility(View.GONE);
        }
        // Dismissing the popup sets the window alpha back to 1.0.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                blurredBackground(1.0f);
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.dismiss();
            }
        });
    }

    /**
     * 显示底部pop
     */
    protected void showPwFromBottom() {
        // Does nothing when popWindow is null. Otherwise it sets the animation and posts the show
        // so it runs after the current layout.
        if (popWindow == null) {
            return;
        }

        //更改界面透明度
        blurredBackground(1.0f);

        //设置显示动画
        popWindow.setAnimationStyle(R.style.recharge_pay_dialog);

        //在界面布局完成后显示
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                //显示pop弹窗
                popWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }
        });
    }

    /**
     * 设置 界面透明度
     */
    protected void blurredBackground(float alpha) {
        // Sets the alpha of the whole window. Both callers in this class pass 1.0f, so the window
        // stays fully opaque.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Map lifecycle calls are forwarded to mapView, as AMap's MapView expects.
        mapView.onResume();
    }

    @Override
    protected boolean enableSliding() {
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Releases the sound player, drops pending ticks, stops the countdown and unregisters the
        // receiver from initData. handler may already be null after OrderDialog or a type
        // 10000/9996 broadcast, which is why it is checked.
        super.onDestroy();
        mapView.onDestroy();
        mediaUtil.Release();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        countDownTimer.cancel();
        unregisterReceiver(orderReceiver);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this bind runs.
        ButterKnife.bind(this);
    }

    private void resetView() {
        call_layout.setVisibility(View.GONE);
        order_layout.setVisibility(View.GONE);
        over_layout.setVisibility(View.GONE);
    }

    /**
     * Reads the two style assets into buffer1 and buffer2, sizing each buffer from available() and
     * filling it with one read. Both streams are closed in finally. An IOException leaves any
     * buffer not yet read as null.
     */
    private void getExtra() {
        try {
            is1 = getAssets().open("style.data");
            buffer1 = new byte[is1.available()];
            is1.read(buffer1);
            is2 = getAssets().open("style_extra.data");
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
     * Tick loop for message 1: shows the seconds waited, advances reckon and re-posts itself every
     * 1000 ms. max_search_time is re-read from preferences on each tick. With a value of 30 on a
     * 实时 call, the countdown starts on the 31st tick, 30 s after the first.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                try {
                    if (reckon == SharedPrefManager.getLocUser().getLocationInfo().getMax_search_time()) {
                        if (classification.equals("实时")) {
                            countDownTimer.start();
                        }
                    }
                    time_tv.setText("已等待:" + reckon + "s");
                    reckon++;
                    sendEmptyMessageDelayed(1, 1000);
                } catch (Exception e) {

                }
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back works like the back arrow. Returning true consumes the key, so the default
        // back handling does not run.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent("net.utcdc.mainAction");
            intent.putExtra("type", 3);
            sendBroadcast(intent);
            time_dialog.dismiss();
            countDownTimer.cancel();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shared cancel prompt, built only once. With no order yet, confirming just leaves the screen,
     * since there is no server order to cancel. With an order, confirming cancels it on the
     * server.
     */
    private void UserDialog() {
        if (user_dialog == null) {
            user_dialog = new NormalDialog(this, new NormalDialog.CoutsmomListener() {
                @Override
                public void poistListener() {
                    if (orderInfoBean == null) {
                        Intent intent = new Intent("net.utcdc.mainAction");
                        intent.putExtra("type", 3);
                        sendBroadcast(intent);
                        finish();
                    } else {
                        user_dialog.dismiss();
                        cancelOrder(orderInfoBean.getData().getId(),"");
                    }
                }
            });
            user_dialog.showDouble(true);
            user_dialog.setContent("是否取消本次行程");
            user_dialog.setContentImg(R.mipmap.dialog_logo_error);
            user_dialog.setPositText("确认");
        }
        user_dialog.show();
    }

    private void timeDialog() {
        // Shows the reminder unless it is already visible. Any exception from show is ignored.
        if (!time_dialog.isShowing()) {
            try {
                time_dialog.show();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Turns a running immediate search into a reservation. It stops and drops the tick handler and
     * sets calling, so empty search replies no longer retry. It stamps both time lines with now,
     * switches classification to 预约 with DepartTime in milliseconds, and broadcasts type 2 so
     * OrderReceiver creates the order.
     */
    private void OrderDialog() {
        if (user_dialog != null && user_dialog.isShowing()) {
            user_dialog.dismiss();
        }
        if (handler != null) {
            times = 0;
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        time_tv.setVisibility(View.VISIBLE);
        time1_tv.setVisibility(View.VISIBLE);
        calling = true;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(System.currentTimeMillis());
        time_tv.setText("订单创建时间:" + simpleDateFormat.format(date));
        time1_tv.setText("预计出行时间" + simpleDateFormat.format(date));
        classification = "预约";
        DepartTime = date.getTime() + "";
        Intent intent1 = new Intent("net.utcdc.orderAction");
        intent1.putExtra("type", 2);
        sendBroadcast(intent1);
    }

    /**
     * Becomes 1 once an order event has been received, which stops the reminder ticks from
     * showing.
     */
    int flag = 0;

    /**
     * Formats a time string. null, an empty string or the text null give an empty string, and a
     * null or empty format falls back to yyyy-MM-dd HH:mm:ss. The number goes to Date as
     * milliseconds, so 1000 formats one second after the epoch in the device time zone. A
     * non-numeric value throws NumberFormatException.
     */
    public String timeStamp2Date(String seconds, String format) {
        if (seconds == null || seconds.isEmpty() || seconds.equals("null")) {
            return "";
        }
        if (format == null || format.isEmpty()) format = "yyyy-MM-dd HH:mm:ss";

        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(Long.valueOf(seconds)));
    }

    /**
     * fp of the last search reply, kept for logging.
     */
    String receivefp = "";


    /**
     * Handles net.utcdc.orderAction broadcasts by their int type extra. -1 is a search reply, 2
     * creates the order, 10000 to 10003 and 9996 reload it, 9999 is a driver cancel, 10004 opens
     * rating, 9997 is the driver position and 555 is unread messages. onReceive runs on the main
     * thread, so it touches views directly.
     */
    private class OrderReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                Bundle extras = intent.getExtras();
                int type = extras.getInt("type");
                Log.d("typetypetype", type + "");
                if (type == -1) {
                    // A search reply's content is JSON with a data array of drivers and an fp.
                    String content = extras.getString("content");
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(content);
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        receivefp = jsonObject.getString("fp");
                        Log.d("receivefpreceivefp", receivefp + "");
                        // No driver found. Unless the search has become a reservation, times grows
                        // by one and the search is sent again. Requests and replies keep
                        // alternating until a driver appears or calling is set.
                        if (jsonArray.length() == 0) {
                            if (!calling) {
                                times++;
                                call_now();
                                int a = times % SharedPrefManager.getLocUser().getLocationInfo().getMax_search_time();
                            }
                        } else {
                            String userId = "";
                            try {
                                JSONObject jsonObject1 = new JSONObject(content);

                                JSONArray jsonArray1 = jsonObject1.getJSONArray("data");
                                // Joins each driver's userID with commas and drops the trailing
                                // comma, so ids 5 and 8 give "5,8". An entry without a userID adds
                                // an empty string.
                                for (int i = 0; i < jsonArray1.length(); i++) {
                                    JSONObject childObject = jsonArray1.getJSONObject(i);
                                    if (childObject != null) {
                                        userId = userId + childObject.optString("userID") + ",";
                                    }
                                }
                                if (userId.length() > 0) {
                                    userId = userId.substring(0, userId.length() - 1);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            WeightJudgment(userId);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (type == 2) {
                    // Create-order request: stops the reminders, builds the order body from the
                    // trip fields and the user, and calls createOrder. user must already be loaded
                    // by initData.
                    time_dialog.dismiss();
                    flag = 1;
                    countDownTimer.cancel();
                    Map<String, String> infoMap = new HashMap<>();
                    infoMap.put("conducteur_id", conducteur_id);
                    infoMap.put("classification", classification);
                    infoMap.put("user_id", user.getData().getId() + "");
                    infoMap.put("origin", origin);
                    infoMap.put("Destination", Destination);
                    infoMap.put("DepLongitude", DepLongitude);
                    infoMap.put("DepLatitude", DepLatitude);
                    infoMap.put("DestLongitude", DestLongitude);
                    infoMap.put("DestLatitude", DestLatitude);
                    infoMap.put("business_id", carType + "");
                    infoMap.put("business_type_id", bussiness + "");
                    infoMap.put("DepartTime", DestLatitude);
                    infoMap.put("city_id", MainActivity.cId + "");
                    // is_flag is sent as 0 only when MainActivity.cId is empty or "0"; otherwise
                    // the key is left out.
                    if (MainActivity.cId.equals("")) {
                        infoMap.put("is_flag", "0");
                    } else if (MainActivity.cId.equals("0")) {
                        infoMap.put("is_flag", "0");
                    }
                    // An empty phone extra falls back to the user's stored passenger phone.
                    if (phone.equals("")) {
                        infoMap.put("PassengerPhone", user.getData().getPassengerPhone());
                    } else {
                        infoMap.put("PassengerPhone", phone);
                    }
                    // Replaces the earlier DepartTime entry, because a HashMap keeps one value per
                    // key.
                    infoMap.put("DepartTime", DepartTime);
                    // The sound plays here only for 实时 orders.
                    if (classification.equals("实时")) {
                        mediaUtil.PlaySound(R.raw.dada);
                    }
                    String content = intent.getStringExtra("content");
                    String content1 = extras.getString("content");
                    Log.d("nowFpnowFpnowFp", nowFp + "");
                    Log.d("receivefpreceivefp", receivefp + "");
                    createOrder(infoMap);
                } else if (type == 10000 || type == 9996) {
                    // A driver took the order. This stops the reminders and ends the tick loop for
                    // good, then loads the order whose id is in content.
                    time_dialog.dismiss();
                    flag = 1;
                    countDownTimer.cancel();
                    if (classification.equals("预约") && type == 9996) {
                        mediaUtil.PlaySound(R.raw.dada);
                    }
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                        // handler is set to null, so no later call can restart the tick loop
                        // through it.
                        handler = null;
                    }
                    orderId = extras.getString("content");
                    getOrderInfo(orderId);
                    mediaUtil.PlaySound(R.raw.dada);
                } else if (type == 10001) {
                    // 10001 and 10002 reload with a sound and 10003 reloads silently. Each takes
                    // the order id from content.
                    orderId = extras.getString("content");
                    getOrderInfo(orderId);
                    mediaUtil.PlaySound(R.raw.dada);
                } else if (type == 10002) {
                    orderId = extras.getString("content");
                    getOrderInfo(orderId);
                    mediaUtil.PlaySound(R.raw.dada);
                } else if (type == 10003) {
                    orderId = extras.getString("content");
                    getOrderInfo(orderId);
                } else if (type == 9999) {//取消订单
                    CancelDialog();
                } else if (type == 10004) {
                    // Opens rating for the order in content, then closes this screen.
                    orderId = extras.getString("content");
                    startActivity(new Intent(CallCarActivity.this, AppraiseActivity.class).putExtra("order_id", orderId));
                    countDownTimer.cancel();
                    if (dialogCache != null) {
                        dialogCache.dismiss();
                    }
                    finish();
                } else if (type == 9997) {
                    // Driver position, given as "id,lon,lat,bearing"; fewer than four parts throws
                    // ArrayIndexOutOfBoundsException. The first position while status is 2 or 12
                    // draws one driver-to-pickup route, guarded by coming. The marker then targets
                    // pickup for status 2 and 12 and the destination for 3 and 4.
                    String content = extras.getString("content");
                    String[] split = content.split(",");
                    String id = split[0];
                    driver_lon = split[1];
                    driver_lat = split[2];
                    String b = split[3];
                    // Empty coordinates skip all map work.
                    if (!driver_lon.equals("") && !driver_lat.equals("")) {
                        if (!coming && orderInfoBean != null) {
                            if (orderInfoBean.getData().getStatus() == 2 || orderInfoBean.getData().getStatus() == 12) {
                                searchRouteResult(driver_lon, driver_lat, orderInfoBean.getData().getDepLongitude(), orderInfoBean.getData().getDepLatitude());
                                coming = true;
                            }
                        }
                        if (orderInfoBean != null) {
                            if (orderInfoBean.getData().getStatus() == 2 || orderInfoBean.getData().getStatus() == 12) {
                                setMarket(driver_lon, driver_lat, orderInfoBean.getData().getDepLongitude(), orderInfoBean.getData().getDepLatitude(), b);
                            } else if (orderInfoBean.getData().getStatus() == 3 || orderInfoBean.getData().getStatus() == 4) {
                                setMarket(driver_lon, driver_lat, orderInfoBean.getData().getDestLongitude(), orderInfoBean.getData().getDestLatitude(), b);
                            } else if (aMap != null && mGPSMarker != null) {
                                if (mGPSMarker.isInfoWindowShown()) {
                                    mGPSMarker.hideInfoWindow();
                                }
                            }
                        }
                    }
                } else if (type == 555) {
                    // Counts unread chat messages and shows or hides the badge to match.
                    int count = GreenDaoManager.getInstance().queryCountByField("0");
                    if (count > 0) {
                        numIv.setVisibility(View.VISIBLE);
                    } else {
                        numIv.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Last driver coordinates from type 9997.
     */
    private String driver_lon = "";
    private String driver_lat = "";
    /**
     * coming means the driver-to-pickup route has already been drawn once.
     */
    private boolean coming = false;
    /**
     * calling means the search was turned into a reservation, so empty search replies no longer
     * retry.
     */
    private boolean calling = false;
}
