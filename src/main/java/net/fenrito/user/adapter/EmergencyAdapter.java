/*
 * Backs a list view of emergency contacts. It inflates a row only when no recycled view is
 * offered, and on every getView it rebinds the name, the phone and a delete listener. Deletion is
 * left to the owner: the listener gets the position, and the owner edits the list it passed to
 * setData and then notifies.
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
import net.fenrito.user.model.EmergencyPerson;

/**
 * Emergency contacts: name, phone and a delete button that reports the row's position.
 */
public class EmergencyAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Starts empty so getCount is 0 before setData; setData expects a non-null list because
     * getCount calls size on it.
     */
    private List<EmergencyPerson.DataBean> data = new ArrayList<>();
    private OnDelListener onDelListener;

    public EmergencyAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the caller's list, so removing from it and calling notifyDataSetChanged updates the rows.
     */
    public void setData(List<EmergencyPerson.DataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnDelListener(OnDelListener onDelListener) {
        this.onDelListener = onDelListener;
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
        // Ids are positions, so they shift when a contact is deleted.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_emergency, parent, false);
        }
        EmergencyPerson.DataBean item = data.get(position);
        ((TextView) convertView.findViewById(R.id.emergency_name_tv)).setText(item.getName());
        ((TextView) convertView.findViewById(R.id.emergency_phone_tv)).setText(item.getPhone());
        // A new listener is set on each bind, so a recycled row reports its current position, not
        // the one it was first inflated for.
        convertView.findViewById(R.id.emergency_del_tv).setOnClickListener(v -> {
            // With no listener set, the delete button does nothing.
            if (onDelListener != null) {
                onDelListener.onClick(position);
            }
        });
        return convertView;
    }

    public interface OnDelListener {
        void onClick(int position);
    }
}
