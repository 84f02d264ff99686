/*
 * Holds the letter-header row of a RecyclerView list and caches its TextView, so binding does not
 * look the view up again.
 */
package net.fenrito.user.cityselectmodel.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.fenrito.user.R;

public class CharacterHolder extends RecyclerView.ViewHolder {
    public TextView mCharater;

    public CharacterHolder(View itemView) {
        super(itemView);
        mCharater = (TextView) itemView.findViewById(R.id.character);
    }
}
