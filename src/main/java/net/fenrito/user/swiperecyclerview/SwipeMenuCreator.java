/*
 * Called through SwipeRecyclerView with both sides wrapped, together with the row's view type.
 */
package net.fenrito.user.swiperecyclerview;

/**
 * 创建每一行的左右侧滑菜单。
 */
public interface SwipeMenuCreator {
    void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType);
}
