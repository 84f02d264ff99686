/*
 * Builds five ImageViews in a horizontal row, each with a click handler that passes its 1-based
 * position to setStar. setStar rounds and clamps the value, stores it in star and redraws every
 * image as on or off, so the listener is given the stored value rather than the raw tap.
 */
package net.fenrito.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Row of five stars. While clickable, tapping a star sets the rating to it and reports the new
 * value to the listener.
 */
public class MyRatingBar extends LinearLayout {

    private static final int STAR_COUNT = 5;

    /**
     * Full is the only step, and its step of 1 makes setStar round to whole stars.
     */
    public enum StepSize {
        Full(1f);

        final float step;

        StepSize(float step) {
            this.step = step;
        }
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }

    private OnRatingChangeListener onRatingChangeListener;
    private StepSize stepSize = StepSize.Full;
    private float star;

    public MyRatingBar(Context context) {
        this(context, null);
    }

    public MyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STAR_COUNT; i++) {
            // Copied into a final local so each lambda keeps its own position: tapping the third
            // star rates 3.
            final int count = i + 1;
            ImageView iv = new ImageView(context);
            iv.setOnClickListener(v -> {
                // The bar's own clickable state is read at tap time, so setClickable(false) leaves
                // the stars for display only.
                if (isClickable()) {
                    setStar(count);
                    if (onRatingChangeListener != null) {
                        onRatingChangeListener.onRatingChange(star);
                    }
                }
            });
            addView(iv);
        }
        // Draws all five stars off; it must come after the loop because setStar casts
        // getChildAt(i) for every star.
        setStar(0);
    }

    /**
     * Rounds up to the step size (3.2 with Full gives 4) and keeps the value within 0..5.
     */
    public void setStar(float count) {
        // With 2.5 and a step of 1, ceil gives 3, so stars 0, 1 and 2 pass i < star and are lit.
        star = Math.max(0, Math.min(STAR_COUNT, (float) Math.ceil(count / stepSize.step) * stepSize.step));
        for (int i = 0; i < STAR_COUNT; i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < star
                    ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        }
    }

    /**
     * Affects only later setStar calls; the stars already shown are not redrawn.
     */
    public void setStepSize(StepSize stepSize) {
        this.stepSize = stepSize;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }
}
