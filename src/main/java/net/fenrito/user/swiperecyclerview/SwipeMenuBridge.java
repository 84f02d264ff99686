/*
 * Exposes three calls of the library bridge to this package's listeners, and each forwards
 * directly. Only SwipeRecyclerView builds one, wrapping the library bridge on each click.
 */
package net.fenrito.user.swiperecyclerview;

/**
 * 被点的菜单项：方向、位置和关闭菜单，交给 com.yanzhenjie.recyclerview.SwipeMenuBridge。
 */
public class SwipeMenuBridge {
    private final com.yanzhenjie.recyclerview.SwipeMenuBridge bridge;

    SwipeMenuBridge(com.yanzhenjie.recyclerview.SwipeMenuBridge bridge) {
        this.bridge = bridge;
    }

    public void closeMenu() {
        bridge.closeMenu();
    }

    public int getDirection() {
        return bridge.getDirection();
    }

    public int getPosition() {
        return bridge.getPosition();
    }
}
