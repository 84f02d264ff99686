/*
 * Shows map place results (PoiItem) as rows of title and snippet, and reports row taps by position
 * to an optional listener. The list can be set four ways. setData and sData change it without a
 * redraw, while addData and updateData swap in the caller's list and redraw.
 */
package net.fenrito.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

import net.fenrito.user.R;

public class HistoryAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * May be the adapter's own list or one handed in by addData, updateData or sData. setData and
     * sData then clear whichever object is held.
     */
    private List<PoiItem> orders = new ArrayList<>();
    private OnItemClickListener listener;


    public HistoryAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies into the current list without notifyDataSetChanged, so the view changes only after
     * something else triggers a refresh. A null argument is ignored.
     */
    public void setData(List<PoiItem> datas) {
        if (datas == null) {
            return;
        }
        orders.clear();
        orders.addAll(datas);
    }

    /**
     * Replaces the whole list reference with the argument rather than appending to it, then
     * redraws.
     */
    public void addData(List<PoiItem> data) {
        if (data != null) {
            this.orders = data;
            notifyDataSetChanged();
        }
    }

    public void updateData(List<PoiItem> data) {
        if (data != null) {
            this.orders = data;
            notifyDataSetChanged();
        }
    }

    /**
     * Clears the old list object before swapping in the new reference, with no redraw. That clear
     * empties whatever list was held, including one a caller passed in earlier.
     */
    public void sData(List<PoiItem> data) {
        if (data != null) {
            this.orders.clear();
            this.orders = data;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.history_list_item, null);
        return new MyTripHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PoiItem order = orders.get(position);
        MyTripHolder h = (MyTripHolder) holder;

        h.name_tv.setText(order.getTitle());
        h.content_tv.setText(order.getSnippet());
        // position is the value captured when this row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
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
        public void onClick(int position);
    }

    public class MyTripHolder extends RecyclerView.ViewHolder {
        private TextView name_tv;
        private TextView content_tv;

        public MyTripHolder(View view) {
            super(view);
            name_tv = view.findViewById(R.id.name_tv);
            content_tv = view.findViewById(R.id.content_tv);
        }
    }


}
