/*
 * Lists the user's trip orders, or a single empty-state row when there are none. Selection lives
 * in map, keyed by row index; showCheck(true) turns on edit mode, where every row shows a checkbox
 * bound to that map. After edit mode is turned off, the next bind that finds any checked entry
 * joins those orders' ids into a comma-separated string and sends them with user_id through
 * PrivacyOrder. On success the selection is reset, that row's checkbox hidden and the hosting
 * MyTripActivity's onRefresh called; isSending keeps further binds from sending again while a
 * request is pending.
 */
package net.fenrito.user.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fenrito.user.R;
import net.fenrito.user.activity.MyTripActivity;
import net.fenrito.user.http.APIInterface;
import net.fenrito.user.http.BaseObserver;
import net.fenrito.user.http.BaseResponse;
import net.fenrito.user.model.TripOrder;
import net.fenrito.user.utils.StringUtil;
import net.fenrito.user.utils.UAToast;

public class MyTripAdapter extends RecyclerView.Adapter {

    /**
     * View types: the empty-state placeholder row and a normal order row.
     */
    public final int TYPE_EMPTY = 0;
    public final int TYPE_NORMAL = 1;
    private MyTripActivity context;
    private List<TripOrder.DataBean> orders = new ArrayList<>();
    private OnItemClickListener listener;

    /**
     * Row index to checked flag; setData resets every index of the new list to false.
     */
    private Map<Integer, Boolean> map = new HashMap<>();
    /**
     * True when the last scan of map found at least one checked entry.
     */
    private boolean isHas = false;
    private String user_id;
    /**
     * Ids of the checked orders, comma separated, rebuilt before each send.
     */
    private String order_ids = "";
    private boolean isEdit = false;
    /**
     * Set while a PrivacyOrder request is pending and cleared on success or failure, so binds in
     * between skip sending.
     */
    private boolean isSending = false;

    public MyTripAdapter(MyTripActivity context, String user_id) {
        this.context = context;
        this.user_id = user_id;
    }

    /**
     * A null argument is ignored; otherwise the list is kept by reference and all checks are reset
     * to false before the redraw.
     */
    public void setData(List<TripOrder.DataBean> orders) {
        if (orders != null) {
            this.orders = orders;
            initCheck(false);
            notifyDataSetChanged();
        }
    }

    /**
     * Sets the flag for every index from 0 to orders.size() - 1.
     */
    public void initCheck(boolean flag) {
        for (int i = 0; i < orders.size(); i++) {
            map.put(i, flag);
        }
    }

    /**
     * An empty list yields TYPE_EMPTY for the single placeholder row that getItemCount reports.
     */
    @Override
    public int getItemViewType(int position) {
        if (orders.size() <= 0) {
            return TYPE_EMPTY;
        } else {
            return TYPE_NORMAL;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view;
        if (type == TYPE_EMPTY) {
            //返回我们自定义的空布局
            view = LayoutInflater.from(context).inflate(R.layout.trip_empty_item,viewGroup,false);
            // The placeholder needs no fields, so an anonymous holder is used; onBindViewHolder
            // skips it because it is not a MyTripHolder.
            return new RecyclerView.ViewHolder(view) {};
        } else {

            view = LayoutInflater.from(context).inflate(R.layout.my_trip_list_item, null);
            return new MyTripHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        if (viewHolder instanceof MyTripHolder) {
            final TripOrder.DataBean order = orders.get(i);
            MyTripHolder holder = (MyTripHolder) viewHolder;
            holder.order_title.setText(order.getOrder_name());
            // The status label from getState is followed by " >".
            holder.order_statue.setText(getState(order.getStatus()) + " >");
            holder.order_time.setText(StringUtil.timeStamp2Date(order.getCreate_time(), "yyyy-MM-dd HH:mm:ss"));
            holder.order_start.setText(order.getOrigin());
            holder.order_end.setText(order.getDestination());
            // The amount is shown after the "￥ " prefix.
            holder.order_money.setText("￥ " + order.getMoney());

            // Taps on the order area report the position captured at bind time.
            holder.order_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onClick(i);
                    }
                }
            });

            // Outside edit mode, the scan stops at the first checked entry with isHas true, or
            // ends with it false if nothing is checked.
            if (!isEdit) {
                for (int j = 0; j < map.size(); j++) {
                    if (map.get(j)) {
                        isHas = true;
                        break;
                    } else {
                        isHas = false;
                    }
                }
                // Joins the ids of checked orders, e.g. flags {0: true, 1: false, 2: true} over
                // orders with ids 11, 12, 13 give "11,13"; every bound row reaches this point, but
                // isSending lets only the first start a request.
                if (isHas && !isSending) {
                    order_ids = "";
                    for (int j = 0; j < orders.size(); j++) {
                        if (map.get(j)) {
                            if(!order_ids.isEmpty()){
                                order_ids = order_ids + ",";
                            }
                            order_ids = order_ids + orders.get(j).getId();
                        }
                    }

                    // This row's checkbox is passed along, so only it is hidden directly on
                    // success; the activity's refresh covers the rest.
                    PrivacyOrder(user_id, order_ids, holder.check);
                } else if (!isHas) {
                    order_ids = "";
                    initCheck(false);
                    holder.check.setVisibility(View.GONE);
                }
            } else {
                holder.check.setVisibility(View.VISIBLE);
                // The old listener is dropped before setChecked so restoring this row's state on a
                // recycled holder does not fire the previous row's listener and write into map
                // under that row's index.
                holder.check.setOnCheckedChangeListener(null);
                holder.check.setChecked(map.get(i));
                holder.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // Records the tick under the index this holder was bound to.
                        map.put(i, b);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // Reports one row for an empty list so the placeholder has a slot.
        if (orders.size() <= 0) {
            return 1;
        } else {
            return orders.size();
        }

    }


    public class MyTripHolder extends RecyclerView.ViewHolder {
        private TextView order_title, order_statue, order_time, order_start, order_end, order_money;
        private RelativeLayout order_layout;
        private CheckBox check;

        public MyTripHolder(View itemView) {
            super(itemView);
            order_title = itemView.findViewById(R.id.order_title);
            order_statue = (TextView) itemView.findViewById(R.id.order_statue);
            order_time = (TextView) itemView.findViewById(R.id.order_time);
            order_start = (TextView) itemView.findViewById(R.id.order_start);
            order_end = (TextView) itemView.findViewById(R.id.order_end);
            order_money = (TextView) itemView.findViewById(R.id.order_money);
            check = (CheckBox) itemView.findViewById(R.id.check);
            order_layout = (RelativeLayout) itemView.findViewById(R.id.order_layout);
        }
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Marks the request pending, then sends the user id and the comma-separated order ids to the
     * server through APIInterface.
     */
    private void PrivacyOrder(String user_id, String order_ids, final CheckBox checkBox) {
        isSending = true;
        APIInterface.getInstall().PrivacyOrder(user_id, order_ids, new BaseObserver<BaseResponse>(context, true) {
            @Override
            protected void onSuccees(BaseResponse response) throws Exception {
                isSending = false;
                MyTripAdapter.this.order_ids = "";
                initCheck(false);
                checkBox.setVisibility(View.GONE);
                context.onRefresh();
            }

            @Override
            protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                isSending = false;
                UAToast.showToast(context, msg + "");
            }
        });
    }

    /**
     * Switches edit mode and redraws all rows; switching it off with rows ticked is what starts
     * the send path in onBindViewHolder.
     */
    public void showCheck(boolean falg) {
        this.isEdit = falg;
        notifyDataSetChanged();
    }

    /**
     * Maps status codes 1 to 12 to fixed labels; any other code gives an empty string, so the row
     * shows only " >".
     */
    private String getState(int position) {

        String status = "";
        if (position == 1) {
            status = "叫车中";
        } else if (position == 2) {
            status = "待接驾";
        } else if (position == 3) {
            status = "待出行";
        } else if (position == 4) {
            status = "出行中";
        } else if (position == 5) {
            status = "已取消";
        } else if (position == 6) {
            status = "已付款";
        } else if (position == 7) {
            status = "待付款";
        } else if (position == 8) {
            status = "已评价";
        } else if (position == 9) {
            status = "已完成";
        } else if (position == 10) {
            status = "取消待付款";
        } else if (position == 11) {
            status = "待确认费用";
        } else if (position == 12) {
            status = "待开始";
        }

        return status;
    }
}
