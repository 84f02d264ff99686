/*
 * Shows the confirmation screen for a shared intercity ride order. The passenger either picks
 * individual seats or takes the whole car, then confirms payment. initData reads the logged-in
 * user and the order from the intent, and initView starts notarizeChauffeur. Its success callback
 * fills the driver, route and price views, parses per-seat prices and sets the per-seat tap flags.
 * Taps go through onClick to selectSeat, which keeps num, moneyNum, seats and allMoney in step.
 * The pay button opens a popup whose confirm action builds the seat and option lists and calls
 * ConfirmPayment, which opens the payment screen on success. Both requests report failures through
 * one shared error dialog.
 */
package net.fenrito.user.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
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
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

import net.fenrito.user.R;
import net.fenrito.user.base.BaseFragmentActivity;
import net.fenrito.user.dialog.NormalDialog;
import net.fenrito.user.http.APIInterface;
import net.fenrito.user.http.BaseObserver;
import net.fenrito.user.http.BaseResponse;
import net.fenrito.user.model.ABean;
import net.fenrito.user.model.BBean;
import net.fenrito.user.model.CBean;
import net.fenrito.user.model.ConfirmPaymentBean;
import net.fenrito.user.model.DBean;
import net.fenrito.user.model.HitchModel;
import net.fenrito.user.model.LoginUser;
import net.fenrito.user.model.NotarizeChauffeurBean;
import net.fenrito.user.utils.UAToast;
import net.fenrito.user.utils.sharePref.SharedPrefManager;

/**
 * Description :  顺风车 确认叫车
 */
public class HitchConfirmActivity extends BaseFragmentActivity {


    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.iv_a)
    ImageView ivA;
    @BindView(R.id.rb_a)
    ImageView rbA;
    @BindView(R.id.iv_b)
    ImageView ivB;
    @BindView(R.id.rb_b)
    ImageView rbB;
    @BindView(R.id.iv_c)
    ImageView ivC;
    @BindView(R.id.rb_c)
    ImageView rbC;
    @BindView(R.id.iv_d)
    ImageView ivD;
    @BindView(R.id.rb_d)
    ImageView rbD;
    @BindView(R.id.order_start)
    TextView orderStart;
    @BindView(R.id.order_end)
    TextView orderEnd;
    @BindView(R.id.order_time)
    TextView orderTime;
    @BindView(R.id.money_tv)
    TextView moneyTv;
    @BindView(R.id.pay_tv)
    TextView payTv;
    @BindView(R.id.surplus_tv1)
    TextView surplusTv1;
    @BindView(R.id.surplus_tv2)
    TextView surplusTv2;
    @BindView(R.id.surplus_tv3)
    TextView surplusTv3;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.check_agreement)
    CheckBox checkAgreement;
    /**
     * Filled only by the notarizeChauffeur success callback; while it is null a tap on msg_tv does
     * nothing.
     */
    private String driverPhone;
    /**
     * Parsed from the seat_details array in the driver response. A seat that array does not list
     * keeps price 0.
     */
    private double seatPriceA,seatPriceB,seatPriceC,seatPriceD;//四个车位的价格
    /**
     * Read from the launching intent under "dataBean". getType() is tested in onClick, in the
     * response callback and in the popup; type 1 is handled as a whole-car (charter) order.
     */
    private HitchModel.DataBean order;
    /**
     * Two-decimal total sent as the money argument of ConfirmPayment. selectSeat sets it after
     * each seat toggle, and the response callback sets it for charter orders.
     */
    private String allMoney;

    private CheckBox cx1, cx2, cx3;
    private  EditText content_ed;
    private TextView xy_tv;
    private  SpannableString clickText;
    private ImageView msg_tv, face_iv;
    private NormalDialog dialog;
    /**
     * Holds one bean instance per selected seat, in tap order. The popup maps each element's class
     * to a seat letter A–D.
     */
    private List<BaseResponse> seats = new ArrayList<>();//选择的座位
    private ABean aBean = new ABean(0);
    private BBean bBean = new BBean(0);
    private CBean cBean = new CBean(0);
    private DBean dBean = new DBean(0);
    /**
     * Each flag flips on every accepted tap of its seat and tells selectSeat whether that seat was
     * just selected or deselected.
     */
    private boolean aisSelectSeat = false;
    private boolean bisSelectSeat = false;
    private boolean cisSelectSeat = false;
    private boolean disSelectSeat = false;
    /**
     * Seat count sent as the count argument. For non-zero order types, the pay tap replaces it
     * with the order's seating count.
     */
    private int num = 0;//选择的数量
    /**
     * Running double total of the selected seat prices. Example: selecting A at 30.5 and B at 20
     * gives 50.5; deselecting A then leaves 20.0.
     */
    private double moneyNum = 0;
    /**
     * A seat accepts taps only while its flag is false. notarizeChauffeur sets it false for seats
     * priced in seat_details, and back to true for occupied seats and for charter orders.
     */
    private boolean isChoosablea = true;
    private boolean isChoosableb = true;
    private boolean isChoosablec = true;
    private boolean isChoosabled = true;
    private Intent intent;
    private Uri data;
    /**
     * Letter of the seat tapped last; it selects which branch of selectSeat runs.
     */
    private String selectSeatStr = "";
    protected PopupWindow popWindow;//支付弹窗
    private LoginUser user;
    /**
     * Price string from the driver response, shown as the per-seat starting price.
     */
    private String price;

    @Override
    public void initData() {
        super.initData();
        // The user is needed later for its id in the payment request.
        user = SharedPrefManager.getPreUser().getUserInfo();
        order = (HitchModel.DataBean) getIntent().getSerializableExtra("dataBean");
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(R.string.hitch_confirm_title);
        content_ed = findViewById(R.id.content_ed);
        xy_tv = findViewById(R.id.xy_tv);
        msg_tv = findViewById(R.id.msg_tv);
        face_iv = findViewById(R.id.face_iv);
        //处理文字点击事件
        clickText = new SpannableString("点击确认付款表示已同意《示例约车城际出行服务协议》");
        // The first 11 characters are the plain sentence. The span runs from index 11 to 25, which
        // is the end of the string, so it covers the whole bracketed 14-character agreement title.
        clickText.setSpan(new Click(tkListener), 11 ,25,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        xy_tv.setText(clickText);
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod. The fully
        // transparent highlight stops a tinted box showing while the span is pressed.
        xy_tv.setMovementMethod(LinkMovementMethod.getInstance());
        xy_tv.setHighlightColor(Color.parseColor("#00000000"));
        cx1 = findViewById(R.id.check1);
        cx2 = findViewById(R.id.check2);
        cx3 = findViewById(R.id.check3);

        // The whole seat layout, the prices and the driver phone depend on this one request's
        // response.
        notarizeChauffeur(order.getOrder_id()+"",order.getOrder_line_id()+"");
    }

    @Override
    public int getLayoutId() {
        return R.layout.hitch_confirm_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler; those fields are null before this
        // call.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_a, R.id.iv_b, R.id.iv_c, R.id.iv_d,R.id.pay_tv,
    R.id.rb_a, R.id.rb_b, R.id.rb_c, R.id.rb_d,R.id.msg_tv})
    @Override
    public void onClick(View view) {
        // Seat cases accept a tap on either the seat picture or its marker. The tap counts only
        // when the seat's isChoosable flag is false. Example: seat A is listed in seat_details and
        // not occupied, so the first tap selects it and adds its price, and the second tap removes
        // it.
        switch (view.getId()) {
            //退出
            case R.id.head_img_left:
                finish();
                break;
            case R.id.iv_a:
            case R.id.rb_a:
                //判断座位是否已经被定
                if (!isChoosablea) {
                    selectSeatStr = "a";
                    aisSelectSeat = !aisSelectSeat;
                    selectSeat(selectSeatStr, aisSelectSeat, bisSelectSeat, cisSelectSeat, disSelectSeat);
                }
                break;
            case R.id.iv_b:
            case R.id.rb_b:
                if (!isChoosableb) {
                    selectSeatStr = "b";
                    bisSelectSeat = !bisSelectSeat;
                    selectSeat(selectSeatStr, aisSelectSeat, bisSelectSeat, cisSelectSeat, disSelectSeat);
                }
                break;
            case R.id.iv_c:
            case R.id.rb_c:
                if (!isChoosablec) {
                    selectSeatStr = "c";
                    cisSelectSeat = !cisSelectSeat;
                    selectSeat(selectSeatStr, aisSelectSeat, bisSelectSeat, cisSelectSeat, disSelectSeat);
                }
                break;
            case R.id.iv_d:
            case R.id.rb_d:
                if (!isChoosabled) {
                    selectSeatStr = "d";
                    disSelectSeat = !disSelectSeat;
                    selectSeat(selectSeatStr, aisSelectSeat, bisSelectSeat, cisSelectSeat, disSelectSeat);
                }
                break;
            case R.id.msg_tv:
                // The driver phone is only known after the driver request succeeds.
                if (driverPhone == null) {
                    break;
                }
                intent = new Intent(Intent.ACTION_CALL);
                data = Uri.parse("tel:" + driverPhone);
                intent.setData(data);
                // ACTION_CALL needs the call-phone permission. If it throws SecurityException, the
                // same intent is resent as ACTION_DIAL, which opens the dialer with the number
                // filled in instead of calling.
                try {
                    startActivity(intent);
                } catch (SecurityException e) {
                    intent.setAction(Intent.ACTION_DIAL);
                    startActivity(intent);
                }
                break;
            case R.id.pay_tv:
                // Type 0 orders need at least one selected seat. Any other type books the whole
                // car, so num becomes the order's seating count. The agreement box must then be
                // checked before the popup opens.
                if (order.getType() == 0){
                    if (num==0){
                        UAToast.showToast(this, "请选择座位");
                        return;
                    }
                }else{
                    num = order.getSeating_count();
                }
                if (!checkAgreement.isChecked()){
                    UAToast.showToast(this, "请勾选服务协议");
                    return;
                }
                showPopDetail();
                break;
            case R.id.submit_tv:
                // Unlike msg_tv, this case places the call directly with no dialer fallback.
                intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + driverPhone));
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    //选择座位
    private void selectSeat(String selectSeatStr, boolean aisSelectSeat, boolean bisSelectSeat,
                            boolean cisSelectSeat, boolean disSelectSeat) {
        // Only the flag for the letter in selectSeatStr is read. Selecting swaps in the "selected"
        // images, increments num, adds the price and appends a bean. Deselecting restores that
        // seat's own free images and reverses the count and price.
        if ("a".equals(selectSeatStr)) {
            if (aisSelectSeat) {
                ivA.setImageResource(R.mipmap.car_zw);
                rbA.setImageResource(R.drawable.hz_click1);
                num++;
                moneyNum = moneyNum + seatPriceA;
                seats.add(new ABean(0));
            } else {
                ivA.setImageResource(R.mipmap.car_zw1);
                rbA.setImageResource(R.drawable.hz_1);
                num--;
                moneyNum = moneyNum - seatPriceA;
                seats.remove(aBean);
            }
        } else if ("b".equals(selectSeatStr)) {
            if (bisSelectSeat) {
                ivB.setImageResource(R.mipmap.car_zw);
                rbB.setImageResource(R.drawable.hz_click2);
                num++;
                moneyNum = moneyNum + seatPriceB;
                seats.add(new BBean(0));
            } else {
                ivB.setImageResource(R.mipmap.car_zw2);
                rbB.setImageResource(R.drawable.hz_2);
                num--;
                moneyNum = moneyNum - seatPriceB;
                seats.remove(bBean);
            }
        } else if ("c".equals(selectSeatStr)) {
            if (cisSelectSeat) {
                ivC.setImageResource(R.mipmap.car_zw);
                rbC.setImageResource(R.drawable.hz_click3);
                num++;
                moneyNum = moneyNum + seatPriceC;
                seats.add(new CBean(0));
            } else {
                ivC.setImageResource(R.mipmap.car_zw3);
                rbC.setImageResource(R.drawable.hz_3);
                num--;
                moneyNum = moneyNum - seatPriceC;
                seats.remove(cBean);
            }
        } else if ("d".equals(selectSeatStr)) {
            if (disSelectSeat) {
                ivD.setImageResource(R.mipmap.car_zw);
                rbD.setImageResource(R.drawable.hz_click4);
                num++;
                moneyNum = moneyNum + seatPriceD;
                seats.add(new DBean(0));
            } else {
                ivD.setImageResource(R.mipmap.car_zw4);
                rbD.setImageResource(R.drawable.hz_4);
                num--;
                moneyNum = moneyNum - seatPriceD;
                seats.remove(dBean);
            }
        }
        // new BigDecimal(double) keeps the exact binary value, then HALF_UP rounds it to two
        // places. Example: 50.5 becomes "50.50", and 0.1+0.2 (0.30000000000000004) becomes "0.30".
        BigDecimal bg = new BigDecimal(moneyNum);//金额保留两位小数
        allMoney = bg.setScale(2, BigDecimal.ROUND_HALF_UP) + "";
        payTv.setText("确认付款,共" + allMoney + "元");//显示总金额
    }

    //全部座位状态
    private void selectAll() {
        // Shows all four seats as selected and disables clicks on every seat view. Only the
        // charter branch of the driver response calls this.
        ivA.setImageResource(R.mipmap.car_zw);
        rbA.setImageResource(R.drawable.hz_click1);
        ivB.setImageResource(R.mipmap.car_zw);
        rbB.setImageResource(R.drawable.hz_click2);
        ivC.setImageResource(R.mipmap.car_zw);
        rbC.setImageResource(R.drawable.hz_click3);
        ivD.setImageResource(R.mipmap.car_zw);
        rbD.setImageResource(R.drawable.hz_click4);
        ivA.setClickable(false);
        rbA.setClickable(false);
        ivB.setClickable(false);
        rbB.setClickable(false);
        ivC.setClickable(false);
        rbC.setClickable(false);
        ivD.setClickable(false);
        rbD.setClickable(false);
    }

    //时间戳转时间
    public static String timeStamp2Date(String timestamp, String format) {
        // A null or empty string, or the literal text "null", yields an empty string instead of a
        // parse error.
        if (timestamp == null || timestamp.isEmpty() || timestamp.equals("null")) {
            return "";
        }
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // The timestamp is in seconds; appending "000" turns it into milliseconds, e.g.
        // "1234567890" becomes 1234567890000. The formatter uses the device's default locale and
        // time zone.
        return sdf.format(new Date(Long.valueOf(timestamp+"000")));
    }

    //数据请求
    private void ConfirmPayment(String money,String seatstr,String message,String order_id,String order_line_id,String user_id,String count,String ware_list) {
        // Arguments are passed through in the order the API method declares them; only the success
        // and failure handlers are defined here.
        APIInterface.getInstall().ConfirmPayment(money,seatstr,message,order_id,order_line_id,user_id,count,ware_list,new BaseObserver<ConfirmPaymentBean>(this ,true) {
            @Override
            protected void onSuccees(ConfirmPaymentBean t) throws Exception {
                Intent intent = new Intent(HitchConfirmActivity.this,PayNewActivity.class);
                // The returned money gets ".00" appended before it goes to the payment screen,
                // e.g. "50" becomes "50.00".
                intent.putExtra("allMoney",t.getMoney() + ".00");
                intent.putExtra("order_id",t.getOrder_id());
                intent.putExtra("type","顺风车");
                startActivity(intent);
                // Finishing this screen means Back from the payment screen does not return to an
                // already-submitted confirmation.
                finish();
            }

            @Override
            protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                showError(msg);
            }
        });
    }

    //接单司机信息
    private void notarizeChauffeur(String order_id,String order_line_id) {
        APIInterface.getInstall().notarizeChauffeur(order_id,order_line_id,new BaseObserver<NotarizeChauffeurBean>(this ,true) {
            @Override
            protected void onSuccees(NotarizeChauffeurBean t) throws Exception {
                // Every view on the screen is filled from this one response. Seat state is applied
                // in two passes: first the prices and free seats, then the occupied seats.
                driverPhone = t.getData().getDriverPhone();
                //设置头像
                Glide.with(HitchConfirmActivity.this)
                        .load(order.getGrandet())
                        .centerCrop()
                        .placeholder(R.mipmap.face_icon)
                        .dontAnimate()
                        .error(R.mipmap.face_icon)
                        .into(face_iv);

                // The header reads as model, plate colour in brackets, then plate number.
                titleTv.setText(t.getData().getModel()+"("+t.getData().getPlateColor()+") " + t.getData().getVehicleNo());
                //出发地点
                orderStart.setText(t.getData().getOrigin());
                //目的地点
                orderEnd.setText(t.getData().getDestination());
                //出发日期 时间
                orderTime.setText(timeStamp2Date(t.getData().getDepartTime(),"yyyy-MM-dd HH:mm:ss"));
                price = t.getData().getPrice();
                // Only the last four characters of the driver phone are shown.
                contentTv.setText("尾号" + driverPhone.substring(driverPhone.length()-4,driverPhone.length()));
                // Each element of seat_details is expected to be a one-key object mapping a seat
                // letter to its price. getAllKey turns {"A":"30.5"} into "A|", so seatPriceA
                // becomes 30.5, seat A shows as free and accepts taps. Objects with other keys,
                // several keys or nested values match no branch and are ignored.
                JSONArray jsonArray = JSONArray.parseArray(t.getData().getSeat_details());
                for (int i = 0;i<jsonArray.size();i++){
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    StringBuffer stringBuffer = getAllKey(jsonObject);
                    if ("A|".equals(stringBuffer.toString())){
                        String aface = jsonObject.get("A") + "";
                        seatPriceA = Double.valueOf(aface);
                        ivA.setImageResource(R.mipmap.car_zw1);
                        rbA.setImageResource(R.drawable.hz_1);
                        isChoosablea = false;
                    } else if ("B|".equals(stringBuffer.toString())){
                        String aface = jsonObject.get("B") + "";
                        seatPriceB = Double.valueOf(aface);
                        ivB.setImageResource(R.mipmap.car_zw2);
                        rbB.setImageResource(R.drawable.hz_2);
                        isChoosableb = false;
                    } else if ("C|".equals(stringBuffer.toString())){
                        String aface = jsonObject.get("C") + "";
                        seatPriceC = Double.valueOf(aface);
                        ivC.setImageResource(R.mipmap.car_zw3);
                        rbC.setImageResource(R.drawable.hz_3);
                        isChoosablec = false;
                    } else if ("D|".equals(stringBuffer.toString())){
                        String aface = jsonObject.get("D") + "";
                        seatPriceD = Double.valueOf(aface);
                        ivD.setImageResource(R.mipmap.car_zw4);
                        rbD.setImageResource(R.drawable.hz_4);
                        isChoosabled = false;
                    }
                }

                // For charter orders the per-seat price and counts are hidden. The total is the
                // sum of all four prices, e.g. 30+30+25+25 gives "110.00". All flags are set to
                // true and every seat is drawn selected, so no seat can be toggled.
                if (order.getType() == 1){
                    //包车
                    moneyTv.setVisibility(View.GONE);
                    surplusTv1.setVisibility(View.GONE);
                    surplusTv2.setVisibility(View.GONE);
                    surplusTv3.setVisibility(View.GONE);
                    allMoney = "" + new BigDecimal(seatPriceA+seatPriceB+seatPriceC+seatPriceD).setScale(2, BigDecimal.ROUND_HALF_UP);
                    payTv.setText("确认付款,共" + allMoney);
                    isChoosablea = true;
                    isChoosableb = true;
                    isChoosablec = true;
                    isChoosabled = true;
                    selectAll();
                }  else{
                    //散车
                    //价格
                    moneyTv.setText("¥" + price + "/座起");

                    //总座位数
                    surplusTv1.setText("/"+t.getData().getSeating_count()+"座");
                    //剩余
                    surplusTv2.setText("" + (t.getData().getSeating_count()-t.getData().getRidership())
                                + "");

                }

                //已选座位
                List<String> qq = t.getData().getSeatOccputed();
                // Runs after the order-type branch, so occupied seats get the occupied images even
                // on charter orders. Setting the flag to true blocks further taps on them.
                for(int i=0;i<qq.size();i++){
                    String aaf = qq.get(i);
                    if ("A".equals(aaf.toString())){
                        ivA.setImageResource(R.mipmap.yz_click_left);
                        rbA.setImageResource(R.mipmap.yz_click);
                        isChoosablea = true;
                    }else if ("B".equals(aaf.toString())){
                        ivB.setImageResource(R.mipmap.yz_click_left);
                        rbB.setImageResource(R.mipmap.yz_click);
                        isChoosableb = true;
                    }else if ("C".equals(aaf.toString())){
                        ivC.setImageResource(R.mipmap.yz_click_left);
                        rbC.setImageResource(R.mipmap.yz_click);
                        isChoosablec = true;
                    }else if ("D".equals(aaf.toString())){
                        ivD.setImageResource(R.mipmap.yz_click_left);
                        rbD.setImageResource(R.mipmap.yz_click);
                        isChoosabled = true;
                    }
                }

            }

            @Override
            protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                showError(msg);
            }
        });
    }

    /**
     * 根据JSONObject对象 遍历json对象所有key值
     * @param jsonObject
     */
     public static StringBuffer getAllKey(JSONObject jsonObject){
        // Appends each key followed by "|" in keySet iteration order, recursing into nested
        // objects and arrays. Example: {"A":1,"x":{"y":2}} yields "A|x|y|" when keys iterate in
        // that order.
        StringBuffer stringBuffer = new StringBuffer();
        //获取当前json对象的key
        Set<String> keys = jsonObject.keySet();
        for(String key : keys){
            stringBuffer.append(key.toString() + "|");
            if(jsonObject.get(key) instanceof JSONObject){
                stringBuffer.append(getAllKey(jsonObject.getJSONObject(key)));
            }else if(jsonObject.get(key) instanceof JSONArray){
                stringBuffer.append(getAllKey(jsonObject.getJSONArray(key)));
            }
        }
        return stringBuffer;
    }

    /**
     * 获取key值
     * @param jsonArray
     */
    public static StringBuffer getAllKey(JSONArray jsonArray){
        // Only objects and nested arrays inside the array add keys; plain values add nothing. A
        // null array returns an empty buffer.
        StringBuffer stringBuffer = new StringBuffer();
        if(jsonArray != null){
            for(Object obj : jsonArray){
                if(obj instanceof JSONObject){
                    stringBuffer.append(getAllKey((JSONObject) obj));
                }else if(obj instanceof JSONArray){
                    stringBuffer.append(getAllKey((JSONArray) obj));
                }
            }
        }
        return stringBuffer;
    }

    View.OnClickListener tkListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens XyActivity with a title and the agreement page address as its content.
            Intent bpt = new Intent(HitchConfirmActivity.this,XyActivity.class);
            bpt.putExtra("title","服务协议");
            bpt.putExtra("content","http://agreement.example/backstage/Index/wfxy.html");
            startActivity(bpt);
        }
    };

    /**
     * 继承ClickableSpan 实现点击事件
     */
    class Click extends ClickableSpan implements View.OnClickListener {

        /**
         * The span forwards its click to this listener, which here is tkListener.
         */
        private View.OnClickListener listener;

        public Click(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The agreement title is drawn in orange with no underline, in place of the default
            // link style.
            super.updateDrawState(ds);
            //设置文字颜色
            ds.setColor(Color.parseColor("#ED870F"));
            // 去掉下划线
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            listener.onClick(widget);

        }
    }

    /**
     *显示支付弹窗详情
     */
    private void showPopDetail() {
        // Builds a new popup on every pay tap, sized to 80% of the screen width with content
        // height. The screen is dimmed while it shows and restored when it is dismissed.
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_hint, null);
        popWindow = new PopupWindow(contentView);
        TextView knowTv = contentView.findViewById(R.id.tv_know);
        TextView cancelTv = contentView.findViewById(R.id.tv_cancel);
        WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;

        popWindow.setWidth((int)(screenWidth*0.8));
        popWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setFocusable(true);
        // Being focusable and outside-touchable, with a non-null background, lets a tap outside
        // the popup or the Back key dismiss it.
        popWindow.setOutsideTouchable(true);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        showPwFromBottom();

        // 设置PopupWindow退出监听
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Restores full window opacity, which showPwFromBottom lowered to 0.5.
                blurredBackground(1f);
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss(); // 关闭
            }
        });
        knowTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The remark, ids, seat letters and checked options are read at the moment confirm
                // is tapped, so later edits before the tap are included.
                String mark = content_ed.getText().toString();
                String order_id = order.getOrder_id();
                String order_line_id = order.getOrder_line_id();
                int user_id = user.getData().getId();
                String ware_list = "";
                // Charter orders always send all four letters. Otherwise the letters follow the
                // order of seats in the seats list, e.g. selecting C then A gives "C,A" after the
                // trailing comma is cut off.
                if (order.getType() == 1){
                    ware_list = "A,B,C,D";
                }else{
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0;i<seats.size();i++){
                        BaseResponse bs = seats.get(i);
                        if (bs instanceof ABean){
                            builder.append("A");
                            builder.append(",");
                        }else if (bs instanceof BBean){
                            builder.append("B");
                            builder.append(",");
                        }else if (bs instanceof CBean){
                            builder.append("C");
                            builder.append(",");
                        }else if (bs instanceof DBean){
                            builder.append("D");
                            builder.append(",");
                        }
                    }
                    ware_list = builder.toString().length() > 0 ? builder.toString().substring(0,builder.toString().length() - 1):"";
                }
                String aa = "";
                String b,c;
                b=c="";
                // The texts of the checked option boxes are joined with commas and the final comma
                // is dropped. With none checked, an empty string is sent.
                if (cx1.isChecked()){
                    aa = cx1.getText().toString() + ",";
                }
                if (cx2.isChecked()){
                    b = cx2.getText().toString() + ",";
                }

                if (cx3.isChecked()){
                    c = cx3.getText().toString() + ",";
                }
                String runs = aa + b + c;
                String options = runs;
                if (!runs.equals("")){
                    options = runs.substring(0,runs.length()-1);
                }
                // Money, seats, remark, order ids, user id, seat count and options are passed in
                // the order ConfirmPayment declares them.
                ConfirmPayment(allMoney,ware_list,mark,order_id,order_line_id,user_id+"",num+"",options);
            }
        });
    }

    /**
     * 显示popwindow
     */
    protected void showPwFromBottom() {
        // Dims the activity window first, then places the popup at the centre of the decor view.
        if (popWindow==null) {
            return;
        }

        blurredBackground(0.5f);
        popWindow.setAnimationStyle(R.style.recharge_pay_dialog);
        // Posting to the decor view delays showAtLocation until the queued view work has run, so
        // the popup is shown against an attached window.
        getWindow().getDecorView().post(new Runnable() {

            @Override
            public void run() {
                popWindow.showAtLocation(getWindow().getDecorView(),
                        Gravity.CENTER, 0, 0);
            }
        });
    }

    /**
     * 调暗背景
     *
     * @param alpha
     */
    protected void blurredBackground(float alpha) {
        // Any alpha other than 1 sets FLAG_DIM_BEHIND and makes this window translucent, e.g. 0.5
        // while the popup is open. An alpha of exactly 1 clears the flag again.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        if (alpha == 1f) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(lp);
    }

    //展示错误弹窗
    private void showError(String msg) {
        // One dialog is reused while it exists, and each call only replaces its message. The
        // confirm button dismisses it and clears the field, so the next error builds a fresh
        // dialog.
        if (dialog ==null) {
            dialog = new NormalDialog(this, new NormalDialog.CoutsmomListener() {

                @Override
                public void poistListener() {
                    dialog.dismiss();
                    dialog = null;
                }
            });
            dialog.setContentImg(R.mipmap.dialog_logo_error);
            dialog.setPositText("确认");
        }
        dialog.setContent(msg);
        dialog.show();
    }


}
