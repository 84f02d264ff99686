/*
 * Adds nothing of its own. Both constructors hand their arguments straight to the
 * SmartRefreshLayout footer, so layouts and code can name it from this package.
 */
package net.fenrito.user.refresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 经典上拉加载尾：SmartRefreshLayout 的 ClassicsFooter。
 */
public class ClassicsFooter extends com.scwang.smart.refresh.footer.ClassicsFooter {
    public ClassicsFooter(Context context) {
        super(context);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
