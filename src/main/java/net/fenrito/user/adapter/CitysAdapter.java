/*
 * Feeds city names to a wheel view, reading the name, the whole entry and the count from the list
 * passed in.
 */
package net.fenrito.user.adapter;

import android.content.Context;

import java.util.List;

import net.fenrito.user.model.CityBean;
import net.fenrito.user.view.wheel.AbstractWheelTextAdapter;

/**
 * Wheel text adapter that shows city names
 */
public class CitysAdapter extends AbstractWheelTextAdapter {
    public List<CityBean.DataBean> mList;
    private Context mContext;

    public CitysAdapter(Context context, List<CityBean.DataBean> mList) {
        super(context);
        // The list is held by reference and must be non-null before the wheel asks for its size.
        this.mList = mList;
        this.mContext = context;
    }

    @Override
    protected CharSequence getItemText(int index) {
        return  mList.get(index).getName() ;
    }

    @Override
    protected Object getItem(int index) {
        return mList.get(index);
    }
    @Override
    public int getItemsCount() {
        return mList.size();
    }
}
