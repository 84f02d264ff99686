/*
 * Fills the name_tv view of each row with one string from the list; the row layout comes from the
 * caller's constructor argument.
 */
package net.fenrito.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.fenrito.user.R;

public class HitchCityAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public HitchCityAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String model) {
        helper.getLayoutPosition();
        helper.setText(R.id.name_tv,model);


    }

}
