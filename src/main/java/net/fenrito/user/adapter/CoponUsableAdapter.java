/*
 * Shows usable coupons in a RecyclerView, or a single placeholder row while the list is empty.
 * setData keeps the caller's list and asks for a full redraw. getItemCount and getItemViewType
 * agree that an empty list yields exactly one row of the empty type. Binding parses each coupon's
 * time window from a JSON string and picks a validity text from which ends are set. It then fills
 * the amount labels by coupon type and passes row taps to an optional listener by adapter
 * position.
 */
package net.fenrito.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import net.fenrito.user.R;
import net.fenrito.user.model.AdvancePaymentBean;
import net.fenrito.user.model.TimesBean;
import net.fenrito.user.utils.StringUtil;

public class CoponUsableAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Holds the list object given to setData itself, not a copy, so later changes made by the
     * caller appear at the next bind. It starts empty so the placeholder row shows before any data
     * arrives.
     */
    private List<AdvancePaymentBean.DataBean.CouponBean> orders = new ArrayList<>();
    private OnItemClickListener listener;
    /**
     * View type codes shared by getItemViewType and onCreateViewHolder; the empty type is used
     * only when there are no coupons.
     */
    public final int TYPE_EMPTY = 0;
    public final int TYPE_NORMAL = 1;


    public CoponUsableAdapter(Context context){
        this.context = context;
    }

    /**
     * A null argument is ignored and the current list stays shown.
     */
    public void setData(List<AdvancePaymentBean.DataBean.CouponBean> data) {
        if(data != null) {
            this.orders = data;
            notifyDataSetChanged();

        }
    }

    @Override
    public int getItemViewType(int position) {
        // All positions get the same type. With no coupons, the one row that getItemCount reports
        // is the placeholder; otherwise every row is a normal coupon row.
        if (orders.size() <= 0) {
            return TYPE_EMPTY;
        }
        return TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == TYPE_EMPTY){
            View view = LayoutInflater.from(context).inflate(R.layout.coupon_empty_item, parent, false);
            // The placeholder has nothing to bind, so an anonymous holder just wraps the inflated
            // layout.
            RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
            };
            return holder;
        }else {
            View view = LayoutInflater.from(context).inflate(R.layout.coupon_list_item, null);
            return new MyTripHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The instanceof check skips the placeholder holder, which has no backing coupon at
        // position 0 of an empty list.
        if (holder instanceof MyTripHolder) {
            AdvancePaymentBean.DataBean.CouponBean order = orders.get(position);
            MyTripHolder h = (MyTripHolder)holder;
            h.title_tv.setText(order.getCoupon_name());
            // times is a JSON string parsed again on every bind into start and end values; either
            // may be null.
            TimesBean timesBean = JSON.parseObject(order.getTimes(), TimesBean.class);
            // Neither end set gives an unlimited period. Only an end gives "usable before" that
            // date. Only a start gives "usable after" that date. Both give a "start - end" range,
            // each date formatted by StringUtil.getDate.
            if (timesBean.getStartTime()==null){
                if (timesBean.getEndTime()==null){
                    h.time_tv.setText("活动有效期 " + "无限制");
                }else{
                    h.time_tv.setText("活动有效期 " + StringUtil.getDate(timesBean.getEndTime())+ "前可用");
                }
            }else{
                if (timesBean.getEndTime()==null){
                    if (timesBean.getEndTime()==null){
                        h.time_tv.setText("活动有效期 " + StringUtil.getDate(timesBean.getStartTime())+ "后可用");
                    }else{
                        String endTime = getYearMonthDayHourMinuteSecond(timesBean.getEndTime()*1000L);
                        h.time_tv.setText("活动有效期 " + endTime);
                    }
                }else{
                    h.time_tv.setText("活动有效期 " + StringUtil.getDate(timesBean.getStartTime())+ " - " + StringUtil.getDate(timesBean.getEndTime()));
                }
            }
            // type is a string code. Types 1 and 2 show a discount in the 折 unit, 3 and 4 a money
            // reduction in 元, and 2 and 4 also show the pay_money threshold. Type 5 puts pay_money
            // in the headline and blanks both amount labels. Any other code leaves these four
            // labels as they were from the holder's previous bind.
            String type = order.getType();
            if("1".equals(type)){
                h.deadline_tv.setText("无限制折扣");
                h.subtract_tv.setText("无门槛使用");
                h.price_tv.setText(order.getDiscount());
                h.prices_tv.setText("折");
            }else if ("2".equals(type)){
                h.deadline_tv.setText("有限制折扣,最高减" +order.getMan_money() +"元");
                h.subtract_tv.setText("满" +order.getPay_money() +"可用");
                h.price_tv.setText(order.getDiscount());
                h.prices_tv.setText("折");
            }else if ("3".equals(type)){
                h.deadline_tv.setText("无限制满减");
                h.subtract_tv.setText("无门槛使用");
                h.price_tv.setText(order.getMinus_money() + "");
                h.prices_tv.setText("元");

            }else if ("4".equals(type)){
                h.deadline_tv.setText("有限制满减");
                h.subtract_tv.setText("满" +order.getPay_money() +"可用");
                h.price_tv.setText(order.getMinus_money());
                h.prices_tv.setText("元");

            }else if ("5".equals(type)){
                h.deadline_tv.setText(order.getPay_money() +"元打车");
                h.subtract_tv.setText("无门槛使用");
                h.price_tv.setText("");
                h.prices_tv.setText("");
            }



            // listener is read when the tap happens, so one set after binding still receives it;
            // position is the value captured at bind time.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener != null){
                        listener.onClick(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Never returns less than 1, so the placeholder row has a slot when the list is empty.
        return orders.size() > 0 ? orders.size(): 1;
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    public interface OnItemClickListener{
        public void onClick(int position);
    }

    public class MyTripHolder extends RecyclerView.ViewHolder{
        private ImageView type_iv;
        private TextView title_tv;
        private TextView time_tv;
        private TextView deadline_tv;
        private TextView subtract_tv;
        private TextView price_tv;
        private TextView prices_tv;
        public MyTripHolder(View view) {
            super(view);
            title_tv = view.findViewById(R.id.title_tv);
            time_tv = view.findViewById(R.id.time_tv);
            price_tv = view.findViewById(R.id.price_tv);
            type_iv = view.findViewById(R.id.type_iv);
            subtract_tv = view.findViewById(R.id.subtract_tv);
            deadline_tv = view.findViewById(R.id.deadline_tv);
            prices_tv = view.findViewById(R.id.prices_tv);

        }
    }

    /**
     * Converts epoch milliseconds to a yyyy-MM-dd string in a fixed GMT+8 zone, whatever the
     * device zone. For example, 0 ms gives "1970-01-01", since midnight UTC is 08:00 the same day
     * in GMT+8. Only the date part is returned.
     */
    public String getYearMonthDayHourMinuteSecond(long millisecond) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        c.setTimeInMillis(millisecond);
        // 获取年、月、日
        int year = c.get(Calendar.YEAR);
        // Calendar months count from 0, so adding 1 gives 1 to 12.
        int month = c.get(Calendar.MONTH)+ 1;
        String monthString = String.valueOf(month);
        // Pads single digits to two characters, e.g. 3 becomes "03", so the result always has
        // fixed-width month and day.
        if (monthString.length() == 1) {
            monthString = "0" + monthString;
        }
        int day = c.get(Calendar.DAY_OF_MONTH);
        String dayString = String.valueOf(day);
        if (dayString.length() == 1) {
            dayString = "0" + dayString;
        }
        // 获取时、分、秒
        int hour = c.get(Calendar.HOUR_OF_DAY);
        String hourString = String.valueOf(hour);
        if (hourString.length() == 1) {
            hourString = "0" + hourString;
        }
        int mintue = c.get(Calendar.MINUTE);
        String minuteString = String.valueOf(mintue);
        if (minuteString.length() == 1) {
            minuteString = "0" + minuteString;
        }
        int second = c.get(Calendar.SECOND);
        String secondString = String.valueOf(second);
        if (secondString.length() == 1) {
            secondString = "0" + secondString;
        }
        // 拼接
        String nyr = year + "-" + monthString + "-" + dayString;
        return nyr;
    }

}
