/*
 * Gives each PolicyBean.DataBean a row that shows only its title, reusing convertView when one is
 * offered. Clicks are handled outside the adapter; the position passed to the list's item click is
 * the index in data, and getItemId returns that same position.
 */
package net.fenrito.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.fenrito.user.R;
import net.fenrito.user.model.PolicyBean;

/**
 * Agreement titles, one row each; the list view's item click opens the entry.
 */
public class IntimityAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Replaced by reference in setData and empty until then, so the list shows no rows before data
     * arrives.
     */
    private List<PolicyBean.DataBean> data = new ArrayList<>();

    public IntimityAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<PolicyBean.DataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_intimity, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.intimity_title_tv)).setText(data.get(position).getTitle());
        return convertView;
    }
}
