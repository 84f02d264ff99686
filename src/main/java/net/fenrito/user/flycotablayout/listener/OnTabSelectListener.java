/*
 * Callback pair told the position of a tab when it is newly selected and when it is selected
 * again.
 */
package net.fenrito.user.flycotablayout.listener;

/**
 * 选择器操作监听类
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
