/*
 * Shows a list of plain strings with BaseQuickAdapter: the base class inflates rows from
 * layoutResId and convert writes each string into tv_money.
 */
package net.fenrito.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.fenrito.user.R;

public class MyRedPacketAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MyRedPacketAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        int position = helper.getLayoutPosition();
        helper.setText(R.id.tv_money, item);
    }
}
