/*
 * Shows a pick list for intercity trips, chosen by the "type" extra: either origins for the
 * current city, or destinations reachable from a given origin. The list is fetched from
 * APIInterface using MainActivity.cId. The picked entry is sent back in a broadcast with action
 * "net.utcdc.sfnowAction", and the screen closes. Two RecyclerViews, each with its own adapter and
 * backing list, sit side by side and only one is made visible. initData must run before initView,
 * because initView reads the stored intent and type.
 */
package net.fenrito.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import net.fenrito.user.MainActivity;
import net.fenrito.user.R;
import net.fenrito.user.adapter.InterCityAdapter;
import net.fenrito.user.adapter.InterCityAdapters;
import net.fenrito.user.base.BaseFragmentActivity;
import net.fenrito.user.http.APIInterface;
import net.fenrito.user.http.BaseObserver;
import net.fenrito.user.model.DestinationDestinationBean;
import net.fenrito.user.model.IntercityBean;

public class InterCityActivity extends BaseFragmentActivity {
    private RecyclerView interCity_rv,interCity_rvs;
    private InterCityAdapter adapter;
    private InterCityAdapters adapters;
    private LinearLayoutManager mLayoutManager,mLayoutManagers;

    /**
     * Both lists are replaced wholesale when a response arrives. The click handlers read these
     * fields, so they index into the same list the adapter currently shows.
     */
    private List<IntercityBean.DataBean> dataList = new ArrayList<>();
    private List<DestinationDestinationBean.DataBean> dataLists = new ArrayList<>();
    private Intent intent;
    /**
     * The default is overwritten in initData and becomes null when the extra is missing.
     */
    private String type ="1";

    @Override
    public int getLayoutId() {
        return R.layout.activity_intercity;
    }

    @Override
    public void initData() {
        super.initData();
        intent = getIntent();
        type = intent.getStringExtra("type");
    }

    @Override
    public void initView() {
        super.initView();

        interCity_rv = findViewById(R.id.interCity_rv);
        mLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        interCity_rv.setLayoutManager(mLayoutManager);
        adapter = new InterCityAdapter(R.layout.intercity_list_item,dataList);
        interCity_rv.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                IntercityBean.DataBean bean = dataList.get(position);
                // The origin broadcast carries the type, the origin text and the list of display
                // lines for that origin.
                Intent intentB = new Intent("net.utcdc.sfnowAction");
                intentB.putExtra("type",type);
                intentB.putExtra("content",bean.getOrigin());
                intentB.putStringArrayListExtra("lines",bean.getDisplays());
                sendBroadcast(intentB);

                finish();
            }
        });

        interCity_rvs = findViewById(R.id.interCity_rvs);
        mLayoutManagers = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        interCity_rvs.setLayoutManager(mLayoutManagers);
        adapters = new InterCityAdapters(R.layout.intercity_list_item,dataLists);
        interCity_rvs.setAdapter(adapters);
        adapters.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DestinationDestinationBean.DataBean bean = dataLists.get(position);
                // The destination broadcast has no "lines" extra, only the type and the
                // destination text.
                Intent intentB = new Intent("net.utcdc.sfnowAction");
                intentB.putExtra("type",type);
                intentB.putExtra("content",bean.getDestination());
                sendBroadcast(intentB);

                finish();
            }
        });

        // Type "1" loads origins. Any other value, null included, loads destinations for the
        // "origin" extra.
        if("1".equals(type)){
            interCity_rv.setVisibility(View.VISIBLE);
            interCity_rvs.setVisibility(View.GONE);
            accordingOriginList(MainActivity.cId);
        }else {
            interCity_rv.setVisibility(View.GONE);
            interCity_rvs.setVisibility(View.VISIBLE);
            String origin = intent.getStringExtra("origin");
            destinationDestination(MainActivity.cId,origin);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * On success the whole origin list replaces dataList and is handed to the adapter with
     * setNewData. The failure callback does nothing, so the list keeps its previous contents.
     */
    private void accordingOriginList(String cId){
        APIInterface.getInstall().accordingOriginList(cId,new BaseObserver<IntercityBean>(this,true) {
            @Override
            protected void onSuccees(IntercityBean bean) throws Exception {
                dataList = bean.getData();
                adapter.setNewData(dataList);
            }

            @Override
            protected void onFailure(String msg, boolean isNetWorkError) throws Exception {

            }
        });
    }

    /**
     * Same flow as accordingOriginList, but for destinations filtered by origin, feeding dataLists
     * and the second adapter.
     */
    private void destinationDestination(String cId,String origin){
        APIInterface.getInstall().destinationDestination(cId,origin,new BaseObserver<DestinationDestinationBean>(this,true) {

            @Override
            protected void onSuccees(DestinationDestinationBean bean) throws Exception {
                dataLists = bean.getData();
                adapters.setNewData(dataLists);
            }

            @Override
            protected void onFailure(String msg, boolean isNetWorkError) throws Exception {

            }
        });
    }
}
