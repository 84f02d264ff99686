/*
 * Narrows the return type of the library's chained setters to this class. A chain such as new
 * SwipeMenuItem(c).setText(t).setWidth(w) therefore stays this type and can be passed to
 * SwipeMenu.addMenuItem.
 */
package net.fenrito.user.swiperecyclerview;

import android.content.Context;

/**
 * 侧滑菜单项：com.yanzhenjie.recyclerview.SwipeMenuItem，链式设置返回本类。
 */
public class SwipeMenuItem extends com.yanzhenjie.recyclerview.SwipeMenuItem {
    public SwipeMenuItem(Context context) {
        super(context);
    }

    /**
     * Each override calls the library setter first, then returns this, typed as the subclass.
     */
    @Override
    public SwipeMenuItem setBackground(int resId) {
        super.setBackground(resId);
        return this;
    }

    @Override
    public SwipeMenuItem setText(String title) {
        super.setText(title);
        return this;
    }

    @Override
    public SwipeMenuItem setTextColor(int color) {
        super.setTextColor(color);
        return this;
    }

    @Override
    public SwipeMenuItem setWidth(int width) {
        super.setWidth(width);
        return this;
    }

    @Override
    public SwipeMenuItem setHeight(int height) {
        super.setHeight(height);
        return this;
    }
}
