/*
 * Shows a fixed menu of five entries, each with a label and an icon, in a RecyclerView. The
 * constructor builds the list once, and it never changes afterwards. A tap on an entry passes only
 * its position to CenterItemOnClickListener, so the receiver maps positions to actions by the
 * order of the adds.
 */
package net.fenrito.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.fenrito.user.R;
import net.fenrito.user.model.UserCenterEnty;

public class UserCenterAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Must be non-null, since every entry's click handler calls it without a check.
     */
    private CenterItemOnClickListener listener;
    private List<UserCenterEnty> lists = new ArrayList<>();

    public UserCenterAdapter(Context context, CenterItemOnClickListener listener) {
        this.context = context;
        this.listener = listener;
        // The order of these adds fixes each entry's position: the first add is position 0 and the
        // last is position 4.
        lists.add(new UserCenterEnty("我的行程", R.mipmap.icon_trip));
        lists.add(new UserCenterEnty("我的钱包", R.mipmap.icon_wallet));
        lists.add(new UserCenterEnty("我的企业", R.mipmap.icon_wallet));
        lists.add(new UserCenterEnty("司机招募", R.mipmap.sjzm_icon));
        lists.add(new UserCenterEnty("设置中心", R.mipmap.icon_setting));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CenterItemViewHolder viewHolder = new CenterItemViewHolder(LayoutInflater.from(context).inflate(R.layout.usercenter_item, parent
                , false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        UserCenterEnty item = lists.get(position);
        CenterItemViewHolder viewHolder = (CenterItemViewHolder) holder;
        viewHolder.center_item_text.setText(item.getItemName());
        // The icon is set as the ImageView background, not as its image content.
        viewHolder.centerItemImg.setBackgroundResource(item.getItemImg());
        viewHolder.centerItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time. It stays valid because the list never
                // changes after the constructor.
                listener.OnitemClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    /**
     * Holds the row container, which takes the click, and its icon and label views.
     */
    private class CenterItemViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout centerItem;
        private ImageView centerItemImg;
        private TextView center_item_text;

        public CenterItemViewHolder(View itemView) {
            super(itemView);
            centerItem = itemView.findViewById(R.id.center_item);
            centerItemImg = itemView.findViewById(R.id.center_item_img);
            center_item_text = itemView.findViewById(R.id.center_item_text);
        }
    }

    public interface CenterItemOnClickListener {
        void OnitemClick(int position);
    }
}
