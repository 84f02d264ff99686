/*
 * Shows the signed-in user's trip orders in a pull-to-refresh list and opens a detail screen for a
 * tapped order. initData reads the stored user. initView builds the list and adapter from that
 * user's id and sends the first getJourney request. The response replaces the orders list and is
 * handed to the adapter. Tapping an item looks up that position in orders and picks the target
 * screen from its classification and status code. The back arrow finishes the activity, and a pull
 * gesture repeats the request.
 */
package net.fenrito.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import net.fenrito.user.R;
import net.fenrito.user.adapter.MyTripAdapter;
import net.fenrito.user.base.BaseFragmentActivity;
import net.fenrito.user.http.APIInterface;
import net.fenrito.user.http.BaseObserver;
import net.fenrito.user.model.LoginUser;
import net.fenrito.user.model.TripOrder;
import net.fenrito.user.utils.SpaceItemDecoration;
import net.fenrito.user.utils.StringUtil;
import net.fenrito.user.utils.UAToast;
import net.fenrito.user.utils.sharePref.SharedPrefManager;

public class MyTripActivity extends BaseFragmentActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * Replaced by each successful response. Item clicks index into whichever list was last
     * assigned, which is also the list given to the adapter.
     */
    private List<TripOrder.DataBean> orders = new ArrayList<>();
    private TextView right;
    private RecyclerView tripList;
    private MyTripAdapter adapter;
    private LinearLayoutManager mLayoutManager;
    private LoginUser user;
    private SwipeRefreshLayout refreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_trip;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(R.string.trip_record);
        right = findViewById(R.id.text_right);
        // 初始化视图
        tripList = findViewById(R.id.trip_list);
        refreshLayout = findViewById(R.id.refreshLayout);
        mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        tripList.addItemDecoration(new SpaceItemDecoration(StringUtil.px2dp(getApplicationContext(), 15)));
        tripList.setLayoutManager(mLayoutManager);
        // Dereferences user, which only initData assigns, so initData must have run before
        // initView or this throws a NullPointerException. The numeric id is turned into a string
        // by concatenation.
        adapter = new MyTripAdapter(this, user.getData().getId()+"");

        tripList.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        adapter.setOnItemClickListener(new MyTripAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                TripOrder.DataBean dataBean = orders.get(position);
                // Orders classified "顺风车" open HitchCarActivity only for status 12, 3, 4, 9 or 7.
                // Every other classification opens CallCarActivity for status 1 to 4, 7 and 9 to
                // 12, or AppraiseActivity for status 6. Any other status ignores the tap; for
                // example, a non-顺风车 order with status 5 does nothing. equals is called on
                // getClassification(), so a null classification throws.
                if(dataBean.getClassification().equals("顺风车")){
                    //进入顺风车
                    if(dataBean.getStatus()== 12||dataBean.getStatus()==3||dataBean.getStatus()==4||dataBean.getStatus()==9||dataBean.getStatus()==7){
                        Intent intent = new Intent(MyTripActivity.this, HitchCarActivity.class);
                        intent.putExtra("order_state",dataBean.getStatus());
                        // The id is sent as a String extra and the status in its numeric type.
                        intent.putExtra("order_id", ""+dataBean.getId());
                        startActivity(intent);
                    }
                }else {
                    //进入网约车
                    if(dataBean.getStatus()==1||dataBean.getStatus()==2||dataBean.getStatus()==3||dataBean.getStatus()==4||
                            dataBean.getStatus()==7||dataBean.getStatus()==9||dataBean.getStatus()==10||dataBean.getStatus()==11||
                            dataBean.getStatus()==12){
                        //进入行程详情
                        Intent intent=new Intent(MyTripActivity.this,CallCarActivity.class);
                        intent.putExtra("order_state",dataBean.getStatus());
                        intent.putExtra("order_id", ""+dataBean.getId());
                        startActivity(intent);
                    }else if(dataBean.getStatus() == 6){
                        Intent i = new Intent(MyTripActivity.this, AppraiseActivity.class);
                        i.putExtra("order_id", ""+dataBean.getId());
                        startActivity(i);
                    }
                }

            }
        });
        // The first load runs after the adapter is attached, so onSuccees has an adapter to fill.
        getJourney(user.getData().getId() + "");
    }

    /**
     * 监听事件
     */
    @Override
    public void initListener() {
        super.initListener();
        findViewById(R.id.head_img_left).setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        user = SharedPrefManager.getPreUser().getUserInfo();

    }

    /**
     * 返回及编辑切换
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_img_left:
                this.finish();
                break;
            case R.id.text_right:
                // The label text holds the toggle state. "编辑" switches the label to "完成" and turns
                // showCheck on; any other text switches the label back and turns it off.
                String textRight = ((TextView) findViewById(R.id.text_right)).getText().toString();
                if (textRight.equals("编辑")) {
                    setTextRight("完成");
                    adapter.showCheck(true);
                } else {
                    setTextRight("编辑");
                    adapter.showCheck(false);
                }
                break;
        }
    }
    private void getJourney(String user_id){

        APIInterface.getInstall().user_journey(user_id,"",new BaseObserver<TripOrder>(this,true){

            @Override
            protected void onSuccees(TripOrder tripOrder) throws Exception {
                // The whole list is swapped rather than appended, so a refresh shows exactly the
                // latest response.
                orders=tripOrder.getData();
                adapter.setData(orders);
            }

            @Override
            protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                // Concatenating with "" turns a null message into the text "null" instead of
                // passing null.
                UAToast.showToast(MyTripActivity.this,msg+"");
            }
        });

    }

    @Override
    public void onRefresh() {
        getJourney(user.getData().getId() + "");
        // The spinner is hidden as soon as the request is sent. The list changes later, when
        // onSuccees runs.
        refreshLayout.setRefreshing(false);
    }
}
