/*
 * Adapts a list of DateObject rows for the timer WheelView, which copies each getItem text into
 * its own items; maxLength is returned exactly as given.
 */
package net.fenrito.user.view.timer;

import java.util.ArrayList;

/**
 * Shows the list text of each DateObject.
 */
public class StringWheelAdapter implements WheelAdapter {

    /**
     * Kept by reference, so a later change shows only when the adapter is read again.
     */
    private final ArrayList<DateObject> list;
    private final int maxLength;

    public StringWheelAdapter(ArrayList<DateObject> list, int maxLength) {
        this.list = list;
        this.maxLength = maxLength;
    }

    @Override
    public int getItemsCount() {
        return list.size();
    }

    @Override
    public String getItem(int index) {
        return list.get(index).getListItem();
    }

    @Override
    public int getMaximumLength() {
        return maxLength;
    }
}
