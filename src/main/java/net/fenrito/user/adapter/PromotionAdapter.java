/*
 * Shows promotion packages from a PrimotionBean list. The list starts empty, and setData replaces
 * it and refreshes every row. Each bind fills the row's views and sets two click handlers. Each
 * handler reads the holder's position at tap time and passes it to its listener, and a tap does
 * nothing while that listener is unset.
 */
package net.fenrito.user.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.fenrito.user.R;
import net.fenrito.user.model.PrimotionBean;

/**
 * Promotion packages: icon, title, description, offer price and the struck-through original
 * price. A tap on the row and a tap on its buy button report the position to separate listeners.
 */
public class PromotionAdapter extends RecyclerView.Adapter<PromotionAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Starts as an empty list so getItemCount works before setData. setData must then get a
     * non-null list, because getItemCount calls size() on it.
     */
    private List<PrimotionBean> data = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private OnBuyClickListener mOnBuyClickListener;

    public PromotionAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<PrimotionBean> data) {
        this.data = data;
        // The whole list is replaced with no item-level diff, so every visible row is rebound.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnBuyClickListener(OnBuyClickListener onBuyClickListener) {
        mOnBuyClickListener = onBuyClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_promotion, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        PrimotionBean bean = data.get(position);
        // getPicon supplies a drawable resource id, which setImageResource loads directly.
        holder.icon_iv.setImageResource(bean.getPicon());
        holder.title_tv.setText(bean.getPtitle());
        holder.content_tv.setText(bean.getPcontent());
        holder.yh_price_tv.setText(bean.getPyh_price());
        holder.price_tv.setText(bean.getPprice());
        // setFlags replaces every paint flag, so anti-aliasing is ORed back in beside the
        // strike-through. Reused holders get the same flags on each bind.
        holder.price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // The position is read when the tap happens, not captured at bind time. A row that has
        // moved therefore reports its current index, and a row being removed can report
        // RecyclerView.NO_POSITION (-1).
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onClick(holder.getAdapterPosition());
            }
        });
        // The buy view has its own click listener, so it takes the tap itself and onBuyClick fires
        // instead of the row listener.
        holder.buy_tv.setOnClickListener(v -> {
            if (mOnBuyClickListener != null) {
                mOnBuyClickListener.onBuyClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon_iv;
        TextView title_tv, content_tv, yh_price_tv, price_tv, buy_tv;

        ViewHolder(View itemView) {
            super(itemView);
            icon_iv = itemView.findViewById(R.id.promotion_icon_iv);
            title_tv = itemView.findViewById(R.id.promotion_title_tv);
            content_tv = itemView.findViewById(R.id.promotion_content_tv);
            yh_price_tv = itemView.findViewById(R.id.promotion_yh_price_tv);
            price_tv = itemView.findViewById(R.id.promotion_price_tv);
            buy_tv = itemView.findViewById(R.id.promotion_buy_tv);
        }
    }

    /**
     * Receives the adapter position of a tapped row.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }

    /**
     * Receives the adapter position of the row whose buy view was tapped.
     */
    public interface OnBuyClickListener {
        void onBuyClick(int position);
    }
}
