/*
 * Shows the amount due for one order and lets the user settle it from the wallet balance, an
 * enterprise account, WeChat Pay or Alipay, optionally with a coupon. initView calls
 * advancePayment, and its server response fills the totals and balances and preselects a default
 * method. Clicks then toggle the shared flags isWX, isZFB, isQY, is_balance, is_enterprise and
 * iscontrol, and each change reruns calCutMoney to recompute actualMoney. Confirming goes through
 * checkState into AndroidActualPayment, which picks an endpoint from is_payment. WeChat requests
 * go out through the IWXAPI, while Alipay runs on a worker thread and posts message 3. Integer
 * codes arriving by broadcast reach the same handler through PayReceiver.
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

public class PayActivity extends BaseFragmentActivity {

    @BindView(R.id.head_img_left)
    ImageView headImgLeft;
    @BindView(R.id.yhj_tv)
    TextView yhj_tv;
    @BindView(R.id.recharge_wallet_cb)
    ImageView rechargeWalletCb;
    @BindView(R.id.recharge_qy_cb)
    ImageView rechargeQyCb;
    @BindView(R.id.recharge_zfb_cb)
    ImageView rechargeZfbCb;
    @BindView(R.id.kyhj_tv)
    TextView kyhjTv;
    @BindView(R.id.yhj_layout)
    LinearLayout yhj_layout;
    @BindView(R.id.yhj_sum_tv)
    TextView yhjSumTv;
    @BindView(R.id.dialog_zfb)
    LinearLayout dialogZfb;
    @BindView(R.id.dialog_wx)
    LinearLayout dialogWx;
    /**
     * Registered in initData and unregistered in onDestroy; it turns each matching broadcast into
     * a handler message.
     */
    private PayReceiver payReceiver;
    private TextView tv_actual;
    private TextView tv_discounts;
    private TextView money_tv;
    private TextView qy_cacan;
    private ImageView rechargeWxCb;
    private ImageView hb_check;
    private ImageView iv_corner;
    private String order_id;
    private LinearLayout dialogWallet;
    private LinearLayout dialogQy;
    private TextView ye_vacan;
    private TextView tv_red_ye;
    /**
     * Created and registered in initData; only sendPay(WxpayBean.DataBean) uses it, to hand a
     * signed request to WeChat.
     */
    private IWXAPI api;
    /**
     * Tracks whether the enterprise row is selected; is_enterprise holds the matching "0"/"1"
     * value that is sent to the server.
     */
    private boolean isQY;
    /**
     * Taken from the preview response: "0" shows the enterprise row and any other value hides it,
     * overriding what initView decided.
     */
    String is_switch;

    /**
     * initView reads user, which is set here, so this must run first. The order_id and type extras
     * are read once and reused by every later request and by the navigation after payment.
     */
    public void initData() {
        super.initData();
        user = SharedPrefManager.getPreUser().getUserInfo();
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        order_id = getIntent().getStringExtra("order_id");
        type = getIntent().getStringExtra("type");
        payReceiver = new PayReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("net.utcdc.action.pay");
        // From API 33 (TIRAMISU) a runtime receiver must declare whether it is exported;
        // RECEIVER_NOT_EXPORTED keeps out broadcasts from other apps. Older versions instead
        // require senders to hold the permission named by MsgService.BROADCAST_PERMISSION.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(payReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(payReceiver, intentFilter, MsgService.BROADCAST_PERMISSION, null);
        }
    }

    /**
     * Overwritten in initData by the "type" extra, which can be null; it is only ever compared as
     * a literal's equals argument, and that returns false for null.
     */
    private String type = "";

    /**
     * Hides the red-packet views and sets the first enterprise-row visibility, then starts the
     * asynchronous preview request. Until that request answers, allMoney, ye_balance and
     * actualMoney stay at their zero defaults.
     */
    public void initView() {
        super.initView();
        setTitle(R.string.paying_title);
        rechargeWxCb = findViewById(R.id.recharge_wx_cb);
        hb_check = findViewById(R.id.hb_check);
        iv_corner = findViewById(R.id.iv_corner);
        money_tv = findViewById(R.id.money_tv);
        tv_actual = findViewById(R.id.tv_actual);
        tv_discounts = findViewById(R.id.tv_discounts);
        ye_vacan = findViewById(R.id.ye_vacan);
        tv_red_ye = findViewById(R.id.tv_red_ye);
        dialogWallet = findViewById(R.id.dialog_wallet);
        dialogQy = findViewById(R.id.dialog_qy);
        qy_cacan = findViewById(R.id.qy_cacan);
        hb_check.setVisibility(View.GONE);
        tv_red_ye.setVisibility(View.GONE);

        // Any enterprise id other than the string "0", null included, shows the enterprise row
        // here; the preview response can still hide it again through is_switch.
        if (!"0".equals(user.getData().getEnterprise_id())) {
            dialogQy.setVisibility(View.VISIBLE);
        } else {
            dialogQy.setVisibility(View.GONE);
        }
        advancePayment(order_id);
    }

    public void initListener() {
        super.initListener();
    }

    /**
     * WeChat and Alipay are meant to be mutually exclusive: checkChanges clears both flags before
     * either one is set.
     */
    private boolean isWX;
    private boolean isZFB;
    /**
     * Order total from the server. Confirm compares it, and not the coupon-adjusted amount, with
     * the wallet balance.
     */
    private float allMoney = 0F;
    /**
     * Amount still owed to a third party after coupon and wallet; only calCutMoney writes it.
     * While it is 0 the WeChat and Alipay rows ignore clicks.
     */
    private double actualMoney;
    /**
     * Includes the wallet deduction as well as the coupon cut, so the "discount" label shows both
     * together.
     */
    private double discountsMoney = 0D;
    private float surcharge = 0F;     //附加费
    private float Kilometre = 0F;     //里程费
    /**
     * These flags are strings "0" or "1" and are passed to the server as they are.
     */
    private String is_balance = "0";
    private String is_coupon = "0";
    private String is_redpacket = "0";
    private String is_enterprise = "0"; //是否启用企业账户作为支付
    private String user_redpacket_id = "0";

    /**
     * "0" WeChat, "1" Alipay, "-1" enterprise, "2" balance or coupon only. AndroidActualPayment
     * branches on it, and the initial empty string falls into its last branch.
     */
    private String is_payment = "";
    private float ye_balance = 0F; //余额


    /**
     * Coupon count as text, null until the preview arrives. The coupon row opens the picker
     * whenever this is not "0", and that includes null.
     */
    private String discountCount;
    /**
     * Stays "0" until a coupon is returned from CouponActivity; it is sent with every payment and
     * cancel call.
     */
    private String user_coupon_id = "0";

    /**
     * The four coupon numbers and coupon_type come only from onActivityResult and are read only by
     * calCutMoney, whose branch for the coupon type decides which of them matter.
     */
    private float coupon_discount = 0F;
    private float coupon_minus_money = 0F;
    private float coupon_pay_money = 0F;
    private float coupon_man_money = 0F;
    private String coupon_type;
    /**
     * Logged-in user from shared preferences. advancePayment declares a local named user, so that
     * code reaches this field as PayActivity.this.user.
     */
    private LoginUser user;
    /**
     * Enterprise account balance; set only when the logged-in user has an enterprise id other than
     * "0".
     */
    private float qy_money = 0f;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife fills the bound fields and wires onViewClicked to the listed view ids; ids
        // with no case below reach default and do nothing.
        ButterKnife.bind(this);
    }

    @OnClick({2131231111, 2131231109, R.id.dialog_wx, R.id.dialog_zfb, R.id.dialog_wallet, R.id.dialog_qy,
            2131231924, R.id.dialog_confirm_pay, 2131231529})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_zfb:
                // WeChat and Alipay only toggle while money is still due and iscontrol is not 0.
                // checkChanges resets icons and the three booleans but not is_balance, so a wallet
                // deduction already in actualMoney remains.
                if (actualMoney > 0 && iscontrol != 0) {
                    if (isZFB) {
                        isZFB = false;
                        rechargeZfbCb.setImageResource(R.drawable.pay_check);
                    } else {
                        checkChanges();
                        rechargeZfbCb.setImageResource(R.drawable.pay_checked);
                        isZFB = true;
                    }
                }
                break;
            case R.id.dialog_wx:
                if (actualMoney > 0 && iscontrol != 0) {
                    if (isWX) {
                        rechargeWxCb.setImageResource(R.drawable.pay_check);
                        isWX = false;
                    } else {
                        checkChanges();
                        rechargeWxCb.setImageResource(R.drawable.pay_checked);
                        isWX = true;
                    }
                }
                break;
            case R.id.head_img_left:
                finish();
                break;
            // With the wallet on and ye_balance at least allMoney, the order is paid from balance
            // alone (is_payment "2"). Example: balance 50 and total 30 pay directly, while balance
            // 20 and total 30 go through checkState, which needs another method.
            case R.id.dialog_confirm_pay:

                if (is_balance.equals("1")) {
                    if (ye_balance >= allMoney) {
                        is_payment = "2";
                        AndroidActualPayment();
                    } else {
                        checkState();
                    }
                } else {
                    checkState();
                }
                break;
            case R.id.dialog_wallet:
                // The first inner block clears the third-party icons when the balance exceeds the
                // total, though isWX and isZFB keep their values. The toggle below then recomputes
                // iscontrol, replacing that value. Example: balance 50 and total 30 give iscontrol
                // 0 when switching the wallet on and 1 when switching it off.
                if (ye_balance >= 0) {
                    if (ye_balance > allMoney) {
                        rechargeWxCb.setImageResource(R.drawable.pay_check);
                        rechargeZfbCb.setImageResource(R.drawable.pay_check);
                        rechargeQyCb.setImageResource(R.drawable.pay_check);
                        iscontrol = 0;
                    } else {
                        iscontrol = 1;
                    }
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
                }
                break;
            case R.id.dialog_qy:
                // Choosing the enterprise row drops the wallet deduction and leaves iscontrol at 1
                // either way. Selecting it also clears isWX and isZFB through checkChanges, while
                // deselecting leaves them as they were.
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
            // Request code 1 pairs with the check in onActivityResult; the picker gets this order
            // id and type "1".
            case R.id.yhj_layout:
                if (!"0".equals(discountCount)) {
                    Intent intent1 = new Intent(this, CouponActivity.class);
                    intent1.putExtra("type", "1");
                    intent1.putExtra("order_id", order_id);
                    startActivityForResult(intent1, 1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Chooses the method in the order WeChat, Alipay, enterprise, then coupon. A coupon alone
     * passes only when calCutMoney has brought actualMoney to 0, and it is then sent as a balance
     * payment. Example: a coupon alone with 5 still due shows the toast and sends nothing.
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
            }
            is_payment = "2";
            is_balance = "1";
        }
        AndroidActualPayment();
    }

    /**
     * 0 locks the WeChat and Alipay rows because the balance or enterprise account already covers
     * the order; 1 unlocks them. Wallet and enterprise clicks, the preview response and
     * calCutMoney all write it.
     */
    private int iscontrol = 1;

    /**
     * On code 200 this fills the coupon label, totals and balances, preselects the default method,
     * then runs calCutMoney so the labels show the real amount due. Any other code only shows the
     * server message.
     */
    private void advancePayment(String string) {
        APIInterface.getInstall().advancePayment(string, new BaseObserver<AdvancePaymentBean>(PayActivity.this, true) {
            @Override
            protected void onSuccees(AdvancePaymentBean value) throws Exception {
                if (value.getCode() == 200) {
                    List<?> coupon = value.getData().getCoupon();
                    AdvancePaymentBean.DataBean.OrderBean order = value.getData().getOrder();
                    AdvancePaymentBean.DataBean.UserBean user = value.getData().getUser();
                    discountCount = coupon.size() + "";
                    if (coupon.size() == 0) {
                        kyhjTv.setText("无可用优惠券");
                        iv_corner.setVisibility(View.GONE);
                    } else {
                        kyhjTv.setText(discountCount + "张优惠券可用");
                    }

                    // Float.parseFloat throws for null or non-numeric text, and that exception
                    // leaves onSuccees before any of the later fields or views are set.
                    allMoney = Float.parseFloat(order.getMoney());   //总的要支付的金额
                    // Mileage fare and surcharge are kept apart because coupons in calCutMoney cut
                    // only the mileage part and add the surcharge back afterwards.
                    Kilometre = Float.parseFloat(order.getFare()); //里程费
                    surcharge = Float.parseFloat(order.getSurcharge());  //附加费
                    ye_balance = Float.parseFloat(user.getBalance());  //余额


                    if (!"0".equals(PayActivity.this.user.getData().getEnterprise_id())) {
                        // A missing enterprise balance counts as 0, so the enterprise account
                        // cannot be preselected under the rule below.
                        if (user.getEnterprise_balence() == null) {
                            qy_money = 0;
                        } else {
                            qy_money = Float.parseFloat(user.getEnterprise_balence());
                        }
                        qy_cacan.setText("(余额" + qy_money + "元)");
                    }

                    ye_vacan.setText("(余额" + ye_balance + "元)");
                    money_tv.setText("￥" + allMoney);
                    tv_actual.setText("实付: " + allMoney + "元");
                    // discountsMoney still holds 0 on this first load; calCutMoney rewrites both
                    // labels a few lines later.
                    tv_discounts.setText("已优惠￥: " + discountsMoney + "元");
                    is_switch = user.getIs_switch();

                    if (is_switch.equals("0")) {
                        dialogQy.setVisibility(View.VISIBLE);
                    } else {
                        dialogQy.setVisibility(View.GONE);
                    }
                    // This check uses the enterprise id from the response, not the stored user:
                    // any positive id hides the coupon row.
                    if (value.getData().getUser().getEnterprise_id() > 0) {
                        yhj_layout.setVisibility(View.GONE);
                        yhj_tv.setVisibility(View.GONE);
                    } else {
                        yhj_layout.setVisibility(View.VISIBLE);
                        yhj_tv.setVisibility(View.VISIBLE);
                    }

                    // Business id 7 forces WeChat as the method, turns the wallet deduction off
                    // and hides the wallet row.
                    if (value.getData().getOrder().getBusiness_id() == 7) {
                        is_balance = "0";
                        iscontrol = 1;
                        rechargeWxCb.setImageResource(R.drawable.pay_checked);
                        isWX = true;
                        dialogWallet.setVisibility(View.GONE);

                    } else if (!"0".equals(PayActivity.this.user.getData().getEnterprise_id())) {  //默认企业账户支付

                        // The enterprise account is preselected only if its balance covers the
                        // whole order total. Otherwise the wallet is chosen and third-party
                        // rows stay unlocked.
                        if (qy_money >= allMoney) {
                            // Example: enterprise balance 100 and total 80 select the enterprise
                            // account and lock the third-party rows; balance 60 and total 80
                            // select the wallet and leave iscontrol at 1.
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
                    } else {  //默认钱包支付

                        // A non-negative balance always preselects the wallet, even a zero one.
                        // Example: balance 10 and total 30 check the wallet with iscontrol 1, and
                        // calCutMoney then leaves 20 due.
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
                    calCutMoney();
                } else {
                    UAToast.showToast(PayActivity.this, value.getMsg());
                }
            }

            @Override
            protected void onFailure(String desc, boolean isNetWork) throws Exception {
                // Concatenating with an empty string turns a null desc into the text "null"
                // instead of passing null to the toast.
                UAToast.showToast(PayActivity.this, desc + "");
            }
        });
    }

    /**
     * 取消微信支付
     */
    private void cancelWeChat(String order_id, String is_coupon, String is_balance, String user_coupon_id) {
        // Reached from the handler on code -2. It sends the coupon and balance flags as they stand
        // when that message arrives and only shows the server's reply.
        APIInterface.getInstall().cancelWeChat(order_id, is_coupon, is_balance, user_coupon_id, new BaseObserver<BaseResponse>(PayActivity.this, true) {
            @Override
            protected void onSuccees(BaseResponse value) throws Exception {
                UAToast.showToast(PayActivity.this, value.getMsg());
            }

            @Override
            protected void onFailure(String desc, boolean isNetWork) throws Exception {
                UAToast.showToast(PayActivity.this, desc + "");
            }
        });
    }

    /**
     * 取消支付宝支付
     */
    private void cancelAlipay(String order_id, String is_coupon, String is_balance, String user_coupon_id) {
        // Reached from the handler when the Alipay result status is anything but the success
        // value; it uses the same flags as cancelWeChat.
        APIInterface.getInstall().cancelAlipay(order_id, is_coupon, is_balance, user_coupon_id, new BaseObserver<BaseResponse>(PayActivity.this, true) {
            @Override
            protected void onSuccees(BaseResponse value) throws Exception {
                UAToast.showToast(PayActivity.this, value.getMsg());
            }

            @Override
            protected void onFailure(String desc, boolean isNetWork) throws Exception {
                UAToast.showToast(PayActivity.this, desc + "");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request 1 with result code 1 is handled, and data is dereferenced without a null
        // check. A numeric extra that is missing or empty leaves that field at its earlier value,
        // possibly one from a previously chosen coupon.
        if (requestCode == 1 && resultCode == 1) {
            if (data.getStringExtra("coupon_Minus_money") != null && !TextUtils.isEmpty(data.getStringExtra("coupon_Minus_money")))
                coupon_minus_money = Float.parseFloat(data.getStringExtra("coupon_Minus_money"));
            if (data.getStringExtra("coupon_Discount") != null && !TextUtils.isEmpty(data.getStringExtra("coupon_Discount")))
                coupon_discount = Float.parseFloat(data.getStringExtra("coupon_Discount"));
            if (data.getStringExtra("coupon_pay_money") != null && !TextUtils.isEmpty(data.getStringExtra("coupon_pay_money")))
                coupon_pay_money = Float.parseFloat(data.getStringExtra("coupon_pay_money"));
            if (data.getStringExtra("coupon_man_money") != null && !TextUtils.isEmpty(data.getStringExtra("coupon_man_money")))
                coupon_man_money = Float.parseFloat(data.getStringExtra("coupon_man_money"));
            coupon_type = data.getStringExtra("coupon_type");
            user_coupon_id = data.getStringExtra("user_coupon_id");
            String title = data.getStringExtra("coupon_title");
            kyhjTv.setText("已选择优惠券(" + title + ")");
            // Setting this is what lets checkState accept a coupon-only payment once nothing is
            // left to pay.
            is_coupon = "1";              //选择优惠券
            calCutMoney();
        }
    }

    /**
     * 计算优惠金额
     */

    private void calCutMoney() {
        // Starts from the full total. With a coupon type set, the amount is rebuilt as mileage
        // minus the coupon cut plus the surcharge, not taken from allMoney. A selected wallet then
        // covers as much as it can. The results go into actualMoney and discountsMoney and the two
        // labels.
        double currentAmount = allMoney;  //可以支付的费用
        float km_Amount = Kilometre;   //里程费
        float balanceAmount = ye_balance;   //余额
        float surcharge_Amount = surcharge;   //附加费
        double cutDownAmount = 0;   //已优惠金额
        if (!TextUtils.isEmpty(coupon_type)) {
            float coupon_Discount = coupon_discount;
            float coupon_Minus_money = coupon_minus_money;
            float coupon_pay_money = this.coupon_pay_money;
            float coupon_man_money = this.coupon_man_money;
            // Coupon types other than "1" to "5" add no cut, so the amount becomes mileage plus
            // surcharge.
            switch (coupon_type) {
                case "1":
                    // The discount is on a scale of 10, and ceil rounds the cut up to whole cents.
                    // Example: discount 8.5 and mileage 21 give (1.5 × 21 × 10) = 315, so 3.15
                    // off.
                    cutDownAmount += Math.ceil((10 - coupon_Discount) * km_Amount * 10) / 100;
                    break;
                case "2":
                    // Same percentage cut, but only when mileage reaches coupon_pay_money and
                    // never above coupon_man_money. Example: discount 8, mileage 50, threshold 30
                    // and cap 8 give 10, which is capped to 8.
                    if (km_Amount >= coupon_pay_money) {
                        double cut = Math.ceil((10 - coupon_Discount) * km_Amount * 10) / 100;
                        if (cut > coupon_man_money) {
                            cut = coupon_man_money;
                        }
                        cutDownAmount += cut;
                    }
                    break;
                case "3": {
                    // Flat amount off, never more than the mileage fare. Example: 10 off with
                    // mileage 6 gives 6 off.
                    double Minus_Amount = coupon_Minus_money;
                    if (Minus_Amount > km_Amount) {
                        Minus_Amount = km_Amount;
                    }
                    cutDownAmount += Minus_Amount;
                    break;
                }
                case "4":
                    // Flat amount off once mileage reaches coupon_pay_money, capped first by that
                    // threshold and then by the mileage. Example: mileage 40, threshold 30 and 50
                    // off give 30 off.
                    if (km_Amount >= coupon_pay_money) {
                        double Minus_Amount = coupon_Minus_money;
                        if (Minus_Amount > coupon_pay_money) {
                            Minus_Amount = coupon_pay_money;
                        }
                        Minus_Amount = Minus_Amount > km_Amount ? km_Amount : Minus_Amount;
                        cutDownAmount += Minus_Amount;
                    }
                    break;
                case "5":
                    // Type "5" cuts mileage minus coupon_pay_money when mileage is higher, so the
                    // mileage part costs at most coupon_pay_money. Example: mileage 40 and pay
                    // money 25 give 15 off.
                    if (km_Amount > coupon_pay_money) {
                        cutDownAmount += 1D * km_Amount - coupon_pay_money;
                    }
                    break;
            }
            // Example: mileage 40, a cut of 5 and surcharge 3 leave 38 due before the wallet.
            currentAmount = km_Amount - cutDownAmount;
            if (surcharge_Amount != 0) {
                currentAmount = currentAmount + surcharge_Amount;
            }
        }
        // The wallet part is counted into discountsMoney. Example: 38 due with balance 50 adds 38
        // and leaves 0, while balance 20 adds 20 and leaves 18.
        if (is_balance.equals("1")) {
            if (currentAmount < balanceAmount) {  //可支付金额小于余额
                cutDownAmount += currentAmount;
                currentAmount = 0;
            } else {
                cutDownAmount += balanceAmount;
                currentAmount = currentAmount - balanceAmount;
            }
        }
        actualMoney = currentAmount;
        discountsMoney = cutDownAmount;
        tv_actual.setText("实付: " + retainFloat(actualMoney) + "元");
        tv_discounts.setText("已优惠￥: " + retainFloat(discountsMoney) + "元");
        // With nothing due, the wallet is forced on and the third-party rows are locked. Only
        // their icons are cleared here; isWX and isZFB keep their values.
        if (actualMoney == 0) {
            rechargeWxCb.setImageResource(R.drawable.pay_check);
            rechargeZfbCb.setImageResource(R.drawable.pay_check);
            iscontrol = 0;
            is_balance = "1";
            rechargeWalletCb.setImageResource(R.drawable.pay_checked);
        }
    }

    /**
     * 实付支付
     */
    private void AndroidActualPayment() {
        // Dispatches on is_payment: WeChat and Alipay each have their own endpoint and launch the
        // client SDK from the response. "-1" and every other value, "2" and the empty string
        // included, use the same balance endpoint and the same navigation after success. Every
        // call sends the same set of flags.
        if ("0".equals(is_payment)) {
            APIInterface.getInstall().AndroidActualPayment(order_id, is_balance, is_coupon, is_redpacket, is_enterprise, user_coupon_id, user_redpacket_id, is_payment, new BaseObserver<WxpayBean>(PayActivity.this, true) {
                @Override
                protected void onSuccees(WxpayBean value) throws Exception {
                    if (value.getCode() == 200) {
                        sendPay(value.getData());
                    } else {
                        UAToast.showToast(PayActivity.this, value.getMsg());
                    }
                }

                @Override
                protected void onFailure(String desc, boolean isNetWork) throws Exception {
                    UAToast.showToast(PayActivity.this, desc + "");
                }
            });
        } else if ("1".equals(is_payment)) {
            APIInterface.getInstall().AndroidActualPayments(order_id, is_balance, is_coupon, is_redpacket, is_enterprise, user_coupon_id, user_redpacket_id, is_payment, new BaseObserver<ZfbBean>(PayActivity.this, true) {
                @Override
                protected void onSuccees(ZfbBean value) throws Exception {
                    if (value.getCode() == 200) {
                        sendPay(value.getData());
                    } else {
                        UAToast.showToast(PayActivity.this, value.getMsg());
                    }
                }

                @Override
                protected void onFailure(String desc, boolean isNetWork) throws Exception {
                    UAToast.showToast(PayActivity.this, desc + "");
                }
            });
        } else if ("-1".equals(is_payment)) {
            APIInterface.getInstall().AndroidActualPaymentye(order_id, is_balance, is_coupon, is_redpacket, is_enterprise, user_coupon_id, user_redpacket_id, is_payment,
                    new BaseObserver<BaseResponse>(PayActivity.this, true) {
                        @Override
                        protected void onSuccees(BaseResponse value) throws Exception {
                            if (value.getCode() == 200) {
                                UAToast.showToast(PayActivity.this, value.getMsg());
                                // When type equals this literal, success goes to MyTripActivity
                                // and pops MateActivity from the activity manager. Every other
                                // type opens AppraiseActivity for this order. Both paths finish
                                // this screen.
                                if ("顺风车".equals(type)) {
                                    Intent intent = new Intent(PayActivity.this, MyTripActivity.class);
                                    startActivity(intent);
                                    UAActivityManager.pop(MateActivity.class);
                                    finish();
                                } else {
                                    Intent intent = new Intent(PayActivity.this, AppraiseActivity.class);
                                    intent.putExtra("order_id", order_id);
                                    startActivity(intent);
                                    finish();
                                }
                            } else {
                                UAToast.showToast(PayActivity.this, value.getMsg());
                            }
                        }

                        @Override
                        protected void onFailure(String desc, boolean isNetWork) throws Exception {
                            UAToast.showToast(PayActivity.this, desc + "");
                        }
                    });
        } else {
            APIInterface.getInstall().AndroidActualPaymentye(order_id, is_balance, is_coupon, is_redpacket, is_enterprise, user_coupon_id, user_redpacket_id, is_payment,
                    new BaseObserver<BaseResponse>(PayActivity.this, true) {
                        @Override
                        protected void onSuccees(BaseResponse value) throws Exception {
                            if (value.getCode() == 200) {
                                UAToast.showToast(PayActivity.this, value.getMsg());
                                if ("顺风车".equals(type)) {
                                    Intent intent = new Intent(PayActivity.this, MyTripActivity.class);
                                    startActivity(intent);
                                    UAActivityManager.pop(MateActivity.class);
                                    finish();
                                } else {
                                    Intent intent = new Intent(PayActivity.this, AppraiseActivity.class);
                                    intent.putExtra("order_id", order_id);
                                    startActivity(intent);
                                    finish();
                                }
                            } else {
                                UAToast.showToast(PayActivity.this, value.getMsg());
                            }
                        }

                        @Override
                        protected void onFailure(String desc, boolean isNetWork) throws Exception {
                            UAToast.showToast(PayActivity.this, desc + "");
                        }
                    });
        }
    }

    /**
     * 保留两位小数（四舍五入）
     */

    private double retainFloat(double mFloat) {
        // The value is cast to float first, so only about seven significant digits survive, and it
        // is then rounded half-up to two decimals. Example: 18.456 shows as 18.46.
        return (new BigDecimal((float) mFloat).setScale(2, BigDecimal.ROUND_HALF_UP)).doubleValue();
    }

    /**
     * Copies the server-signed fields into a PayReq unchanged; sendReq only hands the request to
     * WeChat, and no result is read here.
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
        api.sendReq(request);
    }

    /**
     * payV2 blocks until Alipay finishes, so it runs on a new thread. Its result map goes to the
     * handler as message 3, and the handler processes it on the main thread.
     */
    private void sendPay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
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
     * Built during construction on the main thread, so messages from the payment thread and from
     * PayReceiver are handled there. Codes: 0 closes the screen, -1 is only logged, -2 cancels the
     * WeChat payment and 3 carries the Alipay result.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                finish();
            } else if (msg.what == -1) {
                Log.e("CurAccountFragment", "errCode: -1");
            } else if (msg.what == -2) {
                cancelWeChat(order_id, is_coupon, is_balance, user_coupon_id);
            } else if (msg.what == 3) {
                // msg.obj is the result map posted by sendPay(String); nothing else in this class
                // sends what 3.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultInfo = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultInfo, "9000")) {
                    finish();
                } else {
                    //支付失败
                    cancelAlipay(order_id, is_coupon, is_balance, user_coupon_id);
                }
            }
            // Returning false also lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });


    /**
     * Resets all four icons and the three method booleans, but leaves is_balance, is_enterprise
     * and iscontrol alone; callers set those themselves.
     */
    private void checkChanges() {
        rechargeWalletCb.setImageResource(R.drawable.pay_check);
        rechargeWxCb.setImageResource(R.drawable.pay_check);
        rechargeZfbCb.setImageResource(R.drawable.pay_check);
        rechargeQyCb.setImageResource(R.drawable.pay_check);
        isWX = false;
        isZFB = false;
        isQY = false;
    }

    /**
     * Like checkChanges but icons only: isWX, isZFB and isQY keep their values, so the dialog_qy
     * case relies on its own toggle below.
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
        // The null check covers the case where the screen is destroyed before initData registered
        // the receiver.
        if (payReceiver != null) {
            unregisterReceiver(payReceiver);
        }
    }

    /**
     * Forwards the int "type" extra as the message code; a missing extra becomes 0, which closes
     * the screen. The local type shadows the activity's String field.
     */
    private class PayReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (null != intent) {
                int type = intent.getIntExtra("type", 0); //拿到字段type
                handler.sendEmptyMessage(type);  //交给handler处理
            }
        }
    }

    @Override
    public int getLayoutId() {
        // Supplies the layout for this screen through the BaseFragmentActivity hook; the ids bound
        // above must exist in it.
        return R.layout.activity_pay;
    }
}
