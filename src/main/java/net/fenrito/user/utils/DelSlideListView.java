package net.fenrito.user.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * ListView whose rows (a full-width left part and a right action part getRightViewWidth() wide,
 * side by side) slide left under the finger to show the action part. A row let go past half the
 * action width stays open; touching any row closes the open one.
 */
public class DelSlideListView extends ListView {

    private final int rightViewWidth;
    private final int touchSlop;
    private View touchedRow, openRow;
    private float downX, downY;
    private int startScroll;
    private boolean sliding;

    public DelSlideListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rightViewWidth = (int) (80 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public int getRightViewWidth() {
        return rightViewWidth;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            sliding = false;
            int position = pointToPosition((int) downX, (int) downY);
            touchedRow = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
            if (openRow != null && openRow != touchedRow) {
                openRow.scrollTo(0, 0);
                openRow = null;
            }
            startScroll = touchedRow == null ? 0 : touchedRow.getScrollX();
        } else if (startsSliding(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * True once, when a move over a row turns out to be a sideways drag.
     */
    private boolean startsSliding(MotionEvent ev) {
        if (sliding || touchedRow == null || ev.getActionMasked() != MotionEvent.ACTION_MOVE) {
            return false;
        }
        float dx = Math.abs(downX - ev.getX());
        sliding = dx > touchSlop && dx > Math.abs(ev.getY() - downY);
        return sliding;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (startsSliding(ev)) {
            // The list may have begun a press on the row; it ends here.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        if (!sliding) {
            return super.onTouchEvent(ev);
        }
        int scroll = (int) Math.max(0, Math.min(rightViewWidth, startScroll + downX - ev.getX()));
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                touchedRow.scrollTo(scroll, 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean open = scroll > rightViewWidth / 2;
                touchedRow.scrollTo(open ? rightViewWidth : 0, 0);
                openRow = open ? touchedRow : null;
                sliding = false;
                break;
        }
        return true;
    }
}
