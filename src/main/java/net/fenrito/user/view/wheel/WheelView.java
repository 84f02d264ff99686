package net.fenrito.user.view.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * Wheel picker drawn by the platform NumberPicker (three rows, the middle one selected). The
 * current item is kept when the texts change, or moved to the last one if the new list is
 * shorter. An empty list shows one blank row.
 */
public class WheelView extends NumberPicker {

    protected boolean cyclic;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setItems(new String[0]);
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        String[] items = new String[adapter.getItemsCount()];
        for (int i = 0; i < items.length; i++) {
            items[i] = String.valueOf(adapter.getItemText(i));
        }
        setItems(items);
    }

    protected void setItems(String[] items) {
        if (items.length == 0) {
            items = new String[]{""};
        }
        int current = Math.min(getValue(), items.length - 1);
        // The old texts are dropped first: NumberPicker would format the new range with them.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(items.length - 1);
        setDisplayedValues(items);
        setValue(current);
        setWrapSelectorWheel(cyclic);
    }

    public int getCurrentItem() {
        return getValue();
    }
}
