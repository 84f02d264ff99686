/*
 * Shows a list of point-score records in a RecyclerView, each row giving the record's content, its
 * timestamp as a date-time and its score signed by record type. Callers push rows through setData,
 * which swaps the backing list and redraws every row. onCreateViewHolder inflates a row and wraps
 * it in MyIntegral, which looks its views up once, and onBindViewHolder fills them from the record
 * at that position.
 */
package net.fenrito.user.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.fenrito.user.R;
import net.fenrito.user.model.IntegralBean;
import net.fenrito.user.utils.StringUtil;

public class IntegralAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Starts empty, so getItemCount returns 0 until setData supplies a list.
     */
    private List<IntegralBean.DataBean> orders=new ArrayList<>();

    public IntegralAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null argument is ignored and the old rows stay; a non-null list is kept by reference, not
     * copied, so the caller's later edits appear on the next bind.
     */
    public void setData(List<IntegralBean.DataBean> orders) {
        if (orders != null) {
            this.orders = orders;
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with a null parent, so the layout_* attributes on the row's root in XML are not
        // applied.
        View view = LayoutInflater.from(context).inflate(R.layout.integral_list_item, null);
        return new MyIntegral(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        final IntegralBean.DataBean order = orders.get(i);
        MyIntegral holder = (MyIntegral) viewHolder;
        holder.integral_title.setText(order.getContent());
        holder.integral_time.setText(StringUtil.timeStamp2Date(order.getTimes(),"yyyy-MM-dd HH:mm:ss"));
        // Type 2 is drawn as a gain with the orange point and a "+" prefix; any other type gets
        // the black point and a "-" prefix, e.g. score 50 shows "+50" for type 2 and "-50"
        // otherwise.
        if (order.getType()==2){
            holder.point_iv.setBackgroundResource(R.drawable.orange_point);
            holder.integral_num.setTextColor(Color.parseColor("#ED880F"));
            holder.integral_num.setText("+"+order.getScore());
        }else {
            holder.point_iv.setBackgroundResource(R.drawable.black_point);
            holder.integral_num.setTextColor(Color.parseColor("#333333"));
            holder.integral_num.setText("-"+order.getScore());
        }

    }

    @Override
    public int getItemCount() {
        return orders.size();
    }


    /**
     * Caches the title, time, score and point views of one inflated row.
     */
    public class MyIntegral extends RecyclerView.ViewHolder {
        private TextView integral_title, integral_time,integral_num;
        private ImageView point_iv;

        public MyIntegral(View itemView) {
            super(itemView);
            integral_title = (TextView) itemView.findViewById(R.id.integral_title);
            integral_time = (TextView) itemView.findViewById(R.id.integral_time);
            integral_num = (TextView) itemView.findViewById(R.id.integral_num);
            point_iv = (ImageView) itemView.findViewById(R.id.point_iv);
        }
    }


}
