/*
 * Holds one city-name row of a RecyclerView list and caches its name TextView, which is found once
 * when the row is inflated.
 */
package net.fenrito.user.cityselectmodel.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.fenrito.user.R;

public class CityHolder extends RecyclerView.ViewHolder {
    public TextView mCityName;

    public CityHolder(View itemView) {
        super(itemView);
        mCityName = (TextView) itemView.findViewById(R.id.name_tv);
    }
}
