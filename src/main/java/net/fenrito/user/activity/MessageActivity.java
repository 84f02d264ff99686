/*
 * Builds its conversation rows from the map that GreenDaoManager.queryChildren returns. The same
 * orders list is cleared and refilled in place by onResume, onRefresh and the receiver.
 * mGreenDaoManager is assigned only in onResume, so the other two reloads depend on onResume
 * having run. The receiver is registered in initData and removed in onDestroy. Tapping a row opens
 * ChatActivity with that conversation's name, id and icon.
 */
package net.fenrito.user.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.fenrito.user.R;
import net.fenrito.user.adapter.MsgListAdapter;
import net.fenrito.user.base.BaseFragmentActivity;
import net.fenrito.user.gen.GreenDaoManager;
import net.fenrito.user.model.LoginUser;
import net.fenrito.user.model.MsgListBean;
import net.fenrito.user.model.OrderInfoBean;
import net.fenrito.user.utils.sharePref.SharedPrefManager;
import net.fenrito.user.service.MsgService;

/**
 * Shows chat conversations from the local store. The list reloads on resume, on pull-to-refresh
 * and on each "net.fenrito.msg" broadcast.
 */
public class MessageActivity extends BaseFragmentActivity implements SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView msgList;
    private MsgListAdapter adapter;
    private LoginUser user;
    private SwipeRefreshLayout refreshLayout;
    private LinearLayoutManager mLayoutManager;
    /**
     * Assigned only in onResume; onRefresh and MsgReceiver read it without checking for null.
     */
    private GreenDaoManager mGreenDaoManager;
    private MsgReceiver msgReceiver;
    private List<MsgListBean> orders = new ArrayList<>();

    @Override
    public void initView() {
        super.initView();
        setTitle(R.string.my_msg_title);
        msgList = findViewById(R.id.msg_list);
        refreshLayout = findViewById(R.id.refreshLayout);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        msgList.setLayoutManager(mLayoutManager);
        adapter = new MsgListAdapter(this);
        msgList.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        adapter.setOnItemClickListener(new MsgListAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Position indexes orders, whose order follows the iteration order of the map from
                // queryChildren.
                OrderInfoBean.DataBean info = new OrderInfoBean.DataBean();
                info.setConducteur_name(orders.get(position).getMname());
                info.setConducteur_id(orders.get(position).getMid());
                info.setGrandet(orders.get(position).getMicon());
                startActivity(new Intent(MessageActivity.this, ChatActivity.class)
                        .putExtra("user", info));
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        user = SharedPrefManager.getPreUser().getUserInfo();
        msgReceiver = new MsgReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("net.fenrito.msg");
        // Passing MsgService.BROADCAST_PERMISSION means only senders holding that permission reach
        // this receiver. The null handler makes onReceive run on the main thread.
        registerReceiver(msgReceiver, intentFilter, MsgService.BROADCAST_PERMISSION, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        orders.clear();
        mGreenDaoManager = GreenDaoManager.getInstance();
        Map<String, MsgListBean> stringTrainSetMap = mGreenDaoManager.queryChildren();
        // Adds one row per map key; looking up each key gives the same value as entry.getValue().
        for (Map.Entry<String, MsgListBean> entry : stringTrainSetMap.entrySet()) {
            orders.add(stringTrainSetMap.get(entry.getKey()));
        }
        adapter.setData(orders);
    }

    @Override
    public void onRefresh() {
        orders.clear();
        Map<String, MsgListBean> stringTrainSetMap = mGreenDaoManager.queryChildren();
        for (Map.Entry<String, MsgListBean> entry : stringTrainSetMap.entrySet()) {
            orders.add(stringTrainSetMap.get(entry.getKey()));
        }
        adapter.setData(orders);
        // queryChildren returns the map directly, so the list is already reloaded when the spinner
        // is cleared.
        refreshLayout.setRefreshing(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    /**
     * Assigned by ButterKnife.bind in onCreate; its taps go to onClick, which finishes the
     * activity.
     */
    @BindView(R.id.head_img_left)
    ImageView headImgLeft;
    @OnClick({R.id.head_img_left})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_img_left:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_center;
    }


    private class MsgReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            //更新消息
            orders.clear();
            // Needs mGreenDaoManager to have been set by onResume before any broadcast arrives.
            Map<String, MsgListBean> stringTrainSetMap = mGreenDaoManager.queryChildren();
            for (Map.Entry<String, MsgListBean> entry : stringTrainSetMap.entrySet()) {
                orders.add(stringTrainSetMap.get(entry.getKey()));
            }
            adapter.setData(orders);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in initData, so the receiver is removed when the
        // activity is destroyed.
        unregisterReceiver(msgReceiver);
    }

}
