/*
 * Binds managed member records into swipe_item rows showing avatar, nickname, phone, a switch
 * state and either an amount or a fixed unlimited label. The constructor reads the logged-in user
 * once from SharedPrefManager, and each bind compares the row's id with that user's id to decide
 * whether the marker icon shows. Taps on the marker, toggle, amount and whole row all go to one
 * OnItemClickListener with the tapped view, the current adapter position and the whole list, so
 * the listener tells them apart by the view. setDataList replaces the list and redraws every row.
 */
package net.fenrito.user.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import net.fenrito.user.R;
import net.fenrito.user.model.LoginUser;
import net.fenrito.user.model.ManageModel;
import net.fenrito.user.utils.sharePref.SharedPrefManager;

public class ManagerAdapter extends RecyclerView.Adapter<ManagerAdapter.ViewHolder> implements View.OnClickListener{

    private Context mContext;
    int mEditMode=MYLIVE_MODE_CHECK;
    private static final int MYLIVE_MODE_CHECK = 0;//选择模式
    List<ManageModel.DataBean> mMyLiveList;

    private OnItemClickListener mOnItemClickListener;
    private int secret = 0;
    private String title = "";
    /**
     * Captured once in the constructor, so a later change of logged-in user is only seen by a
     * newly built adapter.
     */
    private LoginUser user;

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
    }

    public static class  ViewHolder extends RecyclerView.ViewHolder{
        View view_cb;
        ImageView iv_icon,img_tanhao;
        TextView tv_title,tv_msg,tv_money,yuan;
        ToggleButton tb;

        public ViewHolder(View itemView){
            super(itemView);

            iv_icon=itemView.findViewById(R.id.iv_icon);
            tv_title=itemView.findViewById(R.id.tv_title);
            img_tanhao=itemView.findViewById(R.id.img_tanhao);
            tv_msg=itemView.findViewById(R.id.tv_msg);
            tv_money=itemView.findViewById(R.id.tv_money);
            tb=itemView.findViewById(R.id.toggle);
            yuan=itemView.findViewById(R.id.yuan);

        }
    }


    /**
     * Keeps the given list by reference and rebinds all rows; getItemCount calls size() on it, so
     * it must not be null.
     */
    public void setDataList(List<ManageModel.DataBean> dataList) {
        this.mMyLiveList = dataList;
        notifyDataSetChanged();
    }

    public ManagerAdapter(Context ctx, List<ManageModel.DataBean> list){
        mContext=ctx;
        mMyLiveList = list;
        // Reads the stored user's info from shared preferences at construction time.
        this.user = SharedPrefManager.getPreUser().getUserInfo();
    }

    @Override
    public ManagerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,   int viewType) {
        // Inflated against the parent without attaching, so the row's XML layout params apply and
        // RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.swipe_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mMyLiveList.size();
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
            // Reads the item by getAdapterPosition, while the id check below uses position; during
            // a normal bind both give the same index.
            ManageModel.DataBean dataBean = mMyLiveList.get(holder.getAdapterPosition());
            // Loads the portrait centre-cropped, showing user_header while loading and on error,
            // without the default crossfade.
            Glide.with(mContext)
                    .load(dataBean.getPortrait())
                    .centerCrop()
                    .placeholder(R.mipmap.user_header)
                    .dontAnimate()
                    .error(R.mipmap.user_header)
                    .into(holder.iv_icon);
            // The font asset is loaded on every bind and applied to the title, phone, amount and
            // unit text.
            Typeface typeface =Typeface.createFromAsset(mContext.getAssets(),"fonts/PingFangRegular.ttf");
            holder.tv_title.setTypeface(typeface);
            holder.tv_title.setText(dataBean.getNickname());
            holder.tv_msg.setTypeface(typeface);
            holder.tv_msg.setText(dataBean.getPassengerPhone());
            holder.tv_money.setTypeface(typeface);
            // The marker shows only on the row whose id equals the logged-in user's id, e.g. with
            // user id 7 only the item with id 7 shows it; every other row hides it.
            if (mMyLiveList.get(position).getId() == this.user.getData().getId()){
                holder.img_tanhao.setVisibility(View.VISIBLE);
            }else {
                holder.img_tanhao.setVisibility(View.GONE);
            }
            // is_switch 0 draws the toggle checked and any other value unchecked; both branches
            // set it because a recycled holder keeps the previous row's state.
            if(dataBean.getIs_switch() == 0){
                holder.tb.setChecked(true);
            }else {
                holder.tb.setChecked(false);
            }
        // is_wxs "1" shows a fixed label instead of an amount, disables the amount view so taps on
        // it do not fire its click listener, and hides the unit; otherwise the amount is shown,
        // enabled and followed by the unit.
        if (dataBean.getIs_wxs().equals("1")){
            holder.tv_money.setText("无限制");
            holder.tv_money.setEnabled(false);
            holder.yuan.setVisibility(View.GONE);
        }else {
            // Concatenating with "" turns the amount into text whatever its numeric type.
            holder.tv_money.setText(""+dataBean.getMoneys());
            holder.tv_money.setEnabled(true);
            holder.yuan.setVisibility(View.VISIBLE);
        }
       holder.yuan.setTypeface(typeface);

        holder.img_tanhao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onItemClickListener(view,holder.getAdapterPosition(),mMyLiveList);
                }
            });
        // Each listener reads getAdapterPosition at tap time rather than the bound position, so
        // the index stays right after rows move; the listener tells the toggle, amount, marker and
        // row apart by the view passed in.
        holder.tb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mOnItemClickListener!=null){
                        mOnItemClickListener.onItemClickListener(view,holder.getAdapterPosition(),mMyLiveList);
                    }

                }
            });
        holder.tv_money.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mOnItemClickListener!=null){
                        mOnItemClickListener.onItemClickListener(view,holder.getAdapterPosition(),mMyLiveList);
                    }

                }
            });
        holder.img_tanhao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mOnItemClickListener!=null){
                        mOnItemClickListener.onItemClickListener(view,holder.getAdapterPosition(),mMyLiveList);
                    }

                }
            });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClickListener(view,holder.getAdapterPosition(),mMyLiveList);
                }
            }
        });
    }

    /**
     * One listener serves all four tap targets in every row.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }


    /**
     * Receives the tapped view, its adapter position and the adapter's own list reference, not a
     * copy.
     */
    public interface OnItemClickListener {
        void onItemClickListener(View view, int pos, List<ManageModel.DataBean> mPrivatelList);
    }

    /**
     * 设置编辑模式
     */
    public void setEditMode(int mode) {
        mEditMode = mode;
        notifyDataSetChanged();
    }

}
