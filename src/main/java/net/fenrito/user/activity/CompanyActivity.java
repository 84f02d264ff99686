/*
 * Shows the signed-in user's enterprise. MyBusiness requests its details by user id and fills the
 * name, limit, spent total, admin balance and consumption list, then shows either the list or an
 * empty placeholder. It runs once from initView and again whenever a broadcast on this class's
 * action arrives with state "0". The "admin" intent extra decides whether the right header icon
 * appears, and that icon opens ComManageActvity with is_wx from the latest response. The receiver
 * registered in initView is released in onDestroy.
 */
package net.fenrito.user.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.fenrito.user.R;
import net.fenrito.user.adapter.CompanyAdapter;
import net.fenrito.user.base.BaseFragmentActivity;
import net.fenrito.user.dialog.NormalDialog;
import net.fenrito.user.http.APIInterface;
import net.fenrito.user.http.BaseObserver;
import net.fenrito.user.model.CompanyModel;
import net.fenrito.user.model.LoginUser;
import net.fenrito.user.utils.sharePref.SharedPrefManager;
import net.fenrito.user.service.MsgService;

/**
 * 企业中心
 */
public class CompanyActivity extends BaseFragmentActivity implements SwipeRefreshLayout.OnRefreshListener{
    private IntentFilter intentFilter;
    private MyBroadcastReceiver myBroadcastReceiver;
    private RecyclerView promotionList;
    private SwipeRefreshLayout refreshLayout;
    private CompanyAdapter adapter;
    private LinearLayoutManager mLayoutManager;
    private LoginUser user;
    private NormalDialog dialog;
    private TextView mx_tv;
    private ImageView head_img_right;
    /**
     * Read from the launching intent. initView calls equals on it, so the extra must be present,
     * and "1" shows the right header icon.
     */
    private String admin;
    /**
     * Holds the latest is_wx from the server. It stays 0 until the first response arrives and is
     * forwarded to ComManageActvity as the "wx" extra.
     */
    private int is_wx = 0;
    private class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String state=intent.getStringExtra("state");
            // Only state "0" triggers a reload, and any other value is ignored.
            if(state.equals("0")){
                MyBusiness(""+user.getData().getId());
            }
        }
    }

    public void registerBroad(){
        //注册广播
        intentFilter=new IntentFilter();
        intentFilter.addAction("net.fenrito.user.activity.CompanyActivity");
        myBroadcastReceiver = new MyBroadcastReceiver();
        // Only senders holding MsgService.BROADCAST_PERMISSION reach this receiver, and the null
        // handler makes onReceive run on the main thread.
        registerReceiver(myBroadcastReceiver, intentFilter, MsgService.BROADCAST_PERMISSION, null);
    }

    @Override
    public void initData() {
        super.initData();
        // initView reads user and admin, so both are loaded here.
        user = SharedPrefManager.getPreUser().getUserInfo();
        admin = getIntent().getStringExtra("admin");
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("我的企业");
        promotionList = (RecyclerView) findViewById(R.id.detail_list);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.detail_swipe);
        mLayoutManager = new LinearLayoutManager(CompanyActivity.this, LinearLayoutManager.VERTICAL, false);
        promotionList.setLayoutManager(mLayoutManager);
        adapter = new CompanyAdapter(this);
        promotionList.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        mx_tv = (TextView) findViewById(R.id.mx_tv);
        head_img_right = (ImageView) findViewById(R.id.head_img_right);
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/PingFangRegular.ttf");
        mx_tv.setTypeface(tf);
        if (admin.equals("1")){
            head_img_right.setVisibility(View.VISIBLE);
        }else {
            head_img_right.setVisibility(View.GONE);
        }
        // The first load starts before the receiver is registered, so broadcasts sent earlier are
        // not seen.
        MyBusiness(""+user.getData().getId());
        registerBroad();
    }

    @BindView(R.id.company_tv)
    TextView companyTv;
    @BindView(R.id.xe_tv)
    TextView xeTv;
    @BindView(R.id.sy_tv)
    TextView syTv;
    @BindView(R.id.yuan_tv)
    TextView yuan_tv;
    @BindView(R.id.witchout_data)
    LinearLayout witchout_data;
    @BindView(R.id.layout_qyye)
    LinearLayout layout_qyye;
    @BindView(R.id.qy_tv)
    TextView qy_tv;
    @BindView(R.id.qyyuan_tv)
    TextView qyyuan_tv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Reached through the ButterKnife binding, which forwards head_img_left and head_img_right
     * clicks here.
     */
    @Override
    @OnClick({R.id.head_img_left, R.id.head_img_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_img_left:
                finish();
                break;
            case R.id.head_img_right:
                // is_wx is sent as text: for example "1" after a response with unlimited quota, or
                // "0" if no response has come yet.
                Intent intent = new Intent(CompanyActivity.this, ComManageActvity.class)
                            .putExtra("wx",""+is_wx);
                startActivity(intent);
                break;
        }
    }

    /**
     * 我的企业详情
     */
    private void MyBusiness(String user_id) {
        // The success callback writes to the @BindView fields, which the ButterKnife.bind call in
        // onCreate fills.
        APIInterface.getInstall().MyBusiness(user_id, new BaseObserver<CompanyModel>(CompanyActivity.this, true) {
            @Override
            protected void onSuccees(CompanyModel response) throws Exception {
                CompanyModel.DataBean dataBean = response.getData();
                companyTv.setText(dataBean.getEnterprise_name());
                is_wx = response.getIs_wx();
                // An is_wx of 1 replaces the amount with a fixed no-limit label and hides the
                // currency unit. Any other value shows getMoney with the unit.
                if (response.getIs_wx() == 1){
                    xeTv.setText("无限制");
                    yuan_tv.setVisibility(View.GONE);
                }else {
                    xeTv.setText(response.getMoney());
                    yuan_tv.setVisibility(View.VISIBLE);
                }

                // The enterprise balance row is shown only when the response flags the user as
                // admin.
                if (response.getIs_admin() == 1){
                    layout_qyye.setVisibility(View.VISIBLE);
                    qy_tv.setText(dataBean.getBalance());
                }else {
                    layout_qyye.setVisibility(View.GONE);
                }

                syTv.setText(dataBean.getGross_amount());
                adapter.setData(response.getData().getConsumerdetails());
                // An empty list hides both the list and the refresh layout and shows the
                // placeholder, so pull-to-refresh is unavailable until a later reload brings
                // entries.
                if (response.getData().getConsumerdetails().size() == 0){
                    promotionList.setVisibility(View.GONE);
                    witchout_data.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                }else if (response.getData().getConsumerdetails().isEmpty()) {
                    promotionList.setVisibility(View.GONE);
                    witchout_data.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                } else {
                    promotionList.setVisibility(View.VISIBLE);
                    witchout_data.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            protected void onFailure(String msg, boolean isNetError) throws Exception {
                showError("" + msg);
            }
        });
    }

    private void showError(String error) {
        // The dialog is built once; each error sets its own text.
        if (dialog == null) {
            dialog = new NormalDialog(this, new NormalDialog.CoutsmomListener() {
                @Override
                public void poistListener() {
                    // Confirm only dismisses the dialog, which is kept for the next error.
                    dialog.dismiss();
                }

            });
            dialog.setContentImg(R.mipmap.dialog_logo_error);
            dialog.setPositText("确认");
        }
        dialog.setContent(error);
        dialog.show();


    }

    @Override
    public void onRefresh() {
        // Only stops the spinner; the data is not requested again here.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mycompany;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerBroad in initView. The receiver must have been registered by then, or
        // this call throws.
        unregisterReceiver(myBroadcastReceiver);
    }
}
