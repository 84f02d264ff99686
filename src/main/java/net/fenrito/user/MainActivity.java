/*
 * Runs the passenger home screen. It works out the service city from a cached or freshly fetched
 * city list, loads that city's business types into the tab strip, and shows the fragment that
 * matches the selected business. It also hosts the left drawer with the user's profile and
 * user-center menu, and keeps the instant-messaging UDP login alive by sending an RSA-signed
 * credential, with an observer that retries failed logins. The static cityName and cId, the field
 * state and the shared StringUtil.busnissID carry the current selection between the network
 * callbacks, tab clicks, activity results and the broadcast receiver. That receiver is registered
 * in initData and unregistered in onDestroy.
 */
package net.fenrito.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.skateboard.zxinglib.CaptureActivity;

import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import model.UpdateConfig;

import net.openmob.mobileimsdk.android.ClientCoreSDK;
import net.openmob.mobileimsdk.android.core.LocalUDPDataSender;
import net.openmob.mobileimsdk.android.core.LocalUDPSocketProvider;
import net.fenrito.user.activity.CitySelectActivity;
import net.fenrito.user.activity.CompanyActivity;
import net.fenrito.user.activity.CompanyRegist;
import net.fenrito.user.activity.DriverActivity;
import net.fenrito.user.activity.HitchConfirmActivity;
import net.fenrito.user.activity.HitchDrayConfirmActivity;
import net.fenrito.user.activity.LoginActivity;
import net.fenrito.user.activity.MessageActivity;
import net.fenrito.user.activity.MyTripActivity;
import net.fenrito.user.activity.MyWalletActivity;
import net.fenrito.user.activity.PersonInfoActivity;
import net.fenrito.user.activity.PhoneActivity;
import net.fenrito.user.activity.PrizeActivity;
import net.fenrito.user.activity.SafeCenterActivity;
import net.fenrito.user.activity.SettingActivity;
import net.fenrito.user.adapter.UserCenterAdapter;
import net.fenrito.user.base.BaseApplication;
import net.fenrito.user.base.BaseFragmentActivity;
import net.fenrito.user.dialog.GiftDialog;
import net.fenrito.user.dialog.GiftListDialog;
import net.fenrito.user.dialog.KickDialog;
import net.fenrito.user.dialog.NormalDialog;
import net.fenrito.user.event.IMClientManager;
import net.fenrito.user.fragment.DesignatFragment;
import net.fenrito.user.fragment.EmptyFragment;
import net.fenrito.user.fragment.HitchFragment;
import net.fenrito.user.fragment.SpecialFragment;
import net.fenrito.user.fragment.TaxiFragment;
import net.fenrito.user.gen.GreenDaoManager;
import net.fenrito.user.http.APIInterface;
import net.fenrito.user.http.BaseObserver;
import net.fenrito.user.model.BusniessBean;
import net.fenrito.user.model.CityBean;
import net.fenrito.user.model.ComModel;
import net.fenrito.user.model.GiftModel;
import net.fenrito.user.model.HitchModel;
import net.fenrito.user.model.LocationBean;
import net.fenrito.user.model.LoginUser;
import net.fenrito.user.model.NotarizeChauffeurBean;
import net.fenrito.user.model.VersionBean;
import net.fenrito.user.utils.LogUtil;
import net.fenrito.user.utils.RSAUtils;
import net.fenrito.user.utils.StringUtil;
import net.fenrito.user.utils.UAToast;
import net.fenrito.user.utils.sharePref.SharedPrefManager;
import net.fenrito.user.view.HomeTabsView;
import net.fenrito.user.service.MsgService;

import org.json.JSONObject;

import update.UpdateAppUtils;

/**
 * Receives tab clicks through onClick(View, int) and drawer-menu clicks through OnitemClick(int),
 * in addition to the view clicks bound by ButterKnife.
 */
public class MainActivity extends BaseFragmentActivity implements UserCenterAdapter.CenterItemOnClickListener, HomeTabsView.OnTabsItemClickListener {
    public static final int INFOFLAG = 2;
    /**
     * Request code for the QR scanner; onActivityResult matches it together with RESULT_OK before
     * it parses an order link.
     */
    public static final int REQUEST_CODE_SCAN = 10000;
    private HomeTabsView mTabs;
    /**
     * Time in milliseconds of the last back press that showed the exit hint. It starts at 0, so
     * the first press is always more than 2000 ms later and only shows the hint.
     */
    private long mExitTime;
    private RecyclerView recyclerView;
    private UserCenterAdapter adapter;
    private DrawerLayout drawableLayout;
    private TextView nick_tv, phone_tv;
    private RoundedImageView head_iv;
    private LoginUser user;
    private TextView city_tv;
    private NormalDialog dialog;
    private NormalDialog dialog_right;
    private GiftDialog giftDialog;
    private KickDialog kickDialog;
    /**
     * Built in initForLogin and handed to the IM base-event listener by doLoginImpl before each
     * login send, so it sees the result of that send.
     */
    private Observer onLoginSucessObserver = null;
    /**
     * Counts IM login retries. The observer post-increments it, so retries happen only while it
     * reads 0, 1 or 2.
     */
    private int imLoginRetries = 0;
    private MainReceiver mainReceiver;
    private NormalDialog phoneDialog;
    /**
     * One instance is kept for business ids 1 and 2, so later switches find it already added and
     * only show it, keeping its state.
     */
    private SpecialFragment specialFragment = new SpecialFragment();
    /**
     * Starts as a plain Fragment that is never added to the container; the first switchFragment
     * call hides it and replaces it.
     */
    private Fragment currentFragment = new Fragment();
    public static String lonlat = "";
    /**
     * State of the selected city as returned by the server; the value 1 makes the pause_id banner
     * visible.
     */
    private int state = 0;
    /**
     * Banner shown while the selected city's state is 1, set by checkCity and dredge1.
     */
    private LinearLayout pause_id;

    /**
     * These fields stay null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.person_edit)
    ImageView personEdit;
    /**
     * Unread-message badge. It is visible when the message store counts any entry for field "0",
     * and hidden when the message screen is opened.
     */
    @BindView(R.id.num_iv)
    ImageView numIv;
    @BindView(R.id.msg_iv)
    ImageView msgIv;
    @BindView(R.id.scan_iv)
    ImageView scanIv;
    @BindView(R.id.safecenter_tv)
    TextView safecenterTv;
    @BindView(R.id.user_head)
    ImageView userHead;

    /**
     * Registers the broadcast receiver first, so refresh requests can arrive even while the
     * network calls below are still running. It then builds the IM login observer and shows either
     * the welcome-gift dialog or the version check, never both.
     */
    @Override
    public void initData() {
        super.initData();
        mainReceiver = new MainReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("net.utcdc.mainAction");
        // Only senders that hold MsgService.BROADCAST_PERMISSION can deliver this action to the
        // receiver.
        registerReceiver(mainReceiver, intentFilter, MsgService.BROADCAST_PERMISSION, null);

        initForLogin();
        // An "active_active" extra of 1 shows the gift dialog. Any other value, including a
        // missing extra (default 0), goes to the update check instead.
        if (getIntent().getIntExtra("active_active", 0) == 1) {
            giftDialog = new GiftDialog(this, R.style.ActionSheetDialogStyle);
            giftDialog.setYesOnclickListener(new GiftDialog.onYesOnclickListener() {
                @Override
                public void onYesOnclick() {
                    // Clears and saves the user's active flag before the coupon request. Any
                    // exception, for example no stored user, opens the login screen instead.
                    try {
                        user = SharedPrefManager.getPreUser().getUserInfo();
                        user.getData().setActive_active(0);
                        SharedPrefManager.getPreUser().saveUserInfo(user);
                        TriggerCoupon(user.getData().getId() + "");
                    } catch (Exception e) {
                        startActivity(new Intent(MainActivity.this, LoginActivity.class));
                    }

                }
            });
            giftDialog.show();
        } else {
            versionUpdating();
        }
    }

    /**
     * Resolves the city before building the drawer. It then registers this activity with three IM
     * listeners so that they can call back into it.
     */
    @Override
    public void initView() {
        super.initView();
        mTabs = findViewById(R.id.tabslayout);
        city_tv = findViewById(R.id.city_tv);
        pause_id = findViewById(R.id.pause_id);
        CityBean cityBean = SharedPrefManager.getCityInfo().getCity();
        // A cached city list is resolved locally without a request; otherwise dredge fetches the
        // list, caches it and resolves it.
        if (cityBean != null) {
            List<CityBean.DataBean> dataBeans = cityBean.getData();
            checkCity(dataBeans);
        } else {
            dredge();
        }
        initNavigation();
        IMClientManager.getInstance(this).getTransDataListener().setMainGUI(this);
        IMClientManager.getInstance(this).getBaseEventListener().setMainGUI(this);
        IMClientManager.getInstance(this).getMessageQoSListener().setMainGUI(this);

    }

    private void dredge() {
        // On failure only a toast appears, so cId and cityName keep their earlier values and no
        // business tabs load.
        APIInterface.getInstall().dredge(new BaseObserver<CityBean>(this, true) {
            @Override
            protected void onSuccees(CityBean cityBean) throws Exception {
                SharedPrefManager.getCityInfo().saveCity(cityBean);
                List<CityBean.DataBean> dataBeans = cityBean.getData();
                checkCity(dataBeans);

            }

            @Override
            protected void onFailure(String error, boolean isNetWorkError) throws Exception {
                UAToast.showToast(MainActivity.this, error);

            }
        });
    }

    /**
     * Shared selection state, written by checkCity, the city-picker result and type-5 broadcasts,
     * and read by CompanyBusiness and the city-picker launch.
     */
    public static String cityName = "";
    public static String cId = "";
    /**
     * Set when the district matched in checkCity. The field is not reset between calls.
     */
    private boolean isHas = false;

    /**
     * Runs after the user picks a city. It refreshes the cached list, sets the pause banner from
     * the picked city's state, then loads businesses for the static cId. If no entry has the
     * picked name, the banner keeps its previous visibility.
     */
    private void dredge1(String cityId) {
        APIInterface.getInstall().dredge(new BaseObserver<CityBean>(this, true) {
            @Override
            protected void onSuccees(CityBean cityBean) throws Exception {
                SharedPrefManager.getCityInfo().saveCity(cityBean);
                List<CityBean.DataBean> dataBeans = cityBean.getData();
                for (CityBean.DataBean dataBean : dataBeans) {
                    if (dataBean.getName().equals(cityName)) {
                        if (dataBean.getState() == 1) {
                            pause_id.setVisibility(View.VISIBLE);
                        } else {
                            pause_id.setVisibility(View.GONE);
                        }
                        break;
                    }
                }
                CompanyBusiness(cId);
            }

            @Override
            protected void onFailure(String error, boolean isNetWorkError) throws Exception {
                UAToast.showToast(MainActivity.this, error);

            }
        });
    }

    /**
     * The observer expects an Integer return code, where 0 means success. For example, after three
     * failures the counter reads 3, so a fourth failure sends no further login.
     */
    private void initForLogin() {
        onLoginSucessObserver = new Observer() {
            @Override
            public void update(Observable o, Object arg) {
                int retCode = (Integer) arg;
                // 登录未成功时重新登录（最多3次）
                if (retCode != 0 && imLoginRetries++ < 3) {
                    // Re-reads the stored user on every retry, so a retry needs a stored user.
                    doLoginImpl(SharedPrefManager.getPreUser().getUserInfo().getData().getId() + "", SharedPrefManager.getPreUser().getUserInfo().getData().getPassengerName());
                }

            }
        };
    }

    /**
     * Sends the logout packet on a background thread because it does socket I/O. An exception
     * leaves the code at -1, which shows the failure toast.
     */
    public void doLogout() {
        new AsyncTask<Object, Integer, Integer>() {
            @Override
            protected Integer doInBackground(Object... params) {
                int code = -1;
                try {
                    code = LocalUDPDataSender.getInstance(MainActivity.this).sendLoginout();
                } catch (Exception e) {
                    Log.w("", e);
                }
                return code;
            }

            @Override
            protected void onPostExecute(Integer code) {
                // A code of 0 only means the logout packet was sent; the kicked-out dialog follows
                // from it.
                if (code == 0) {
                    kickShow();
                } else {
                    Toast.makeText(getApplicationContext(), "注销登陆请求发送失败。错误码是：" + code + "！", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }

    /**
     * Builds the dialog lazily once and reuses it. Confirming logs out locally and closes the UDP
     * socket, and cancelling does nothing.
     */
    public void kickShow() {
        if (kickDialog == null) {
            kickDialog = new KickDialog(this, new KickDialog.CoutsmomListener() {
                @Override
                public void poistListener() {
                    StringUtil.logout(MainActivity.this);
                    LocalUDPSocketProvider.getInstance().closeLocalUDPSocket();

                }
            }, new KickDialog.CancelListener() {
                @Override
                public void navListener() {

                }
            });
            kickDialog.setContent("您的账号在另一端登陆");
            kickDialog.showDouble(false);
            kickDialog.setContentImg(R.mipmap.dialog_logo_error);
            kickDialog.setPositText("确定");
        }
        kickDialog.show();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Picks the city in priority order: the located district first, then the located city name,
     * then the first list entry. For example, if the district is missing and the city name is the
     * fourth entry, cId becomes that entry's id. The fallback needs a non-empty list, otherwise
     * get(0) throws.
     */
    private void checkCity(List<CityBean.DataBean> dataBeans) {
        for (CityBean.DataBean dataBean : dataBeans) {
            if (dataBean.getName().equals(BaseApplication.getInstance().district)) {
                cId = dataBean.getId() + "";
                cityName = dataBean.getName();
                state = dataBean.getState();
                isHas = true;
                break;
            }
        }
        if (!isHas) {
            for (CityBean.DataBean dataBean : dataBeans) {
                if (dataBean.getName().equals(BaseApplication.getInstance().cityName)) {
                    cId = dataBean.getId() + "";
                    cityName = dataBean.getName();
                    state = dataBean.getState();
                    // A city-level match leaves isHas false, so isHas records only district
                    // matches.
                    isHas = false;
                    break;
                }
            }
        }
        // An empty cId means neither pass found a match, so the first entry is used.
        if (!cId.equals("")) {
            CompanyBusiness(cId);
        } else {
            cId = dataBeans.get(0).getId() + "";
            cityName = dataBeans.get(0).getName();
            state = dataBeans.get(0).getState();
            CompanyBusiness(cId);
        }

        if (state == 1) {
            pause_id.setVisibility(View.VISIBLE);
        } else {
            pause_id.setVisibility(View.GONE);
        }
    }

    /**
     * 获取业务类型
     */
    public void CompanyBusiness(String city_id) {
        // The label is set before the request because the callbacks compare city_tv with the
        // stored location city to choose between getCurrent and setCurrent.
        city_tv.setText(cityName);
        APIInterface.getInstall().CompanyBusiness(city_id, new BaseObserver<BusniessBean>(this, true) {
            @Override
            protected void onSuccees(BusniessBean busniessBean) throws Exception {
                List<BusniessBean.DataBean> beans = busniessBean.getData();
                if (beans.size() > 0) {
                    // Builds parallel arrays by index. For example, services [(A,2),(B,7)] give
                    // alias ["A","B"] and business_id [2,7], which the tab view uses to report the
                    // clicked id.
                    String[] alias = new String[beans.size()];
                    int[] business_id = new int[beans.size()];
                    for (int i = 0; i < beans.size(); i++) {
                        alias[i] = beans.get(i).getAlias();
                        business_id[i] = beans.get(i).getBusiness_id();
                    }
                    mTabs.setTabs(R.color.orange, business_id, alias);
                    mTabs.setOnTabsItemClickListener(MainActivity.this);
                    mTabs.setVisibility(View.VISIBLE);
                    // The first service becomes the default selection and is shared through
                    // StringUtil.busnissID, which the back key, the broadcasts and storageLocation
                    // read.
                    int id = beans.get(0).getBusiness_id();
                    StringUtil.busnissID = id;
                    // Without a stored location the fragment choice waits for storageLocation,
                    // because the special fragment's branch compares against the stored city name.
                    if (SharedPrefManager.getLocUser().getLocationInfo() == null) {
                        storageLocation(city_id);
                    } else {
                        // Ids 1 and 2 reuse specialFragment after goBack. It uses the located
                        // position when the shown city is the stored one, and the named city
                        // otherwise. Ids 7, 4 and 10 get new fragments, and any other id leaves
                        // the current fragment in place.
                        if (id == 1) {
                            switchFragment(specialFragment);
                            if (city_tv.getText().toString().equals(SharedPrefManager.getLocUser().getLocationInfo().getCity_name())) {
                                specialFragment.goBack();
                                specialFragment.getCurrent();
                            } else {
                                specialFragment.goBack();
                                specialFragment.setCurrent(city_tv.getText().toString());
                            }
                        } else if (id == 2) {
                            switchFragment(specialFragment);
                            if (city_tv.getText().toString().equals(SharedPrefManager.getLocUser().getLocationInfo().getCity_name())) {
                                specialFragment.goBack();
                                specialFragment.getCurrent();
                            } else {
                                specialFragment.goBack();
                                specialFragment.setCurrent(city_tv.getText().toString());
                            }
                        } else if (id == 7) {
                            switchFragment(new TaxiFragment());

                        } else if (id == 4) {
                            switchFragment(new HitchFragment());
                        } else if (id == 10) {
                            switchFragment(new DesignatFragment());
                        }
                    }

                } else {
                    // With no services for the city the tabs are hidden and an empty fragment is
                    // shown. The listener is still set, so later tab refreshes keep working.
                    switchFragment(new EmptyFragment());
                    mTabs.setOnTabsItemClickListener(MainActivity.this);
                    mTabs.setVisibility(View.GONE);
                }
            }

            @Override
            protected void onFailure(String error, boolean isNetWorkError) throws Exception {
                showError(error + "");
            }
        });
    }

    /**
     * Fetches and stores the location for the city, then shows the fragment for
     * StringUtil.busnissID, which CompanyBusiness set just before. Unlike that path, it does not
     * call goBack first.
     */
    private void storageLocation(String cityId) {
        APIInterface.getInstall().storageLocation(cityId, new BaseObserver<LocationBean>(this, true) {
            @Override
            protected void onSuccees(LocationBean locationBean) throws Exception {
                SharedPrefManager.getLocUser().saveLocationInfo(locationBean.getData());
                if (StringUtil.busnissID == 1) {
                    switchFragment(specialFragment);
                    if (city_tv.getText().toString().equals(SharedPrefManager.getLocUser().getLocationInfo().getCity_name())) {
                        specialFragment.getCurrent();
                    } else {
                        specialFragment.setCurrent(city_tv.getText().toString());
                    }
                } else if (StringUtil.busnissID == 2) {
                    switchFragment(specialFragment);
                    if (city_tv.getText().toString().equals(SharedPrefManager.getLocUser().getLocationInfo().getCity_name())) {
                        specialFragment.getCurrent();
                    } else {
                        specialFragment.setCurrent(city_tv.getText().toString());
                    }
                } else if (StringUtil.busnissID == 7) {
                    switchFragment(new TaxiFragment());
                } else if (StringUtil.busnissID == 4) {
                    switchFragment(new HitchFragment());
                } else if (StringUtil.busnissID == 10) {
                    switchFragment(new DesignatFragment());
                }

            }

            @Override
            protected void onFailure(String error, boolean isNetWorkError) throws Exception {
                showError(error + "");

            }
        });
    }

    /**
     * Back first closes the special fragment's call state when ids 1 or 2 are active and isCall is
     * set. Otherwise it goes to the double-press exit. Back is always consumed here, so the
     * activity is never finished by it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (StringUtil.busnissID == 1) {
                if (specialFragment.isCall) {
                    specialFragment.goBack();
                    return true;
                }
            } else if (StringUtil.busnissID == 2) {
                if (specialFragment.isCall) {
                    specialFragment.goBack();
                    return true;
                }
            }
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * For example, a press at t shows the hint and stores t. A press at t+1500 is within 2000 ms,
     * so the task moves to the background. A press at t+2500 shows the hint again. The task is
     * moved to the background, not finished.
     */
    public void exit() {
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            Toast.makeText(MainActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            moveTaskToBack(false);
        }
    }

    /**
     * Reuses one dialog while it is open, so a new error replaces the text. Confirming dismisses
     * it and nulls the field so the next error builds a new dialog.
     */
    private void showError(String error) {
        if (dialog == null) {
            dialog = new NormalDialog(this, new NormalDialog.CoutsmomListener() {
                @Override
                public void poistListener() {
                    dialog.dismiss();
                    dialog = null;
                }
            });
            dialog.setContentImg(R.mipmap.dialog_logo_error);
            dialog.setPositText("确认");
        }
        dialog.setContent(error);
        dialog.show();
    }

    private void initNavigation() {
        drawableLayout = findViewById(R.id.drawerlayout);
        drawableLayout.setClipToPadding(false);
        nick_tv = findViewById(R.id.nick_tv);
        phone_tv = findViewById(R.id.phone_tv);
        head_iv = findViewById(R.id.head_iv);
        recyclerView = findViewById(R.id.usercenter_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets this activity as its item listener, so drawer-menu taps arrive in
        // OnitemClick.
        adapter = new UserCenterAdapter(this, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        // Layout inflated by the base activity; it holds the drawer, the tabs and the fragment
        // container.
        return R.layout.drawable_right;
    }

    @Override
    protected boolean enableSliding() {
        return false;
    }

    /**
     * Tab clicks, where id is a business_id from the array given to setTabs. busnissID is set
     * before switching so that the back key and broadcasts see the new selection. Ids 1 and 2 read
     * the stored location, which must exist at that point.
     */
    @Override
    public void onClick(View item, int id) {
        switch (id) {
            case 1:
                StringUtil.busnissID = 1;
                switchFragment(specialFragment);
                if (city_tv.getText().toString().equals(SharedPrefManager.getLocUser().getLocationInfo().getCity_name())) {
                    specialFragment.goBack();
                    specialFragment.getCurrent();
                } else {
                    specialFragment.goBack();
                    specialFragment.setCurrent(city_tv.getText().toString());
                }
                break;
            case 2:
                StringUtil.busnissID = 2;
                switchFragment(specialFragment);
                if (city_tv.getText().toString().equals(SharedPrefManager.getLocUser().getLocationInfo().getCity_name())) {
                    specialFragment.goBack();
                    specialFragment.getCurrent();
                } else {
                    specialFragment.goBack();
                    specialFragment.setCurrent(city_tv.getText().toString());
                }
                break;
            case 7:
                StringUtil.busnissID = 7;
                switchFragment(new TaxiFragment());
                break;
            case 4:
                StringUtil.busnissID = 4;
                switchFragment(new HitchFragment());
                break;
            case 10:
                StringUtil.busnissID = 10;
                switchFragment(new DesignatFragment());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler below. The bound views are null
        // until this line runs.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.city_linear, R.id.head_iv, R.id.nick_tv, R.id.phone_tv, R.id.person_edit, R.id.msg_iv, R.id.safecenter_tv, R.id.scan_iv, R.id.tj_tv, R.id.user_head})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.city_linear:
                if (isFastClick()) {
                    CityBean.DataBean dataBean = new CityBean.DataBean();
                    dataBean.setId(cId);
                    dataBean.setName(cityName);
                    // Passes the current city so the picker can mark it. The picker replies with
                    // result code 1000, which onActivityResult handles under request 999.
                    startActivityForResult(new Intent(this, CitySelectActivity.class).putExtra("current", dataBean), 999);
                }
                break;
            case R.id.tj_tv:
                if (isFastClick()) {
                    startActivity(new Intent(this, PrizeActivity.class));
                }
                break;
            case R.id.msg_iv:
                if (isFastClick()) {

                    if (SharedPrefManager.getPreUser().getUserInfo() != null) {
                        //清除数据库消息数量
                        GreenDaoManager.getInstance().updateCount();
                        numIv.setVisibility(View.GONE);
                        startActivity(new Intent(this, MessageActivity.class));
                    } else {
                        startActivity(new Intent(this, LoginActivity.class));
                    }
                }
                break;
            case R.id.user_head:
                if (isFastClick()) {
                    if (SharedPrefManager.getPreUser().getUserInfo() != null) {
                        // Refreshes the drawer header from the stored user before opening it, so
                        // edits made elsewhere show up.
                        user = SharedPrefManager.getPreUser().getUserInfo();
                        Glide.with(this).load(user.getData().getPortrait()).centerCrop().placeholder(R.mipmap.head_icon).dontAnimate().error(R.mipmap.head_icon).into(head_iv);
                        nick_tv.setText(user.getData().getNickname());
                        phone_tv.setText(user.getData().getPassengerPhone());
                        drawableLayout.openDrawer(Gravity.LEFT);
                    } else {
                        startActivity(new Intent(this, LoginActivity.class));
                    }
                }
                break;
            case R.id.head_iv:
            case R.id.nick_tv:
            case R.id.phone_tv:
            case R.id.person_edit:
                if (isFastClick()) {
                    startActivity(new Intent(this, PersonInfoActivity.class));
                }
                break;
            case R.id.safecenter_tv:
                if (isFastClick()) {
                    startActivity(new Intent(this, SafeCenterActivity.class));
                }
                break;
            case R.id.scan_iv:
                if (isFastClick()) {
                    if (SharedPrefManager.getPreUser().getUserInfo() != null) {
                        // Only a logged-in user may scan; the result comes back through
                        // onActivityResult with REQUEST_CODE_SCAN.
                        startActivityForResult(new Intent(this, CaptureActivity.class), REQUEST_CODE_SCAN);
                    } else {
                        startActivity(new Intent(this, LoginActivity.class));
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * A logged-in user without a phone is forced to bind one, and the drawer lock is then left as
     * it was. Otherwise the IM login starts if it has not been initialised, the drawer header and
     * unread badge are refreshed, and the drawer is unlocked. Logged-out users get a drawer locked
     * closed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (SharedPrefManager.getPreUser().getUserInfo() != null) {
            if (SharedPrefManager.getPreUser().getUserInfo().getData().getPassengerPhone() == null) {
                showPhone();
            } else {
                if (!ClientCoreSDK.getInstance().isLoginHasInit()) {
                    doLoginImpl(SharedPrefManager.getPreUser().getUserInfo().getData().getId() + "", SharedPrefManager.getPreUser().getUserInfo().getData().getPassengerName());
                }

                user = SharedPrefManager.getPreUser().getUserInfo();
                Glide.with(this).load(user.getData().getPortrait()).centerCrop().placeholder(R.mipmap.head_icon).dontAnimate().error(R.mipmap.head_icon).into(head_iv);
                nick_tv.setText(user.getData().getNickname());
                phone_tv.setText(user.getData().getPassengerPhone());
                if (GreenDaoManager.getInstance().queryCountByField("0") > 0) {
                    numIv.setVisibility(View.VISIBLE);
                } else {
                    numIv.setVisibility(View.GONE);
                }
                drawableLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.LEFT);
            }

        } else {
            drawableLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.LEFT);

        }
    }

    private void versionUpdating() {
        APIInterface.getInstall().VersionsUpdate(new BaseObserver<VersionBean>(this, false) {
            @Override
            protected void onSuccees(VersionBean versionBean) throws Exception {
                // Any server version code higher than the installed one triggers a forced update
                // prompt; equal or lower codes do nothing.
                if (versionBean.getData().getVersionCode() > StringUtil.getLocalVersion(MainActivity.this)) {
                    UpdateConfig config = new UpdateConfig();
                    config.setForce(true);
                    config.setServerVersionCode(versionBean.getData().getVersionCode());
                    config.setServerVersionName(versionBean.getData().getVersionName());
                    UpdateAppUtils.getInstance()
                            .apkUrl(versionBean.getData().getLink())
                            .updateTitle("发现新版本")
                            .updateContent("               是否更新最新版本？")
                            .updateConfig(config)
                            .update();
                }

            }

            @Override
            protected void onFailure(String error, boolean isNetWorkError) throws Exception {
                showError(error);
            }
        });
    }

    /**
     * The gift dialog is dismissed in every outcome. The received coupons are shown in a list
     * dialog only when the list is non-empty.
     */
    private void TriggerCoupon(String userId) {
        APIInterface.getInstall().TriggerCoupon(userId, new BaseObserver<GiftModel>(this, true) {
            @Override
            protected void onSuccees(GiftModel giftModel) throws Exception {
                if (giftModel.getData().size() == 0) {
                    giftDialog.dismiss();
                } else {
                    giftDialog.dismiss();
                    GiftListDialog giftListDialog = new GiftListDialog(MainActivity.this, R.style.ActionSheetDialogStyle);
                    giftListDialog.show();
                    giftListDialog.setData(giftModel.getData());
                }
            }

            @Override
            protected void onFailure(String error, boolean isNetWorkError) throws Exception {
                giftDialog.dismiss();
                UAToast.showToast(MainActivity.this, error);

            }
        });
    }

    /**
     * The IM login id is "U" followed by the user id, so user 42 logs in as "U42". An empty
     * signature means that sign failed, and nothing is sent. Code 0 in fireAfterSendLogin only
     * means the packet went out; the login result reaches onLoginSucessObserver.
     */
    private void doLoginImpl(String userId, String userName) {
        String signData = sign(this, userName, userId);
        if (signData.isEmpty()) {
            Log.e(MainActivity.class.getSimpleName(), "登陆签名生成失败");
            return;
        }
        IMClientManager.getInstance(this).getBaseEventListener().setLoginOkForLaunchObserver(onLoginSucessObserver);
        new LocalUDPDataSender.SendLoginDataAsync(this, "U" + userId, signData) {
            @Override
            protected void fireAfterSendLogin(int code) {
                if (code == 0) {
                    Log.d(MainActivity.class.getSimpleName(), "登陆/连接信息已成功发出！");
                } else {
                    Toast.makeText(getApplicationContext(), "数据发送失败。错误码是：" + code + "！", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }

    /**
     * Serialises userID and userName to JSON, Base64-encodes it without line breaks, encrypts
     * those bytes with the RSA private key read from the assets using PKCS#1 v1.5 padding, and
     * Base64-encodes the cipher bytes. Any exception leaves the result as "", which doLoginImpl
     * checks for.
     */
    public String sign(Context context, String userName, String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("userID", userId);
        map.put("userName", userName);
        JSONObject jsonObject = new JSONObject(map);
        String result = Base64.encodeToString(jsonObject.toString().getBytes(), Base64.NO_WRAP);
        String signData = "";
        try {
            InputStream inPrivate = context.getAssets().open("rsa_private_key1.pem");
            PrivateKey privateKey = RSAUtils.loadPrivateKey(inPrivate);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, privateKey);

            // PKCS#1 v1.5 limits the input to the key size in bytes minus 11. A longer encoded
            // payload, for example from a very long name, throws IllegalBlockSizeException and
            // yields "".
            byte[] cipherData = cipher.doFinal(result.getBytes());
            signData = Base64.encodeToString(cipherData, Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return signData;
    }

    /**
     * Built once and reused. Confirming opens the phone-binding screen with type "2"; cancelling
     * logs the user out, because the app is not used without a phone.
     */
    private void showPhone() {
        if (phoneDialog == null) {
            phoneDialog = new NormalDialog(this, new NormalDialog.CoutsmomListener() {
                @Override
                public void poistListener() {
                    startActivity(new Intent(MainActivity.this, PhoneActivity.class).putExtra("type", "2"));
                    phoneDialog.dismiss();
                }
            }, new NormalDialog.CannelListener() {
                @Override
                public void cancelListener() {
                    StringUtil.logout(MainActivity.this);
                }
            });
            phoneDialog.setContent("为了保证您的正常使用,请先绑定手机");
            phoneDialog.setContentImg(R.mipmap.dialog_logo_error);

            phoneDialog.showDouble(true);
            phoneDialog.setPositText("确认");
        }
        phoneDialog.show();
    }

    /**
     * Drawer-menu positions 0 to 4. Position 2 reads the user field, which must already have been
     * set by onResume, the head click or a type-2 broadcast.
     */
    @Override
    public void OnitemClick(int id) {
        switch (id) {
            case 0:
                startActivity(new Intent(this, MyTripActivity.class));
                break;
            case 1:
                startActivity(new Intent(this, MyWalletActivity.class));
                break;
            case 2:
                JudgmentWhether(user.getData().getId() + "");
                break;
            case 3:
                startActivity(new Intent(this, DriverActivity.class));
                break;
            case 4:
                startActivity(new Intent(this, SettingActivity.class));
                break;
        }
    }

    /**
     * A positive enterprise_id means that an application exists, and its state chooses the action.
     * An id of 0 or less goes to registration. State 1 first saves the enterprise id into the
     * stored user, then opens the company screen with is_admin as a string. States outside 0 to 3
     * do nothing.
     */
    private void JudgmentWhether(String userId) {
        APIInterface.getInstall().JudgmentWhether(userId, new BaseObserver<ComModel>(this, true) {
            @Override
            protected void onSuccees(ComModel comModel) throws Exception {
                //state == 1审核通过 跳转企业账户页面
                //state == 0审核中
                //state == 2未审核 跳转企业注册页面
                if (comModel.getEnterprise_id() > 0) {
                    if (comModel.getState() == 0) {
                        error("审核中，请耐心等待！");
                    } else if (comModel.getState() == 1) {
                        LoginUser loginUser = SharedPrefManager.getPreUser().getUserInfo();
                        loginUser.getData().setEnterprise_id("" + comModel.getEnterprise_id());
                        SharedPrefManager.getPreUser().saveUserInfo(loginUser);
                        startActivity(new Intent(MainActivity.this, CompanyActivity.class).putExtra("admin", "" + comModel.getIs_admin()));
                    } else if (comModel.getState() == 2) {
                        startActivity(new Intent(MainActivity.this, CompanyRegist.class));
                    } else if (comModel.getState() == 3) {
                        //若state==3   说明企业已经被封
                        error("该企业已被封，请联系运营公司");
                    }
                } else {
                    startActivity(new Intent(MainActivity.this, CompanyRegist.class));
                }

            }

            @Override
            protected void onFailure(String error, boolean isNetWorkError) throws Exception {
                UAToast.showToast(MainActivity.this, error);

            }
        });
    }

    /**
     * Builds a new dialog on every call, replacing any earlier one held in dialog_right.
     */
    private void error(String error) {
        dialog_right = new NormalDialog(MainActivity.this, new NormalDialog.CoutsmomListener() {
            @Override
            public void poistListener() {

                if (dialog_right != null) {
                    dialog_right.dismiss();
                    dialog_right = null;
                }
            }

        });
        dialog_right.setContentImg(R.mipmap.dialog_logo_error);
        dialog_right.setContent(error);
        dialog_right.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果
        if ((requestCode == REQUEST_CODE_SCAN) && (resultCode == RESULT_OK)) {
            if (data != null) {
                try {
                    String result = data.getStringExtra(CaptureActivity.KEY_DATA);
                    if (result.contains("order_id")) {
                        String[] results = result.split("\\?");
                        String[] ids = results[1].split("&");
                        String order_id = ids[0].replace("order_id=", "");
                        String order_line_id = ids[1].replace("order_line_id=", "");
                        notarizeChauffeur(order_id, order_line_id);
                    } else {
                        Toast.makeText(this, "请先选择起点和终点！", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(this, "请先选择起点和终点！", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }


            }
        } else if (requestCode == 999 && resultCode == 1000) {
            // The picker's name and id become the shared selection, and dredge1 refreshes the
            // pause banner and the businesses for it.
            if (data != null) {
                cityName = data.getStringExtra("name");
                cId = data.getStringExtra("id");
                dredge1(cId);
            }
        }
    }

    /**
     * Hides the previously shown fragment and adds or shows the target, then records it as
     * current. Passing a new instance adds another fragment to the container while earlier ones
     * stay hidden. commitAllowingStateLoss lets the switch run from network callbacks after state
     * has been saved, without throwing.
     */
    private void switchFragment(Fragment to) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // 先判断是否被add过
        if (!to.isAdded()) {
            // 隐藏当前的fragment，add下一个到Activity中
            if (null != currentFragment) {
                transaction.hide(currentFragment);
            }
            transaction.add(R.id.tabcontent, to);
        } else {
            if (null != currentFragment) {
                // 隐藏当前的fragment，显示下一个
                transaction.hide(currentFragment).show(to);
            } else {
                transaction.show(to);
            }
        }
        currentFragment = to;
        transaction.commitAllowingStateLoss();
    }

    /**
     * Handles the refresh requests sent to the main action. Type 2 refreshes the profile and needs
     * a stored user. Type 3 relabels the city and resets the fragment. Type 4 recounts unread
     * messages. Type 5 re-resolves the city and reloads the businesses.
     */
    private class MainReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                int type = intent.getIntExtra("type", 0);
                if (type == 2) {
                    user = SharedPrefManager.getPreUser().getUserInfo();
                    Glide.with(MainActivity.this).load(user.getData().getPortrait()).centerCrop().placeholder(R.mipmap.head_icon).dontAnimate().error(R.mipmap.head_icon).into(head_iv);
                    nick_tv.setText(user.getData().getNickname());
                    phone_tv.setText(user.getData().getPassengerPhone());
                } else if (type == 3) {
                    city_tv.setText(cityName);
                    // For ids 1 and 2 only the shared special fragment is reset; the other ids get
                    // a new fragment instance.
                    if (StringUtil.busnissID == 1) {
                        specialFragment.goBack();
                    } else if (StringUtil.busnissID == 2) {
                        specialFragment.goBack();
                    } else if (StringUtil.busnissID == 7) {
                        switchFragment(new TaxiFragment());
                    } else if (StringUtil.busnissID == 4) {
                        switchFragment(new HitchFragment());
                    } else if (StringUtil.busnissID == 10) {
                        switchFragment(new DesignatFragment());
                    }
                } else if (type == 4) {
                    if (GreenDaoManager.getInstance().queryCountByField("0") > 0) {
                        numIv.setVisibility(View.VISIBLE);
                    } else {
                        numIv.setVisibility(View.GONE);
                    }
                } else if (type == 5) {
                    //更换城市
                    CityBean cityBean = SharedPrefManager.getCityInfo().getCity();
                    if (cityBean != null) {
                        // An empty district means matching by the located city name, otherwise by
                        // district. If nothing matches, or no list is cached, the previous cId is
                        // reloaded.
                        if (BaseApplication.getInstance().district.equals("")) {
                            for (CityBean.DataBean dataBean : cityBean.getData()) {
                                if (dataBean.getName().equals(BaseApplication.getInstance().cityName)) {
                                    cId = dataBean.getId() + "";
                                    cityName = dataBean.getName();
                                    break;
                                }
                            }
                        } else {
                            for (CityBean.DataBean dataBean : cityBean.getData()) {
                                if (dataBean.getName().equals(BaseApplication.getInstance().district)) {
                                    cId = dataBean.getId() + "";
                                    cityName = dataBean.getName();
                                    break;
                                }
                            }
                        }
                    }
                    CompanyBusiness(cId);
                }

            }

        }
    }

    /**
     * Opens the multi-seat confirmation screen, filled with the scanned trip's details, when there
     * are more than 4 seats. For example, 7 seats opens it and 4 seats opens the plain
     * confirmation, which receives only the two ids. A failure is only logged.
     */
    private void notarizeChauffeur(String order_id, String order_line_id) {
        APIInterface.getInstall().notarizeChauffeur(order_id, order_line_id, new BaseObserver<NotarizeChauffeurBean>(this, true) {
            @Override
            protected void onSuccees(NotarizeChauffeurBean scaningBean) throws Exception {
                if (scaningBean.getData().getSeatings() > 4) {
                    HitchModel.DataBean dataBean = new HitchModel.DataBean();
                    dataBean.setOrder_line_id(order_line_id);
                    dataBean.setOrder_id(order_id);
                    dataBean.setModel(scaningBean.getData().getModel());
                    dataBean.setPlateColor(scaningBean.getData().getPlateColor());
                    dataBean.setVehicleNo(scaningBean.getData().getVehicleNo());
                    dataBean.setOrigin(scaningBean.getData().getOrigin());
                    dataBean.setDestination(scaningBean.getData().getDestination());
                    dataBean.setDepartTime(scaningBean.getData().getDepartTime());
                    dataBean.setRidership(scaningBean.getData().getRidership());
                    dataBean.setSeating_count(scaningBean.getData().getSeating_count());
                    dataBean.setPrice(scaningBean.getData().getPrice());
                    dataBean.setType(0);
                    startActivity(new Intent(MainActivity.this, HitchDrayConfirmActivity.class).putExtra("dataBean", dataBean));
                } else {
                    HitchModel.DataBean dataBean = new HitchModel.DataBean();
                    dataBean.setOrder_id(order_id);
                    dataBean.setOrder_line_id(order_line_id);
                    dataBean.setType(0);
                    startActivity(new Intent(MainActivity.this, HitchConfirmActivity.class).putExtra("dataBean", dataBean));
                }
            }

            @Override
            protected void onFailure(String error, boolean isNetWorkError) throws Exception {
                LogUtil.i("origin111" + error);

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData, so the receiver does not outlive the activity.
        unregisterReceiver(mainReceiver);
    }
}
