/*
 * Feeds a wheel view from a list of strings: the item count is the list size, and each item's text
 * is the string at that index.
 */
package net.fenrito.user.adapter;

import android.content.Context;

import java.util.List;

import net.fenrito.user.view.wheel.AbstractWheelTextAdapter;

/**
 * Wheel text adapter over plain strings, the String twin of CitysAdapter.
 */
public class NumAdapter extends AbstractWheelTextAdapter {
    private List<String> mList;

    public NumAdapter(Context context, List<String> mList) {
        super(context);
        this.mList = mList;
    }

    @Override
    protected CharSequence getItemText(int index) {
        // index must be from 0 to size - 1; List.get throws otherwise.
        return mList.get(index);
    }

    @Override
    public int getItemsCount() {
        return mList.size();
    }
}
