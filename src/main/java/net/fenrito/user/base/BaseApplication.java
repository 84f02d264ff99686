/*
 * Application class that stores itself in the static mApp and runs all startup setup in onCreate.
 * The order is: IM client and bridges, Retrofit, then continuous AMap location, then the "user.db"
 * database, and finally MsgService. The location callback keeps the public fields address,
 * cityCode, cityName, district and lonlat up to date on each successful fix. It also sets level
 * from the cached city list. Other classes read these fields and the single DaoSession through
 * getInstance.
 */
package net.fenrito.user.base;

import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.util.List;

import net.fenrito.user.MainActivity;
import net.fenrito.user.event.IMClientManager;
import net.fenrito.user.gen.DaoMaster;
import net.fenrito.user.gen.DaoSession;
import net.fenrito.user.http.RetrofitManager;
import net.fenrito.user.model.CityBean;
import net.fenrito.user.service.MsgService;
import net.fenrito.user.utils.bridge.BridgeFactory;
import net.fenrito.user.utils.bridge.BridgeLifeCycleSetKeeper;
import net.fenrito.user.utils.sharePref.SharedPrefManager;

public class BaseApplication extends Application {

    /**
     * Set at the start of onCreate, so getInstance returns null before the application has been
     * created.
     */
    public static BaseApplication mApp;
    private SQLiteDatabase db;
    private DaoMaster.DevOpenHelper mHelper;
    private DaoSession mDaoSession;
    private DaoMaster mDaoMaster;
    private Intent intent;

    //声明AMapLocationClient类对象
    private AMapLocationClient locationClient = null;

    //声明AMapLocationClientOption对象
    private AMapLocationClientOption locationOption = null;

    public String address = "";
    public String cityCode = "";
    public String cityName = "";
    public String district = "";
    public String lonlat = "";

    /**
     * Starts at 1. It changes only when the location callback finds the current city in the cached
     * city list.
     */
    public int level = 1;

    public static BaseApplication getInstance() {
        return mApp;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        mApp = this;
        MultiDex.install(this);
        initData();
        initRetrofit();
        initLocation();
        setDatabase();
        // Started last, after the IM client, Retrofit and the database are ready.
        startService(new Intent(this, MsgService.class));
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Releases the bridge lifecycle keeper and the bridge factory, in that order.
        onDestory();
    }

    void initRetrofit() {
        RetrofitManager.init(this);
    }

    private void initData() {
        //初始化 IMClientManager 及关联相关回调监听器，确保程序启动时且仅初始化一次
        IMClientManager.getInstance(this).initMobileIMSDK();
        //初始化Bridge提供器
        BridgeFactory.init(this);
        //初始化Bridge生命周期管理器在这里要先保持住一个引用，仅此而已
        BridgeLifeCycleSetKeeper.getInstance().initOnApplicationCreate(getApplicationContext());
    }

    private void initLocation() {
        //初始化client
        locationClient = new AMapLocationClient(getApplicationContext());
        locationOption = getDefaultOption();
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
        startLocation();
    }


    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        // Requests high-accuracy mode without preferring GPS, with a 30 s HTTP timeout. Because
        // once-location is off, fixes repeat every 2000 ms until stopLocation is called. Mock
        // locations are accepted, and address details are requested so the callback can read POI,
        // city and district.
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mOption.setGpsFirst(false);
        mOption.setHttpTimeOut(30000);
        mOption.setInterval(2000);
        mOption.setNeedAddress(true);
        mOption.setMockEnable(true);
        mOption.setOnceLocation(false);
        mOption.setOnceLocationLatest(false);
        // This is a static setter, so the protocol applies to every AMapLocationClient, not just
        // this option.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        mOption.setSensorEnable(false);
        mOption.setWifiScan(true);
        mOption.setLocationCacheEnable(true);
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);
        return mOption;
    }

    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            if (null != loc) {
                //解析定位结果
                StringBuffer sb = new StringBuffer();
                // Error code 0 means success. Only then are the location fields overwritten, so a
                // failed fix keeps the previous values. Failure details are gathered into sb.
                if (loc.getErrorCode() == 0) {
                    address = loc.getPoiName();
                    cityCode = loc.getCityCode();
                    cityName = loc.getCity();
                    district = loc.getDistrict();
                    // Formatted as longitude then latitude, for example "116.39,39.91".
                    lonlat = loc.getLongitude() + "," + loc.getLatitude();
                } else {
                    //定位失败
                    sb.append("定位失败" + "\n");
                    sb.append("错误码:" + loc.getErrorCode() + "\n");
                    sb.append("错误信息:" + loc.getErrorInfo() + "\n");
                    sb.append("错误描述:" + loc.getLocationDetail() + "\n");
                }

                // Runs on every callback, including failed fixes. It matches
                // MainActivity.cityName, not this class's cityName. The last matching entry wins,
                // and with no match level keeps its old value. getData must not return null,
                // because its list is iterated directly.
                CityBean cityBean = SharedPrefManager.getCityInfo().getCity();

                if (cityBean != null) {
                    List<CityBean.DataBean> list = cityBean.getData();
                    for (CityBean.DataBean dataBean : list) {
                        if (dataBean.getName().equals(MainActivity.cityName)) {
                            level = dataBean.getDifferentiate();
                        }
                    }
                }
            } else {
                Log.e("tc------", "定位失败，loc is null");
            }
        }
    };

    private void startLocation() {
        locationClient.startLocation();
    }

    private void stopLocation() {
        locationClient.stopLocation();
    }

    private void onDestory() {
        BridgeLifeCycleSetKeeper.getInstance().clearOnApplicationQuit();
        BridgeFactory.destroy();
    }

    private void setDatabase() {
        // 通过 DaoMaster 的内部类 OpenHelper 可得到一个用于操作数据库的 SQLiteOpenHelper 对象。
        mHelper = new DaoMaster.DevOpenHelper(this, "user.db", null);
        // Opens the database once at startup. Every session then shares this connection.
        db = mHelper.getWritableDatabase();
        // 注意：该数据库连接属于 DaoMaster，所以多个 Session 指的是相同的数据库连接。
        mDaoMaster = new DaoMaster(db);
        mDaoSession = mDaoMaster.newSession();
    }


    /**
     * Returns the one session created in setDatabase. It is null until onCreate has run.
     */
    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    public SQLiteDatabase getDb() {
        return db;
    }

}
