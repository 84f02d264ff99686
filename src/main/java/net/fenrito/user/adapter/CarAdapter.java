/*
 * Shows car options in a RecyclerView with single selection: each row gets an image loaded by
 * Glide, a title and a price followed by 元. setData stores the list and fills the parallel
 * isClicks flags with the first row selected, and onBindViewHolder shows flag_iv only on rows
 * whose flag is true. A tap moves the selection to that row, redraws every row and then reports
 * the position to the registered OnItemClickListener.
 */
package net.fenrito.user.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.List;

import net.fenrito.user.R;
import net.fenrito.user.model.CarBean;

public class CarAdapter extends RecyclerView.Adapter {

    private List<CarBean.DataBean> list = new ArrayList<>();
    private Context context = null;
    /**
     * Selection flags matched to list by index; after a tap only the tapped index is true.
     */
    private List<Boolean> isClicks = new ArrayList<>();

    public CarAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list is ignored and the current rows stay; otherwise the caller's list is stored
     * itself, not copied.
     */
    public void setData(List<CarBean.DataBean> list) {
        if (list != null) {
            this.list = list;
            for (int i = 0; i < this.list.size(); i++) {
                // Index 0 starts selected, so three cars add the flags true, false, false.
                if (i == 0) {
                    isClicks.add(true);
                } else {
                    isClicks.add(false);
                }
            }
            notifyDataSetChanged();

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.car_list_item, parent, false);
        return new MyTripHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final CarBean.DataBean dataBean = list.get(position);
        // Reads the flag at the same index, so isClicks needs an entry for every position in list.
        if (isClicks.get(position)) {
            ((MyTripHolder) holder).flag_iv.setVisibility(View.VISIBLE);
        } else {
            ((MyTripHolder) holder).flag_iv.setVisibility(View.GONE);
        }
        // centerCrop scales the image to fill ssx_iv and crops what overflows.
        RequestBuilder<Drawable> builder = Glide.with(context).load(dataBean.getB_img()).centerCrop();
        builder.into(((MyTripHolder) holder).ssx_iv);
        ((MyTripHolder) holder).ssx_tv.setText(dataBean.getTitle());
        ((MyTripHolder) holder).price_tv.setText(dataBean.getMoney()+"元");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing every flag before setting the tapped one keeps the selection to one
                // row; notifyDataSetChanged then rebinds all rows so the old flag icon is hidden.
                for (int i = 0; i < isClicks.size(); i++) {
                    isClicks.set(i, false);
                }
                isClicks.set(position, true);
                notifyDataSetChanged();
                // The listener is optional; the selection still moves when none is set.
                if (listener != null) {
                    listener.onClick(position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {

        return list.size();
    }


    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    public class MyTripHolder extends RecyclerView.ViewHolder {
        private ImageView ssx_iv;
        private TextView ssx_tv;
        private TextView price_tv;
        private ImageView flag_iv;

        public MyTripHolder(View itemView) {
            super(itemView);
            flag_iv = itemView.findViewById(R.id.flag_iv1);
            ssx_iv = itemView.findViewById(R.id.ssx_iv);
            ssx_tv = itemView.findViewById(R.id.ssx_tv);
            price_tv = itemView.findViewById(R.id.price_tv);
        }
    }

    public interface OnItemClickListener {
        void onClick(int pos);
    }
}
