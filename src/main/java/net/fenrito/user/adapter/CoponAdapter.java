/*
 * Lists coupons in a RecyclerView and falls back to one placeholder row when there are none.
 * getItemCount and getItemViewType both test for an empty list, so that single row at position 0
 * gets the coupon_empty_item layout with a plain holder, and onBindViewHolder fills only
 * MyTripHolder rows. Each coupon row shows its name, a validity text built from a JSON times field
 * and amount texts chosen by the coupon's type code. A tap reports the position to the optional
 * listener.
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
import net.fenrito.user.model.CouponBean;
import net.fenrito.user.model.TimesBean;
import net.fenrito.user.utils.StringUtil;

public class CoponAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<CouponBean.DataBean> orders = new ArrayList<>();

    public final int TYPE_EMPTY = 0;
    public final int TYPE_NORMAL = 1;

    public CoponAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list is ignored; otherwise the caller's list is stored itself, not copied, and all
     * rows are rebound.
     */
    public void setData(List<CouponBean.DataBean> data) {
        if (data != null) {
            this.orders = data;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With an empty list the single row from getItemCount is the placeholder; with data every
        // position is TYPE_NORMAL.
        if (orders.size() <= 0) {
            return TYPE_EMPTY;
        } else {
            return TYPE_NORMAL;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The placeholder has no fields to bind, so an anonymous subclass of
        // RecyclerView.ViewHolder is enough to hold its view.
        if (viewType == TYPE_EMPTY) {
            View view = LayoutInflater.from(context).inflate(R.layout.coupon_empty_item, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.coupon_list_item, null);
            return new MyTripHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Skipping the placeholder here also keeps orders.get from running on an empty list.
        if (holder instanceof MyTripHolder) {
            final CouponBean.DataBean order = orders.get(position);
            ((MyTripHolder) holder).title_tv.setText(order.getCoupon_name());
            // fastjson reads the times JSON text into a TimesBean, and a missing start or end
            // stays null; the checks below pick the text: no start and no end gives an unlimited
            // period, only an end gives usable before the end date, only a start gives usable
            // after the start date, and both give a start - end range.
            TimesBean times = JSON.parseObject(order.getTimes(), TimesBean.class);
            if (times.getStartTime() == null) {
                if (times.getEndTime() == null) {
                    ((MyTripHolder) holder).time_tv.setText("活动有效期 无限制");
                } else {
                    ((MyTripHolder) holder).time_tv.setText("活动有效期 " + StringUtil.getDate(times.getEndTime().longValue()) + "前可用");
                }
            } else {
                if (times.getEndTime() == null) {
                    if (times.getEndTime() == null) {
                        ((MyTripHolder) holder).time_tv.setText("活动有效期 " + StringUtil.getDate(times.getStartTime().longValue()) + "后可用");
                    } else {
                        String srrtime = getYearMonthDayHourMinuteSecond(times.getEndTime() * 1000L);
                        ((MyTripHolder) holder).time_tv.setText("活动有效期 " + srrtime);
                    }
                } else {
                    ((MyTripHolder) holder).time_tv.setText("活动有效期 " + StringUtil.getDate(times.getStartTime().longValue()) + " - " + StringUtil.getDate(times.getEndTime().longValue()));
                }
            }
            // The type is a string code compared with "1" to "5": 1 and 2 are discounts shown with
            // 折, 2 adding a cap of man_money and a minimum spend of pay_money; 3 and 4 take
            // minus_money off in 元, 4 with a minimum spend; 5 shows pay_money 元 for a taxi ride
            // and blanks both amount views. Any other code sets none of these four views.
            String type = order.getType();
            if ("1".equals(type)) {
                ((MyTripHolder) holder).deadline_tv.setText("无限制折扣");
                ((MyTripHolder) holder).subtract_tv.setText("无门槛使用");
                ((MyTripHolder) holder).price_tv.setText(order.getDiscount());
                ((MyTripHolder) holder).prices_tv.setText("折");
            } else if ("2".equals(type)) {
                ((MyTripHolder) holder).deadline_tv.setText("有限制折扣,最高减" + order.getMan_money() + "元");
                ((MyTripHolder) holder).subtract_tv.setText("满" + order.getPay_money() + "可用");
                ((MyTripHolder) holder).price_tv.setText(order.getDiscount());
                ((MyTripHolder) holder).prices_tv.setText("折");
            } else if ("3".equals(type)) {
                ((MyTripHolder) holder).deadline_tv.setText("无限制满减");
                ((MyTripHolder) holder).subtract_tv.setText("无门槛使用");
                ((MyTripHolder) holder).price_tv.setText(order.getMinus_money()+"");
                ((MyTripHolder) holder).prices_tv.setText("元");
            } else if ("4".equals(type)) {
                ((MyTripHolder) holder).deadline_tv.setText("有限制满减");
                ((MyTripHolder) holder).subtract_tv.setText("满" + order.getPay_money() + "可用");
                ((MyTripHolder) holder).price_tv.setText(order.getMinus_money());
                ((MyTripHolder) holder).prices_tv.setText("元");
            }else if ("5".equals(type)) {
                ((MyTripHolder) holder).deadline_tv.setText(order.getPay_money() + "元打车");
                ((MyTripHolder) holder).subtract_tv.setText("无门槛使用");
                ((MyTripHolder) holder).price_tv.setText("");
                ((MyTripHolder) holder).prices_tv.setText("");
            }
            // A tap only forwards the bound position; the adapter keeps no selection state.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onClick(position);
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // one placeholder row when there are no coupons
        if (orders.size() <= 0) {
            return 1;
        } else {
            return orders.size();
        }
    }

    public class MyTripHolder extends RecyclerView.ViewHolder {
        private ImageView type_iv;
        private TextView title_tv;
        private TextView time_tv;
        private TextView price_tv;
        private TextView subtract_tv;
        private TextView deadline_tv;
        private TextView prices_tv;

        public MyTripHolder(View itemView) {
            super(itemView);
            title_tv = itemView.findViewById(R.id.title_tv);
            time_tv = itemView.findViewById(R.id.time_tv);
            price_tv = itemView.findViewById(R.id.price_tv);
            type_iv = itemView.findViewById(R.id.type_iv);
            subtract_tv = itemView.findViewById(R.id.subtract_tv);
            deadline_tv = itemView.findViewById(R.id.deadline_tv);
            prices_tv = itemView.findViewById(R.id.prices_tv);
        }
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onClick(int pos);
    }

    /**
     * Formats a millisecond timestamp as yyyy-MM-dd in GMT+8.
     */
    public String getYearMonthDayHourMinuteSecond(long times) {
        // Fields are read in GMT+8 whatever the device zone, so a timestamp a few hours before
        // midnight UTC already falls on the next day here.
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        cal.setTimeInMillis(times);
        int year = cal.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so March reads as 2 and becomes 3, which the next line
        // pads to "03".
        int month = cal.get(Calendar.MONTH) + 1;
        String monthStr = String.valueOf(month).length() == 1 ? "0" + month : String.valueOf(month);
        int day = cal.get(Calendar.DATE);
        // Single-digit values get a leading zero, so day 5 becomes "05" while day 15 stays "15".
        String dayStr = String.valueOf(day).length() == 1 ? "0" + day : String.valueOf(day);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        String hourStr = String.valueOf(hour).length() == 1 ? "0" + hour : String.valueOf(hour);
        int minute = cal.get(Calendar.MINUTE);
        String minuteStr = String.valueOf(minute).length() == 1 ? "0" + minute : String.valueOf(minute);
        int second = cal.get(Calendar.SECOND);
        String secondStr = String.valueOf(second).length() == 1 ? "0" + second : String.valueOf(second);
        return year + "-" + monthStr + "-" + dayStr;
    }


}
