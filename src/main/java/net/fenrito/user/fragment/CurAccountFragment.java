/*
 * Recharges the logged-in user's balance through WeChat Pay or Alipay. A preset tile (type 1) or a
 * typed amount (type 2) sets money. The charge button checks it against an optional minimum
 * c_money, and openDialog's confirm then calls RechargeOrder. The new order number goes to
 * wxpaypost or zfbsqpost according to PayWayDialog.payWay, and each hands its response to a
 * sendPay overload. Alipay results reach handler as message 3 and broadcast results arrive through
 * PayReceiver; success codes pop the hosting activity.
 */
package net.fenrito.user.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.fenrito.user.R;
import net.fenrito.user.activity.RechargeNewActivity;
import net.fenrito.user.base.BaseFragment;
import net.fenrito.user.dialog.NormalDialog;
import net.fenrito.user.http.APIInterface;
import net.fenrito.user.http.BaseObserver;
import net.fenrito.user.model.CreateRechargeBean;
import net.fenrito.user.model.LoginUser;
import net.fenrito.user.model.WxpayBean;
import net.fenrito.user.model.ZfbBean;
import net.fenrito.user.utils.KeyboardUtils;
import net.fenrito.user.utils.StringUtil;
import net.fenrito.user.utils.UAActivityManager;
import net.fenrito.user.utils.UAToast;
import net.fenrito.user.utils.sharePref.SharedPrefManager;
import net.fenrito.user.view.PayWayDialog;
import net.fenrito.user.zfb.PayResult;
import net.fenrito.user.service.MsgService;

public class CurAccountFragment extends BaseFragment implements View.OnClickListener, OnBannerListener {

    private RelativeLayout rechargeLayout1,rechargeLayout2,rechargeLayout3,rechargeLayout4;
    //轮播
    private Banner banner;
    private EditText edit_money;    //输入的充值金额
    private TextView chargeBtn;
    //点击充值界面标识
    private ImageView dh_iv1,dh_iv2,dh_iv3;
    private NormalDialog dialog;
    private PayWayDialog payDialog;
    private IWXAPI api; //微信支付
    private LoginUser user;
    /**
     * Amount in yuan as text. It starts at the first tile's value and is overwritten by a tile tap
     * or, in type 2, by the input box.
     */
    private String money = "10";
    /**
     * Minimum recharge amount. When non-empty it also pre-fills the input box and puts the screen
     * in custom mode.
     */
    private String c_money;
    /**
     * 1 means money came from a preset tile; 2 means it is read from edit_money when charging.
     */
    private int type = 1;

    public CurAccountFragment() {
    }

    /**
     * Also stores c_money in the arguments bundle, which initView reads back. The value therefore
     * survives when the system recreates the fragment through the no-argument constructor.
     */
    public CurAccountFragment(String c_money) {
        this.c_money = c_money;
        Bundle args = new Bundle();
        args.putString("c_money", c_money);
        setArguments(args);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_curaccout;
    }

    @Override
    public void initData() {
        super.initData();
        user = SharedPrefManager.getPreUser().getUserInfo();
        api = WXAPIFactory.createWXAPI(getActivity(),null);
        api.registerApp("YOUR_WECHAT_APP_ID");

        //支付返回结果广播
        payReceiver = new PayReceiver();
        // The receiver is registered with MsgService's broadcast permission, so only senders
        // holding it reach PayReceiver. It is unregistered in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction("net.utcdc.action.pay");
        getActivity().registerReceiver(payReceiver, filter, MsgService.BROADCAST_PERMISSION, null);
        //轮播
        setBanner();
    }

    /**
     * Reads the banner field, so initView must have assigned it first. Both list entries are the
     * same image, and manual swiping is switched off.
     */
    private void setBanner() {

        list_path.add(R.mipmap.mybanner_1);
        list_path.add(R.mipmap.mybanner_1);
        //设置banner样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new MyLoader());
        //设置图片集合
        banner.setImages(list_path);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置轮播间隔时间
        banner.setDelayTime(3000);
        //设置是否自动轮播
        banner.isAutoPlay(true);
        //禁止手动滑动
        banner.setViewPagerIsScroll(false);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6).setOnBannerListener(this).start();

    }
    private List<Integer> list_path = new ArrayList<>();
    /**
     * Lets the banner load each resource id through Glide, fitted into the ImageView.
     */
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).fitCenter().into(imageView);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        c_money = getArguments().getString("c_money");

        rechargeLayout1 = (RelativeLayout) view.findViewById(R.id.recharge_layout1);
        rechargeLayout2 = (RelativeLayout) view.findViewById(R.id.recharge_layout2);
        rechargeLayout3 = (RelativeLayout) view.findViewById(R.id.recharge_layout3);
        rechargeLayout4 = (RelativeLayout) view.findViewById(R.id.recharge_layout4);
        banner = (Banner)view.findViewById(R.id.mybanner);
        dh_iv1 = (ImageView) view.findViewById(R.id.dh1);
        dh_iv2 = (ImageView) view.findViewById(R.id.dh2);
        dh_iv3 = (ImageView) view.findViewById(R.id.dh3);
        chargeBtn = (TextView) view.findViewById(R.id.charge_btn);
        edit_money = (EditText) view.findViewById(R.id.edit_money);//编辑账号信息或充值

        // When a minimum was passed in, the screen opens in custom mode, with the minimum in the
        // box and the fourth tile highlighted.
        if(!StringUtil.isEmpty(c_money)){
            money = c_money;
            edit_money.setText(money);
            type = 2;
            resetBack(rechargeLayout4,new ImageView(getContext()));
        }

    }

    @Override
    public void initListener() {
        super.initListener();
        rechargeLayout1.setOnClickListener(this);
        rechargeLayout2.setOnClickListener(this);
        rechargeLayout3.setOnClickListener(this);
        rechargeLayout4.setOnClickListener(this);
        chargeBtn.setOnClickListener(this);
        // Touching the box switches to custom mode. Returning false leaves the touch to the
        // EditText, so it still takes focus.
        edit_money.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                type = 2;
                resetBack(rechargeLayout4,new ImageView(getContext()));
                return false;
            }
        });

        edit_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Limits the box to an amount with at most two decimals. Each setText fires this
                // method again, and every fix yields text that the next pass leaves unchanged.
                if (s.toString().contains(".")) {
                    // Counts the digits after the point. For 12.345 the point is at index 2 and
                    // 6-1-2 = 3 > 2, so the text is cut at index 5, giving 12.34.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {

                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);

                        edit_money.setText(s);
                        edit_money.setSelection(s.length());

                    }
                }
                // A lone point becomes 0. with the cursor placed after it.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    edit_money.setText(s);
                    edit_money.setSelection(2);
                }

                // A leading zero may only be followed by a point. For example, 05 is cut back to
                // 0, while 0.5 stays.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        edit_money.setText(s.subSequence(0, 1));
                        edit_money.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {

        // Tiles 1 to 3 drop focus, hide the keyboard and empty the box, so no old custom amount
        // shows beside a preset. Tile 4 focuses the box and toggles the keyboard instead.
        switch (v.getId()){
            case R.id.recharge_layout1:
                edit_money.clearFocus();
                KeyboardUtils.hideKeyboard(edit_money);
                if(!edit_money.getText().toString().isEmpty()){
                    edit_money.setText("");
                }
                resetBack(rechargeLayout1,dh_iv1);
                money = "10";
                type = 1;
                break;
            case R.id.recharge_layout2:
                edit_money.clearFocus();
                KeyboardUtils.hideKeyboard(edit_money);
                if(!edit_money.getText().toString().isEmpty()){
                    edit_money.setText("");
                }
                resetBack(rechargeLayout2,dh_iv2);
                money = "50";
                type = 1;
                break;
            case R.id.recharge_layout3:
                edit_money.clearFocus();
                KeyboardUtils.hideKeyboard(edit_money);
                if(!edit_money.getText().toString().isEmpty()){
                    edit_money.setText("");
                }
                resetBack(rechargeLayout3,dh_iv3);
                money = "100";
                type = 1;
                break;
            case R.id.recharge_layout4:
                edit_money.requestFocus();
                KeyboardUtils.toggleSoftInput(edit_money);
                resetBack(rechargeLayout4,new ImageView(getContext()));
                type = 2;
                break;
            case R.id.charge_btn:
                // In custom mode the typed text replaces money before the minimum check; with a
                // preset, the tile value is checked.
                if(type == 2){
                    money = edit_money.getText().toString();
                }
                // An amount below the minimum is reset to c_money in the box and the method stops.
                // For example, with a minimum of 20, typing 15 puts 20 back. The isEmpty test
                // keeps an empty box away from parseDouble.
                if(!StringUtil.isEmpty(c_money) && !money.isEmpty() && Double.parseDouble(money) < Double.parseDouble(c_money)){
                    if(!StringUtil.isEmpty(c_money)){
                        money = c_money;
                        edit_money.setText(money);
                        type = 2;
                        resetBack(rechargeLayout4,new ImageView(getContext()));
                    }
                    UAToast.showToast(getActivity(),"最少充值"+c_money+"元");
                    return;
                }

                if(type == 1){
                    openDialog();
                }else {
                    money = edit_money.getText().toString();
                    // Empty and non-positive custom amounts are refused before the payment dialog
                    // can open.
                    if(money.isEmpty()){
                        UAToast.showToast(getActivity(),"请输入金额");
                        return;
                    }
                    if(!(Double.parseDouble(money) > 0)){
                        UAToast.showToast(getActivity(),"充值金额不能小于0.01元");
                        return;
                    }
                    openDialog();
                }

                break;
        }
    }

    /**
     * 创建充值订单
     */
    private void RechargeOrder(String accout, final String value) {

        // The server creates the order first. Its order number and the amount then go to the
        // request chosen by the static PayWayDialog.payWay: 0 picks WeChat, any other value
        // Alipay.
        APIInterface.getInstall().RechargeOrder(accout, value, new BaseObserver<CreateRechargeBean>(getActivity(), true) {
            @Override
            protected void onSuccees(CreateRechargeBean data) throws Exception {
                if(PayWayDialog.payWay == 0){
                    wxpaypost(data.getOrdernum(),value,"2");
                }else {
                    zfbsqpost("支付宝",data.getOrdernum(),value,"2");
                }
            }

            @Override
            protected void onFailure(String throwable, boolean isNetWorkError) throws Exception {

                UAToast.showToast(getActivity(), ""+throwable);

            }
        });
    }


    /**
     * 微信支付下单
     */
    private void wxpaypost(String orderNum, String id, String type) {

        APIInterface.getInstall().wxpaypost(orderNum,id,type, new BaseObserver<WxpayBean>(getActivity(), true) {
            @Override
            protected void onSuccees(WxpayBean data) throws Exception {
                // The WeChat prepay fields go to the PayReq-building overload of sendPay.
                sendPay(data.getData());
            }

            @Override
            protected void onFailure(String throwable, boolean isNetWorkError) throws Exception {

                UAToast.showToast(getActivity(), ""+throwable);

            }
        });
    }


    /**
     * 支付宝下单
     */
    private void zfbsqpost(String accout,String mark,String value,String id) {

        APIInterface.getInstall().zfbsqpost(accout,mark,value,id, new BaseObserver<ZfbBean>(getActivity(), true) {
            @Override
            protected void onSuccees(ZfbBean data) throws Exception {
                // Which sendPay overload runs is decided by the declared type of getData(); the
                // String one starts the Alipay flow.
                sendPay(data.getData());
            }

            @Override
            protected void onFailure(String throwable, boolean isNetWorkError) throws Exception {
                UAToast.showToast(getActivity(), ""+throwable);

            }
        });
    }

    //调起微信支付 appid，partnerid，prepayid，noncestr，timestamp
    private void sendPay(WxpayBean.DataBean data) {
        //获取到 prepayid进行微信支付
        PayReq request = new PayReq();
        // Each signed field from the server is copied one to one into the PayReq. The payment
        // outcome is not read here; it reaches this fragment only as a type code that PayReceiver
        // forwards to handler.
        request.appId = data.getAppid();
        request.partnerId = data.getPartnerid();
        request.prepayId = data.getPrepayid();
        request.packageValue = data.getPackageX();
        request.nonceStr = data.getNoncestr();
        request.timeStamp = data.getTimestamp();
        request.sign = data.getSign();

        api.sendReq(request);
    }


    //调起支付宝
    private void sendPay(final String info) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map is
        // posted to handler as message 3, which is handled on the thread that created handler.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(info, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = 3;
                msg.obj = result;
                handler.sendMessage(msg);

            }
        };
        // 在子线程中调起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private Handler handler = new Handler(new WeakReference<>(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Codes 0, -1 and -2 come from PayReceiver. Code 0 pops the hosting activity, and the
            // other two are only logged.
            if (msg.what == 0) {
                UAActivityManager.pop(getActivity());
            } else if (msg.what == -1) {
                Log.e("CurAccountFragment", "errCode: -1");

            } else if (msg.what == -2) {

                Log.e("CurAccountFragment", "用户取消了！");

            } else if (msg.what == 3){
                // Message 3 carries Alipay's result map. Only status 9000 closes the screen; any
                // other status is just logged.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    Log.e("CurAccountFragment", "支付成功。。。。。。" +payResult);
                    UAActivityManager.pop(getActivity());
                } else {
                    // 判断resultStatus 为非9000则代表支付失败
                    Log.e("CurAccountFragment", "支付失败。。。。。。" +payResult);
                }
            }
            // Returning false passes the message on to the Handler's own handleMessage, which this
            // plain Handler leaves empty.
            return false;
        }
    }).get());

    /**
     * The dialog is built once and then reused, so content is applied only on the first call.
     * Confirming dismisses it and pops the hosting activity.
     */
    private void showHintDialog(String content) {
        if(dialog==null){
            dialog = new NormalDialog(getActivity(), new NormalDialog.CoutsmomListener() {
                @Override
                public void poistListener() {
                    dialog.dismiss();
                    UAActivityManager.pop(getActivity());
                }
            });
            dialog.setContent(content);
            dialog.setContentImg(R.mipmap.dialog_logo_sccuess);
            dialog.setPositText("确认");
        }
        dialog.show();
    }

    private void openDialog() {
        // A new dialog is made on each call. Its confirm reads money and the user id at click
        // time, sends the order, then dismisses.
        payDialog = new PayWayDialog(getActivity(), R.style.recharge_pay_dialog, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RechargeOrder(user.getData().getId()+"",money);
                payDialog.dismiss();
            }
        });
        payDialog.show();
        payDialog.setRechargeNum("￥ "+money);
    }

    private void resetBack(RelativeLayout layout, ImageView iv){

        // Puts all four tiles back to their normal background and hides the three check marks,
        // then highlights layout and shows iv. Callers for the custom tile pass a fresh ImageView
        // that sits in no layout, so no check mark appears.
        rechargeLayout1.setBackgroundResource(R.drawable.btn_carnumber);
        rechargeLayout2.setBackgroundResource(R.drawable.btn_carnumber);
        rechargeLayout3.setBackgroundResource(R.drawable.btn_carnumber);
        rechargeLayout4.setBackgroundResource(R.drawable.btn_carnumber);

        dh_iv1.setVisibility(View.GONE);
        dh_iv2.setVisibility(View.GONE);
        dh_iv3.setVisibility(View.GONE);

        iv.setVisibility(View.VISIBLE);
        layout.setBackgroundResource(R.drawable.contact_orange_background);
    }

    @Override
    public void OnBannerClick(int position) {
        startActivity(new Intent(getActivity(), RechargeNewActivity.class));
    }

    private PayReceiver payReceiver;//支付返回广播

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in initData.
        getActivity().unregisterReceiver(payReceiver);
    }

    private class PayReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // A missing extra defaults to 0, which handler treats the same as a success code.
                int type = intent.getIntExtra("type", 0);
                handler.sendEmptyMessage(type);

            }
        }

    }
}
