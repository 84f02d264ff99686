/*
 * Runs the intercity ride booking screen, where the user picks an origin, a destination and a
 * departure time, with a horizontal list of suggested destinations for the current origin. On
 * startup it asks the server for the origin and suggestions, using MainActivity's city id and its
 * "lon,lat" string. It then registers a receiver that replaces the origin (type "1") or the
 * destination (type "2") when a matching broadcast arrives. Most taps first read the stored login
 * user and send a logged-out user to LoginActivity instead. The time popup, its two picker
 * listeners and its confirm button share the select and current fields.
 */
package net.fenrito.user.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import net.fenrito.user.MainActivity;
import net.fenrito.user.R;
import net.fenrito.user.activity.DeclareActivity;
import net.fenrito.user.activity.EnrollActivity;
import net.fenrito.user.activity.InterCityActivity;
import net.fenrito.user.activity.LoginActivity;
import net.fenrito.user.activity.MateActivity;
import net.fenrito.user.adapter.HitchCityAdapter;
import net.fenrito.user.base.BaseFragment;
import net.fenrito.user.http.APIInterface;
import net.fenrito.user.http.BaseObserver;
import net.fenrito.user.model.CitySeekOriginBean;
import net.fenrito.user.model.LoginUser;
import net.fenrito.user.utils.UAToast;
import net.fenrito.user.utils.sharePref.SharedPrefManager;
import net.fenrito.user.view.timer.DatePicker;
import net.fenrito.user.view.timer.TimePicker;
import net.fenrito.user.service.MsgService;

public class HitchFragment extends BaseFragment implements View.OnClickListener {

    private TextView declare_btn;
    private TextView carer_btn;
    /**
     * Current origin text, set by the server reply or by a type "1" broadcast; it is passed as the
     * origin both to the destination picker and to the matching screen opened from a suggestion.
     */
    private String content;
    /**
     * Backs the suggestion adapter as the same list instance, so a clicked position indexes the
     * list most recently handed to the adapter.
     */
    private ArrayList<String> cityList = new ArrayList<>();
    private RecyclerView rv_content;
    private TextView xc_btn;
    private TextView cur_ed;
    private TextView arrive_ed1;
    private TextView time_tv1;
    /**
     * Used only to stamp "now" when a suggestion is tapped; it zero-pads month, day, hour and
     * minute, unlike the date text built in show_time.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private NowReceiver mainReceiver;
    private HitchCityAdapter hitchCityAdapter;
    private LinearLayout appoint_layout;
    private TextView startOrder;
    private Calendar calendar;
    private String selectDate;
    /**
     * selectDay, selectHour and selectMinute follow the pickers, while the current fields hold the
     * moment the popup opened, which the confirm button uses to reject past times.
     */
    private int selectHour;
    private int selectMinute;
    private String selectTime;
    private DatePicker dp_test;
    private TimePicker tp_test;
    private PopupWindow pw;
    private int currentHour;
    private int currentMinute;
    private int currentDay;
    private int selectDay;
    private LoginUser user;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_hitch;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        startOrder = (TextView) view.findViewById(R.id.start_order);
        declare_btn = (TextView) view.findViewById(R.id.declare_btn);
        carer_btn = (TextView) view.findViewById(R.id.carer_btn);
        xc_btn = (TextView) view.findViewById(R.id.xc_btn);
        cur_ed = (TextView) view.findViewById(R.id.cur_ed);
        arrive_ed1 = (TextView) view.findViewById(R.id.arrive_ed1);
        time_tv1 = (TextView) view.findViewById(R.id.time_tv1);
        appoint_layout = (LinearLayout) view.findViewById(R.id.appoint_layout);

        initRecycler();
        // The root view must be focusable to receive key events, so that backlistener can close
        // the time popup on Back.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.setOnKeyListener(backlistener);
    }

    private void initRecycler() {
        rv_content = (RecyclerView) view.findViewById(R.id.rv_content);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rv_content.setLayoutManager(layoutManager);
        // The adapter is given cityList itself, not a copy, so it starts empty until the server or
        // a broadcast supplies suggestions.
        hitchCityAdapter = new HitchCityAdapter(R.layout.item_city, cityList);
        rv_content.setAdapter(hitchCityAdapter);
        hitchCityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Login is checked at tap time, so a login or logout since the view was built is
                // honoured.
                user = SharedPrefManager.getPreUser().getUserInfo();
                if (user!=null){
                    // A suggestion books a ride leaving now; no time has to be picked first.
                    String format = simpleDateFormat.format(new Date());
                    Intent intent = new Intent(getActivity(), MateActivity.class);
                    // If no origin has arrived yet, content is null and the + "" turns it into the
                    // text "null".
                    intent.putExtra("origin", content + "");
                    intent.putExtra("destination", cityList.get(position).toString());
                    intent.putExtra("time", "" + format);
                    startActivity(intent);
                }else {
                    startActivity(new Intent(getActivity(),LoginActivity.class));
                }

            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // lonlat is split on the comma into longitude then latitude; a value with no comma has no
        // split[1] and throws.
        String[] split = MainActivity.lonlat.split(",");
        // The request starts before the receiver is registered, so a broadcast sent in between is
        // not seen here.
        CitySeekOrigin(MainActivity.cId, split[0] + "", split[1] + "");
        mainReceiver = new NowReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("net.utcdc.sfnowAction");
        // From API 33 the receiver is registered as not exported, so only broadcasts sent from
        // inside this app reach it. Older versions ask senders for the app's signature permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(mainReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(mainReceiver, intentFilter, MsgService.BROADCAST_PERMISSION, null);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        startOrder.setOnClickListener(this);
        declare_btn.setOnClickListener(this);
        carer_btn.setOnClickListener(this);
        xc_btn.setOnClickListener(this);
        cur_ed.setOnClickListener(this);
        arrive_ed1.setOnClickListener(this);
        time_tv1.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()){
            case R.id.start_order:
                // Fields are checked in order (origin, destination, time), and the first empty one
                // shows its own toast and stops the booking.
                user = SharedPrefManager.getPreUser().getUserInfo();
                if (user != null) {
                    String origin = cur_ed.getText().toString();
                    String destination = arrive_ed1.getText().toString();
                    String time = time_tv1.getText().toString();
                    if (TextUtils.isEmpty(origin)){
                        UAToast.showToast(getActivity(),"请选择起点");
                        return;
                    }
                    if (TextUtils.isEmpty(destination)){
                        UAToast.showToast(getActivity(),"请选择终点");
                        return;
                    }
                    if (TextUtils.isEmpty(time)){
                        UAToast.showToast(getActivity(),"请选择出发时间");
                        return;
                    }
                    // The three texts go to MateActivity exactly as displayed, so the time has the
                    // unpadded form made by show_time, e.g. "2024-3-7 9:05".
                    intent = new Intent(getActivity(), MateActivity.class);
                    intent.putExtra("origin", origin);
                    intent.putExtra("destination", destination);
                    intent.putExtra("time", time);
                    startActivity(intent);
                }else {
                    startActivity(new Intent(getActivity(),LoginActivity.class));
                }

                break;
            case R.id.time_tv1:
                user = SharedPrefManager.getPreUser().getUserInfo();
                if (user != null) {
                    show_time();

                }else {
                    startActivity(new Intent(getActivity(),LoginActivity.class));
                }
                break;
            case R.id.declare_btn:
                user = SharedPrefManager.getPreUser().getUserInfo();
                if (user != null) {
                    startActivity(new Intent(getActivity(), DeclareActivity.class));

                }else {
                    startActivity(new Intent(getActivity(),LoginActivity.class));
                }

                break;
            case R.id.arrive_ed1:
                user = SharedPrefManager.getPreUser().getUserInfo();
                if (user != null) {
                    // Type "2" is the value NowReceiver treats as a destination; the current
                    // origin goes along with it.
                    startActivity(new Intent(getActivity(), InterCityActivity.class).putExtra("type", "2").putExtra("origin", content));

                }else {
                    startActivity(new Intent(getActivity(),LoginActivity.class));
                }

                break;
            case R.id.cur_ed:
                user = SharedPrefManager.getPreUser().getUserInfo();
                if (user != null) {
                    // Type "1" is the value NowReceiver treats as a new origin with its suggestion
                    // list.
                    startActivity(new Intent(getActivity(), InterCityActivity.class).putExtra("type", "1"));

                }else {
                    startActivity(new Intent(getActivity(),LoginActivity.class));
                }
                break;
            case R.id.carer_btn:
                user = SharedPrefManager.getPreUser().getUserInfo();
                if (user != null) {
                    startActivity(new Intent(getActivity(), EnrollActivity.class).putExtra("type", "4"));

                }else {
                    startActivity(new Intent(getActivity(),LoginActivity.class));
                }

                break;
        }
    }

    public void show_time() {
        // A fresh Calendar is taken each time the popup opens; the confirm check reads the same
        // instance, so "now" means the moment of opening.
        calendar = Calendar.getInstance();
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.time_select_view, null);
        TextView show_time_tv = (TextView) contentView.findViewById(R.id.close_tv);
        TextView ok_tv = (TextView) contentView.findViewById(R.id.ok_tv);
        dp_test = (DatePicker) contentView.findViewById(R.id.dp_test);
        tp_test = (TimePicker) contentView.findViewById(R.id.tp_test);

        // Calendar.MONTH counts from 0, hence the +1: March gives 2 and is written as 3. No zero
        // padding is added, e.g. "2024-3-7".
        selectDate = calendar.get(Calendar.YEAR)+"-"+(calendar.get(Calendar.MONTH)+1)+"-"+calendar.get(Calendar.DAY_OF_MONTH);
        selectDay = currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        // The starting hour and minute are whatever the TimePicker shows when inflated, not the
        // Calendar's time.
        selectHour = tp_test.getHourOfDay();
        selectMinute = tp_test.getMinute();

        currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        currentMinute = calendar.get(Calendar.MINUTE);
        // Only minutes below 10 are padded: hour 9, minute 5 gives "9:05", and hour 14, minute 30
        // gives "14:30".
        selectTime = selectHour + ":" + (selectMinute < 10 ? ("0" + selectMinute) : selectMinute);

        dp_test.setOnChangeListener(dp_onchanghelistener);
        tp_test.setOnChangeListener(tp_onchanghelistener);

        //  ||&&&&&&&&&&&&&&&&&&&&&||  预约用车的弹框   ||&&&&&&&&&&&&&&&&&&&&&&&||
        pw = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        pw.setBackgroundDrawable(new BitmapDrawable());// 响应返回键必须的语句
        // Focus lets the popup take key events, and outside touch lets a tap beside it close it.
        pw.setFocusable(true);
        pw.setOutsideTouchable(true);
        // The popup spans the full width at the bottom of the window; appoint_layout only supplies
        // the window to show in.
        pw.showAtLocation(appoint_layout, Gravity.BOTTOM, 0, 0);
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentHour = calendar.get(Calendar.HOUR_OF_DAY);
                currentMinute = calendar.get(Calendar.MINUTE);
                // On the same day as opening, with a start of 14:30, a choice of 13:50 fails on
                // the hour and 14:20 fails on the minute, while 14:30 and later are accepted. Any
                // other day is accepted without a time check.
                if (selectDay == currentDay){
                    if (selectHour < currentHour) {
                        Toast.makeText(getActivity(),"不能选择过去的时间\n  请重新选择",Toast.LENGTH_SHORT).show();
                    }else if (selectHour==currentHour&&selectMinute < currentMinute){
                        Toast.makeText(getActivity(),"不能选择过去的时间\n  请重新选择",Toast.LENGTH_SHORT).show();
                    }else{
                        // The text is written and the popup closed only on success; a rejected
                        // choice leaves the popup open for another try.
                        time_tv1.setText(selectDate+" "+selectTime);
                        pw.dismiss();
                    }
                }else {
                    time_tv1.setText(selectDate+" "+selectTime);
                    pw.dismiss();
                }
            }
        });
        show_time_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw.dismiss();
            }
        });
    }

    // 组件改变监听
    DatePicker.OnChangeListener dp_onchanghelistener = new DatePicker.OnChangeListener() {

        @Override
        public void onChange(int year, int month, int day, int week) {
            // Moving to a day other than today clears the time picker and resets the choice to
            // midnight, so a later day starts at "00:00". For today, getCurrent is called and the
            // stored hour and minute stay as they were until the time picker reports a change.
            if (day != calendar.get(Calendar.DAY_OF_MONTH)) {
                tp_test.clear();
                selectHour = 0;
                selectMinute = 0;
                selectTime = "00:00";
            }else {
                tp_test.getCurrent();
            }
            selectDay = day;
            // The month is used as the picker reports it, with no +1 here.
            selectDate = year + "-" + month + "-" + day;
        }
    };
    TimePicker.OnChangeListener tp_onchanghelistener = new TimePicker.OnChangeListener() {

        // 在组件改变的时候，动态更新文本
        public void onChange(int hour, int minute) {
            // Stores the picked hour and minute and rebuilds selectTime with the same minute
            // padding as show_time.
            selectHour = hour;
            selectMinute = minute;
            selectTime = selectHour + ":" + (selectMinute < 10 ? ("0" + selectMinute) : selectMinute);
        }
    };

    private View.OnKeyListener backlistener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Back is consumed only on key-down while the popup is showing. Otherwise false lets
            // the host handle the key as usual.
            if (pw != null && pw.isShowing()) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    // 取消窗口
                    pw.dismiss();
                    return true;
                }
            }
            return false;
        }
    };
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData; the receiver stays active for the fragment's
        // whole life, not just while it is visible.
        getActivity().unregisterReceiver(mainReceiver);
    }

    private class NowReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String type = intent.getStringExtra("type");
                // Type "1" replaces both the origin and the suggestion list, so stale suggestions
                // for an old origin never stay on screen.
                if ("1".equals(type)) {
                    content = intent.getStringExtra("content");
                    cur_ed.setText(content);
                    ArrayList<String> lines = intent.getStringArrayListExtra("lines");
                    // A missing or empty list clears the adapter; cityList keeps its old contents,
                    // but with no items shown nothing can be clicked.
                    if (lines != null && lines.size() > 0) {
                        cityList = lines;
                        hitchCityAdapter.setNewData(cityList);
                    }else {
                        hitchCityAdapter.setNewData(null);
                    }

                } else if ("2".equals(type)) {
                    // This is a local variable that hides the field, so a destination update
                    // leaves the stored origin unchanged.
                    String content = intent.getStringExtra("content");
                    arrive_ed1.setText(content);

                }
            }
        }
    }
    private void CitySeekOrigin(String cityCode, String lon, String lat) {
        APIInterface.getInstall().CitySeekOrigin(cityCode, lon, lat, new BaseObserver<CitySeekOriginBean>(getActivity(), true) {
            @Override
            protected void onSuccees(CitySeekOriginBean citySeekOriginBean) throws Exception {

                // A successful reply fills the origin and suggestions the same way as a type "1"
                // broadcast.
                content = citySeekOriginBean.getData().getOrigin();
                cur_ed.setText(content);
                ArrayList<String> displays = citySeekOriginBean.getData().getDisplays();
                // An empty displays list clears the adapter, and a non-empty one replaces cityList
                // so clicks index into it.
                if (displays.size() > 0) {
                    cityList = displays;
                    hitchCityAdapter.setNewData(cityList);
                } else {
                    hitchCityAdapter.setNewData(null);
                }

            }

            @Override
            protected void onFailure(String msg, boolean isNetWorkError) throws Exception {

            }
        });
    }
}
