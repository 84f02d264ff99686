/*
 * Shows the user's wallet figures (balance, coupon count, points and red-packet money) and a
 * one-image banner, and routes taps to related screens. ButterKnife binds the annotated views in
 * onCreate, initData loads the stored user, and initView builds the banner. Every onResume
 * requests the wallet again, so the figures refresh when the user comes back from another screen.
 * A successful response writes the four figures into the bound text views; a failure shows a
 * toast.
 */
package net.fenrito.user.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import net.fenrito.user.R;
import net.fenrito.user.base.BaseFragmentActivity;
import net.fenrito.user.http.APIInterface;
import net.fenrito.user.http.BaseObserver;
import net.fenrito.user.model.LoginUser;
import net.fenrito.user.model.WalletBean;
import net.fenrito.user.utils.UAToast;
import net.fenrito.user.utils.sharePref.SharedPrefManager;

public class MyWalletActivity extends BaseFragmentActivity implements OnBannerListener {
    @BindView(R.id.now_balance)
    TextView nowBalance;
    @BindView(R.id.integral_tv)
    TextView integralTv;
    @BindView(R.id.coupon_tv)
    TextView couponTv;
    @BindView(R.id.redbag_tv)
    TextView redbagTv;
    @BindView(R.id.btn_recharge)
    TextView btnRecharge;
    @BindView(R.id.coupon_layout)
    RelativeLayout couponLayout;
    @BindView(R.id.head_img_left)
    ImageView headImgLeft;
    @BindView(R.id.integral_layout)
    RelativeLayout integralLayout;

    private Banner banner;
    /**
     * Set in initData and read in onResume. It must be set by then, or the wallet request throws.
     */
    private LoginUser user;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(R.string.mywallet_title);

        banner = findViewById(R.id.mybanner);
        setBanner();
    }

    /**
     * Appends to list_path, so each call adds another copy of the image. initView calls it once,
     * which gives a single-image banner.
     */
    private void setBanner() {
        list_path.add(R.mipmap.mybanner_1);
        //设置banner样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new MyLoader());

        //设置图片集合
        banner.setImages(list_path);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置轮播时间
        banner.setDelayTime(3000);
        //设置是否自动轮播（不设置则默认自动）

        banner.isAutoPlay(true);
        //bannner禁止划动
        banner.setViewPagerIsScroll(false);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6).setOnBannerListener(this)
                //banner设置方法全部调用完毕时最后调用
                .start();
    }

    /**
     * Declared below setBanner, but as a field initializer it is created when the object is
     * constructed, before initView can use it.
     */
    private List<Integer> list_path = new ArrayList<>();

    /**
     * Receives each entry of list_path, a drawable resource id boxed as an Integer, as path. Glide
     * loads it scaled with fitCenter into the banner's ImageView.
     */
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            //Glide 加载图片简单用法
            RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(path).fitCenter();
            requestBuilder.into(imageView);

        }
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

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on first start, so figures changed on the recharge or
        // balance screens appear when the user returns.
        UserWallet(user.getData().getId()+"");
    }

    private void UserWallet(String user_id) {
        APIInterface.getInstall().UserWallet(user_id, new BaseObserver<WalletBean>(this,true) {
            @Override
            protected void onSuccees(WalletBean walletBean) throws Exception {
                // The balance is shown as returned, and the other three figures get unit suffixes.
                // For example, a coupon count of 3 becomes "3张" and packet money of 5 becomes
                // "5元".
                nowBalance.setText(walletBean.getData().getBalance());
                couponTv.setText(walletBean.getData().getUser_coupon()+"张");
                integralTv.setText(walletBean.getData().getIntegral()+"积分");
                redbagTv.setText(walletBean.getData().getPacket_money()+"元");
            }

            @Override
            protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                UAToast.showToast(MyWalletActivity.this,msg+"");
            }
        });
    }

    @Override
    public void OnBannerClick(int i) {
        // The position i is not used, so every banner slide opens the same recharge screen.
        startActivity(new Intent(this, RechargeNewActivity.class));
    }

    @Override
    @OnClick({R.id.now_balance, R.id.coupon_layout, R.id.integral_layout, R.id.btn_recharge, R.id.head_img_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_img_left:
                finish();
                break;
            case R.id.now_balance:
                //到零钱明细
                startActivity(new Intent(this, BalanceActivity.class));
                break;
            case R.id.coupon_layout:
                //到优惠卷页面
                Intent intent = new Intent(this, CouponActivity.class);
                intent.putExtra("type","0");
                startActivity(intent);
                break;
            case R.id.integral_layout:
                //到我的积分页面
                startActivity(new Intent(this, MyIntegralFragment.class));
                break;
            case R.id.btn_recharge:
                //到充值金额
                startActivity(new Intent(this, RechargeActivity.class));
                break;
        }
    }

}
