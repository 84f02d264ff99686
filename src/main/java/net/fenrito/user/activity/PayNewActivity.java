/*
 * Runs the checkout screen for one order. It loads the order total, the wallet and enterprise
 * balances and the coupon count from the server, and lets the user pick wallet, WeChat, Alipay or
 * enterprise balance plus one coupon. It recomputes the amount due and submits the payment.
 * Selection state lives in the is_* string flags and the isWX/isZFB/isQY booleans, which the click
 * handler, the load callback and the coupon result all overwrite before calling calCutMoney to
 * refresh the totals. WeChat outcomes come back as a broadcast to PayReceiver and Alipay outcomes
 * from a background thread, and both feed one Handler that finishes the screen or calls a cancel
 * endpoint.
 */
package net.fenrito.user.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import net.fenrito.user.R;
import net.fenrito.user.base.BaseFragmentActivity;
import net.fenrito.user.http.APIInterface;
import net.fenrito.user.http.BaseObserver;
import net.fenrito.user.http.BaseResponse;
import net.fenrito.user.model.AdvancePaymentBean;
import net.fenrito.user.model.LoginUser;
import net.fenrito.user.model.WxpayBean;
import net.fenrito.user.model.ZfbBean;
import net.fenrito.user.utils.UAActivityManager;
import net.fenrito.user.utils.UAToast;
import net.fenrito.user.utils.sharePref.SharedPrefManager;
import net.fenrito.user.zfb.PayResult;
import net.fenrito.user.service.MsgService;

/**
 * initView reads order_id and user, which initData sets, so initData must run before initView for
 * the initial load to work.
 */
public class PayNewActivity extends BaseFragmentActivity {

    @BindView(R.id.head_img_left)
    ImageView headImgLeft;
    private IWXAPI api;
    /**
     * These views are looked up with findViewById in initView rather than bound by ButterKnife, so
     * they stay null until initView has run.
     */
    private ImageView rechargeWxCb, hb_check, iv_corner;
    private TextView money_tv, ye_vacan, qy_cacan, tv_actual, tv_discounts, tv_red_ye;
    private LinearLayout dialogWallet, dialogQy;
    @BindView(R.id.recharge_wallet_cb)
    ImageView rechargeWalletCb;
    @BindView(R.id.recharge_zfb_cb)
    ImageView rechargeZfbCb;
    @BindView(R.id.recharge_qy_cb)
    ImageView rechargeQyCb;
    @BindView(R.id.dialog_wx)
    LinearLayout dialogWx;
    @BindView(R.id.dialog_zfb)
    LinearLayout dialogZfb;
    @BindView(R.id.kyhj_tv)
    TextView kyhjTv;
    @BindView(R.id.yhj_sum_tv)
    TextView yhjSumTv;
    @BindView(R.id.yhj_layout)
    LinearLayout yhj_layout;
    @BindView(R.id.yhj_tv)
    TextView yhj_tv;

    /**
     * Comes from the launching intent and is passed unchanged to every server call and to the
     * coupon picker.
     */
    private String order_id;
    /**
     * Compared against a fixed label after a non-gateway payment succeeds to choose between the
     * trip list and the appraisal screen.
     */
    private String type = "";
    private LoginUser user;
    /**
     * Parsed from the server order in advancePayment and stays 0 until that call succeeds, so
     * balance comparisons before then treat the order as free.
     */
    private float allMoney = 0.0f;//订单总价
    /**
     * calCutMoney adds any wallet amount applied to the coupon saving, so the displayed discount
     * includes the balance that was used.
     */
    private double discountsMoney = 0.00;//优惠费用
    String is_switch;

    private float surcharge = 0.0f; //附加费
    /**
     * calCutMoney applies coupons to this fare only, and adds the surcharge back afterwards
     * without discount.
     */
    private float Kilometre = 0.0f; //基础里程费

    private String is_balance = "0";//余额支付 0+不使用,1=使用
    private String is_coupon = "0";//优惠卷 0+不使用,1=使用
    private String is_redpacket = "0";//红包 0+不使用,1=使用
    private String is_enterprise = "0";//企业 0+不使用,1=使用
    private String user_redpacket_id = "0";// 0+不使用,红包id
    /**
     * Besides the documented values, checkState uses "-1" for enterprise balance and "2" for
     * wallet-only or coupon-only payment, and AndroidActualPayment routes on it.
     */
    private String is_payment = "";//支付类型 0+微信,1=支付宝

    private float ye_balance = 0.0f;  //余额
    /**
     * Overwritten from the coupon picker result, and becomes null if that result carries no
     * user_coupon_id extra.
     */
    private String user_coupon_id = "0";// 0+不使用,卡券id
    /**
     * The coupon values below are set only from the picker result, and each keeps its previous
     * value when its extra is missing or empty.
     */
    private float coupon_discount = 0.0f;//卡券折扣数
    private float coupon_minus_money = 0.0f;//卡券减免费用
    private float coupon_pay_money = 0.0f;//使用卡券的费用
    private float coupon_man_money = 0.0f;//最高优惠券费用
    private float qy_money = 0.0f;//企业余额
    /**
     * Written only by calCutMoney. It starts at 0, so taps on the WeChat and Alipay rows are
     * ignored until a positive amount has been computed.
     */
    private double actualMoney;  //实付金额
    private String coupon_type;//卡券类型
    /**
     * checkChanges clears all three booleans before one is set, so a tap on a gateway row leaves
     * at most one of them true. The wallet row does not change them.
     */
    private boolean isWX;//微信
    private boolean isZFB;//支付宝
    private boolean isQY;//企业
    private PayReceiver payReceiver;
    /**
     * Built during construction on the main thread, so every callback runs there. Codes 0, -1 and
     * -2 come from PayReceiver and code 3 from the Alipay thread. Any other code is ignored.
     */
    private Handler handler = new Handler(new WeakReference<>((Handler.Callback) msg -> {
        if (msg.what == 0) {
            finish();
        } else if (msg.what == -1) {
            Log.e("CurAccountFragment", "errCode: -1");
        } else if (msg.what == -2) {
            // Passes the current coupon and balance flags so the server sees the same selection
            // that was submitted for payment.
            cancelWeChat(order_id, is_coupon, is_balance, user_coupon_id);
        } else if (msg.what == 3) {
            Map<String, String> data = (Map<String, String>) msg.obj;
            PayResult payResult = new PayResult(data);
            String resultStatus = payResult.getResultStatus();
            // Only the status string "9000" finishes the screen. Every other status, including a
            // user cancel, calls cancelAlipay with the current flags.
            if (TextUtils.equals(resultStatus, "9000")) {
                finish();
            } else {
                cancelAlipay(order_id, is_coupon, is_balance, user_coupon_id);
            }

        }
        // Returning false lets the Handler also run its own handleMessage, which a plain Handler
        // leaves empty.
        return false;
    }).get());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this call returns, and calCutMoney and the click
        // handler use them.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_paynew;
    }

    @Override
    public void initData() {
        super.initData();
        // initView calls user.getData() directly, so the stored login user must be present here.
        user = SharedPrefManager.getPreUser().getUserInfo();
        api = WXAPIFactory.createWXAPI(this, null);
        // Registration has to happen before sendPay(WxpayBean.DataBean) calls sendReq on this api.
        api.registerApp("YOUR_WECHAT_APP_ID");

        Intent intent = getIntent();
        order_id = intent.getStringExtra("order_id");
        type = intent.getStringExtra("type");
        // The receiver is unregistered in onDestroy. On API 33 and later it is not exported, so
        // only broadcasts from this app reach it. Before that, senders need
        // MsgService.BROADCAST_PERMISSION.
        payReceiver = new PayReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("net.utcdc.action.pay");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(payReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(payReceiver, intentFilter, MsgService.BROADCAST_PERMISSION, null);
        }
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(R.string.paying_title);
        rechargeWxCb = (ImageView) findViewById(R.id.recharge_wx_cb);
        hb_check = (ImageView) findViewById(R.id.hb_check);
        iv_corner = (ImageView) findViewById(R.id.iv_corner);
        money_tv = (TextView) findViewById(R.id.money_tv);
        tv_actual = (TextView) findViewById(R.id.tv_actual);
        tv_discounts = (TextView) findViewById(R.id.tv_discounts);
        ye_vacan = (TextView) findViewById(R.id.ye_vacan);
        tv_red_ye = (TextView) findViewById(R.id.tv_red_ye);
        dialogWallet = (LinearLayout) findViewById(R.id.dialog_wallet);
        dialogQy = (LinearLayout) findViewById(R.id.dialog_qy);
        qy_cacan = (TextView) findViewById(R.id.qy_cacan);
        // The red packet UI is hidden, so is_redpacket and user_redpacket_id are always sent as
        // "0".
        hb_check.setVisibility(View.GONE);
        tv_red_ye.setVisibility(View.GONE);

        // This first decision uses the stored enterprise_id string. advancePayment's callback
        // decides again from the server's numeric enterprise_id and is_switch.
        if (!"0".equals(user.getData().getEnterprise_id()))
            dialogQy.setVisibility(View.VISIBLE);
        else
            dialogQy.setVisibility(View.GONE);
        advancePayment(order_id);
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    /**
     * 0 locks the WeChat and Alipay rows. It is set to 0 when wallet or enterprise balance covers
     * the total, or when calCutMoney reaches an amount due of exactly 0.
     */
    private int iscontrol = 1;

    @OnClick({R.id.head_img_left, 2131231109, R.id.dialog_confirm_pay, R.id.dialog_wx, R.id.dialog_zfb, R.id.dialog_wallet, R.id.dialog_qy, R.id.tv_xiche, R.id.yhj_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_img_left:
                finish();
                break;
            case R.id.yhj_layout:
                // discountCount is null until advancePayment succeeds. Because !"0".equals(null)
                // is true, an early tap still opens the picker. Request code 1 is what
                // onActivityResult matches.
                if (!"0".equals(discountCount)) {
                    Intent intent1 = new Intent(this, CouponActivity.class);
                    intent1.putExtra("type", "1");
                    intent1.putExtra("order_id", order_id);
                    startActivityForResult(intent1, 1);
                }

                break;
            case R.id.dialog_confirm_pay: //确认支付
                // The shortcut compares the wallet with the full order total rather than the
                // discounted amount. For example, balance 30 and total 25 submit as "2" directly.
                // Balance 20 and total 25 go through checkState.
                if (is_balance.equals("1"))
                    if (ye_balance >= allMoney) {
                        is_payment = "2";
                        AndroidActualPayment();
                    } else checkState();
                else checkState();
                break;
            case R.id.dialog_wx:
                // Ignores taps when nothing is left to pay or a balance has locked the gateways.
                if (actualMoney <= 0 || iscontrol == 0) {
                    return;
                }
                // A tap on a checked row unchecks it. A tap on an unchecked row first clears every
                // mark through checkChanges, which also resets the wallet image but leaves
                // is_balance and is_enterprise unchanged.
                if (isWX) {
                    rechargeWxCb.setImageResource(R.drawable.pay_check);
                    isWX = false;
                } else {
                    checkChanges();
                    rechargeWxCb.setImageResource(R.drawable.pay_checked);
                    isWX = true;
                }
                break;
            case R.id.dialog_zfb: //支付宝
                if (actualMoney <= 0 || iscontrol == 0) {
                    return;
                }
                if (isZFB) {
                    isZFB = false;
                    rechargeZfbCb.setImageResource(R.drawable.pay_check);
                } else {
                    checkChanges();
                    rechargeZfbCb.setImageResource(R.drawable.pay_checked);
                    isZFB = true;
                }
                break;
            case R.id.dialog_wallet://余额支付
                // A negative balance makes the wallet row ignore taps.
                if (ye_balance < 0) {
                    return;
                }
                // Only a balance strictly above the total clears the gateway images here. The
                // isWX, isZFB and isQY flags keep their values. For example, balance 30 and total
                // 25 clear the images.
                if (ye_balance > allMoney) {
                    rechargeWxCb.setImageResource(R.drawable.pay_check);
                    rechargeZfbCb.setImageResource(R.drawable.pay_check);
                    rechargeQyCb.setImageResource(R.drawable.pay_check);
                    iscontrol = 0;
                } else {
                    iscontrol = 1;
                }
                // Turning balance on locks the WeChat and Alipay toggles when it covers the total,
                // and turning it off unlocks them. The amount is then recomputed.
                if (is_balance == "0") {
                    rechargeWalletCb.setImageResource(R.drawable.pay_checked);
                    is_balance = "1";
                    iscontrol = ye_balance >= allMoney ? 0 : 1;
                } else {
                    rechargeWalletCb.setImageResource(R.drawable.pay_check);
                    is_balance = "0";
                    iscontrol = 1;
                }
                calCutMoney();
                break;
            case R.id.dialog_qy:
                //选择支付企业
                clear_check();
                iscontrol = 1;
                is_balance = "0";
                if (isQY) {
                    isQY = false;
                    is_enterprise = "0";
                    rechargeQyCb.setImageResource(R.drawable.pay_check);
                } else {
                    checkChanges();
                    is_enterprise = "1";
                    rechargeQyCb.setImageResource(R.drawable.pay_checked);
                    isQY = true;
                }
                calCutMoney();
                break;
        }
    }

    /**
     * Coupon count as text, set by advancePayment. It is "0" when the server returns no coupons.
     */
    private String discountCount;

    /**
     * Priority is WeChat, then Alipay, then enterprise, then coupon alone. A coupon alone is
     * accepted only when actualMoney is 0 or less, and it is then sent as payment type "2" with
     * the wallet flag on.
     */
    private void checkState() {
        if (!isZFB && !isWX && is_coupon.equals("0") && !isQY) {
            UAToast.showToast(this, "请选择合法的支付方式");
            return;
        }
        if (isWX) {
            is_payment = "0";
        } else if (isZFB) {
            is_payment = "1";
        } else if (isQY) {
            is_payment = "-1";
        } else if (is_coupon.equals("1")) {
            if (actualMoney > 0) {
                UAToast.showToast(this, "请选择合法的支付方式");
                return;
            } else {
                is_payment = "2";
                is_balance = "1";
            }
        }

        AndroidActualPayment();
    }

    /**
     * On success this sets the money fields, picks the default payment method and then runs
     * calCutMoney. A non-200 code or a failure only shows the message, and the totals stay at 0.
     */
    private void advancePayment(String order_id) {
        APIInterface advancePayment = APIInterface.getInstall();
        BaseObserver<AdvancePaymentBean> advancePaymentbaseObserver = new BaseObserver<AdvancePaymentBean>(this, true) {
            @Override
            protected void onSuccees(AdvancePaymentBean t) throws Exception {
                if (t.getCode() == 200) {
                    // getCoupon() is dereferenced without a check, so the server must send a list,
                    // which may be empty.
                    List<AdvancePaymentBean.DataBean.CouponBean> couponBeanList = t.getData().getCoupon();
                    AdvancePaymentBean.DataBean.OrderBean order = t.getData().getOrder();
                    AdvancePaymentBean.DataBean.UserBean user = t.getData().getUser();
                    discountCount = couponBeanList.size() + "";
                    if (couponBeanList.size() == 0) {
                        kyhjTv.setText("无可用优惠券");
                        iv_corner.setVisibility(View.GONE);
                    } else {
                        kyhjTv.setText(discountCount + "张优惠券可用");
                    }
                    // Float.parseFloat throws on a null or non-numeric string, which ends
                    // onSuccees before any defaults are chosen.
                    allMoney = Float.parseFloat(order.getMoney());
                    Kilometre = Float.parseFloat(order.getFare());
                    surcharge = Float.parseFloat(order.getSurcharge());
                    ye_balance = Float.parseFloat(user.getBalance());
                    // The local user here is the server's user object. PayNewActivity.this.user is
                    // the stored login user, whose enterprise_id string decides the enterprise
                    // branch.
                    if (!"0".equals(PayNewActivity.this.user.getData().getEnterprise_id())) {
                        if (user.getEnterprise_balence() == null) {
                            qy_money = 0.0f;
                        } else {
                            qy_money = Float.parseFloat(user.getEnterprise_balence());
                        }
                        qy_cacan.setText("(余额" + qy_money + "元)");
                    }
                    ye_vacan.setText("(余额" + ye_balance + "元)");
                    money_tv.setText("￥" + allMoney);
                    tv_actual.setText("实付: " + allMoney + "元");
                    tv_discounts.setText("已优惠￥: " + discountsMoney + "元");
                    is_switch = user.getIs_switch();
                    is_switch.equals("0");
                    // The enterprise row is shown only when the server reports an enterprise_id
                    // above 0 and is_switch is "0". is_switch must be non-null because equals is
                    // called on it.
                    if (t.getData().getUser().getEnterprise_id() == 0)
                        dialogQy.setVisibility(View.GONE);
                    else if (t.getData().getUser().getEnterprise_id() > 0 && is_switch.equals("0"))
                        dialogQy.setVisibility(View.VISIBLE);
                    else dialogQy.setVisibility(View.GONE);

                    // Enterprise users never see the coupon row, so for them is_coupon stays "0"
                    // unless it was set earlier.
                    if (t.getData().getUser().getEnterprise_id() > 0) {

                        yhj_layout.setVisibility(View.GONE);
                        yhj_tv.setVisibility(View.GONE);
                    } else {
                        yhj_layout.setVisibility(View.VISIBLE);
                        yhj_tv.setVisibility(View.VISIBLE);
                    }
                    // For orders with business id 7, the wallet is hidden and WeChat is
                    // preselected. iscontrol is 1, so the gateway rows stay usable.
                    if (t.getData().getOrder().getBusiness_id() == 7) {
                        is_balance = "0";
                        iscontrol = 1;
                        rechargeWxCb.setImageResource(R.drawable.pay_checked);
                        isWX = true;
                        dialogWallet.setVisibility(View.GONE);
                    } else {
                        // For an enterprise user, an enterprise balance that covers the total
                        // preselects enterprise and locks the gateways. Otherwise the wallet is
                        // preselected. For example, enterprise 50 and total 40 pick enterprise,
                        // while enterprise 30 and total 40 pick the wallet.
                        if (!"0".equals(PayNewActivity.this.user.getData().getEnterprise_id())) {
                            if (qy_money >= allMoney) {
                                isQY = true;
                                iscontrol = 0;
                                is_enterprise = "1";
                                rechargeQyCb.setImageResource(R.drawable.pay_checked);
                                rechargeWalletCb.setImageResource(R.drawable.pay_check);
                            } else {
                                isQY = false;
                                iscontrol = 1;
                                is_enterprise = "0";
                                is_balance = "1";
                                rechargeQyCb.setImageResource(R.drawable.pay_check);
                                rechargeWalletCb.setImageResource(R.drawable.pay_checked);
                            }
                            dialogWallet.setVisibility(View.VISIBLE);
                        } else {
                            // Any non-negative wallet balance is preselected, including 0. The
                            // gateways are locked only when the balance covers the total.
                            if (ye_balance >= 0) {
                                if (ye_balance >= allMoney) {
                                    iscontrol = 0;
                                } else {
                                    iscontrol = 1;
                                }
                                is_balance = "1";
                                rechargeWalletCb.setImageResource(R.drawable.pay_checked);
                            } else {
                                is_balance = "0";
                                rechargeWalletCb.setImageResource(R.drawable.pay_check);
                            }
                            dialogWallet.setVisibility(View.VISIBLE);
                        }
                    }


                    // Must run after the flags above are set, because it reads is_balance and may
                    // force the wallet on when the result is 0.
                    calCutMoney();

                } else {
                    UAToast.showToast(PayNewActivity.this, t.getMsg());
                }

            }

            @Override
            protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                UAToast.showToast(PayNewActivity.this, msg + "");
            }
        };
        advancePayment.advancePayment(order_id, advancePaymentbaseObserver);
    }

    /**
     * Called from the Handler when the broadcast code is -2. The server's message is shown whether
     * or not the call succeeds.
     */
    private void cancelWeChat(String order_id, String is_coupon, String is_balance, String user_coupon_id) {
        APIInterface cancelWeChat = APIInterface.getInstall();
        BaseObserver<BaseResponse> advancePaymentbaseObserver = new BaseObserver<BaseResponse>(this, true) {
            @Override
            protected void onSuccees(BaseResponse t) throws Exception {

                UAToast.showToast(PayNewActivity.this, t.getMsg());

            }

            @Override
            protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                UAToast.showToast(PayNewActivity.this, msg + "");
            }
        };
        cancelWeChat.cancelWeChat(order_id, is_coupon, is_balance, user_coupon_id, advancePaymentbaseObserver);
    }

    /**
     * Called from the Handler for every Alipay status other than "9000", carrying the same flags
     * that were submitted.
     */
    private void cancelAlipay(String order_id, String is_coupon, String is_balance, String user_coupon_id) {
        APIInterface cancelAlipay = APIInterface.getInstall();
        BaseObserver<BaseResponse> cancelAlipaybaseObserver = new BaseObserver<BaseResponse>(this, true) {
            @Override
            protected void onSuccees(BaseResponse t) throws Exception {
                UAToast.showToast(PayNewActivity.this, t.getMsg());
            }

            @Override
            protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                UAToast.showToast(PayNewActivity.this, msg + "");
            }
        };
        cancelAlipay.cancelAlipay(order_id, is_coupon, is_balance, user_coupon_id, cancelAlipaybaseObserver);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 is treated as a coupon pick, and data is dereferenced without a null
        // check.
        if (requestCode == 1 && resultCode == 1) {
            if (data.getStringExtra("coupon_Minus_money") != null && !TextUtils.isEmpty(data.getStringExtra("coupon_Minus_money")))
                coupon_minus_money = Float.parseFloat(data.getStringExtra("coupon_Minus_money"));
            if (data.getStringExtra("coupon_Discount") != null && !TextUtils.isEmpty(data.getStringExtra("coupon_Discount")))
                coupon_discount = Float.parseFloat(data.getStringExtra("coupon_Discount"));
            if (data.getStringExtra("coupon_pay_money") != null && !TextUtils.isEmpty(data.getStringExtra("coupon_pay_money")))
                coupon_pay_money = Float.parseFloat(data.getStringExtra("coupon_pay_money"));
            if (data.getStringExtra("coupon_man_money") != null && !TextUtils.isEmpty(data.getStringExtra("coupon_man_money")))
                coupon_man_money = Float.parseFloat(data.getStringExtra("coupon_man_money"));
            // coupon_type selects the branch in calCutMoney. A null or empty value there means no
            // coupon is applied, even though is_coupon is set to "1" below.
            coupon_type = data.getStringExtra("coupon_type");
            user_coupon_id = data.getStringExtra("user_coupon_id");
            String coupon_title = data.getStringExtra("coupon_title");
            kyhjTv.setText("已选择优惠券(" + coupon_title + ")");
            is_coupon = "1";
            calCutMoney();
        }
    }

    //计算实付费用
    private void calCutMoney() {
        // Starts from the order total. With a coupon, the amount is rebuilt as fare minus saving
        // plus surcharge. The wallet is then applied, and the results go to actualMoney and
        // discountsMoney for display.
        double moneyEnd = allMoney;
        double totalCut = 0.0; //总共优惠费用
        float pay = Kilometre;
        float balance = ye_balance;
        float surmoney = surcharge;
        if (!TextUtils.isEmpty(coupon_type)) {
            float couponPay = coupon_pay_money;
            float couponMiner = coupon_minus_money;
            pay = Kilometre;
            switch (coupon_type) {
                case "1":
                    // Type 1 applies coupon_discount on a scale of 10 and rounds the saving up to
                    // the cent. For example, a discount of 8 on a fare of 23.37 gives ceil(2 *
                    // 23.37 * 10) = 468, so the saving is 4.68.
                    totalCut += Math.ceil((10 - coupon_discount) * pay * 10) / 100;
                    break;
                case "2":
                    // Type 2 applies the same rate only when the fare reaches coupon_pay_money,
                    // and caps the saving at coupon_man_money. For example, a discount of 9 on a
                    // fare of 100 with a cap of 5 gives 10, which is capped to 5.
                    if (pay >= couponPay) {
                        double cut = Math.ceil((10 - coupon_discount) * pay * 10) / 100;
                        totalCut += cut > coupon_man_money ? coupon_man_money : cut;
                    }
                    break;
                case "3":
                    // Type 3 is a flat reduction that never exceeds the fare. For example, a
                    // reduction of 15 on a fare of 10 saves 10.
                    totalCut += couponMiner > pay ? pay : couponMiner;
                    break;
                case "4":
                    // Type 4 needs the fare to reach the threshold. The saving is the smaller of
                    // the reduction and the threshold, then at most the fare. For example,
                    // threshold 20, reduction 5 and fare 30 save 5.
                    if (pay >= couponPay) {
                        double cut = couponMiner > couponPay ? couponPay : couponMiner;
                        totalCut += cut > pay ? pay : cut;
                    }
                    break;
                case "5":
                    // A fare above coupon_pay_money becomes exactly coupon_pay_money. A lower fare
                    // stays as it is.
                    if (pay > couponPay) {
                        totalCut += (double) pay - couponPay;
                    }
                    break;
            }
            // With a coupon, the result no longer depends on allMoney, only on Kilometre and
            // surcharge, and the surcharge is never discounted.
            moneyEnd = pay - totalCut;
            if (surmoney != 0) {
                moneyEnd += surmoney;
            }
        } else {
            totalCut = 0.0;
        }
        // The wallet amount used counts as a saving. For example, 12 due with balance 20 adds 12
        // to the saving and leaves 0 due. 12 due with balance 5 adds 5 and leaves 7 due.
        if (is_balance.equals("1")) {//使用余额
            if (moneyEnd < balance) {
                totalCut += moneyEnd;
                moneyEnd = 0.0;
            } else {
                totalCut += balance;
                moneyEnd -= balance;
            }
        }
        actualMoney = moneyEnd;
        discountsMoney = totalCut;
        tv_actual.setText("实付: " + retainFloat(actualMoney) + "元");
        tv_discounts.setText("已优惠￥: " + retainFloat(discountsMoney) + "元");
        // This is an exact comparison, so only a fully covered amount forces the wallet on and
        // locks the gateway rows.
        if (actualMoney == 0) {
            rechargeWxCb.setImageResource(R.drawable.pay_check);
            rechargeZfbCb.setImageResource(R.drawable.pay_check);
            iscontrol = 0;
            is_balance = "1";
            rechargeWalletCb.setImageResource(R.drawable.pay_checked);
        }
    }

    /*-------------------------- 提交支付 ------------------------------*/
    private void AndroidActualPayment() {
        // "0" and "1" ask the server for gateway parameters and keep the screen open until the
        // Handler reacts. "-1" and every other value, including "2", go to the same balance
        // endpoint and navigate away on success.
        if ("0".equals(is_payment)) {//微信
            APIInterface createCanCellOrder = APIInterface.getInstall();
            BaseObserver<WxpayBean> createCanCellOrderResponoseObserver = new BaseObserver<WxpayBean>(this, true) {
                @Override
                protected void onSuccees(WxpayBean t) throws Exception {

                    if (t.getCode() == 200) {
                        // The sendPay overload is chosen by argument type. WeChat data goes to the
                        // PayReq version and the Alipay order string goes to the threaded version.
                        sendPay(t.getData());
                    } else {
                        UAToast.showToast(PayNewActivity.this, t.getMsg());
                    }

                }

                @Override
                protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                    UAToast.showToast(PayNewActivity.this, msg + "");
                }
            };
            createCanCellOrder.AndroidActualPayment(order_id, is_balance, is_coupon, is_redpacket, is_enterprise, user_coupon_id, user_redpacket_id, is_payment, createCanCellOrderResponoseObserver);
        } else if ("1".equals(is_payment)) {//zfb
            APIInterface createCanCellOrder = APIInterface.getInstall();
            BaseObserver<ZfbBean> createCanCellOrderResponoseObserver = new BaseObserver<ZfbBean>(this, true) {
                @Override
                protected void onSuccees(ZfbBean t) throws Exception {
                    if (t.getCode() == 200) {
                        sendPay(t.getData());
                    } else {
                        UAToast.showToast(PayNewActivity.this, t.getMsg());
                    }

                }

                @Override
                protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                    UAToast.showToast(PayNewActivity.this, msg + "");
                }
            };
            createCanCellOrder.AndroidActualPayments(order_id, is_balance, is_coupon, is_redpacket, is_enterprise, user_coupon_id, user_redpacket_id, is_payment, createCanCellOrderResponoseObserver);
        } else if ("-1".equals(is_payment)) {
            //企业余额支付
            APIInterface createCanCellOrder = APIInterface.getInstall();
            BaseObserver<BaseResponse> createCanCellOrderResponoseObserver = new BaseObserver<BaseResponse>(this, true) {
                @Override
                protected void onSuccees(BaseResponse t) throws Exception {
                    if (t.getCode() == 200) {
                        UAToast.showToast(PayNewActivity.this, t.getMsg());
                        // On a label match, the trip list opens and MateActivity is removed from
                        // the managed stack. Any other type opens the appraisal screen for this
                        // order.
                        if ("顺风车".equals(type)) {
                            Intent intent = new Intent(PayNewActivity.this, MyTripActivity.class);
                            startActivity(intent);
                            UAActivityManager.pop(MateActivity.class);
                            finish();
                        } else {
                            Intent intent = new Intent(PayNewActivity.this, AppraiseActivity.class);
                            intent.putExtra("order_id", order_id);
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        UAToast.showToast(PayNewActivity.this, t.getMsg());
                    }

                }

                @Override
                protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                    UAToast.showToast(PayNewActivity.this, msg + "");
                }
            };
            createCanCellOrder.AndroidActualPaymentye(order_id, is_balance, is_coupon, is_redpacket, is_enterprise, user_coupon_id, user_redpacket_id, is_payment, createCanCellOrderResponoseObserver);
        } else {
            APIInterface createCanCellOrder = APIInterface.getInstall();
            BaseObserver<BaseResponse> createCanCellOrderResponoseObserver = new BaseObserver<BaseResponse>(this, true) {
                @Override
                protected void onSuccees(BaseResponse t) throws Exception {
                    if (t.getCode() == 200) {
                        UAToast.showToast(PayNewActivity.this, t.getMsg());
                        if ("顺风车".equals(type)) {
                            Intent intent = new Intent(PayNewActivity.this, MyTripActivity.class);
                            startActivity(intent);
                            UAActivityManager.pop(MateActivity.class);
                            finish();
                        } else {
                            Intent intent = new Intent(PayNewActivity.this, AppraiseActivity.class);
                            intent.putExtra("order_id", order_id);
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        UAToast.showToast(PayNewActivity.this, t.getMsg());
                    }

                }

                @Override
                protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                    UAToast.showToast(PayNewActivity.this, msg + "");
                }
            };
            createCanCellOrder.AndroidActualPaymentye(order_id, is_balance, is_coupon, is_redpacket, is_enterprise, user_coupon_id, user_redpacket_id, is_payment, createCanCellOrderResponoseObserver);
        }
    }

    /**
     * 保留小数
     */
    private double retainFloat(double data) {
        // The value is narrowed to float before BigDecimal takes its exact binary value, and then
        // rounded half up to two places. For example, 3.14159 becomes 3.14.
        BigDecimal bigDecimal = new BigDecimal((float) data);
        return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    //微信支付准备
    private void sendPay(WxpayBean.DataBean data) {
        // Each field is copied from the server response, including the signature, so the request
        // is only forwarded and never signed here.
        PayReq request = new PayReq();
        request.appId = data.getAppid();
        request.partnerId = data.getPartnerid();
        request.prepayId = data.getPrepayid();
        request.packageValue = data.getPackageX();
        request.nonceStr = data.getNoncestr();
        request.timeStamp = data.getTimestamp();
        request.sign = data.getSign();

        // The return value is not read. This screen reacts only when a broadcast with a type extra
        // reaches PayReceiver.
        api.sendReq(request); //调起微信支付
    }

    //支付宝支付
    private void sendPay(String data) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread. The result map goes
        // back to the Handler as code 3.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayNewActivity.this);
                Map<String, String> result = alipay.payV2(data, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = 3;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Forwards the int "type" extra as the Handler message code. A broadcast without that extra
     * defaults to 0, which finishes the screen.
     */
    private class PayReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                int result = intent.getIntExtra("type", 0);
                handler.sendEmptyMessage(result);
            }
        }
    }

    /**
     * 检测是否进行过勾选清空,只保留当次的状态
     */
    private void checkChanges() {
        // Resets all four marks and the three gateway booleans. is_balance and is_enterprise are
        // left for the caller to set.
        rechargeWalletCb.setImageResource(R.drawable.pay_check);
        rechargeWxCb.setImageResource(R.drawable.pay_check);
        rechargeZfbCb.setImageResource(R.drawable.pay_check);
        rechargeQyCb.setImageResource(R.drawable.pay_check);
        isWX = false;
        isZFB = false;
        isQY = false;
    }

    /**
     * Unlike checkChanges, this resets only the images and leaves isWX, isZFB and isQY as they
     * are.
     */
    private void clear_check() {
        rechargeWalletCb.setImageResource(R.drawable.pay_check);
        rechargeZfbCb.setImageResource(R.drawable.pay_check);
        rechargeWxCb.setImageResource(R.drawable.pay_check);
        rechargeQyCb.setImageResource(R.drawable.pay_check);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where the activity is destroyed before initData has
        // registered the receiver.
        if (payReceiver != null) {
            unregisterReceiver(payReceiver);
        }
    }
}
