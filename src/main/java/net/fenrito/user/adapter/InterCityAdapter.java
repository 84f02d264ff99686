/*
 * Lists inter-city origins with BaseQuickAdapter: the base class inflates each row from the given
 * layout id and calls convert per item, which writes the item's origin into name_tv.
 */
package net.fenrito.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.fenrito.user.R;
import net.fenrito.user.model.IntercityBean;

public class InterCityAdapter extends BaseQuickAdapter<IntercityBean.DataBean, BaseViewHolder> {

    public InterCityAdapter(int layoutResId, List<IntercityBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntercityBean.DataBean item) {
        int position = helper.getLayoutPosition();
        helper.setText(R.id.name_tv, item.getOrigin());
    }
}
