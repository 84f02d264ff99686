/*
 * Lists destinations the same way as the origin list: BaseQuickAdapter inflates rows from
 * layoutResId, holds the given list, and convert writes each item's destination into name_tv.
 */
package net.fenrito.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.fenrito.user.R;
import net.fenrito.user.model.DestinationDestinationBean;

public class InterCityAdapters extends BaseQuickAdapter<DestinationDestinationBean.DataBean, BaseViewHolder> {

    public InterCityAdapters(int layoutResId, List<DestinationDestinationBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DestinationDestinationBean.DataBean item) {
        int position = helper.getLayoutPosition();
        helper.setText(R.id.name_tv, item.getDestination());
    }
}
