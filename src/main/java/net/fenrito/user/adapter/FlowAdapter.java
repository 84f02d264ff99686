/*
 * Lists balance transactions, each row showing a type label, a creation time and a signed amount.
 * setData keeps the caller's list by reference and redraws. Binding picks the dot drawable, the
 * text color and the sign from the symbol field.
 */
package net.fenrito.user.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.fenrito.user.R;
import net.fenrito.user.model.BalanceBean;
import net.fenrito.user.utils.StringUtil;

public class FlowAdapter extends RecyclerView.Adapter{
    private Context context;
    /**
     * Starts empty so getItemCount returns 0 before setData; afterwards it is the caller's own
     * list object.
     */
    private List<BalanceBean.DataBean> orders = new ArrayList<>();


    public FlowAdapter(Context context){
        this.context = context;
    }

    /**
     * A null argument is ignored and keeps the current rows.
     */
    public void setData(List<BalanceBean.DataBean> data) {
        if(data != null) {
            this.orders = data;
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root layout_ attributes of the item layout are not
        // applied.
        View view = LayoutInflater.from(context).inflate(R.layout.integral_list_item, null);
        return new MyIntegral(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BalanceBean.DataBean order = orders.get(position);
        MyIntegral h = (MyIntegral)holder;
        h.integral_title.setText(getType(order.getType()));
        // create_time is passed to StringUtil.timeStamp2Date and shown with seconds precision.
        h.integral_time.setText(StringUtil.timeStamp2Date(order.getCreate_time(),"yyyy-MM-dd HH:mm:ss"));
        // symbol 1 is drawn orange with a "+" prefix, and any other value grey with "-". For
        // example, money 50 shows "+50" for symbol 1 and "-50" for symbol 2.
        if (order.getSymbol() == 1){
            h.point_iv.setBackgroundResource(R.drawable.orange_point);
            h.integral_num.setTextColor(Color.parseColor("#ED880F"));
            h.integral_num.setText("+"+order.getMoney());

        }else{
            h.point_iv.setBackgroundResource(R.drawable.black_point);
            h.integral_num.setTextColor(Color.parseColor("#333333"));
            h.integral_num.setText("-"+order.getMoney());
        }
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    /**
     * Maps codes 1 to 5 to their labels as listed above. Any other code returns an empty string,
     * so the row title is blank.
     */
    private String getType(int type){
        // balance_type 1:充值  2:提现   3:消费   4:赠送   5:其他
        String balance_type = "";
        if(type == 1){
            balance_type = "充值";
        }else if(type == 2){
            balance_type = "提现";
        }else if(type == 3){
            balance_type = "消费";
        }else if(type == 4){
            balance_type = "赠送";
        }else if(type == 5){
            balance_type = "其他";
        }
        return balance_type;
    }

    public class MyIntegral extends RecyclerView.ViewHolder{
        private ImageView point_iv;
        private TextView integral_title;
        private TextView integral_time;
        private TextView integral_num;
        public MyIntegral(View view) {
            super(view);
            integral_title = view.findViewById(R.id.integral_title);
            integral_time = view.findViewById(R.id.integral_time);
            integral_num = view.findViewById(R.id.integral_num);
            point_iv = view.findViewById(R.id.point_iv);


        }
    }

}
