/*
 * Called with the clicked menu's bridge and the row's adapter position.
 */
package net.fenrito.user.swiperecyclerview;

/**
 * 侧滑菜单项点击。
 */
public interface OnItemMenuClickListener {
    void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition);
}
