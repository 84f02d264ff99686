/*
 * Keeps drags that start on the com.amap MapView from turning the page, so the map can pan; all
 * other children behave as in a plain ViewPager.
 */
package net.fenrito.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * des: 处理ViewPager和地图控件的冲突问题
 *
 */
public class GeoPager extends ViewPager {
    public GeoPager(@NonNull Context context) {
        super(context);
    }

    public GeoPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        String name = v.getClass().getName();
        // The match is on the exact class name, so a subclass of MapView falls through to the
        // default check.
        if(name.equals("com.amap.api.maps.MapView")){
            //消费事件处理滑动
            return true;
        }else {
            //交由父类onIntercept来决定是否拦截。
            return super.canScroll(v, checkV, dx, x, y);
        }

    }
}
