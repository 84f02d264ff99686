/*
 * Lets the user pick a trip origin or destination and hands the chosen Address to a shared
 * app-wide model before closing. With an empty search box the list shows the user's server-side
 * recommendations, followed by nearby landmark places found with an AMap POI search. Typing
 * switches to a keyword POI search in the current city. Picking a list entry first registers it on
 * the server and then posts the address; the home and company rows post a saved favourite directly
 * or open FavoriteActivity to set one. Every list source writes into the single mCurrentTipList
 * the adapter shows, and mKeyword and search decide which asynchronous replies may change it.
 */
package net.fenrito.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.fenrito.user.MainActivity;
import net.fenrito.user.R;
import net.fenrito.user.adapter.HistoryAdapter;
import net.fenrito.user.base.BaseFragmentActivity;
import net.fenrito.user.dialog.NormalDialog;
import net.fenrito.user.http.APIInterface;
import net.fenrito.user.http.BaseObserver;
import net.fenrito.user.http.BaseResponse;
import net.fenrito.user.model.AddrModel;
import net.fenrito.user.model.Address;
import net.fenrito.user.model.AddressModel;
import net.fenrito.user.model.CityBean;
import net.fenrito.user.model.DesignModel;
import net.fenrito.user.model.FavoteModer;
import net.fenrito.user.model.LoginUser;
import net.fenrito.user.model.TaixModel;
import net.fenrito.user.utils.StringUtil;
import net.fenrito.user.utils.UAToast;
import net.fenrito.user.utils.sharePref.SharedPrefManager;

public class DestinationActivity extends BaseFragmentActivity implements View.OnClickListener, PoiSearch.OnPoiSearchListener, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Geocoder used only to turn a newly chosen city name into coordinates; its replies arrive in
     * onGeocodeSearched.
     */
    private GeocodeSearch geocoderSearch;
    private RecyclerView historyList;
    private HistoryAdapter adapter;
    /**
     * Backing list for the adapter and the source that click positions index into, so it must
     * match, in order, what the adapter last received. It is filled by recommendations, keyword
     * hits or landmark hits.
     */
    private List<PoiItem> mCurrentTipList = new ArrayList<>();
    private RelativeLayout company, home;
    private TextView company_tv, jj_tv;
    private TextView tvCity;
    private LoginUser user;
    private LinearLayoutManager mLayoutManager;
    /**
     * Read from the launching intent's "type" extra, default 0. Value 1 selects the origin
     * endpoints and any other value the destination ones. Only 1 or 2 lets a list click register
     * and return the place. It is also copied into each returned Address.
     */
    private int type = 0;
    private NormalDialog dialog;
    /**
     * True while the search box holds text; makes onPoiSearched replace the list instead of
     * appending landmark hits after the recommendations.
     */
    private boolean search = false;
    /**
     * Keyword of the latest search, or "" for the landmark search. Only replies to it are shown.
     */
    private String mKeyword = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_destination;
    }

    @Override
    public void initData() {
        super.initData();
        // Cached logged-in user; its data supplies the id sent with every request and the home and
        // company favourites as JSON text.
        user = SharedPrefManager.getPreUser().getUserInfo();
        type = getIntent().getIntExtra("type", 0);
    }


    @Override
    public void initView() {
        super.initView();
        historyList = findViewById(R.id.history_list);
        company = findViewById(R.id.company_layout);
        home = findViewById(R.id.home_layout);
        company_tv = findViewById(R.id.company_tv);
        jj_tv = findViewById(R.id.jj_tv);
        tvCity = findViewById(R.id.tv_city);
        EditText editText = findViewById(R.id.arrive_ed);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        historyList.setLayoutManager(mLayoutManager);
        adapter = new HistoryAdapter(this);
        historyList.setAdapter(adapter);
        geocoderSearch = new GeocodeSearch(this);
        // Shows the city held in MainActivity's static field, which keyword searches also use to
        // limit their results.
        tvCity.setText(MainActivity.cityName);
        geocoderSearch.setOnGeocodeSearchListener(this);
        adapter.setOnItemClickListener(new HistoryAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // The position indexes mCurrentTipList directly, which relies on the adapter
                // showing this same list in the same order.
                PoiItem item = mCurrentTipList.get(position);
                LatLonPoint latLonPoint = item.getLatLonPoint();
                // Kept in the field because the success callbacks of RecommendOrigin and
                // RecommendDestination post it. Coordinates are stored as text, so latitude 39.9
                // becomes "39.9".
                address = new Address();
                address.setLat(latLonPoint.getLatitude() + "");
                address.setLon(latLonPoint.getLongitude() + "");
                address.setType(type);
                address.setName(item.getTitle());
                if (type == 1) {
                    // The place is sent as "lat,lon" text, for example "39.9,116.4", the same
                    // order the recommendation endpoints return. For type values other than 1 or 2
                    // the click only fills the address field and nothing is returned.
                    RecommendOrigin(user.getData().getId() + "", item.getTitle(), item.getSnippet(), latLonPoint.getLatitude() + "," + latLonPoint.getLongitude());
                } else if (type == 2) {
                    RecommendDestination(user.getData().getId() + "", item.getTitle(), item.getSnippet(), latLonPoint.getLatitude() + "," + latLonPoint.getLongitude());
                }


            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke starts a new search. Replies to earlier keystrokes are not
                // cancelled, but onPoiSearched ignores them when they arrive.
                if (!s.toString().isEmpty()) {
                    search = true;
                    mKeyword = s.toString();
                    // Cleared and pushed to the adapter at once, so old entries vanish while the
                    // new reply is pending.
                    mCurrentTipList.clear();
                    adapter.updateData(mCurrentTipList);
                    // Keyword query limited to the current city with no category filter; its
                    // keyword is the query string that onPoiSearched compares with mKeyword.
                    PoiSearch.Query query = new PoiSearch.Query(s.toString(), "", MainActivity.cityName);
                    query.setPageSize(20);
                    query.setPageNum(0);
                    PoiSearch poiSearch = new PoiSearch(DestinationActivity.this, query);
                    poiSearch.setOnPoiSearchListener(DestinationActivity.this);
                    poiSearch.searchPOIAsyn();
                } else {
                    search = false;
                    // Clearing the keyword ends keyword mode, so landmark replies pass the check
                    // in onPoiSearched again.
                    mKeyword = "";
                    mCurrentTipList.clear();
                    adapter.updateData(mCurrentTipList);
                    // Reloads recommendations; their success callback then starts the landmark
                    // search around the stored position.
                    if (type == 1) {
                        getRecommendOrigin(user.getData().getId() + "");
                    } else {
                        getRecommendDestination(user.getData().getId() + "");
                    }
                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Home and company favourites are stored as JSON text and parsed into FavoteModer here
        // only for the shown name; a missing or empty value leaves the layout's default label.
        if (user.getData().getHome() != null && !user.getData().getHome().equals("")) {
            Gson gson = new Gson();
            FavoteModer modler = gson.fromJson(user.getData().getHome(), FavoteModer.class);
            jj_tv.setText(modler.getName());
        }
        if (user.getData().getUnits() != null && !user.getData().getUnits().equals("")) {
            Gson gson = new Gson();
            FavoteModer modler = gson.fromJson(user.getData().getUnits(), FavoteModer.class);
            company_tv.setText(modler.getName());
        }
        // Initial list: the recommendations for this mode, then the nearby landmarks once they
        // arrive.
        if (type == 1) {
            getRecommendOrigin(user.getData().getId() + "");
        } else {
            getRecommendDestination(user.getData().getId() + "");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches the @OnClick handler through the generated binding class; the other views are
        // looked up with findViewById in initView.
        ButterKnife.bind(this);
    }


    /**
     * Each favourite row either returns its stored place at once or, when none is saved, opens
     * FavoriteActivity to pick one. Request code 1 is home and 2 is company, matching
     * onActivityResult.
     */
    @OnClick({R.id.cancel_tv, R.id.company_layout, R.id.home_layout, R.id.tv_city})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_tv:
                finish();
                break;
            case R.id.company_layout: {  //公司
                if (user.getData().getUnits() != null && !user.getData().getUnits().equals("")) {
                    Gson gson = new Gson();
                    FavoteModer modler = gson.fromJson(user.getData().getUnits(), FavoteModer.class);
                    Address address = new Address();
                    address.setLat(modler.getLatitude() + "");
                    address.setLon(modler.getLongitude() + "");
                    address.setType(type);
                    address.setName(modler.getName());
                    // The receiving model depends on the global business id: 7 uses TaixModel, 1
                    // or 2 AddressModel, 10 DesignModel. For any other id nothing is posted, but
                    // the screen still closes.
                    if (StringUtil.busnissID == 7) {
                        TaixModel.getInstance().getTaxiAddress().postValue(address);
                    } else if (StringUtil.busnissID == 1 || StringUtil.busnissID == 2) {
                        AddressModel.getInstance().getAddress().postValue(address);
                    } else if (StringUtil.busnissID == 10) {
                        DesignModel.getInstance().getDesignAddress().postValue(address);
                    }
                    finish();
                } else {
                    Intent intent1 = new Intent(this, FavoriteActivity.class);
                    startActivityForResult(intent1, 2);
                }
            }
            break;
            case R.id.home_layout: {//家
                if (user.getData().getHome() != null && !user.getData().getHome().equals("")) {
                    Gson gson = new Gson();
                    FavoteModer modler = gson.fromJson(user.getData().getHome(), FavoteModer.class);
                    Address address = new Address();
                    address.setLat(modler.getLatitude() + "");
                    address.setLon(modler.getLongitude() + "");
                    address.setType(type);
                    address.setName(modler.getName());
                    if (StringUtil.busnissID == 7) {
                        TaixModel.getInstance().getTaxiAddress().postValue(address);
                    } else if (StringUtil.busnissID == 1 || StringUtil.busnissID == 2) {
                        AddressModel.getInstance().getAddress().postValue(address);
                    } else if (StringUtil.busnissID == 10) {
                        DesignModel.getInstance().getDesignAddress().postValue(address);
                    }
                    finish();
                } else {
                    Intent intent1 = new Intent(this, FavoriteActivity.class);
                    startActivityForResult(intent1, 1);
                }
            }
            break;
            case R.id.tv_city://进入城市列表
                // Passes the current city to the picker; its reply is handled under request code
                // 999.
                CityBean.DataBean dataBean = new CityBean.DataBean();
                dataBean.setId(MainActivity.cId);
                dataBean.setName(MainActivity.cityName);
                startActivityForResult(new Intent(this, CitySelectActivity.class).putExtra("current", dataBean), 999);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nothing happens when the returned intent is null, whatever the request code.
        if (data != null) {
            // For the favourite pickers only the "result" extra is read, whatever the result code;
            // setHome and setWorkUnit save it and parse it as JSON.
            if (requestCode == 1) {
                String result = data.getStringExtra("result");
                setHome(user.getData().getId() + "", result);
            } else if (requestCode == 2) {
                String result = data.getStringExtra("result");
                setWorkUnit(user.getData().getId() + "", result);
            } else if (requestCode == 999 && resultCode == 1000) {
                if (data != null) {
                    // The city change is made global: MainActivity's static name and id are
                    // replaced, the city is geocoded to refresh the stored position, and a
                    // broadcast carrying type 3 is sent.
                    MainActivity.cityName = data.getStringExtra("name") ;
                    MainActivity.cId = data.getStringExtra("id");
                    tvCity.setText(MainActivity.cityName);
                    setCurrent(MainActivity.cityName);
                    //更新地址
                    Intent intent = new Intent("net.utcdc.mainAction");
                    intent.putExtra("type", 3);
                    sendBroadcast(intent);
                }
            }

        }
    }

    /**
     * Starts an asynchronous geocode of the city name; the reply arrives in onGeocodeSearched.
     */
    public void setCurrent(String city) {
        GeocodeQuery query = new GeocodeQuery(city, "29");
        geocoderSearch.getFromLocationNameAsyn(query);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int i) {
        // Only the AMap success code 1000 is handled; other codes are dropped without a message.
        if (i == 1000) {
            if (result != null && result.getGeocodeAddressList() != null &&
                    result.getGeocodeAddressList().size() > 0) {
                // The first match is used. Its position is stored as "lon,lat", for example
                // "116.4,39.9", which is the order getRecommendOrigin and getRecommendDestination
                // split it back in. Then a 2000 m landmark search runs around it.
                GeocodeAddress address = result.getGeocodeAddressList().get(0);
                double latitude = address.getLatLonPoint().getLatitude();
                double longitude = address.getLatLonPoint().getLongitude();
                MainActivity.lonlat = longitude + "," + latitude;
                poiSearch(longitude, latitude, 2000);
            } else {
                UAToast.showToast(this, "地址名出错");
            }
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    /**
     * Loads the user's recommended origins and rebuilds mCurrentTipList from them. It then chains
     * the 5000 m landmark search around MainActivity.lonlat, whose hits onPoiSearched appends
     * after these entries.
     */
    private void getRecommendOrigin(String userId) {
        APIInterface.getInstall().getRecommendOrigin(userId, new BaseObserver<AddrModel>(this, true) {
            @Override
            protected void onSuccees(AddrModel model) throws Exception {
                mCurrentTipList.clear();
                for (int i = 0; i < model.getData().size(); i++) {
                    AddrModel.DataBean bean = model.getData().get(i);
                    // Each location is "lat,lon" text, so "39.9,116.4" gives latitude 39.9 and
                    // longitude 116.4. The entry is wrapped as a PoiItem with an empty id so the
                    // adapter and the click handler treat it like a search hit.
                    String[] latLng = bean.getLocation().split(",");
                    LatLonPoint latLonPoint = new LatLonPoint(Double.parseDouble(latLng[0]), Double.parseDouble(latLng[1]));
                    PoiItem item = new PoiItem("", latLonPoint, bean.getOrigin(), bean.getAddress());
                    mCurrentTipList.add(item);
                }
                // lonlat holds "lon,lat", so index 0 is the longitude, matching poiSearch's
                // parameter order.
                String[] lngLat = MainActivity.lonlat.split(",");
                poiSearch(Double.parseDouble(lngLat[0]), Double.parseDouble(lngLat[1]), 5000);
            }

            @Override
            protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                showError(msg + "");
            }
        });
    }

    /**
     * Same flow as getRecommendOrigin, but each entry's title comes from the destination field
     * instead of the origin field.
     */
    private void getRecommendDestination(String userId) {
        APIInterface.getInstall().getRecommendDestination(userId, new BaseObserver<AddrModel>(this, true) {
            @Override
            protected void onSuccees(AddrModel model) throws Exception {
                mCurrentTipList.clear();
                for (int i = 0; i < model.getData().size(); i++) {
                    AddrModel.DataBean bean = model.getData().get(i);
                    String[] latLng = bean.getLocation().split(",");
                    LatLonPoint latLonPoint = new LatLonPoint(Double.parseDouble(latLng[0]), Double.parseDouble(latLng[1]));
                    PoiItem item = new PoiItem("", latLonPoint, bean.getDestination(), bean.getAddress());
                    mCurrentTipList.add(item);
                }
                String[] lngLat = MainActivity.lonlat.split(",");
                poiSearch(Double.parseDouble(lngLat[0]), Double.parseDouble(lngLat[1]), 5000);
            }

            @Override
            protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                showError(msg + "");
            }
        });
    }

    /**
     * Place picked from the list, written by the item click handler and read by the success
     * callbacks of RecommendOrigin and RecommendDestination.
     */
    private Address address;

    /**
     * Records the picked place as an origin on the server. Only after success does it post the
     * address field to the model chosen by the business id and close; with any other business id
     * the screen stays open. On failure an error dialog is shown and nothing is posted.
     */
    private void RecommendOrigin(String userId, String origin, String pname, String location) {
        APIInterface.getInstall().RecommendOrigin(userId, origin, pname, location, new BaseObserver<BaseResponse>(this, true) {
            @Override
            protected void onSuccees(BaseResponse model) throws Exception {
                if (StringUtil.busnissID == 7) {
                    TaixModel.getInstance().getTaxiAddress().postValue(address);
                    finish();
                } else if (StringUtil.busnissID == 1 || StringUtil.busnissID == 2) {
                    AddressModel.getInstance().getAddress().postValue(address);
                    finish();
                } else if (StringUtil.busnissID == 10) {
                    DesignModel.getInstance().getDesignAddress().postValue(address);
                    finish();
                }

            }

            @Override
            protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                showError(msg + "");
            }
        });
    }

    /**
     * Destination counterpart of RecommendOrigin, with the same business-id routing and closing
     * rules.
     */
    private void RecommendDestination(String userId, String origin, String pname, String location) {
        APIInterface.getInstall().RecommendDestination(userId, origin, pname, location, new BaseObserver<BaseResponse>(this, true) {
            @Override
            protected void onSuccees(BaseResponse model) throws Exception {
                if (StringUtil.busnissID == 7) {
                    TaixModel.getInstance().getTaxiAddress().postValue(address);
                    finish();
                } else if (StringUtil.busnissID == 1 || StringUtil.busnissID == 2) {
                    AddressModel.getInstance().getAddress().postValue(address);
                    finish();
                } else if (StringUtil.busnissID == 10) {
                    DesignModel.getInstance().getDesignAddress().postValue(address);
                    finish();
                }
            }

            @Override
            protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                showError(msg + "");
            }
        });
    }

    /**
     * Saves the home favourite on the server. On success the new JSON is copied into the cached
     * user, persisted, and its name shown, so a later click on the home row returns it directly.
     */
    private void setHome(String userId, final String home) {
        APIInterface.getInstall().setHome(userId, home, new BaseObserver<BaseResponse>(this, true) {
            @Override
            protected void onSuccees(BaseResponse model) throws Exception {
                user.getData().setHome(home);
                SharedPrefManager.getPreUser().saveUserInfo(user);
                Gson gson = new Gson();
                FavoteModer modler = gson.fromJson(home, FavoteModer.class);
                jj_tv.setText(modler.getName());
            }

            @Override
            protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                showError(msg + "");
            }
        });


    }

    /**
     * Company counterpart of setHome; the JSON is stored in the user's units field.
     */
    private void setWorkUnit(String userId, final String unit) {
        APIInterface.getInstall().setWorkUnit(userId, unit, new BaseObserver<BaseResponse>(this, true) {
            @Override
            protected void onSuccees(BaseResponse model) throws Exception {
                user.getData().setUnits(unit);
                SharedPrefManager.getPreUser().saveUserInfo(user);
                Gson gson = new Gson();
                FavoteModer modler = gson.fromJson(unit, FavoteModer.class);
                company_tv.setText(modler.getName());
            }

            @Override
            protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                showError(msg + "");
            }
        });
    }

    /**
     * Builds a dialog only when none is held, and sets its message, image and button text at that
     * point. Confirming dismisses it and clears the field, so the next error builds a new one;
     * while one is held it is shown again as it is.
     */
    private void showError(String msg) {
        if (dialog == null) {
            dialog = new NormalDialog(this, new NormalDialog.CoutsmomListener() {
                @Override
                public void poistListener() {
                    dialog.dismiss();
                    dialog = null;
                }
            });
            dialog.setContent(msg);
            dialog.setContentImg(R.mipmap.dialog_logo_error);
            dialog.setPositText("确认");
        }
        dialog.show();
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {

        // Only replies to the latest query are used. In search mode they replace mCurrentTipList,
        // and the whole list goes to updateData. Otherwise they are appended to the list, which
        // already holds the recommendations, and it goes to addData.
        if (rCode == 1000 && mKeyword.equals(result.getQuery().getQueryString())) {
            if (search) {
                mCurrentTipList.clear();
            }
            for (int i = 0; i < result.getPois().size(); i++) {
                mCurrentTipList.add(result.getPois().get(i));
            }
            if (search) {
                adapter.updateData(mCurrentTipList);
            } else {
                adapter.addData(mCurrentTipList);

            }
        }

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    //搜索商场
    private void poiSearch(double lon, double lat, int radius) {
        // Category-only query: the keyword argument is left empty, the categories are a fixed list
        // separated by |, and no city is given, so the circular bound set below limits the area.
        // Because of that, its replies pass the keyword check only outside search mode.
        PoiSearch.Query query = new PoiSearch.Query("", "商场|购物中心|家乐福|沃尔玛|北京华联|上海华联|三级甲等医院|国家级景点|风景名胜|飞机场", "");
        query.setPageSize(20);
        query.setPageNum(1);
        PoiSearch poiSearch = new PoiSearch(this, query);
        // SearchBound takes the latitude first, so the parameters are swapped back here. The
        // radius is in metres: 2000 after a city change and 5000 after recommendations.
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(lat, lon), radius));
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }


}
