/*
 * Shows a row of equal-width text tabs with a sliding underline beneath them. The constructor
 * stacks a horizontal tab container above a strip that holds a centred coloured bar. setTabs fills
 * the container, and a click on a tab goes through setCurrentTab, which recolours the labels and
 * moves the strip, before the registered listener is told. setCurrentTab writes mCurrentTab and
 * resetIndicator reads it to size the strip to one tab's width and place it under the selected tab
 * after a resize or new tabs.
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

public class TabsView extends LinearLayout {
    private LinearLayout mTabsContainer;
    private RelativeLayout bottomLine;
    private OnTabsItemClickListener listener;
    /**
     * Width in pixels of the visible bar, which sits centred inside the wider strip; 80 until
     * setBotoomLineWidth changes it.
     */
    private int botoomLineWidth = 80; // 下划线宽度
    private int mCurrentTab;

    public TabsView(Context context) {
        this(context, null);
    }

    public TabsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        //初始化tab，加入tab容器
        mTabsContainer = new LinearLayout(getContext());
        mTabsContainer.setOrientation(HORIZONTAL);
        LinearLayout.LayoutParams tabsContainerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mTabsContainer.setLayoutParams(tabsContainerParams);
        addView(mTabsContainer);

        //初始化下划线
        bottomLine = new RelativeLayout(getContext());
        // The 500 x 6 size is only a starting value; resetIndicator replaces the width with one
        // tab's share once the view has a size.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(500, 6);
        // Centring keeps the bar under the middle of whichever tab the strip is placed beneath.
        bottomLine.setGravity(Gravity.CENTER_HORIZONTAL);
        bottomLine.setLayoutParams(layoutParams);

        View view =new View(getContext());
        view.setBackgroundResource(R.color.text_orange);
        view.setLayoutParams(new LinearLayout.LayoutParams(botoomLineWidth, 6));

        bottomLine.addView(view);
        addView(bottomLine);
    }

    /**
     * 设置下划线长度
     * @param botoomLineWidth
     * @return
     */
    public TabsView setBotoomLineWidth(int botoomLineWidth) {
        this.botoomLineWidth = botoomLineWidth;
        // The constructor adds the bar as the strip's only child, so index 0 is always the bar.
        View line = bottomLine.getChildAt(0);
        ViewGroup.LayoutParams lineLp = line.getLayoutParams();
        lineLp.width = botoomLineWidth;
        line.setLayoutParams(lineLp);
        // Returns this so the call can be chained.
        return this;
    }

    /**
     * 调整下划线长度
     *
     * @param w
     * @param h
     * @param oldw
     * @param oldh
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetIndicator();
    }

    /**
     * Sizes the strip to one tab's share of the view width and jumps it under mCurrentTab without
     * animation. For example, a width of 1080 with 3 tabs gives 360, and tab 2 sits at x 720. With
     * no tabs the width becomes 0, which avoids dividing by zero.
     */
    private void resetIndicator(){
        int count = mTabsContainer.getChildCount();
        ViewGroup.LayoutParams lp = bottomLine.getLayoutParams();
        if(count<=0){
            lp.width = 0;
        }else {
            lp.width = getWidth() / count;
        }
        bottomLine.setLayoutParams(lp);
        bottomLine.setX(mCurrentTab * lp.width);
    }

    /**
     * 设置标签
     * @param textColorId 字体颜色
     * @param tabs
     */
    public void setTabs(int textColorId, String... tabs) {
        // A null array still clears the old tabs but skips everything below, leaving mCurrentTab
        // at its previous value.
        mTabsContainer.removeAllViews();
        if (tabs != null){
            for (int i = 0; i < tabs.length; i++) {
                TextView v = new TextView(getContext());
                v.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                v.setText(tabs[i]);
                v.setClickable(true);
                v.setTextColor(getResources().getColor(textColorId));
                v.setPadding(0,0,0,5);
                v.setGravity(Gravity.CENTER);
                v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

                // The click handler reads this tag back to learn which tab was pressed.
                v.setTag(i);
                v.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int cur = (int) v.getTag();
                        // The selection changes before the listener runs, so the listener already
                        // sees the new current tab.
                        setCurrentTab(cur, true);
                        if (listener != null)
                            listener.onClick(v, cur);
                    }
                });
                mTabsContainer.addView(v);
            }
            // Selects the first tab. With an empty array this returns early, because 0 is not
            // below a count of 0.
            setCurrentTab(0,false);
            // Deferred with post so resetIndicator runs on a later pass of the UI thread's queue,
            // after this call returns; onSizeChanged repeats it if the size changes afterwards.
            post(new Runnable() {
                @Override
                public void run() {
                    resetIndicator();
                }
            });
        }
    }

    /**
     *
     * @param index 列表位置
     * @param animation 是否显示动画
     */
    public void setCurrentTab(int index, boolean animation) {
        int tabcount = mTabsContainer.getChildCount();
        // An index outside the tabs is ignored silently, leaving the selection and colours
        // unchanged.
        if(index < 0 || index >= tabcount)
            return;
        mCurrentTab = index;
        // Every label is recoloured, so the textColorId given to setTabs is replaced on all tabs
        // as soon as one is selected.
        for (int i = 0;i<tabcount;i++){
            TextView tv = (TextView) mTabsContainer.getChildAt(i);
            if(i == index){
                tv.setTextColor(Color.parseColor("#ED880F"));
            }else{
                tv.setTextColor(Color.parseColor("#333333"));
            }
        }

        // The target x uses the strip's current width, which resetIndicator keeps at one tab's
        // width; for example, width 360 and index 2 give 720.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(bottomLine, "x", index * bottomLine.getWidth());

        if(animation){
            objectAnimator.setDuration(200).start();
        }else{
            // A zero-length animation still moves the strip to the target at once, so both cases
            // share one path.
            objectAnimator.setDuration(0).start();
        }
    }

    public void setOnTabsItemClickListener(OnTabsItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnTabsItemClickListener {
        void onClick(View v, int tabIndex);
    }
}
