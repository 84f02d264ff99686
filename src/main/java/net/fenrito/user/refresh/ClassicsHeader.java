/*
 * Adds nothing of its own. Both constructors hand their arguments straight to the
 * SmartRefreshLayout header, so layouts and code can name it from this package.
 */
package net.fenrito.user.refresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 经典下拉刷新头：SmartRefreshLayout 的 ClassicsHeader。
 */
public class ClassicsHeader extends com.scwang.smart.refresh.header.ClassicsHeader {
    public ClassicsHeader(Context context) {
        super(context);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
