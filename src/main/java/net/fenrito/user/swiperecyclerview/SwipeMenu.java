/*
 * Wraps one side's library menu so callers add items through this package's types. The constructor
 * is package-private, so only SwipeRecyclerView creates these.
 */
package net.fenrito.user.swiperecyclerview;

/**
 * 一侧的侧滑菜单，交给 com.yanzhenjie.recyclerview.SwipeMenu。
 */
public class SwipeMenu {
    private final com.yanzhenjie.recyclerview.SwipeMenu menu;

    SwipeMenu(com.yanzhenjie.recyclerview.SwipeMenu menu) {
        this.menu = menu;
    }

    public void addMenuItem(SwipeMenuItem item) {
        menu.addMenuItem(item);
    }
}
