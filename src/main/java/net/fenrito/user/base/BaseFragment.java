/*
 * Base fragment that inflates getLayoutId only once and keeps the view for later onCreateView
 * calls. initView, initListener and initData run in that order every time, including when the view
 * is reused. Subclasses must therefore cope with these hooks running more than once. isFastClick
 * is a click throttle shared by all fragments.
 */
package net.fenrito.user.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {

    public View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null){
            view = inflater.inflate(getLayoutId(),container,false);
        }else {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null){
                parent.removeView(view);
            }
        }
        initView(savedInstanceState);
        initListener();
        initData();
        return view;
    }


    /**
     * @return 布局id
     */
    public abstract int getLayoutId();

    /**
     * 初始化view
     *
     * @param bundle bundle
     */
    public void initView(Bundle bundle) {

    }

    /**
     * 初始化监听事件
     */
    public void initListener() {

    }

    /**
     * 初始化数据源
     */
    public void initData() {

    }

    //    防多次点击
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    /**
     * Returns true when the click should go ahead, meaning at least 1000 ms have passed since the
     * last call. The timestamp is static and is updated on every call, even a rejected one.
     * Example: at 0 and 500 ms the second call is rejected, and a call at 1200 ms is rejected as
     * well, since 1200 − 500 = 700.
     */
    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        boolean isAllowClick = currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME;
        lastClickTime = currentTime;
        return isAllowClick;
    }

}
