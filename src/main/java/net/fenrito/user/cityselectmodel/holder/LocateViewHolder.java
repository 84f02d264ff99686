/*
 * Holds the located-city row of a RecyclerView list and caches the TextView that shows the located
 * city, found once per inflated row.
 */
package net.fenrito.user.cityselectmodel.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.fenrito.user.R;

public class LocateViewHolder extends RecyclerView.ViewHolder {

    public TextView mTvLocatedCity;
    public LocateViewHolder(View itemView) {
        super(itemView);
        mTvLocatedCity = (TextView) itemView.findViewById(R.id.tv_located_city);
    }
}
