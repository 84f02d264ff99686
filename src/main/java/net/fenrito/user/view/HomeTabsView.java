/*
 * Lays out a vertical strip of equal-width text tabs above an orange indicator that slides under
 * the selected tab. setTabs rebuilds the tabs, selects the first and schedules resetIndicator.
 * resetIndicator makes the indicator slot one tab wide and moves it to mCurrentIndex, and
 * onSizeChanged repeats that after each resize. A click goes through setCurrentTab, which recolors
 * the labels and animates the slot, and then reaches the listener with the tab's view id.
 */
package net.fenrito.user.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.fenrito.user.R;

public class HomeTabsView extends LinearLayout {

    private LinearLayout mTabsContainer;
    /**
     * The moving slot: it is as wide as one tab and centers the orange line inside it.
     */
    private RelativeLayout bottomLine;
    private int botoomLineWidth = 80;
    private OnTabsItemClickListener listener;
    /**
     * Kept so that a resize can put the indicator back under the same tab.
     */
    private int mCurrentIndex;

    public HomeTabsView(Context context) {
        this(context, null);
    }

    public HomeTabsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeTabsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        //tab
        mTabsContainer = new LinearLayout(getContext());
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        mTabsContainer.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mTabsContainer);
        //底线
        bottomLine = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(500, 6);
        bottomLine.setGravity(Gravity.CENTER_HORIZONTAL);
        bottomLine.setLayoutParams(mLayoutParams);
        View view = new View(getContext());
        view.setBackgroundResource(R.color.orange);
        view.setLayoutParams(new LinearLayout.LayoutParams(botoomLineWidth, 6));
        bottomLine.addView(view);
        addView(bottomLine);
    }

    /**
     * Returns this so calls can be chained; only the line's width changes, and the slot keeps its
     * one-tab width.
     */
    public HomeTabsView setBotoomLineWidth(int botoomLineWidth) {
        this.botoomLineWidth = botoomLineWidth;
        View view = bottomLine.getChildAt(0);
        ViewGroup.LayoutParams lineParams = view.getLayoutParams();
        lineParams.width = botoomLineWidth;
        view.setLayoutParams(lineParams);
        return this;
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetIndicator();
    }


    private void resetIndicator() {
        int count = mTabsContainer.getChildCount();
        ViewGroup.LayoutParams params = bottomLine.getLayoutParams();
        if (count > 0) {
            // Integer division: 1080 pixels over 3 tabs gives slots of 360, and index 2 places the
            // slot at x = 720.
            params.width = getWidth() / count;
        } else {
            params.width = 0;
        }
        bottomLine.setLayoutParams(params);
        bottomLine.setX(mCurrentIndex * params.width);
    }


    /**
     * r_ids must hold at least tabNames.length ids, since the loop reads one per tab; a null
     * tabNames leaves the strip empty.
     */
    public void setTabs(final int colorId, final int[] r_ids, String... tabNames) {
        mTabsContainer.removeAllViews();

        if (tabNames == null) {
            return;
        }
        for (int i = 0; i < tabNames.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setId(r_ids[i]);
            final CharSequence text = tabNames[i];
            tab.setText(text);
            tab.setClickable(true);
            // colorId only sets the starting color; the setCurrentTab(0, false) call after the
            // loop recolors every label at once.
            tab.setTextColor(getResources().getColor(colorId));
            tab.setPadding(0, 0, 0, 10);
            tab.setGravity(Gravity.CENTER);
            tab.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            // 添加点击事件
            tab.setTag(i);
            tab.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    int position = (Integer) v.getTag();
                    int num = v.getId();
                    setCurrentTab(position, true);
                    if (listener != null) {
                        listener.onClick(v, num);
                    }
                }
            });
            mTabsContainer.addView(tab);
        }
        setCurrentTab(0, false);
        // Deferred because setCurrentTab reads bottomLine.getWidth(), which still holds the old
        // width before layout; running after layout sizes and places the slot correctly.
        post(new Runnable() {
            @Override
            public void run() {
                resetIndicator();
            }
        });

    }

    public void setCurrentTab(int index, boolean isAnim) {
        int count = mTabsContainer.getChildCount();
        // Out-of-range indexes are ignored, including any index when there are no tabs, so the
        // selection stays as it was.
        if (index < 0 || index >= count) {
            return;
        }
        mCurrentIndex = index;
        for (int i = 0; i < count; i++) {
            TextView tv = (TextView) mTabsContainer.getChildAt(i);
            if (i == index) {
                tv.setTextColor(Color.parseColor("#ED880F"));
            } else {
                tv.setTextColor(Color.parseColor("#333333"));
            }
        }
        /** 将底线移动到选中的tab下 */
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(bottomLine, "x", index * bottomLine.getWidth());
        if (isAnim) {
            objectAnimator.setDuration(200).start();
        } else {
            objectAnimator.setDuration(0).start();
        }
    }


    public void setOnTabsItemClickListener(OnTabsItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnTabsItemClickListener {
        void onClick(View v, int num);
    }

}
