/*
 * Shows gift coupons as a title plus an amount text chosen by coupon type. setData copies the
 * given items into the adapter's own list, so later changes to the caller's list do not reach the
 * view until setData is called again.
 */
package net.fenrito.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.fenrito.user.R;
import net.fenrito.user.model.GiftModel;

public class GiftAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Owned by the adapter and only refilled in place, never replaced.
     */
    private List<GiftModel.DataBean> orders = new ArrayList<>();

    public GiftAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null argument leaves the current contents untouched. Otherwise the list is cleared and
     * refilled, then redrawn.
     */
    public void setData(List<GiftModel.DataBean> datas) {
        if (datas == null) {
            return;
        }
        orders.clear();
        orders.addAll(datas);
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the item layout's root layout_
        // attributes are kept.
        View view = LayoutInflater.from(context).inflate(R.layout.gift_item, parent, false);
        return new MyTripHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyTripHolder) {
            GiftModel.DataBean order = orders.get(position);
            MyTripHolder h = (MyTripHolder) holder;
            h.cup_title.setText(order.getTitle());
            String typpe = order.getType();
            // Types 1 and 2 show discount with 折, 3 and 4 show minus_money with 元, and 5 shows
            // pay_money as a ride amount. Any other code leaves the text from the holder's
            // previous bind.
            if ("1".equals(typpe)){
                h.cup_money.setText(order.getDiscount() + "折");
            }else if ("2".equals(typpe)){
                h.cup_money.setText(order.getDiscount() + "折");
            }else if ("3".equals(typpe)){
                h.cup_money.setText(order.getMinus_money() + "元");
            }else if ("4".equals(typpe)){
                h.cup_money.setText(order.getMinus_money() + "元");
            }else if ("5".equals(typpe)){
                h.cup_money.setText(order.getPay_money() + "元打车");
            }
        }
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }


    public class MyTripHolder extends RecyclerView.ViewHolder {
        private TextView cup_title;
        private TextView cup_money;


        public MyTripHolder(View view) {
            super(view);
            cup_title = view.findViewById(R.id.cup_title);
            cup_money = view.findViewById(R.id.cup_money);


        }
    }

}
