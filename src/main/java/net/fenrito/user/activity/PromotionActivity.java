/*
 * Shows a scrolling list of promotion packages under an image banner and runs a WeChat payment
 * when one is bought. Tapping buy opens a pay-method dialog. Choosing method 0 creates a recharge
 * order for "0.1" on the server, then fetches WeChat pay parameters for that order number, then
 * sends a PayReq through the IWXAPI instance. WeChat's reply comes back in an intent, which is
 * passed to the SDK in initData or onNewIntent and reaches onResp. On success, onResp posts the
 * prepaid call, and when that succeeds this screen is popped. The user and api fields are shared
 * by every step of this chain.
 */
package net.fenrito.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import net.fenrito.user.R;
import net.fenrito.user.adapter.PromotionAdapter;
import net.fenrito.user.base.BaseFragmentActivity;
import net.fenrito.user.http.APIInterface;
import net.fenrito.user.http.BaseObserver;
import net.fenrito.user.http.BaseResponse;
import net.fenrito.user.model.CreateRechargeBean;
import net.fenrito.user.model.LoginUser;
import net.fenrito.user.model.PrimotionBean;
import net.fenrito.user.model.WxpayBean;
import net.fenrito.user.utils.SpaceItemDecoration;
import net.fenrito.user.utils.UAActivityManager;
import net.fenrito.user.utils.UAToast;
import net.fenrito.user.utils.sharePref.SharedPrefManager;
import net.fenrito.user.view.PayWayDialog;

/**
 * ================================================
 * 类描述 ： 优惠包
 * ================================================
 */
public class PromotionActivity extends BaseFragmentActivity implements SwipeRefreshLayout.OnRefreshListener, OnBannerListener, PromotionAdapter.OnBuyClickListener, IWXAPIEventHandler {
    private RecyclerView promotionList;
    private SwipeRefreshLayout refreshLayout;
    private LinearLayoutManager mLayoutManager;
    /**
     * Given to the adapter in initView and filled in initData.
     */
    private List<PrimotionBean> orders = new ArrayList<>();

    private Banner banner;
    /**
     * Kept in a field so the dialog's own click listener can dismiss it.
     */
    private PayWayDialog dialog;
    private PromotionAdapter adapter;
    /**
     * Set in initData from shared preferences; openDialog and onResp read its id and phone.
     */
    private LoginUser user;//关于个人信息的类

    /**
     * Created in initData; sendPay and onNewIntent depend on it being non-null.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_promotion;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(R.string.promotion_title);
        promotionList = findViewById(R.id.promotion_list);
        refreshLayout = findViewById(R.id.refreshLayout);
        mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        promotionList.setLayoutManager(mLayoutManager);
        adapter = new PromotionAdapter(this);
        promotionList.addItemDecoration(new SpaceItemDecoration(20));
        promotionList.setAdapter(adapter);
        // The adapter receives the list while it is still empty; the three sample entries are
        // added to it later, in initData.
        adapter.setData(orders);
        refreshLayout.setOnRefreshListener(this);
        adapter.setOnItemClickListener(new PromotionAdapter.OnItemClickListener() {
            @Override
            public void onClick(int data) {

            }
        });
        adapter.setOnBuyClickListener(this);

        banner = findViewById(R.id.mybanner);
        // list_path is declared further down, but field initializers run before any method, so it
        // is already a non-null empty list here.
        setBanner();

    }

    private void setBanner() {
        // Two identical images give the banner two pages to rotate through.
        list_path.add(R.mipmap.mywallet_banner);
        list_path.add(R.mipmap.mywallet_banner);
        banner.setBannerStyle(1);//设置banner样式
        banner.setImageLoader(new MyLoader());//设置图片加载器
        banner.setImages(list_path);//设置图片集合
        banner.setBannerAnimation(Transformer.Default);//设置banner动画效果

        // Each page stays on screen for 3000 ms before the banner moves to the next one.
        banner.setDelayTime(3000);//设置轮播时间 3000ms
        banner.isAutoPlay(true);//设置是否自动轮播（不设置则默认自动）
        banner.setViewPagerIsScroll(false);
        banner.setIndicatorGravity(6)
                .setOnBannerListener(this)//设置点击事件
                .start();//banner设置方法全部调用完毕时最后调用
    }

    /**
     * setBanner appends to this list rather than replacing it; it is called once, from initView.
     */
    private List<Integer> list_path = new ArrayList<>();

    @Override
    public void initData() {
        super.initData();
        user = SharedPrefManager.getPreUser().getUserInfo();
        api = WXAPIFactory.createWXAPI(this, null);
        // Hands the launching intent to the SDK, so a payment result carried by it is delivered to
        // onResp; user is assigned first because onResp reads it.
        api.handleIntent(getIntent(), this);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // The list holds three identical hard-coded packages; nothing is loaded from the server.
        for (int i = 0; i < 3; i++) {
            PrimotionBean bean = new PrimotionBean();
            bean.setPicon(R.mipmap.prom_top);
            bean.setPtitle("安全出行-5张优惠包");
            bean.setPcontent("放心品质，安全出行");
            bean.setPyh_price("￥5");
            bean.setPprice("￥10");
            orders.add(bean);
        }
    }

    /**
     * Glide does the image loading for the banner; path is each Integer resource id taken from
     * list_path.
     */
    private class MyLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            ((RequestBuilder) Glide.with(context).load(path).fitCenter()).into(imageView);
        }
    }

    @Override
    public void OnBannerClick(int position) {//banner点击事件回调
    }

    /**
     * position is not used, so every package charges the same 0.1.
     */
    private void openDialog(int position) {
        dialog = new PayWayDialog(this, R.style.recharge_pay_dialog, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // payWay is read statically from PayWayDialog; for any other value the dialog is
                // only dismissed and no order is created.
                if (PayWayDialog.payWay == 0) {
                    RechargeOrder(user.getData().getId() + "", "0.1");
                }
                dialog.dismiss();
            }
        });
        dialog.show();
        // The double 0.1 concatenates to the label "￥0.1".
        dialog.setRechargeNum("￥" + (0.1));
    }

    private void RechargeOrder(String user_id, final String money) {
        // The order request is the first network step; its success callback starts the second
        // step, wxpaypost, so the two calls always run in that order.
        APIInterface.getInstall().RechargeOrder(user_id, money, new BaseObserver<CreateRechargeBean>(this, true) {
            @Override
            protected void onSuccees(CreateRechargeBean respose) throws Exception {//把订单号交给微信支付
                // The order number from the server and the same money string go on to the
                // pay-parameter request, with channel "2".
                wxpaypost(respose.getOrdernum(), money, "2");//微信支付
            }

            @Override
            protected void onFailure(String errorMsg, boolean isNetWorkError) throws Exception {
                UAToast.showToast(PromotionActivity.this, "" + errorMsg);
            }
        });
    }

    private void wxpaypost(String out_trade_no, String order_money, String channel_id) {
        APIInterface.getInstall().wxpaypost(out_trade_no, order_money, channel_id, new BaseObserver<WxpayBean>(this, true) {
            @Override
            protected void onSuccees(WxpayBean respose) throws Exception {//把微信的 bean 给 方法
                sendPay(respose.getData());//调起微信支付
            }

            @Override
            protected void onFailure(String errorMsg, boolean isNetWorkError) throws Exception {
                UAToast.showToast(PromotionActivity.this, "" + errorMsg);
            }
        });
    }

    /**
     * Runs only after WeChat reports success in onResp; on success it pops this activity through
     * UAActivityManager.
     */
    private void PrepaidImmediately(String user_id, String phone_number, String amount) {
        APIInterface.getInstall().PrepaidImmediately(user_id, phone_number, amount, new BaseObserver<BaseResponse>(this, true) {
            @Override
            protected void onSuccees(BaseResponse respose) throws Exception {
                UAActivityManager.pop(PromotionActivity.this);
            }

            @Override
            protected void onFailure(String errorMsg, boolean isNetWorkError) throws Exception {
                UAToast.showToast(PromotionActivity.this, "" + errorMsg);
            }
        });
    }

    /**
     * Copies the server-signed fields one to one into the SDK request; the SDK needs every field
     * to open the WeChat pay screen.
     */
    private void sendPay(WxpayBean.DataBean dataBean) {
        PayReq request = new PayReq();
        request.appId = dataBean.getAppid();
        request.partnerId = dataBean.getPartnerid();
        request.prepayId = dataBean.getPrepayid();
        request.packageValue = dataBean.getPackageX();
        request.nonceStr = dataBean.getNoncestr();
        request.timeStamp = dataBean.getTimestamp();
        request.sign = dataBean.getSign();
        // The WeChat app handles the payment; its result returns to this activity as an intent,
        // which onNewIntent forwards to onResp.
        api.sendReq(request);
    }

    @Override
    public void onRefresh() {
        // Only stops the spinner; no data is reloaded.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onBuyClick(int data) {
        openDialog(data);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // 支付成功后提交预付
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            // 0.1 + "" yields "0.1", the same amount charged in openDialog.
            PrepaidImmediately(user.getData().getId() + "", user.getData().getPassengerPhone(), 0.1 + "");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later calls to getIntent see the WeChat result instead of
        // the launching intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

}
