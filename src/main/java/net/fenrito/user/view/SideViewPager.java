package net.fenrito.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that reports a swipe past its ends: rightwards on the first page (onLeftSide) or
 * leftwards on the last page (onRightSide), once the finger has moved a quarter of its width.
 */
public class SideViewPager extends ViewPager {

    public interface onSideListener {
        void onLeftSide();

        void onRightSide();
    }

    private onSideListener sideListener;
    private float downX;

    public SideViewPager(@NonNull Context context) {
        super(context);
    }

    public SideViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSideListener(onSideListener listener) {
        sideListener = listener;
    }

    /**
     * Watches every touch, including those the pages consume, and never consumes one itself.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && sideListener != null && getAdapter() != null) {
            float dx = ev.getX() - downX;
            if (dx > getWidth() / 4f && getCurrentItem() == 0) {
                sideListener.onLeftSide();
            } else if (-dx > getWidth() / 4f && getCurrentItem() == getAdapter().getCount() - 1) {
                sideListener.onRightSide();
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
