/*
 * bindActivity moves the window's content under this layout. Touch interception decides for each
 * gesture whether it is a swipe-back, and onTouchEvent then moves the content with the finger and
 * either animates it off screen, finishing the activity, or back to 0. downX and downY are set on
 * every down and shared by both touch methods.
 */
package net.fenrito.user.view;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Swipe-back: wraps an activity's content, lets a drag that starts at the left edge pull it to the
 * right, and finishes the activity when it is let go past a third of the width.
 */
public class SlidingLayout extends FrameLayout {

    private final int touchSlop;
    private final int edgeSize;
    private Activity activity;
    private View content;
    private float downX, downY;
    private boolean dragging;

    public SlidingLayout(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 24dp in pixels, for example 72 px at density 3; only a down closer than this to the left
        // edge can start a drag.
        edgeSize = (int) (24 * getResources().getDisplayMetrics().density);
    }

    /**
     * Moves the decor view's content into this layout; call it after setContentView.
     */
    public void bindActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Takes the decor's first child as the content, so that child must already exist; this
        // layout then takes its place in the decor.
        content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // A drag needs an edge down and horizontal travel beyond both the slop and the
                // vertical travel: 30 px right and 10 px down with a slop of 24 qualifies.
                dragging = downX < edgeSize && dx > touchSlop && dx > Math.abs(ev.getY() - downY);
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child took the down; claiming only edge touches keeps the rest
                // of that gesture here.
                return downX < edgeSize;
            case MotionEvent.ACTION_MOVE:
                // Clamped at 0 so the content never moves left of its place.
                content.setTranslationX(Math.max(0, ev.getX() - downX));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Past a third of the width, such as 360 px on a 1080 px screen, the content
                // slides fully off and only then finishes the activity.
                if (content.getTranslationX() > getWidth() / 3f) {
                    content.animate().translationX(getWidth()).withEndAction(activity::finish);
                } else {
                    content.animate().translationX(0);
                }
                dragging = false;
                return true;
        }
        return false;
    }
}
