/*
 * Lets the user pick one of three preset recharge amounts, confirm a payment method in a dialog,
 * and pay through WeChat or Alipay. Confirming the dialog creates a server order for the cached
 * user and the chosen amount. It then requests payment parameters for the selected channel and
 * hands them to that channel's SDK. Outcomes from both channels meet in one Handler: broadcasts
 * arrive through PayReceiver, whose "type" extra becomes the message code, and Alipay results are
 * posted from a worker thread as code 3. A success code closes the screen through
 * UAActivityManager.
 */
package net.fenrito.user.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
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
import java.util.Map;

import net.fenrito.user.R;
import net.fenrito.user.base.BaseFragmentActivity;
import net.fenrito.user.http.APIInterface;
import net.fenrito.user.http.BaseObserver;
import net.fenrito.user.model.CreateRechargeBean;
import net.fenrito.user.model.LoginUser;
import net.fenrito.user.model.WxpayBean;
import net.fenrito.user.model.ZfbBean;
import net.fenrito.user.utils.UAActivityManager;
import net.fenrito.user.utils.UAToast;
import net.fenrito.user.utils.sharePref.SharedPrefManager;
import net.fenrito.user.view.PayWayDialog;
import net.fenrito.user.zfb.PayResult;
import net.fenrito.user.service.MsgService;

/**
 * Screen hooks for BaseFragmentActivity: getLayoutId supplies the layout, initView sets up the SDK
 * and receiver, and initData loads the cached user.
 */
public class RechargeNewActivity extends BaseFragmentActivity {
    @BindView(R.id.head_img_left)
    ImageView headImgLeft;
    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.text_right)
    TextView textRight;
    @BindView(R.id.head)
    LinearLayout head;
    @BindView(R.id.text_erbai)
    TextView textErbai;
    @BindView(R.id.layout_erbai)
    LinearLayout layoutErbai;
    @BindView(R.id.text_wubai)
    TextView textWubai;
    @BindView(R.id.layout_wubai)
    LinearLayout layoutWubai;
    @BindView(R.id.text_yiqian)
    TextView textYiqian;
    @BindView(R.id.layout_yiqian)
    LinearLayout layoutYiqian;
    @BindView(R.id.btn_recharge)
    TextView btnRecharge;
    private PayWayDialog payDialog;
    private LoginUser user;
    /**
     * Amount in whole units, sent to the server as text. It starts at 200 to match the first
     * option, and each option click overwrites it. For example, tapping layout_wubai sets 500, so
     * the dialog shows "￥ 500" and the order is created with cost "500".
     */
    int money = 200;
    /**
     * Created and registered in initView and unregistered in onDestroy; the null check there skips
     * unregistering once it has been cleared.
     */
    private PayReceiver payReceiver;
    @BindView(R.id.text_erbai1)
    TextView textErbai1;
    @BindView(R.id.text_wubai1)
    TextView textWubai1;
    @BindView(R.id.text_yiqian1)
    TextView textYiqian1;
    /**
     * WeChat SDK handle built and registered in initView; sendPay(WxpayBean.DataBean) uses it, so
     * a WeChat payment can only start after initView has run.
     */
    private IWXAPI api;

    @Override
    public void initView() {
        super.initView();
        setTitle(R.string.recharge_feedback);
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // Listens for the "net.utcdc.action.pay" action; each matching broadcast's "type" extra is
        // turned into a Handler message code.
        payReceiver=new PayReceiver();
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction("net.utcdc.action.pay");
        // From Android 13 the RECEIVER_NOT_EXPORTED flag limits delivery to broadcasts from this
        // app. On older versions, only senders holding MsgService.BROADCAST_PERMISSION can reach
        // the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(payReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(payReceiver, intentFilter, MsgService.BROADCAST_PERMISSION, null);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The cached user supplies the id sent with each recharge order when the dialog is
        // confirmed.
        user = SharedPrefManager.getPreUser().getUserInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_new;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding looks views up in the window's decor view, so the layout from getLayoutId must
        // already be set when this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so the receiver does not outlive the activity.
        if (payReceiver != null) {
            unregisterReceiver(payReceiver);
            payReceiver = null;
        }
    }

    /**
     * Every listed id reaches this method, but title_content and head match no case, and
     * text_right does nothing, so those clicks have no effect.
     */
    @OnClick({R.id.head_img_left, R.id.title_content, R.id.text_right, R.id.head, R.id.text_erbai, R.id.layout_erbai, R.id.text_wubai,
            R.id.layout_wubai, R.id.text_yiqian, R.id.layout_yiqian, R.id.btn_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_img_left:
                finish();
                break;
            case R.id.btn_recharge:
                openDialog();
                break;
            // Each amount case sets money and then restyles the three options. The chosen frame
            // gets the highlighted background, its label turns white on the button shape, and its
            // second text turns the accent colour. The other two options revert to text_normal
            // colours and plainer backgrounds.
            case R.id.text_erbai:
            case R.id.layout_erbai:
                money = 200;
                layoutErbai.setBackground(getResources().getDrawable(R.drawable.shape_juxing_recharge_bck));
                textErbai.setBackground(getResources().getDrawable(R.drawable.shape_juxing_btn_bck));
                textErbai1.setTextColor(Color.parseColor("#ED880F"));
                textErbai.setTextColor(getResources().getColor(R.color.white));
                textWubai.setTextColor(getResources().getColor(R.color.text_normal));
                textWubai1.setTextColor(getResources().getColor(R.color.text_normal));
                layoutWubai.setBackground(getResources().getDrawable(R.drawable.bg_transparent));
                textWubai.setBackground(getResources().getDrawable(R.drawable.shape_juxing_btn_bck2));
                textYiqian.setTextColor(getResources().getColor(R.color.text_normal));
                textYiqian1.setTextColor(getResources().getColor(R.color.text_normal));
                layoutYiqian.setBackground(getResources().getDrawable(R.drawable.bg_transparent));
                textYiqian1.setBackground(getResources().getDrawable(R.drawable.bg_transparent));
                textYiqian.setBackground(getResources().getDrawable(R.drawable.shape_juxing_btn_bck2));
                break;
            case R.id.text_wubai:
            case R.id.layout_wubai:
                money = 500;
                layoutWubai.setBackground(getResources().getDrawable(R.drawable.shape_juxing_recharge_bck));
                textWubai.setBackground(getResources().getDrawable(R.drawable.shape_juxing_btn_bck));
                textWubai1.setTextColor(Color.parseColor("#ED880F"));
                textWubai.setTextColor(getResources().getColor(R.color.white));
                textErbai.setTextColor(getResources().getColor(R.color.text_normal));
                textErbai1.setTextColor(getResources().getColor(R.color.text_normal));
                layoutErbai.setBackground(getResources().getDrawable(R.drawable.bg_transparent));
                textYiqian.setTextColor(getResources().getColor(R.color.text_normal));
                textYiqian1.setTextColor(getResources().getColor(R.color.text_normal));
                layoutYiqian.setBackground(getResources().getDrawable(R.drawable.bg_transparent));
                textYiqian1.setBackground(getResources().getDrawable(R.drawable.bg_transparent));
                textErbai.setBackground(getResources().getDrawable(R.drawable.shape_juxing_btn_bck2));
                textYiqian.setBackground(getResources().getDrawable(R.drawable.shape_juxing_btn_bck2));
                break;
            case R.id.text_yiqian:
            case R.id.layout_yiqian:
                money = 1000;
                textErbai.setTextColor(getResources().getColor(R.color.text_normal));
                textErbai1.setTextColor(getResources().getColor(R.color.text_normal));
                layoutErbai.setBackground(getResources().getDrawable(R.drawable.bg_transparent));
                textErbai.setBackground(getResources().getDrawable(R.drawable.shape_juxing_btn_bck2));
                textWubai.setTextColor(getResources().getColor(R.color.text_normal));
                textWubai1.setTextColor(getResources().getColor(R.color.text_normal));
                layoutWubai.setBackground(getResources().getDrawable(R.drawable.bg_transparent));
                textWubai.setBackground(getResources().getDrawable(R.drawable.shape_juxing_btn_bck2));
                layoutYiqian.setBackground(getResources().getDrawable(R.drawable.shape_juxing_recharge_bck));
                textYiqian1.setTextColor(Color.parseColor("#ED880F"));
                textYiqian.setTextColor(getResources().getColor(R.color.white));
                textYiqian.setBackground(getResources().getDrawable(R.drawable.shape_juxing_btn_bck));

                break;
            // Present only so the click is consumed; it changes nothing.
            case R.id.text_right:
                break;
        }
    }

    /**
     * A new dialog is built on each tap. The confirm listener reads money and the user id only
     * when pressed, so the order always uses the amount selected before the dialog opened.
     */
    private void openDialog() {
        payDialog = new PayWayDialog(this, R.style.recharge_pay_dialog, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //确认充值

                RechargeOrder(user.getData().getId() + "", money + "");
                payDialog.dismiss();
            }
        });

        payDialog.show();
        // Displays the amount with a yuan sign, e.g. "￥ 1000" after choosing the third option.
        payDialog.setRechargeNum("￥ " + money);
    }

    /**
     * 创建充值订单
     */
    private void RechargeOrder(String userid, String cost) {
        // On success, the payment channel is chosen by the static PayWayDialog.payWay: 0 goes to
        // WeChat and any other value goes to Alipay. Both paths pass the returned order number,
        // the same cost and type "2". Any failure only shows the server message as a toast, and no
        // payment starts.
        APIInterface.getInstall().RechargeOrder(userid, cost, new BaseObserver<CreateRechargeBean>(RechargeNewActivity.this, true) {
            @Override
            protected void onSuccees(CreateRechargeBean baseBean) throws Exception {
                if (PayWayDialog.payWay == 0) {
                    wxpaypost(baseBean.getOrdernum(), cost, "2");
                } else {
                    zfbsqpost("支付宝", baseBean.getOrdernum(), cost, "2");
                }
            }

            @Override
            protected void onFailure(String message, boolean isNetWorkError) throws Exception {
                UAToast.showToast(RechargeNewActivity.this, "" + message);
            }
        });
    }

    /**
     * Fetches the signed WeChat payment parameters for the order and passes them straight to the
     * WeChat SDK.
     */
    private void wxpaypost(String ordernum, String cost, String type) {
        APIInterface.getInstall().wxpaypost(ordernum, cost, type, new BaseObserver<WxpayBean>(RechargeNewActivity.this, true) {
            @Override
            protected void onSuccees(WxpayBean baseBean) throws Exception {
                sendPay(baseBean.getData());
            }

            @Override
            protected void onFailure(String message, boolean isNetWorkError) throws Exception {
                UAToast.showToast(RechargeNewActivity.this, "" + message);
            }
        });
    }

    /**
     * Copies each server field one-to-one into the PayReq and launches WeChat. This class learns
     * the outcome only through the codes delivered to PayReceiver.
     */
    private void sendPay(WxpayBean.DataBean data) {
        PayReq req = new PayReq();
        req.appId = data.getAppid();
        req.partnerId = data.getPartnerid();
        req.prepayId = data.getPrepayid();
        req.packageValue = data.getPackageX();
        req.nonceStr = data.getNoncestr();
        req.timeStamp = data.getTimestamp();
        req.sign = data.getSign();
        api.sendReq(req);
    }

    /**
     * Sends the literal "支付宝" with the order, then forwards the returned data string as the Alipay
     * order info.
     */
    private void zfbsqpost(String zfb, String ordernum, String cost, String type) {
        APIInterface.getInstall().zfbsqpost(zfb, ordernum, cost, type, new BaseObserver<ZfbBean>(RechargeNewActivity.this, true) {
            @Override
            protected void onSuccees(ZfbBean baseBean) throws Exception {
                sendPay(baseBean.getData());
            }

            @Override
            protected void onFailure(String message, boolean isNetWorkError) throws Exception {
                UAToast.showToast(RechargeNewActivity.this, "" + message);
            }
        });
    }

    /**
     * payV2 blocks until the user leaves the Alipay flow, so it runs on a new thread. The result
     * map is wrapped in a code-3 message and posted to the Handler, which hands it back to the
     * main thread.
     */
    private void sendPay(String data) {
        final String orderInfo = data;   // 订单信息

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(RechargeNewActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                // Code 3 keeps Alipay results apart from the broadcast codes 0, -1 and -2 that the
                // Handler also receives.
                msg.what = 3;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Handler(Callback) binds to the looper of the thread that constructs it, which is the thread
     * creating the activity. handleMessage therefore runs there, even for messages sent from
     * payThread. Code 0 closes the screen, -1 and -2 are only logged, 3 carries an Alipay result,
     * and any other code is ignored.
     */
    private Handler handler = new Handler(new WeakReference<>(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                // A code of 0 means the payment succeeded, so the recharge screen is removed.
                UAActivityManager.pop(RechargeNewActivity.this);
            } else if (msg.what == -1) {
                Log.e("CurAccountFragment", "errCode: -1");
            } else if (msg.what == -2) {
                //取消支付
                Log.e("CurAccountFragment", "用户取消了！");
            } else if (msg.what == 3) {
                //支付宝支付结果
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                payResult.getResult();
                // Status "9000" is treated as success and closes the screen. Any other status,
                // including a missing one, is only logged and the user stays on the page.
                String resultStatus = payResult.getResultStatus();
                if (TextUtils.equals(resultStatus, "9000")) {
                    Log.e("CurAccountFragment", "支付成功。。。。。。"+payResult);
                    UAActivityManager.pop(RechargeNewActivity.this);

                } else {
                    Log.e("CurAccountFragment", "支付失败。。。。。。"+payResult);
                }

            }
            // Returning false also lets Handler.handleMessage run, which does nothing for a plain
            // Handler.
            return false;
        }
    }).get());

    /**
     * Relays the broadcast's "type" int as a message code. A broadcast without that extra defaults
     * to 0, which the Handler treats as success, so it closes the screen.
     */
    private class PayReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent!=null){
                int type = intent.getIntExtra("type", 0);
                handler.sendEmptyMessage(type);
            }

        }
    }
}
