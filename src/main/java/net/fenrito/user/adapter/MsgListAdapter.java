/*
 * Shows a list of messages, each with an icon loaded by Glide, a name, content text and a time.
 * setData copies the given items into the adapter's own list and redraws; onBindViewHolder fills
 * MyTripHolder views from that list and reports row taps to the OnItemClickListener by position.
 */
package net.fenrito.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import net.fenrito.user.R;
import net.fenrito.user.model.MsgListBean;

public class MsgListAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Owned by the adapter: setData clears and refills it instead of swapping the reference, so
     * changes to the caller's list after setData do not reach the rows.
     */
    private List<MsgListBean> orders=new ArrayList<>();
    private OnItemClickListener listener;

    public MsgListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the contents with the given items; the argument must not be null because addAll
     * reads it, and an empty list leaves zero rows.
     */
    public void setData(List<MsgListBean> orders) {
        if (this.orders != null) {
            this.orders.clear();
            this.orders.addAll(orders);
            notifyDataSetChanged();
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with a null parent, so the layout_* attributes on the row's root in XML are not
        // applied.
        View view = LayoutInflater.from(context).inflate(R.layout.my_msg_list_item, null);
        return new MyTripHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        final MsgListBean msgBean = orders.get(i);
        // The icon uses ic_head_default_left while loading and when the load fails, without the
        // default crossfade.
        Glide.with(context).
                load(msgBean.getMicon())
                .centerCrop()
                .placeholder(R.mipmap.ic_head_default_left)
                .dontAnimate()
                .error(R.mipmap.ic_head_default_left)
                .into(((MyTripHolder) viewHolder).icon_iv);
        ((MyTripHolder) viewHolder).name_tv.setText(msgBean.getMname());
        ((MyTripHolder) viewHolder).content_tv.setText(msgBean.getMcontent());
        ((MyTripHolder) viewHolder).time_tv.setText(msgBean.getMtime());

        // The listener field is read at tap time, so one set after binding still receives taps;
        // the reported index is the position captured when the row was bound.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick(i);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return orders.size();
    }


    public class MyTripHolder extends RecyclerView.ViewHolder {
        private ImageView icon_iv;
        private TextView name_tv, content_tv,time_tv;

        public MyTripHolder(View itemView) {
            super(itemView);
            icon_iv = (ImageView) itemView.findViewById(R.id.msg_iv);
            name_tv = (TextView) itemView.findViewById(R.id.name_tv);
            content_tv = (TextView) itemView.findViewById(R.id.content_tv);
            time_tv = (TextView) itemView.findViewById(R.id.time_tv);
        }
    }

    /**
     * Called with the position of the tapped row.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
