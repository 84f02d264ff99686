/*
 * Binds a list the caller owns to rows inflated from item_personal_cost. Each ViewHolder finds its
 * three text views once, so binding only sets text. The adapter keeps the caller's list reference
 * rather than a copy of its own, and a null list shows no rows.
 */
package net.fenrito.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.fenrito.user.R;
import net.fenrito.user.model.PersonalCostBean;
import net.fenrito.user.utils.StringUtil;

/**
 * The user's expense records, rows like CompanyAdapter's: title, time (epoch seconds) and the
 * amount with a leading minus sign.
 */
public class PersonalCostAdapter extends RecyclerView.Adapter<PersonalCostAdapter.ViewHolder> {
    private Context context;
    private List<PersonalCostBean.DataBean> data;

    public PersonalCostAdapter(Context context, List<PersonalCostBean.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Replaces the list; the caller redraws with notifyDataSetChanged.
     */
    public void setData(List<PersonalCostBean.DataBean> data) {
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_personal_cost, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PersonalCostBean.DataBean item = data.get(position);
        holder.title_tv.setText(item.getTitle());
        // Appending "000" to the seconds value as text multiplies it by 1000 before formatting, so
        // times 1700000000 reaches timeStamp2Date as "1700000000000".
        holder.time_tv.setText(StringUtil.timeStamp2Date(item.getTimes() + "000"));
        // The sign is added as text, so a money value of "12.5" shows as "-12.5".
        holder.money_tv.setText("-" + item.getMoney());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be built before any data arrives.
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title_tv, time_tv, money_tv;

        ViewHolder(View itemView) {
            super(itemView);
            title_tv = itemView.findViewById(R.id.cost_title_tv);
            time_tv = itemView.findViewById(R.id.cost_time_tv);
            money_tv = itemView.findViewById(R.id.cost_money_tv);
        }
    }
}
