/*
 * Shows a ride order passed in the intent as "dataBean", lets the user choose how many seats to
 * book, and submits the payment. initView fills in the route, time, vehicle and avatar, builds one
 * numbered seat RadioButton per bookable seat, computes the starting total and requests the
 * driver's phone. Changing the checked seat updates num and allMoney through onCheckedChanged, and
 * the pay button later reads both. Pressing pay with the agreement box ticked opens a centered
 * popup. Its confirm button sends allMoney, num and the checked option labels to ConfirmPayment,
 * which on success opens PayNewActivity and closes this screen. Failed requests go to a single
 * shared error dialog.
 */
package net.fenrito.user.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

import net.fenrito.user.R;
import net.fenrito.user.base.BaseFragmentActivity;
import net.fenrito.user.dialog.NormalDialog;
import net.fenrito.user.http.APIInterface;
import net.fenrito.user.http.BaseObserver;
import net.fenrito.user.model.ConfirmPaymentBean;
import net.fenrito.user.model.HitchModel;
import net.fenrito.user.model.LoginUser;
import net.fenrito.user.model.NotarizeChauffeurBean;
import net.fenrito.user.utils.StringUtil;
import net.fenrito.user.utils.UAToast;
import net.fenrito.user.utils.sharePref.SharedPrefManager;

/**
 * Implementing RadioGroup.OnCheckedChangeListener lets the seat group report selection changes
 * straight to this activity.
 */
public class HitchDrayConfirmActivity extends BaseFragmentActivity implements RadioGroup.OnCheckedChangeListener {

    private SpannableString clickText;
    private TextView order_start;
    private TextView order_end;
    private TextView order_time;
    private TextView surplus_tv1;
    private TextView surplus_tv2;
    private TextView money_tv;
    private TextView submit_tv;
    private Intent intent;
    private Uri data;
    private TextView title_tv;
    /**
     * Set in initView from the intent extra; later handlers read it directly, so initView must
     * have run before them.
     */
    private HitchModel.DataBean order;
    private TextView content_tv, pay_tv;
    private NormalDialog dialog;
    private TextView xy_tv;

    private CheckBox check_agreement;
    private TextView tv_subtract;
    private TextView zw_tv;
    private RoundedImageView roundedImageView;
    /**
     * Total seats of the vehicle, copied from the order in both initView branches.
     */
    private int seating_count;
    private CheckBox cx1;
    private CheckBox cx2;
    private CheckBox cx3;
    private EditText content_ed;
    protected PopupWindow popWindow;
    private LoginUser user;
    /**
     * Seat count sent as ridership; it starts at 1 to match the first seat button, which is
     * preselected for orders whose type is not 1.
     */
    private int num = 1;
    /**
     * Per-seat price string from the order; every total parses it as a double, so a non-numeric
     * value throws NumberFormatException.
     */
    private String price;
    /**
     * Total sent to the payment call. It is a rounded product once computed, but the raw price
     * string in the initial case for orders whose type is not 1.
     */
    private String allMoney;
    private RadioGroup radioGroup;
    /**
     * Null until notarizeChauffeur succeeds; the call branch in onClick does nothing while it is
     * null.
     */
    private String driverPhone;
    private View lin1;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @OnClick handler to msg_tv and pay_tv through the binding class, which looks
        // both views up and fails if either is missing.
        ButterKnife.bind(this);
    }


    /**
     * 协议文字中可点击部分的样式
     */
    class Click extends ClickableSpan implements View.OnClickListener {

        private View.OnClickListener listener;

        public Click(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Recolors the text orange on top of the default link styling that super applies.
            ds.setColor(Color.parseColor("#ED870F"));
            ds.setUnderlineText(false);//点击部分的文字就会变颜色变下划线，通过设置ture或者false消除效果
        }

        @Override
        public void onClick(View v) {
            // ClickableSpan.onClick and View.OnClickListener.onClick share one signature, so this
            // single method satisfies both.
            listener.onClick(v);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.hitch_dray_confirm_activity;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(R.string.hitch_confirm_title);
        title_tv = findViewById(R.id.title_tv);
        content_tv = findViewById(R.id.content_tv);
        order_start = findViewById(R.id.order_start);
        order_end = findViewById(R.id.order_end);
        order_time = findViewById(R.id.order_time);//发车时间
        surplus_tv2 = findViewById(R.id.surplus_tv2);//剩余
        surplus_tv1 = findViewById(R.id.surplus_tv1);//共
        money_tv = findViewById(R.id.money_tv);
        submit_tv = findViewById(R.id.submit_tv);
        content_ed = findViewById(R.id.content_ed);

        xy_tv = findViewById(R.id.xy_tv);
        tv_subtract = findViewById(R.id.tv_subtract);

        check_agreement = findViewById(R.id.check_agreement);
        zw_tv = findViewById(R.id.zw_tv);
        roundedImageView = findViewById(R.id.face_iv);
        lin1 = findViewById(R.id.lin1);
        radioGroup = (RadioGroup) this.findViewById(R.id.radio_group);
        cx1 = findViewById(R.id.check1);
        cx2 = findViewById(R.id.check2);
        cx3 = findViewById(R.id.check3);
        pay_tv = findViewById(R.id.pay_tv);
        if (getIntent() != null) {
            // The order arrives as a Serializable extra under "dataBean" and is dereferenced at
            // once, so that extra is required.
            order = (HitchModel.DataBean) getIntent().getSerializableExtra("dataBean");
            // The title reads model, plate colour in parentheses, then plate number, e.g. "X",
            // "Blue" and "AB123" give "X(Blue)AB123".
            title_tv.setText(order.getModel()+"("+order.getPlateColor()+")"+order.getVehicleNo());
            order_start.setText(order.getOrigin());
            order_end.setText(order.getDestination());
            // Glide center-crops the avatar and shows the face_icon mipmap while loading and on
            // error.
            Glide.with(this).load(order.getGrandet()).centerCrop().placeholder(R.mipmap.face_icon).dontAnimate().error(R.mipmap.face_icon).into(roundedImageView);
            // getDepartTime holds seconds as a string; timeStamp2Date turns it into date-time
            // text, or "" when it is absent.
            String time = timeStamp2Date(order.getDepartTime(), "yyyy-MM-dd HH:mm:ss");
            order_time.setText(time);
            price = order.getPrice();
            // Type 1 books the whole vehicle, so every seat counts and the total covers all of
            // them.
            if (order.getType() == 1) {//包车
                seating_count = order.getSeating_count();
                surplus_tv1.setText("/" + seating_count + "座");
                // Remaining seats show as 0 because the whole vehicle is taken.
                surplus_tv2.setText("0");
                zw_tv.setVisibility(View.VISIBLE);
                lin1.setVisibility(View.GONE);
                // Each button's id equals its seat number, 1 to seating_count, and
                // onCheckedChanged switches on these ids.
                for (int i = 1; i <= order.getSeating_count(); i++) {
                    RadioButton radioButton = new RadioButton(this);
                    radioButton.setId(i);
                    RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The setMargins call below replaces this one: 15 for the first button and 27
                    // for the rest, both passed through StringUtil.px2dp.
                    params.setMargins(StringUtil.px2dp(this, 15), 0, 0, 0);
                    if (i == 1) {
                        params.setMargins(StringUtil.px2dp(this, 15), 0, 0, 0);
                    } else {
                        params.setMargins(StringUtil.px2dp(this, 27), 0, 0, 0);
                    }
                    // In a RadioGroup one checked button stands for the seat count, so checking
                    // the last one marks all seats. Because none is clickable, the user cannot
                    // change it.
                    if (i == order.getSeating_count()) {//如果是包车订单，座位全部默认选中
                        radioButton.setChecked(true);
                        radioButton.setClickable(false);
                    } else {
                        radioButton.setClickable(false);
                    }
                    radioButton.setLayoutParams(params);
                    radioButton.setText("" + i);
                    radioButton.setTextSize(16);
                    radioButton.setTextColor(getResources().getColorStateList(R.color.comp_gray_selector));
                    radioButton.setButtonDrawable(android.R.color.transparent);
                    radioButton.setGravity(Gravity.CENTER);
                    radioButton.setBackground(getResources().getDrawable(R.drawable.seat_gray_selector));
                    radioGroup.addView(radioButton);
                }
                // Total = seats × price, rounded half-up to two decimals, e.g. price "12.5" with 3
                // seats gives 37.5, shown as "37.50".
                double v = Double.parseDouble(order.getPrice());
                double v1 = order.getSeating_count() * v;
                BigDecimal divide1 = new BigDecimal(v1).setScale(2, BigDecimal.ROUND_HALF_UP );
                allMoney = "" + divide1;
                money_tv.setText("\u00A5" + allMoney);
                // The pay label joins fixed escaped text with allMoney.
                pay_tv.setText("\u786E\u8BA4\u4ED8\u6B3E" + ",\u5171" + allMoney + "\u5143");
            } else {
                // Other types sell single seats. Remaining = seating_count − ridership, e.g. 4
                // seats with 1 rider leaves buttons 1 to 3.
                seating_count = order.getSeating_count();
                surplus_tv1.setText("/" + seating_count + "座");
                money_tv.setText("\u00A5" + price + "/座起");
                surplus_tv2.setText(seating_count - order.getRidership() + "");//剩余

                // When no seats remain, the loop adds no buttons and the group stays empty.
                for (int i = 1; i <= seating_count - order.getRidership(); i++) {
                    RadioButton radioButton = new RadioButton(this);
                    radioButton.setId(i);
                    RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Button 1 is preselected to match num's starting value of 1. The last button
                    // also gets a right margin, so the row ends with padding.
                    if (i == 1) {
                        params.setMargins(StringUtil.px2dp(this, 15), 0, 0, 0);
                        radioButton.setChecked(true);
                    } else if (i == seating_count - order.getRidership()) {
                        params.setMargins(StringUtil.px2dp(this, 20), 0, StringUtil.px2dp(this, 15), 0);
                    } else {
                        params.setMargins(StringUtil.px2dp(this, 20), 0, 0, 0);
                    }
                    radioButton.setLayoutParams(params);
                    radioButton.setText("" + i);
                    radioButton.setTextSize(16);
                    radioButton.setTextColor(getResources().getColorStateList(R.color.comp_selector));
                    radioButton.setButtonDrawable(android.R.color.transparent);
                    radioButton.setGravity(Gravity.CENTER);
                    radioButton.setBackgroundResource(R.drawable.seat_selector);
                    radioGroup.addView(radioButton);
                }
                // The starting total is the unrounded price string for one seat; it becomes a
                // rounded product once the selection changes.
                allMoney = order.getPrice();
                money_tv.setText("\u00A5" + allMoney);
                zw_tv.setVisibility(View.VISIBLE);
                lin1.setVisibility(View.VISIBLE);
                // Unlike the type-1 label, this one reuses money_tv's text, so it carries the
                // currency sign instead of a trailing unit.
                pay_tv.setText("\u786E\u8BA4\u4ED8\u6B3E" + ",\u5171" + money_tv.getText().toString());
            }


            //得到顺风车司机的信息及电话
            String orderId = order.getOrder_id() + "";
            String orderId1 = order.getOrder_line_id() + "";
            // The reply arrives asynchronously and fills driverPhone and content_tv.
            notarizeChauffeur(orderId, orderId1);
        }

        clickText = new SpannableString("点击确认付款表示已同意《同城打车城际出行服务协议》");
        // Indices 11 to 25 cover the bracketed agreement title, which runs to the end of the
        // 25-character text, so only that part is tappable.
        clickText.setSpan(new Click(tkListener), 11, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        xy_tv.setText(clickText);
        // LinkMovementMethod is required for taps to reach the span's onClick.
        xy_tv.setMovementMethod(LinkMovementMethod.getInstance());
        //去掉高亮效果
        xy_tv.setHighlightColor(Color.parseColor("#00000000"));
    }

    /**
     * 打开服务协议页面
     */
    View.OnClickListener tkListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens XyActivity, passing the page title and page address as the "title" and
            // "content" extras.
            Intent intent = new Intent(HitchDrayConfirmActivity.this, XyActivity.class);
            intent.putExtra("title", "服务协议");
            intent.putExtra("content", "http://php.app.example/backstage/Index/wfxy.html");
            startActivity(intent);

        }
    };

    @Override
    public void initData() {
        super.initData();
        // The popup's confirm handler reads user.getData().getId(), so this must run before
        // payment is confirmed.
        user = SharedPrefManager.getPreUser().getUserInfo();
    }


    @Override
    public void initListener() {
        super.initListener();
        // Each of these clicks reaches onClick, which dispatches on the view id.
        pay_tv.setOnClickListener(this);
        submit_tv.setOnClickListener(this);
        tv_subtract.setOnClickListener(this);
        // From here on, a change in the seat selection recomputes num and allMoney.
        radioGroup.setOnCheckedChangeListener(this);
    }

    /**
     * This reads the group's checked id, not checkedId. Each id sets num and the rounded total,
     * e.g. price "35" with id 3 gives "105.00". A cleared group (-1) leaves num and allMoney
     * unchanged.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (group.getCheckedRadioButtonId()) {
            case 1:
                num = 1;
                BigDecimal divide = new BigDecimal(num * Double.parseDouble(price)).setScale(2, BigDecimal.ROUND_HALF_UP);
                allMoney = "" + divide;
                pay_tv.setText("确认付款" + ",共" + divide + "元");
                break;
            case 2:
                num = 2;
                BigDecimal divide1 = new BigDecimal(num * Double.parseDouble(price)).setScale(2, BigDecimal.ROUND_HALF_UP);
                allMoney = "" + divide1;
                pay_tv.setText("确认付款" + ",共" + divide1 + "元");
                break;
            case 3:
                num = 3;
                BigDecimal divide2 = new BigDecimal(num * Double.parseDouble(price)).setScale(2, BigDecimal.ROUND_HALF_UP);
                allMoney = "" + divide2;
                pay_tv.setText("确认付款" + ",共" + divide2 + "元");
                break;
            case 4:
                num = 4;
                BigDecimal divide3 = new BigDecimal(num * Double.parseDouble(price)).setScale(2, BigDecimal.ROUND_HALF_UP);
                allMoney = "" + divide3;
                pay_tv.setText("确认付款" + ",共" + divide3 + "元");
                break;
            case 5:
                num = 5;
                BigDecimal divide4 = new BigDecimal(num * Double.parseDouble(price)).setScale(2, BigDecimal.ROUND_HALF_UP);
                allMoney = "" + divide4;
                pay_tv.setText("确认付款" + ",共" + divide4 + "元");
                break;
            case 6:
                num = 6;
                BigDecimal divide5 = new BigDecimal(num * Double.parseDouble(price)).setScale(2, BigDecimal.ROUND_HALF_UP);
                allMoney = "" + divide5;
                pay_tv.setText("确认付款" + ",共" + divide5 + "元");
                break;
            default:
                // Ids above 6 use the same formula with num equal to the id, e.g. id 8 with price
                // "10" gives "80.00".
                if (group.getCheckedRadioButtonId() > 6) {
                    num = group.getCheckedRadioButtonId();
                    BigDecimal divide6 = new BigDecimal(num * Double.parseDouble(price)).setScale(2, BigDecimal.ROUND_HALF_UP);
                    allMoney = "" + divide6;
                    pay_tv.setText("确认付款" + ",共" + divide6 + "元");
                }
                break;
        }

    }

    @Override
    @OnClick({R.id.msg_tv, R.id.pay_tv})
    public void onClick(View v) {
        // Dispatches on the view id: back, pay, or call the driver.
        switch (v.getId()) {
            case R.id.head_img_left:
                finish();
                break;
            case R.id.pay_tv:
                //弹出协议的弹出框
                if (order.getType() == 0) {
                    if (num==0){
                        UAToast.showToast(this,"请选择座位");
                        return;
                    }
                }else {
                    // Any type other than 0 books the whole vehicle, so num is set to all seats
                    // before the popup sends it as ridership.
                    num=order.getSeating_count();
                }
                // Payment continues only with the agreement box ticked; otherwise a toast asks for
                // it and nothing is sent.
                if (check_agreement.isChecked()) {//如果已经阅读并同意
                    showPopDetail();
                } else {
                    UAToast.showToast(this, "请勾选服务协议");
                }

                break;
            case R.id.submit_tv:
            case R.id.msg_tv:
                // driverPhone is set only when notarizeChauffeur succeeds. ACTION_CALL needs the
                // CALL_PHONE permission; without it the dialer opens instead.
                if (driverPhone == null) {
                    break;
                }
                // Reuses the intent and data fields; the same tel: URI is kept if the action is
                // switched in the catch block.
                intent = new Intent(Intent.ACTION_CALL);
                data = Uri.parse("tel:" + driverPhone);
                intent.setData(data);
                try {
                    startActivity(intent);
                } catch (SecurityException e) {
                    intent.setAction(Intent.ACTION_DIAL);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Appends "000" to turn seconds into milliseconds, e.g. "90" becomes 90000 ms, then formats in
     * the device's default locale and time zone. Null, empty or literal "null" input returns "". A
     * null or empty format falls back to "yyyy-MM-dd HH:mm:ss". Non-numeric input throws
     * NumberFormatException from Long.valueOf.
     */
    public static String timeStamp2Date(String seconds, String format) {
        if (seconds == null || seconds.isEmpty() || seconds.equals("null")) {
            return "";
        }
        if (format == null || format.isEmpty()) format = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(Long.valueOf(seconds + "000")));
    }


    private void ConfirmPayment(final String money, String issueId, String content, final String order_id, String order_line_id, String user_id, String ridership, String seating) {
        // Sends the order to the server; the observer's callbacks run against this activity.
        APIInterface.getInstall().ConfirmPayment(money, issueId, content, order_id, order_line_id, user_id, ridership, seating, new BaseObserver<ConfirmPaymentBean>(this, true) {
            @Override
            protected void onSuccees(ConfirmPaymentBean confirmPaymentBean) throws Exception {
                Intent intent = new Intent(HitchDrayConfirmActivity.this, PayNewActivity.class);
                // The returned money gets a ".00" suffix, e.g. 140 becomes "140.00", before it
                // goes to PayNewActivity.
                intent.putExtra("allMoney", confirmPaymentBean.getMoney() + ".00");
                intent.putExtra("order_id", confirmPaymentBean.getOrder_id());
                intent.putExtra("type", "顺风车");
                startActivity(intent);
                // Finishing here means back navigation from the payment screen skips this
                // confirmation screen.
                finish();
            }

            @Override
            protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                showError(msg);
            }
        });

    }

    /**
     * @param order_id
     * @param order_line_id
     */
    private void notarizeChauffeur(String order_id, String order_line_id) {
        // Looks up the driver for the order and line ids; failure goes to the shared error dialog.
        APIInterface.getInstall().notarizeChauffeur(order_id, order_line_id, new BaseObserver<NotarizeChauffeurBean>(this, true) {
            @Override
            protected void onSuccees(NotarizeChauffeurBean notarizeChauffeurBean) throws Exception {

                driverPhone = notarizeChauffeurBean.getData().getDriverPhone();
                // Shows only the last four characters of the phone, e.g. "5551234" gives "1234".
                content_tv.setText("尾号" + (driverPhone.substring(driverPhone.length() - 4, driverPhone.length())));

            }

            @Override
            protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                showError(msg);
            }
        });
    }


    /**
     * Builds a new popup on every valid pay tap and stores it in popWindow. Width is 80% of the
     * screen width, e.g. 1080 px gives 864; height wraps content.
     */
    private void showPopDetail() {
        // 加载布局
        LayoutInflater inflater = LayoutInflater.from(this);
        View popView = inflater.inflate(R.layout.pop_hint, null);
        popWindow = new PopupWindow(popView);


        TextView know_tv = popView.findViewById(R.id.tv_know);
        TextView cancel_tv = popView.findViewById(R.id.tv_cancel);
        // 进行设置
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        popWindow.setWidth((int) (width * 0.8));// 设置宽度
        popWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);//设置高度

        //回复可以点击
        popWindow.setFocusable(true);
        // Focusable plus outside-touchable lets a tap outside or the back key dismiss the popup,
        // which fires the dismiss listener below.
        popWindow.setOutsideTouchable(true);
        // The listeners below are attached in time because showPwFromBottom posts the actual show
        // to run later on the main thread.
        showPwFromBottom();

        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full window opacity whenever the popup closes.
                blurredBackground(1f);
            }
        });
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
        know_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects the note, both order ids and the user id for the payment request.
                String content = content_ed.getText().toString();
                String order_id = order.getOrder_id();
                String order_line_id = order.getOrder_line_id();
                int id = user.getData().getId();
                String str = "";
                // Joins the labels of the checked options, e.g. cx1 and cx3 checked with labels
                // "A" and "C" give "A,C"; none checked gives "".
                if (cx1.isChecked()) {
                    String s = cx1.getText().toString();
                    str += s + ",";
                }
                if (cx2.isChecked()) {
                    String s = cx2.getText().toString();
                    str += s + ",";
                }
                if (cx3.isChecked()) {
                    String s = cx3.getText().toString();
                    str += s + ",";
                }
                if (!str.equals("")) {
                    // Drops the trailing comma left by the last appended label.
                    str = str.substring(0, str.length() - 1);
                }

                // The popup stays open during the request; on success ConfirmPayment finishes the
                // activity. issueId is sent empty, num goes as ridership and the labels as
                // seating.
                ConfirmPayment(allMoney, "", content, order_id, order_line_id, id + "", num + "", str);
            }
        });
    }

    /**
     * 消除半透明背景并居中显示弹窗
     */
    protected void showPwFromBottom() {
        // Does nothing until showPopDetail has created the popup.
        if (popWindow == null) {
            return;
        }
        // Alpha 1 keeps the window fully opaque behind the popup.
        blurredBackground(1f);

        popWindow.setAnimationStyle(R.style.recharge_pay_dialog);
        // Posting to the decor view defers showAtLocation until the current pass ends, so the
        // decor view is ready to anchor the popup.
        getWindow().getDecorView().post(new Runnable() {

            @Override
            public void run() {
                popWindow.showAtLocation(getWindow().getDecorView(),
                        Gravity.CENTER, 0, 0);
            }
        });
    }

    // 设置半透明
    protected void blurredBackground(float alpha) {
        // Window alpha runs from 0 (transparent) to 1 (opaque); it takes effect only after the
        // attributes are set back on the window.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }


    /**
     * Keeps a single dialog. While it exists, later errors show it again with its first message.
     * Its confirm button dismisses it and clears the field, so the next error builds a fresh
     * dialog with the new text.
     */
    private void showError(String error) {
        if (dialog == null) {
            dialog = new NormalDialog(this, new NormalDialog.CoutsmomListener() {
                @Override
                public void poistListener() {
                    dialog.dismiss();
                    dialog = null;
                }
            });
            dialog.setContent(error);
            dialog.setContentImg(R.mipmap.dialog_logo_error);
            dialog.setPositText("确认");
        }
        dialog.show();
    }
}
