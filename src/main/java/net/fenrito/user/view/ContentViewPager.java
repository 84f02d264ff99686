/*
 * Sizes the pager to the height of the page currently shown, not to the height its parent offers.
 */
package net.fenrito.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class ContentViewPager extends ViewPager {


    public ContentViewPager(@NonNull Context context) {
        super(context);
    }

    public ContentViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        //1.获取当前item代表的view、
        int currentItem = getCurrentItem();
        PagerAdapter adapter = getAdapter();
        // Needs a non-null adapter whose items are Fragments, or this cast fails.
        Fragment fragment = (Fragment) adapter.instantiateItem(this, currentItem);

        View view = fragment.getView();
        // Until the fragment has created its view, height stays 0 and the pager measures 0 pixels
        // tall until a later pass.
        if (null != view) {
            //2.获取高
            view.measure(widthMeasureSpec,MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = view.getMeasuredHeight();
        }

        //高为界面上被显示item中的fragment的高
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height,MeasureSpec.EXACTLY));

    }
}
