/*
 * Lets screens use this package's menu types with the library list. Each of the two setters wraps
 * the given callback in a library callback. On every call, that callback wraps the library's menu
 * or bridge objects in this package's classes, then forwards them.
 */
package net.fenrito.user.swiperecyclerview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 带侧滑菜单的 RecyclerView：com.yanzhenjie.recyclerview.SwipeRecyclerView，菜单和点击换成本包的类型。
 */
public class SwipeRecyclerView extends com.yanzhenjie.recyclerview.SwipeRecyclerView {
    public SwipeRecyclerView(Context context) {
        super(context);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeMenuCreator(final SwipeMenuCreator creator) {
        super.setSwipeMenuCreator(new com.yanzhenjie.recyclerview.SwipeMenuCreator() {
            @Override
            public void onCreateMenu(com.yanzhenjie.recyclerview.SwipeMenu leftMenu,
                                     com.yanzhenjie.recyclerview.SwipeMenu rightMenu, int viewType) {
                // New wrappers are made on every call. Both sides are always passed, even when the
                // creator fills only one.
                creator.onCreateMenu(new SwipeMenu(leftMenu), new SwipeMenu(rightMenu), viewType);
            }
        });
    }

    public void setOnItemMenuClickListener(final OnItemMenuClickListener listener) {
        super.setOnItemMenuClickListener(new com.yanzhenjie.recyclerview.OnItemMenuClickListener() {
            @Override
            public void onItemClick(com.yanzhenjie.recyclerview.SwipeMenuBridge menuBridge, int adapterPosition) {
                // A fresh bridge wrapper is made for each click, and adapterPosition passes
                // through unchanged.
                listener.onItemClick(new SwipeMenuBridge(menuBridge), adapterPosition);
            }
        });
    }
}
