/*
 * Binds enterprise members into RecyclerView rows. Glide loads each portrait center-cropped into
 * the avatar, showing the default user header while loading and on error, and the nickname and
 * phone fill the two text views. ViewHolder looks up its three views once per inflated row. Taps
 * go to an optional listener with the holder's current adapter position.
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
import net.fenrito.user.model.ManageModel;

/**
 * Enterprise members to ride for: avatar, nickname and phone, as in ManagerAdapter; a tap reports
 * the row's position.
 */
public class PersonAdapter extends RecyclerView.Adapter<PersonAdapter.ViewHolder> {
    private Context mContext;
    private List<ManageModel.DataBean> data = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public PersonAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<ManageModel.DataBean> data) {
        // Keeps the given list and redraws every row; positions reported by taps index into this
        // list.
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_person, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ManageModel.DataBean dataBean = data.get(position);
        // placeholder covers the avatar a recycled row still shows while the new image loads;
        // dontAnimate swaps it in with no transition.
        Glide.with(mContext)
                .load(dataBean.getPortrait())
                .centerCrop()
                .placeholder(R.mipmap.user_header)
                .dontAnimate()
                .error(R.mipmap.user_header)
                .into(holder.head_iv);
        holder.name_tv.setText(dataBean.getNickname());
        holder.phone_tv.setText(dataBean.getPassengerPhone());
        holder.itemView.setOnClickListener(v -> {
            // With no listener set, a tap does nothing.
            if (mOnItemClickListener != null) {
                // The position is read at tap time, so it stays correct after rows move; it is
                // RecyclerView.NO_POSITION (-1) while the row is being removed.
                mOnItemClickListener.onClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView head_iv;
        TextView name_tv, phone_tv;

        ViewHolder(View itemView) {
            super(itemView);
            head_iv = itemView.findViewById(R.id.person_head_iv);
            name_tv = itemView.findViewById(R.id.person_name_tv);
            phone_tv = itemView.findViewById(R.id.person_phone_tv);
        }
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
