/*
 * Shows a list of strings in item_normal rows and reports each row tap to an OnItemClickListener
 * together with the row position and the whole list. The constructor and setDataList keep the
 * caller's list by reference and redraw through notifyDataSetChanged. setCheckedPosition stores a
 * position and redraws every row.
 */
package net.fenrito.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.fenrito.user.R;

public class NormalAdapter extends RecyclerView.Adapter<NormalAdapter.ViewHolder> {
    Context mContext;

    List<String> myLiveList = new ArrayList<>();
    public final int TYPE_EMPTY = 0;
    public final int TYPE_NORMAL = 1;
    private OnItemClickListener mOnItemClickListener;
    /**
     * -1 means no position has been chosen.
     */
    private int checkedPosition = -1;// 缺省
    public static class ViewHolder extends RecyclerView.ViewHolder{

        TextView commodityName;
        LinearLayout content;
        public ViewHolder(View itemView){
            super(itemView);
            content=itemView.findViewById(R.id.content);
            commodityName=itemView.findViewById(R.id.commodityName);
        }
    }
    /**
     * Stores the position and rebinds every row.
     */
    public void setCheckedPosition(int position) {
        checkedPosition = position;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Receives the tapped view, its bound position and the adapter's own list reference.
     */
    public interface OnItemClickListener {
        void onItemClickListener(View view, int pos, List<String> mPrivatelList);
    }

    /**
     * Keeps the list by reference; getItemCount calls size() on it, so it must not be null.
     */
    public void setDataList(List<String> list) {
        this.myLiveList = list;
        notifyDataSetChanged();
    }

    public NormalAdapter(Context ctx, List<String> list){
        mContext=ctx;
        myLiveList = list;

    }

    @Override
    public int getItemViewType(int position) {
        if (myLiveList.size() <= 0) {
            return TYPE_EMPTY;
        } else {
            return TYPE_NORMAL;
        }
    }
    @Override
    public NormalAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,   int viewType) {
        // Inflated against the parent without attaching, so the row's XML layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_normal, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Uses the position captured at bind time, and calls the listener without a null check, so
        // one must be set before any row is tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickListener.onItemClickListener(view, position, myLiveList);
            }
        });
        // Each row's text is the string at its position.
        holder.commodityName.setText(myLiveList.get(position));
    }

    @Override
    public int getItemCount() {
        return myLiveList.size();
    }
}
