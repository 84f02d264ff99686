/*
 * Lists spending records in a RecyclerView, one row per ConsumerdetailsBean showing its title in a
 * font from assets, a date and the amount as a deduction. setData replaces the rows by copying
 * into the adapter's own list and refreshing. Every row uses the same layout and holder, whatever
 * view type is reported.
 */
package net.fenrito.user.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.fenrito.user.R;
import net.fenrito.user.model.CompanyModel;
import net.fenrito.user.utils.StringUtil;

public class CompanyAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<CompanyModel.DataBean.ConsumerdetailsBean> orders = new ArrayList<>();

    public final int TYPE_EMPTY = 0;
    public final int TYPE_NORMAL = 1;

    public CompanyAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies into orders rather than keeping the caller's list, so later changes to data do not
     * reach the adapter; data must be non-null, since ArrayList.addAll throws on null.
     */
    public void setData(List<CompanyModel.DataBean.ConsumerdetailsBean> data) {
        if (orders != null) {
            orders.clear();
            orders.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether the list is empty, not on the position.
        if (orders.size() <= 0) {
            return TYPE_EMPTY;
        } else {
            return TYPE_NORMAL;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.channel_expandablelistview_item, null);
        return new MyTripHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each bind loads the font from assets again and applies it to the title only; the time
        // text appends "000" to the times value, so 1700000000 is passed as "1700000000000", and
        // the money gets a leading minus, so 12.5 shows as -12.5.
        CompanyModel.DataBean.ConsumerdetailsBean order = orders.get(position);
        //字体
        Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/PingFangRegular.ttf");
        ((MyTripHolder) holder).name_tv.setTypeface(typeFace);
        ((MyTripHolder) holder).name_tv.setText(order.getTitle());
        ((MyTripHolder) holder).time_tv.setText(StringUtil.timeStamp2Date(order.getTimes()+"000"));
        ((MyTripHolder) holder).money_tv.setText("-"+order.getMoney());
    }

    @Override
    public int getItemCount() {

        return orders.size();
    }

    public class MyTripHolder extends RecyclerView.ViewHolder {
        private TextView name_tv;
        private TextView time_tv;
        private TextView money_tv;

        public MyTripHolder(View itemView) {
            super(itemView);
            name_tv = itemView.findViewById(R.id.content_tv);
            time_tv = itemView.findViewById(R.id.time_tv);
            money_tv = itemView.findViewById(R.id.money_tv);
        }
    }

}
