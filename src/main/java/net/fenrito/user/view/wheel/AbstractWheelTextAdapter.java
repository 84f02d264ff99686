package net.fenrito.user.view.wheel;

import android.content.Context;

/**
 * Source of the texts a WheelView shows, one per row.
 */
public abstract class AbstractWheelTextAdapter {

    protected AbstractWheelTextAdapter(Context context) {
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    /**
     * The data behind a row; subclasses return their own item.
     */
    protected Object getItem(int index) {
        return getItemText(index);
    }
}
