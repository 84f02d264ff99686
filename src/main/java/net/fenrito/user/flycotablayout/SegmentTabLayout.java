/*
 * Draws its outline as its own background and lays the tabs out as TextViews in a horizontal
 * LinearLayout that fills the view. setTabData rebuilds every tab and keeps the current index in
 * range. setCurrentTab recolors every tab. Each click handler compares its fixed position with
 * currentTab to choose between select and reselect.
 */
package net.fenrito.user.flycotablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.fenrito.user.flycotablayout.listener.OnTabSelectListener;

/**
 * Segmented control: equal tabs in one rounded outline, the current one filled. A tap on another
 * tab selects it and calls onTabSelect, a tap on the current one calls onTabReselect;
 * setCurrentTab only moves the selection.
 */
public class SegmentTabLayout extends FrameLayout {

    private static final int COLOR = Color.parseColor("#FF8F00");

    /**
     * Its children, the TextViews, are the tabs in title order, and setCurrentTab casts each child
     * to TextView.
     */
    private final LinearLayout tabsContainer;
    private OnTabSelectListener listener;
    private int currentTab;

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable outline = new GradientDrawable();
        // A 4dp corner radius converted to pixels.
        outline.setCornerRadius(4 * density);
        // A 1dp stroke converted to pixels and truncated, so a density of 2.75 gives a 2 px line.
        outline.setStroke((int) density, COLOR);
        setBackground(outline);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabData(String[] titles) {
        tabsContainer.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(titles[i]);
            // Each handler captures its own index. setTabData removes the old tabs first, so no
            // handler from an earlier title set stays attached.
            tab.setOnClickListener(v -> {
                if (position != currentTab) {
                    setCurrentTab(position);
                    if (listener != null) {
                        listener.onTabSelect(position);
                    }
                } else if (listener != null) {
                    listener.onTabReselect(position);
                }
            });
            // Zero width with weight 1 shares the width equally, so three tabs each get a third.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        // Clamps the kept selection to the new tab count: currentTab 4 with 3 titles becomes 2. An
        // empty array gives 0, and there are no tabs to color.
        setCurrentTab(Math.min(currentTab, Math.max(0, titles.length - 1)));
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Only changes colors and never calls the listener. A position outside the tab range colors
     * every tab as unselected.
     */
    public void setCurrentTab(int position) {
        currentTab = position;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextColor(i == position ? Color.WHITE : COLOR);
            tab.setBackgroundColor(i == position ? COLOR : Color.TRANSPARENT);
        }
    }
}
