/*
 * A ViewPager meant to hold another ViewPager. It lets the inner pager keep horizontal drags until
 * that pager reaches its first or last page, and it sizes itself to its tallest child.
 */
package net.fenrito.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class DoubleViewPager extends ViewPager {
    public DoubleViewPager(@NonNull Context context, AttributeSet attributeSet) {
        super(context,attributeSet);
    }



    @Override
    protected boolean canScroll(View view, boolean checkV, int dx, int x, int y) {
        // A nested ViewPager reports it can scroll, so this pager does not intercept, except at
        // the inner pager's edges. For example, an inner pager with 3 pages at index 2, dragged
        // leftward (dx < 0), returns false, and this outer pager takes the drag. The inner adapter
        // must be non-null.
        if(view != this && view instanceof ViewPager){
            ViewPager viewPager = (ViewPager) view;
            int currentItem = viewPager.getCurrentItem();
            int totalCount = viewPager.getAdapter().getCount();
            if(currentItem == totalCount - 1 && dx<0){
               return false;
            }else if(currentItem == 0 && dx>0){
                return false;
            }
            return true;
        }
        return super.canScroll(view, checkV, dx, x, y);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //指定高度为所有子View里最高的
        int maxHeight = 0;
        for(int i = 0; i<getChildCount(); i++){
            View child = getChildAt(i);
            //子View高度按UNSPECIFIED测量
            child.measure(widthMeasureSpec,MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            if(h > maxHeight){
                maxHeight = h;
            }
        }
        super.onMeasure(widthMeasureSpec,MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY));
    }
}
