/*
 * Binds a list of ManageModel.DataBean rows into swipe_item views. Each row has a left content
 * area that fills the row and a right button area whose width is fixed when the adapter is built.
 * setData replaces the list and the wx string, then asks the list to redraw. getView reuses rows
 * through a ViewHolder kept in the view tag and fills in the nickname, phone, toggle state, amount
 * and portrait. It also sends clicks on the right area, the toggle, the amount text and img_tanhao
 * to the one onRightItemClickListener, with the row position. The receiver tells which control was
 * tapped from the View argument.
 */
package net.fenrito.user.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import net.fenrito.user.R;
import net.fenrito.user.model.ManageModel;

public class SwipeAdapter extends BaseAdapter {
    private Context mContext = null;
    /**
     * Starts as an empty list, so getCount returns 0 before setData is called. setData stores the
     * caller's list itself, so a later change to that list shows up on the next redraw.
     */
    private List<ManageModel.DataBean> data = new ArrayList<>();
    /**
     * Passed straight in as a LayoutParams width, so it is in pixels. A value of 0 gives the right
     * area no width.
     */
    private int mRightWidth = 0;
    private String wx = "";
    /**
     * 单击事件监听器
     */
    private onRightItemClickListener mListener = null;
    /**
     * 开关点击事件
     */
    private onOffClickListener offListener = null;


    public SwipeAdapter(Context context, int rightWidth) {
        mContext = context;
        mRightWidth = rightWidth;
    }

    /**
     * The list must be non-null, because getCount and getView call methods on it directly.
     */
    public void setData(List<ManageModel.DataBean> data, String wx) {
        this.data = data;
        this.wx = wx;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {

        return data.get(position);
    }

    @Override
    public long getItemId(int position) {

        // The id is just the position, so ids stay tied to positions, not rows, after setData.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        // Inflates and looks up the child views only when no recycled row is given. Recycled rows
        // get their cached holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.swipe_item, parent, false);
            holder = new ViewHolder();

            holder.item_left = (RelativeLayout) convertView.findViewById(R.id.item_left);
            holder.item_right = (RelativeLayout) convertView.findViewById(R.id.item_right);

            holder.iv_icon = (RoundedImageView) convertView.findViewById(R.id.iv_icon);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_msg = (TextView) convertView.findViewById(R.id.tv_msg);
            holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            holder.yuan = (TextView) convertView.findViewById(R.id.yuan);
            holder.item_right_txt = (TextView) convertView.findViewById(R.id.item_right_txt);
            holder.tb = (ToggleButton) convertView.findViewById(R.id.toggle);
            holder.img_tanhao = (ImageView) convertView.findViewById(R.id.img_tanhao);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        /**
         * 左侧内容占满Item，右侧按钮区域使用固定宽度
         */
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // These are LinearLayout params, so item_left and item_right must sit directly in a
        // LinearLayout. They are set again on every bind, recycled rows included.
        holder.item_left.setLayoutParams(lp1);

        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(mRightWidth,
                ViewGroup.LayoutParams.MATCH_PARENT);

        holder.item_right.setLayoutParams(lp2);

        final ManageModel.DataBean item = data.get(position);

        Typeface mTypeFace = Typeface.createFromAsset(mContext.getAssets(), "fonts/PingFangRegular.ttf");
        holder.tv_title.setTypeface(mTypeFace);
        holder.tv_title.setText(item.getNickname());
        holder.tv_msg.setTypeface(mTypeFace);
        holder.tv_msg.setText(item.getPassengerPhone());
        holder.tv_money.setTypeface(mTypeFace);
        // Both branches set the state, because a recycled ToggleButton keeps the previous row's
        // checked state. Only is_switch == 1 counts as on.
        if (item.getIs_switch() == 1) {
            holder.tb.setChecked(true);
        } else {
            holder.tb.setChecked(false);
        }
        // When is_wxs is "1", the amount is replaced by a fixed label and disabled, so taps on it
        // do not reach its click handler. Otherwise, moneys 50 shows as "50" and the text is
        // enabled again for recycled rows.
        if (data.get(position).getIs_wxs().equals("1")) {
            holder.tv_money.setText("无限制");
            holder.tv_money.setEnabled(false);
        } else {
            holder.tv_money.setText("" + item.getMoneys());
            holder.tv_money.setEnabled(true);
        }

        holder.yuan.setTypeface(mTypeFace);
        // Shows user_header while loading and on error, centre-crops the portrait and skips
        // Glide's fade-in.
        Glide.with(mContext).load(item.getPortrait())
                .centerCrop()
                .placeholder(R.mipmap.user_header)
                .dontAnimate()
                .error(R.mipmap.user_header)
                .into(holder.iv_icon);

        // Listeners are set again on every bind, so the captured position matches the row now
        // shown, not the one the recycled view first held.
        holder.item_right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onRightItemClick(v, position);
                }
            }
        });


        // Toggle taps go through onRightItemClick with the ToggleButton as v. A ToggleButton flips
        // its checked state before its click listener runs, so the receiver sees the new state.
        holder.tb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onRightItemClick(v, position);
                }
            }
        });

        holder.tv_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onRightItemClick(v, position);
            }
        });

        holder.img_tanhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onRightItemClick(v, position);
            }
        });

        return convertView;
    }

    public void setOnRightItemClickListener(onRightItemClickListener listener) {
        mListener = listener;
    }

    public void setOnOffClickListener(onOffClickListener listener) {
        offListener = listener;
    }

    /**
     * Caches the child lookups for one inflated row. It is stored in that row's tag.
     */
    static class ViewHolder {
        RelativeLayout item_left;
        RelativeLayout item_right;
        TextView item_right_txt;
        RoundedImageView iv_icon;
        TextView tv_title, tv_msg, tv_money, yuan;
        ToggleButton tb;
        ImageView img_tanhao;
    }

    /**
     * A single callback for all clickable parts of a row. v is the view that was tapped.
     */
    public interface onRightItemClickListener {
        void onRightItemClick(View v, int position);
    }

    public interface onOffClickListener {
        void onOffItemClick(int position, boolean toggle);
    }
}
