/*
 * Passenger screen for one ride order, drawn on an AMap map. The order id comes from the launching
 * intent, and getOrderInfo fetches the order and sets up the views for its status. It also saves
 * that status in the state field, which decides what the main button does. For every status except
 * 5 it asks RouteSearch for a driving route, and onDriveRouteSearched draws it. OrderReceiver
 * takes position broadcasts and moves a car marker. The location client only recenters the camera
 * once on a good fix, and the position button starts it again.
 */
package net.fenrito.user.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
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
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import net.fenrito.user.MainActivity;
import net.fenrito.user.R;
import net.fenrito.user.base.BaseFragmentActivity;
import net.fenrito.user.dialog.NormalDialog;
import net.fenrito.user.http.APIInterface;
import net.fenrito.user.http.BaseObserver;
import net.fenrito.user.http.BaseResponse;
import net.fenrito.user.model.CityBean;
import net.fenrito.user.model.LoginUser;
import net.fenrito.user.model.OrderInfoBean;
import net.fenrito.user.route.DrivingRouteOverLay;
import net.fenrito.user.utils.StringUtil;
import net.fenrito.user.utils.UAToast;
import net.fenrito.user.utils.sharePref.SharedPrefManager;
import net.fenrito.user.service.MsgService;

public class HitchCarActivity extends BaseFragmentActivity implements RouteSearch.OnRouteSearchListener, LocationSource, AMapLocationListener {

    /**
     * Registered in initData and unregistered in onDestroy; the two calls must stay paired so the
     * receiver does not outlive the activity.
     */
    private OrderReceiver orderReceiver;
    private RouteSearch mRouteSearch;
    private MapView mapView;
    private AMap aMap;
    private UiSettings mUiSettings;
    private DriveRouteResult mDriveRouteResult;
    private DrivingRouteOverLay drivingRouteOverlay;
    private OrderInfoBean orderInfoBean;
    private LinearLayout bottom_linear, notice_layout;
    /**
     * orderId is replaced by the intent extra in initMap. conducteur_id is filled from the loaded
     * order and only used in the broadcast sent for status 5.
     */
    private String orderId = "", conducteur_id = "";


    private LoginUser user;

    @Override
    protected boolean enableSliding() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hitchcar;
    }

    @Override
    public void initData() {
        super.initData();
        // The cached login user is read here but not used further in this class.
        user = SharedPrefManager.getPreUser().getUserInfo();
        orderReceiver = new HitchCarActivity.OrderReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("net.utcdc.hitch");
        // Because a permission is passed, Android delivers only broadcasts from senders holding
        // MsgService.BROADCAST_PERMISSION.
        registerReceiver(orderReceiver, intentFilter, MsgService.BROADCAST_PERMISSION, null);

        // Fills buffer1 and buffer2 from assets. setUpMap reads them for the custom map style, so
        // they must be loaded before initMap runs, or the style gets null data.
        getExtra();
    }

    @Override
    public void initView() {
        super.initView();
        bottom_linear = (LinearLayout) this.findViewById(R.id.bottom_linear);
        notice_layout = (LinearLayout) this.findViewById(R.id.notice_layout);
    }

    /**
     * Raw bytes of the two style assets and the streams they are read from; the streams are only
     * used inside getExtra.
     */
    private byte[] buffer1 = null;
    private byte[] buffer2 = null;
    private InputStream is1 = null;
    private InputStream is2 = null;
    @Override
    public void initMap(Bundle savedInstanceState) {
        super.initMap(savedInstanceState);

        mapView = (MapView) this.findViewById(R.id.map);
        // MapView must receive onCreate with the saved state before getMap; the lifecycle
        // forwarding in onResume, onPause, onSaveInstanceState and onDestroy completes this
        // contract.
        mapView.onCreate(savedInstanceState);

        if (aMap == null) {
            aMap = mapView.getMap();
        }
        setUpMap();

        // The order is requested only after setUpMap, because its success handler calls
        // searchRouteResult, which needs mRouteSearch to exist.
        this.orderId = getIntent().getStringExtra("order_id");
        getOrderInfo(this.orderId);
    }

    private void setUpMap() {
        mUiSettings = aMap.getUiSettings();
        aMap.setMapLanguage("zh_cn");
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        aMap.setLocationSource(this);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // A blank icon with fully transparent stroke and fill hides the own-location dot. The
        // location layer is still enabled only so the map calls activate and onLocationChanged.
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.empty));
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.strokeWidth(0);
        myLocationStyle.anchor(0.5f, 0.5f);
        aMap.setMyLocationStyle(myLocationStyle);
        CustomMapStyleOptions stye = new CustomMapStyleOptions();
        // The style is enabled with whatever getExtra loaded; if an asset failed to open, the
        // matching buffer is still null.
        aMap.setCustomMapStyle(stye.setEnable(true).setStyleData(buffer1).setStyleExtraData(buffer2));
        mUiSettings.setZoomControlsEnabled(false);//隐藏缩放按钮
        mUiSettings.setLogoPosition(AMapOptions.LOGO_POSITION_BOTTOM_LEFT);//更改高德地图logo的位置
        mUiSettings.setLogoBottomMargin(-100);
        mUiSettings.setMyLocationButtonEnabled(false);// 隐藏默认定位按钮
        // Enabling the location layer makes AMap call activate on this LocationSource, which
        // creates mLocationClient.
        aMap.setMyLocationEnabled(true);
        // RouteSearch results come back through onDriveRouteSearched because this activity is set
        // as the listener.
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);
    }

    @OnClick({R.id.back_iv, R.id.sub_tv, R.id.ll_driver_text, R.id.ll_msg_layout, R.id.ll_bj_text, R.id.ll_order_cancel, R.id.safe_iv,R.id.position_iv})
    @Override
    public void onClick(View v) {
        // Every branch that reads orderInfoBean assumes getOrderInfo has already succeeded; until
        // then state is 0, so sub_tv does nothing.
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.sub_tv:
                // Statuses 12 and 3 both report boarding; 4 reports arrival; 7 opens payment and
                // closes this screen. Any other state leaves the tap without effect.
                if (state == 12)
                {
                    PassengerAboard(orderInfoBean.getData().getId());
                } else if (state == 3) {
                    PassengerAboard(orderInfoBean.getData().getId());
                } else if (state == 4) {
                    CzasNadszed(orderInfoBean.getData().getId());
                } else if (state == 7) {
                    // PayNewActivity gets the order total, the id as a string and a fixed type
                    // label; finish keeps this screen from staying underneath.
                    Intent intent = new Intent(HitchCarActivity.this, PayNewActivity.class);
                    intent.putExtra("allMoney", orderInfoBean.getData().getMoney());
                    intent.putExtra("order_id", orderInfoBean.getData().getId() + "");
                    intent.putExtra("type", "顺风车");
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.ll_driver_text:
                // The label is compared with the text that PassengerAboard and the status 11
                // branch set. In that case the city contact is dialed instead of the driver.
                if (driverText.getText().toString().equals("联系客服")) {
                    for (CityBean.DataBean phone : SharedPrefManager.getCityInfo().getCity().getData()) {
                        if (MainActivity.cityName.equals(phone.getName())) {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.getContact()));
                            startActivity(intent);
                            return;
                        }
                    }
                } else {
                    // A non-empty user_virtual number is dialed first; otherwise the driver's
                    // phone. ACTION_DIAL only opens the dialer and does not place the call.
                    Intent intent = !StringUtil.isEmpty(orderInfoBean.getData().getUser_virtual()) ? new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + orderInfoBean.getData().getUser_virtual())) : new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + orderInfoBean.getData().getDriverPhone()));
                    startActivity(intent);
                }
                break;
            case R.id.ll_msg_layout:
                Intent intent = new Intent(this, ChatActivity.class);
                intent.putExtra("user", orderInfoBean.getData());
                startActivity(intent);
                break;
            case R.id.ll_bj_text:
                // Opens the dialer with a fixed number; no order data is involved.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "110")));
                break;
            case R.id.ll_order_cancel:
                // Picks the first city entry whose name equals MainActivity.cityName and dials its
                // contact. If none matches, the loop ends and nothing happens.
                for (CityBean.DataBean phone : SharedPrefManager.getCityInfo().getCity().getData()) {
                    if (MainActivity.cityName.equals(phone.getName())) {
                        Intent intent1 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.getContact()));
                        startActivity(intent1);
                        return;
                    }
                }
                break;
            case R.id.safe_iv:
                startActivity(new Intent(this, SafeCenterActivity.class));
                break;
            case R.id.position_iv:
                // Restarts the location client that onLocationChanged stops after each good fix,
                // so each tap recenters the map once.
                mLocationClient.startLocation();
                break;
        }
    }

    private MarkerOptions markOptions;
    private Marker mGPSMarker;
    private LatLng latLng;
    private String phone = "";

    /**
     * Reports boarding for the order. On success the UI moves straight to the status 4 layout
     * without reloading the order.
     */
    private void PassengerAboard(String id) {
        APIInterface.getInstall().PassengerAboard(id, new BaseObserver<BaseResponse>(this, true) {
            @Override
            protected void onSuccees(BaseResponse baseResponse) throws Exception {
                subTv.setText("确认到达");
                llBjText.setVisibility(View.VISIBLE);
                llOrderCancel.setVisibility(View.GONE);
                llMsgLayout.setVisibility(View.GONE);
                driverText.setText("联系客服");
                // Setting state to 4 makes the next sub_tv tap call CzasNadszed instead of
                // PassengerAboard.
                state = 4;
            }

            @Override
            protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                showError(msg);
            }
        });
    }

    /**
     * On success the local state is set to 9 and the screen closes; failures only show the error
     * dialog.
     */
    private void CzasNadszed(String id) {
        APIInterface.getInstall().CzasNadszed(id, new BaseObserver<BaseResponse>(this, true) {
            @Override
            protected void onSuccees(BaseResponse baseResponse) throws Exception {
                state = 9;
                finish();
            }

            @Override
            protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                showError(msg);
            }
        });
    }

    /**
     * 计算路线的方法
     */
    public void searchRouteResult(String lng, String lat, String d_lng, String d_lat) {
        // The method takes longitude first, but LatLonPoint takes latitude first, so the pairs are
        // swapped here. For lng "116.4", lat "39.9" the point is (39.9, 116.4). Non-numeric
        // strings throw NumberFormatException.
        LatLonPoint mStartPoint = new LatLonPoint(Double.parseDouble(lat), Double.parseDouble(lng));//起点
        LatLonPoint mEndPoint = new LatLonPoint(Double.parseDouble(d_lat), Double.parseDouble(d_lng));
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
        // The query passes strategy 2 and null or empty values for the remaining options. The
        // result arrives on onDriveRouteSearched.
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 2, null, null, "");
        mRouteSearch.calculateDriveRouteAsyn(query);//异步路径规划驾车模式查询
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
    }

    /**
     * The three empty callbacks above exist only to satisfy OnRouteSearchListener. This one
     * replaces any previous overlay with the first path of a successful result.
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {

        // The old route is removed before the error code is checked, so a failed search also
        // leaves the map without a route.
        if (drivingRouteOverlay != null) {
            drivingRouteOverlay.removeFromMap();
        }

        // In the AMap search API, 1000 means success. Any other code is passed to UAToast as is.
        if (errorCode == 1000) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    mDriveRouteResult = result;
                    DrivePath drivePath = mDriveRouteResult.getPaths().get(0);
                    // Only path 0 is drawn, even when the result holds several. Its start and
                    // target points become the overlay's end markers.
                    drivingRouteOverlay = new DrivingRouteOverLay(this, aMap, drivePath, mDriveRouteResult.getStartPos(), mDriveRouteResult.getTargetPos(), null);
                    drivingRouteOverlay.setNodeIconVisibility(false);
                    drivingRouteOverlay.setIsColorfulline(true);//是否用颜色展示交通拥堵情况
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    // zoomToSpan fits the camera to the route, and the route also draws congestion
                    // colours.
                    drivingRouteOverlay.zoomToSpan();
                } else {
                    UAToast.showToast(this, "没有相关数据");
                }

            } else {
                UAToast.showToast(this, "没有相关数据");
            }
        } else {
            UAToast.showToast(this, errorCode);
        }
    }

    public AMapLocationClientOption mLocationOption = null;
    public AMapLocationClient mLocationClient = null;
    @Override
    public void activate(final OnLocationChangedListener listener) {
        // Creates a new client on each activate; deactivate stops and destroys it.
        mLocationClient = new AMapLocationClient(this);
        mLocationClient.setLocationListener(this);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setNeedAddress(true);
        // Continuous mode every 2000 ms with mock locations off. Because onLocationChanged stops
        // the client after the first good fix, usually only one update is used per start.
        mLocationOption.setOnceLocation(false);
        mLocationOption.setInterval(2000);
        mLocationOption.setWifiActiveScan(true);
        mLocationOption.setMockEnable(false);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    @Override
    public void deactivate() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                LatLng latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
                // Stopping here keeps later fixes from pulling the camera away from the route that
                // zoomToSpan framed.
                mLocationClient.stopLocation();
            }
        } else {
            Toast.makeText(this, "定位失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Creates the car marker on the first call and afterwards only moves and rotates it, so a
     * single marker is on the map. A non-numeric argument throws NumberFormatException, which
     * OrderReceiver catches.
     */
    private void setMarket(String lon, String lat, String rotationAngle) {
        latLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lon));
        if (mGPSMarker == null) {
            markOptions = new MarkerOptions();
            markOptions.draggable(false);
            markOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(), R.mipmap.car)));
            markOptions.anchor(0.5f, 0.5f);
            // The rotation is in degrees from the broadcast. For "90" the car icon, anchored at
            // its centre, turns a quarter turn.
            markOptions.rotateAngle(Float.parseFloat(rotationAngle));
            mGPSMarker = aMap.addMarker(markOptions);
            mGPSMarker.setPosition(latLng);
        } else {
            mGPSMarker.setRotateAngle(Float.parseFloat(rotationAngle));
            mGPSMarker.setPosition(latLng);
        }
        // The field latLng is only a scratch value; clearing it has no effect on the marker, which
        // keeps its own position.
        latLng = null;
        mapView.invalidate();

    }

    @BindView(R.id.type_tv)
    TextView typeTv;
    @BindView(R.id.head_iv)
    RoundedImageView headIv;
    @BindView(R.id.card_tv)
    TextView cardTv;
    @BindView(R.id.order_start)
    TextView orderStart;
    @BindView(R.id.order_end)
    TextView orderEnd;
    @BindView(R.id.mark_tv)
    TextView markTv;
    @BindView(R.id.driver_text)
    TextView driverText;
    @BindView(R.id.sub_tv)
    TextView subTv;
    @BindView(R.id.ll_bj_text)
    RelativeLayout llBjText;
    @BindView(R.id.ll_order_cancel)
    RelativeLayout llOrderCancel;
    @BindView(R.id.ll_msg_layout)
    RelativeLayout llMsgLayout;
    @BindView(R.id.ll_driver_text)
    RelativeLayout llDriverText;
    @BindView(R.id.order_time)
    TextView orderTime;

    /**
     * Order status as last known here. It is set by getOrderInfo and changed locally by
     * PassengerAboard (to 4) and CzasNadszed (to 9). onClick reads it.
     */
    private int state = 0;

    /**
     * Loads the order and keeps it in orderInfoBean for onClick. It then sets up the views for the
     * server status; a status with no branch leaves the layout as it is.
     */
    private void getOrderInfo(String order_id) {
        APIInterface.getInstall().getOrderInfo(order_id, new BaseObserver<OrderInfoBean>(this, true) {
            @Override
            protected void onSuccees(OrderInfoBean orderInfo) throws Exception {
                orderInfoBean = orderInfo;
                // Concatenated with "" so a numeric id becomes a string, as in 42 giving "42".
                conducteur_id = orderInfoBean.getData().getConducteur_id() + "";
                state = orderInfo.getData().getStatus();
                // Joins the requirement and the description with a comma when both are non-empty.
                // With require "A" and description "B" the note is "A,B". If only one is set, that
                // one is used, and if neither is set, the note is empty.
                String carMark = "";
                if (!StringUtil.isEmpty(orderInfo.getData().getRequire())) {
                    if (!StringUtil.isEmpty(orderInfo.getData().getDescription())) {
                        carMark = orderInfo.getData().getRequire() + "," + orderInfo.getData().getDescription();
                    } else {
                        carMark = orderInfo.getData().getRequire();
                    }
                } else {
                    if (!StringUtil.isEmpty(orderInfo.getData().getDescription())) {
                        carMark = orderInfo.getData().getDescription();
                    }
                }

                // Each branch except status 5 first requests the route between departure and
                // destination. Statuses 2 and 11 show only the plate, the model and the plate
                // colour.
                if (orderInfo.getData().getStatus() == 2) {
                    searchRouteResult(orderInfoBean.getData().getDepLongitude(), orderInfoBean.getData().getDepLatitude(), orderInfoBean.getData().getDestLongitude(), orderInfoBean.getData().getDestLatitude());
                    cardTv.setText(orderInfo.getData().getVehicleNo());
                    typeTv.setText(orderInfo.getData().getModel() + orderInfo.getData().getPlateColor());
                } else if (orderInfo.getData().getStatus() == 3) {
                    searchRouteResult(orderInfoBean.getData().getDepLongitude(), orderInfoBean.getData().getDepLatitude(), orderInfoBean.getData().getDestLongitude(), orderInfoBean.getData().getDestLatitude());

                    Glide.with(HitchCarActivity.this).load(orderInfo.getData().getGrandet()).centerCrop().placeholder(R.mipmap.head_icon).dontAnimate().error(R.mipmap.head_icon).into(headIv);
                    cardTv.setText(orderInfo.getData().getModel() + " " + orderInfo.getData().getPlateColor() + orderInfo.getData().getVehicleNo());
                    // Shows the last four characters of the driver's phone: "13800001234" gives
                    // "1234". The phone string needs at least four characters.
                    typeTv.setText("尾号" + orderInfo.getData().getDriverPhone().substring(orderInfo.getData().getDriverPhone().length() - 4, orderInfo.getData().getDriverPhone().length()));
                    orderStart.setText(orderInfo.getData().getOrigin());
                    orderEnd.setText(orderInfo.getData().getDestination());
                    // The departure time is formatted through StringUtil, not through this class's
                    // own timeStamp2Date.
                    orderTime.setText(StringUtil.timeStamp2Date(orderInfo.getData().getDepartTime(), "yyyy-MM-dd HH:mm:ss"));
                    subTv.setText("我已上车");
                    markTv.setText("备注： " + carMark);
                    // Status 3 hides the notice and shows the boarding button. Status 12 further
                    // down sets the same text but shows the notice and hides the button.
                    notice_layout.setVisibility(View.GONE);
                    subTv.setVisibility(View.VISIBLE);
                } else if (orderInfo.getData().getStatus() == 4) {
                    searchRouteResult(orderInfoBean.getData().getDepLongitude(), orderInfoBean.getData().getDepLatitude(), orderInfoBean.getData().getDestLongitude(), orderInfoBean.getData().getDestLatitude());

                    Glide.with(HitchCarActivity.this).load(orderInfo.getData().getGrandet()).centerCrop().placeholder(R.mipmap.head_icon).dontAnimate().error(R.mipmap.head_icon).into(headIv);
                    cardTv.setText(orderInfo.getData().getModel() + " " + orderInfo.getData().getPlateColor() + orderInfo.getData().getVehicleNo());
                    typeTv.setText("尾号" + orderInfo.getData().getDriverPhone().substring(orderInfo.getData().getDriverPhone().length() - 4, orderInfo.getData().getDriverPhone().length()));
                    orderStart.setText(orderInfo.getData().getOrigin());
                    orderEnd.setText(orderInfo.getData().getDestination());
                    orderTime.setText(StringUtil.timeStamp2Date(orderInfo.getData().getDepartTime(), "yyyy-MM-dd HH:mm:ss"));
                    subTv.setText("确认到达");
                    markTv.setText("备注： " + carMark);

                    // Status 4 hides the message and driver rows and keeps the other action rows
                    // visible; subTv then reports arrival.
                    llBjText.setVisibility(View.VISIBLE);
                    llOrderCancel.setVisibility(View.VISIBLE);
                    llMsgLayout.setVisibility(View.GONE);
                    llDriverText.setVisibility(View.GONE);
                    notice_layout.setVisibility(View.GONE);
                    subTv.setVisibility(View.VISIBLE);

                } else if (orderInfo.getData().getStatus() == 11) {
                    searchRouteResult(orderInfoBean.getData().getDepLongitude(), orderInfoBean.getData().getDepLatitude(), orderInfoBean.getData().getDestLongitude(), orderInfoBean.getData().getDestLatitude());

                    cardTv.setText(orderInfo.getData().getVehicleNo());
                    typeTv.setText(orderInfo.getData().getModel() + orderInfo.getData().getPlateColor());
                    llBjText.setVisibility(View.VISIBLE);
                    llOrderCancel.setVisibility(View.GONE);
                    llMsgLayout.setVisibility(View.GONE);
                    driverText.setText("联系客服");
                } else if (orderInfo.getData().getStatus() == 12) {
                    searchRouteResult(orderInfoBean.getData().getDepLongitude(), orderInfoBean.getData().getDepLatitude(), orderInfoBean.getData().getDestLongitude(), orderInfoBean.getData().getDestLatitude());

                    Glide.with(HitchCarActivity.this).load(orderInfo.getData().getGrandet()).centerCrop().placeholder(R.mipmap.head_icon).dontAnimate().error(R.mipmap.head_icon).into(headIv);
                    cardTv.setText(orderInfo.getData().getModel() + " " + orderInfo.getData().getPlateColor() + orderInfo.getData().getVehicleNo());
                    typeTv.setText("尾号" + orderInfo.getData().getDriverPhone().substring(orderInfo.getData().getDriverPhone().length() - 4, orderInfo.getData().getDriverPhone().length()));
                    orderStart.setText(orderInfo.getData().getOrigin());
                    orderEnd.setText(orderInfo.getData().getDestination());
                    orderTime.setText(StringUtil.timeStamp2Date(orderInfo.getData().getDepartTime(), "yyyy-MM-dd HH:mm:ss"));
                    subTv.setText("我已上车");
                    markTv.setText("备注： " + carMark);
                    notice_layout.setVisibility(View.VISIBLE);
                    subTv.setVisibility(View.GONE);
                } else if (orderInfo.getData().getStatus() == 5) {
                    // Status 5 shows nothing here. It broadcasts state 9998 with content "D" plus
                    // conducteur_id ("D42" for driver 42), sends type 3 on the main action as the
                    // back key does, and closes.
                    Intent intent = new Intent("net.utcdc.action");
                    intent.putExtra("state", 9998);
                    intent.putExtra("content", "D" + conducteur_id);
                    sendBroadcast(intent);
                    Intent intent1 = new Intent("net.utcdc.mainAction");
                    intent1.putExtra("type", 3);
                    sendBroadcast(intent1);
                    finish();
                } else if (orderInfo.getData().getStatus() == 9) {
                    searchRouteResult(orderInfoBean.getData().getDepLongitude(), orderInfoBean.getData().getDepLatitude(), orderInfoBean.getData().getDestLongitude(), orderInfoBean.getData().getDestLatitude());

                    Glide.with(HitchCarActivity.this).load(orderInfo.getData().getGrandet()).centerCrop().placeholder(R.mipmap.head_icon).dontAnimate().error(R.mipmap.head_icon).into(headIv);
                    cardTv.setText(orderInfo.getData().getVehicleNo());
                    typeTv.setText(orderInfo.getData().getModel() + orderInfo.getData().getPlateColor());
                    orderStart.setText(orderInfo.getData().getOrigin());
                    orderEnd.setText(orderInfo.getData().getDestination());
                    orderTime.setText(StringUtil.timeStamp2Date(orderInfo.getData().getDepartTime(), "yyyy-MM-dd HH:mm:ss"));
                    markTv.setText("备注： " + carMark);
                    llOrderCancel.setVisibility(View.GONE);
                    llBjText.setVisibility(View.GONE);
                    // Status 9 hides the action rows, the bottom bar and the button, leaving only
                    // order details and the route.
                    driverText.setVisibility(View.GONE);
                    bottom_linear.setVisibility(View.GONE);
                    subTv.setVisibility(View.GONE);
                    notice_layout.setVisibility(View.GONE);
                } else if (orderInfo.getData().getStatus() == 7) {
                    searchRouteResult(orderInfoBean.getData().getDepLongitude(), orderInfoBean.getData().getDepLatitude(), orderInfoBean.getData().getDestLongitude(), orderInfoBean.getData().getDestLatitude());

                    Glide.with(HitchCarActivity.this).load(orderInfo.getData().getGrandet()).centerCrop().placeholder(R.mipmap.head_icon).dontAnimate().error(R.mipmap.head_icon).into(headIv);
                    cardTv.setText(orderInfo.getData().getModel() + " " + orderInfo.getData().getPlateColor() + orderInfo.getData().getVehicleNo());
                    typeTv.setText("尾号" + orderInfo.getData().getDriverPhone().substring(orderInfo.getData().getDriverPhone().length() - 4, orderInfo.getData().getDriverPhone().length()));
                    orderStart.setText(orderInfo.getData().getOrigin());
                    orderEnd.setText(orderInfo.getData().getDestination());
                    orderTime.setText(StringUtil.timeStamp2Date(orderInfo.getData().getDepartTime(), "yyyy-MM-dd HH:mm:ss"));
                    subTv.setText("去付款");
                    markTv.setText("备注： " + carMark);

                    llBjText.setVisibility(View.VISIBLE);
                    llOrderCancel.setVisibility(View.GONE);
                    llMsgLayout.setVisibility(View.GONE);
                    llDriverText.setVisibility(View.VISIBLE);
                    subTv.setVisibility(View.VISIBLE);
                    notice_layout.setVisibility(View.GONE);
                }
            }

            @Override
            protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                showError(msg + "");
            }
        });
    }

    private NormalDialog dialog;

    /**
     * Only one error dialog exists at a time. While it is open, a later message is not set on it,
     * so the first text stays until the user confirms.
     */
    private void showError(String msg) {
        if (dialog == null) {
            dialog = new NormalDialog(this, new NormalDialog.CoutsmomListener() {
                @Override
                public void poistListener() {
                    dialog.dismiss();
                    // Clearing the field after dismiss lets the next error build a dialog with its
                    // own message.
                    dialog = null;
                }
            });
            dialog.setContent(msg);
            dialog.setContentImg(R.mipmap.dialog_logo_error);
            dialog.setPositText("确认");
        }
        dialog.show();
    }

    /**
     * Handles two broadcast types from the "type" int extra. A missing type reads as 0 and matches
     * neither branch.
     */
    private class OrderReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                if (bundle == null) {
                    return;
                }
                // 9999 shows the cancellation dialog. 9997 carries a position as
                // "orderId,lon,lat,angle".
                int type = bundle.getInt("type");
                if (type == 9999) {//取消订单
                    CancelDialog();
                } else if (type == 9997) {
                    String content = bundle.getString("content");
                    if (content == null) {
                        return;
                    }
                    // Fewer than four fields drops the message, and extra fields are ignored. For
                    // "17,116.39,39.90,90" the car moves to latitude 39.90, longitude 116.39,
                    // turned 90 degrees.
                    String[] splits = content.split(",");
                    if (splits.length < 4) {
                        return;
                    }
                    // The order id in the message is not compared with orderId, so every position
                    // broadcast moves the marker.
                    String order_id = (splits[0]);
                    String lon = (splits[1]);
                    String lat = (splits[2]);
                    String rotationAngle = (splits[3]);
                    // A bad number in any field is caught here, so one bad message does not crash
                    // the receiver.
                    try {
                        setMarket(lon, lat, rotationAngle);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each lifecycle call is forwarded to the MapView, which the AMap SDK needs for rendering
        // and cleanup.
        mapView.onResume();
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
        super.onDestroy();
        mapView.onDestroy();
        // Matches the registerReceiver in initData; unregistering a receiver that was never
        // registered would throw.
        unregisterReceiver(orderReceiver);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this bind call, so nothing may touch them before
        // it.
        ButterKnife.bind(this);
    }

    /**
     * Reads the two style assets into byte arrays sized by available() and filled with one read
     * each. Any IOException is logged and leaves the buffers unread or null.
     */
    private void getExtra() {
        try {
            // 获取绘制样式数据
            is1 = this.getAssets().open("style.data");
            buffer1 = new byte[is1.available()];
            is1.read(buffer1);

            // 获取绘制样式扩展数据
            is2 = this.getAssets().open("style_extra.data");
            buffer2 = new byte[is2.available()];
            is2.read(buffer2);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed whether or not reading failed. If the first close throws,
            // the second close is skipped.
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
     * Returns "" for null, empty or the text "null", and uses the given pattern or a default one.
     * The number goes to Date as milliseconds since the epoch, in the device time zone;
     * non-numeric text throws NumberFormatException.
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
     * 返回键监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the same main-action broadcast with type 3 as status 5 before closing.
        // Returning true stops the default back handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            Intent intent1 = new Intent("net.utcdc.mainAction");
            intent1.putExtra("type", 3);
            sendBroadcast(intent1);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private NormalDialog cancel_dialog;

    /**
     * Built once and reused, so repeated cancel broadcasts show the same dialog. Confirming closes
     * the activity instead of only the dialog.
     */
    private void CancelDialog() {
        if (cancel_dialog == null) {
            cancel_dialog = new NormalDialog(this, new NormalDialog.CoutsmomListener() {
                @Override
                public void poistListener() {
                    finish();
                }
            });
            cancel_dialog.setContent("司机已取消订单");
            cancel_dialog.setContentImg(R.mipmap.dialog_logo_error);
            cancel_dialog.setPositText("确认");
        }
        cancel_dialog.show();
    }

}
