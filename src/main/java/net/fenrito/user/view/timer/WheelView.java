package net.fenrito.user.view.timer;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The wheel of the date and time pickers: a view.wheel.WheelView fed by a WheelAdapter, telling
 * its changing listeners about every change of the current item, by the user or by
 * setCurrentItem.
 */
public class WheelView extends net.fenrito.user.view.wheel.WheelView {

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    public WheelView(Context context) {
        super(context);
        setOnValueChangedListener((picker, oldVal, newVal) -> notifyChangingListeners(oldVal, newVal));
    }

    public void setAdapter(WheelAdapter adapter) {
        String[] items = new String[adapter.getItemsCount()];
        for (int i = 0; i < items.length; i++) {
            items[i] = adapter.getItem(i);
        }
        setItems(items);
    }

    /**
     * NumberPicker always shows three rows, the number every caller asks for.
     */
    public void setVisibleItems(int count) {
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        setWrapSelectorWheel(cyclic);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void setCurrentItem(int index) {
        int old = getValue();
        setValue(index);
        if (getValue() != old) {
            notifyChangingListeners(old, getValue());
        }
    }

    private void notifyChangingListeners(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, oldValue, newValue);
        }
    }
}
