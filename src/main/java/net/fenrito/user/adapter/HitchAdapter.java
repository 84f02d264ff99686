/*
 * Lists carpool trips. Each row shows the vehicle, a masked driver phone, an avatar, the route,
 * the departure time and price or seat details. setData keeps the caller's list and redraws.
 * Binding branches on the trip type to choose between the seat-count views and a single price.
 * Only the submit button reports taps, by position, to an optional listener, and timeStamp2Date
 * turns second-based timestamp strings into display text.
 */
package net.fenrito.user.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.fenrito.user.R;
import net.fenrito.user.model.HitchModel;

public class HitchAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<HitchModel.DataBean> orders = new ArrayList<>();
    private OnItemClickListener listener;


    public HitchAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<HitchModel.DataBean> data) {
        if (data != null) {
            this.orders = data;
            notifyDataSetChanged();

        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.hitch_car_list_item, null);
        return new MyTripHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        HitchModel.DataBean order = orders.get(position);
        MyTripHolder h = (MyTripHolder) holder;




        // Title reads as model, plate color in parentheses, two spaces, then the vehicle number.
        h.title_tv.setText(order.getModel()+"(" + order.getPlateColor() + ")" + "  " + order.getVehicleNo());

        // Only the last four digits are shown; a number ending in 5678 displays as 5678. Null,
        // empty or shorter numbers clear the text so a recycled row does not keep an earlier
        // number.
        if (!TextUtils.isEmpty(order.getConducteur_phone()) && order.getConducteur_phone().length() >= 4) {
            String mobile = order.getConducteur_phone();
            h.content_tv.setText("尾号: " + mobile.substring(mobile.length() - 4, mobile.length()));
        }else{
            h.content_tv.setText("");
        }


        // The head_icon image shows while the avatar loads and stays if loading fails.
        Glide.with(context).load(order.getGrandet()).centerCrop()
                .placeholder(R.mipmap.head_icon).dontAnimate().error(R.mipmap.head_icon).into(h.face_iv);

        h.order_start.setText(order.getOrigin());
        h.order_end.setText(order.getDestination());

        String hitchTime = timeStamp2Date(order.getDepartTime(), "yyyy-MM-dd HH:mm:ss");
        h.order_time.setText(hitchTime);

        // Type 0 shows remaining seats as seating_count minus ridership; with 4 seats and 1 rider
        // it reads "3" then "/4座". It also shows a per-seat price and a struck-through original
        // price. Other types hide the seat views with INVISIBLE, which keeps their space, show
        // premium_price, and leave money_l_discount as last bound.
        if (order.getType() == 0) {
            h.surplus_tv3.setVisibility(View.VISIBLE);
            h.surplus_tv2.setVisibility(View.VISIBLE);
            h.surplus_tv1.setVisibility(View.VISIBLE);
            h.surplus_tv2.setText(order.getSeating_count() - order.getRidership() + "");
            h.surplus_tv1.setText("/" + order.getSeating_count() + "座");
            h.money_tv.setText("¥" + order.getPrice() + "/座起");
            // setFlags replaces all paint flags with strike-through plus anti-alias.
            h.money_l_discount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            h.money_l_discount.setText("原价 ¥" + order.getL_discount());
        } else {
            h.surplus_tv3.setVisibility(View.INVISIBLE);
            h.surplus_tv2.setVisibility(View.INVISIBLE);
            h.surplus_tv1.setVisibility(View.INVISIBLE);
            h.money_tv.setText("¥" + order.getPremium_price());
        }


        // Only submit_tv forwards taps; touching the rest of the row does nothing here.
        h.submit_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    public interface OnItemClickListener {
        void onClick(int position);
    }


    /**
     * <p> 功能说明  ：时间戳转时间 </p>
     *
     * @param timestamp  ：时间戳
     * @param dateFormat ：转换后的格式
     * @return : 转换后的格式的字符串
     */
    public static String timeStamp2Date(String timestamp, String dateFormat) {
        // A null, empty or literal "null" timestamp gives an empty string instead of a parse
        // error.
        if (timestamp == null || timestamp.isEmpty() || timestamp.equals("null")) {
            return "";
        }
        // A missing format falls back to full date and time.
        if (dateFormat == null || dateFormat.isEmpty()) {
            dateFormat = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        // Appending "000" turns seconds into milliseconds as text, e.g. "1600000000" becomes
        // 1600000000000. Non-numeric input makes Long.valueOf throw NumberFormatException, and the
        // result uses the device's default time zone.
        return sdf.format(new Date(Long.valueOf(timestamp + "000")));
    }

    public class MyTripHolder extends RecyclerView.ViewHolder {
        private TextView title_tv;
        private ImageView face_iv;
        private TextView content_tv;
        private TextView order_start;
        private TextView order_end;
        private TextView order_time;
        private TextView location_tv;
        private TextView submit_tv;
        private TextView money_tv;
        private TextView surplus_tv1;
        private TextView surplus_tv2;
        private TextView surplus_tv3;
        private TextView money_l_discount;

        public MyTripHolder(View view) {
            super(view);
            title_tv = view.findViewById(R.id.title_tv);
            face_iv = view.findViewById(R.id.face_iv);
            content_tv = view.findViewById(R.id.content_tv);
            order_start = view.findViewById(R.id.order_start);
            order_end = view.findViewById(R.id.order_end);
            order_time = view.findViewById(R.id.order_time);
            location_tv = view.findViewById(R.id.location_tv);
            surplus_tv2 = view.findViewById(R.id.surplus_tv2);
            surplus_tv1 = view.findViewById(R.id.surplus_tv1);
            surplus_tv3 = view.findViewById(R.id.surplus_tv3);
            money_tv = view.findViewById(R.id.money_tv);
            submit_tv = view.findViewById(R.id.submit_tv);
            money_l_discount = view.findViewById(R.id.money_l_discount);
        }
    }


}
