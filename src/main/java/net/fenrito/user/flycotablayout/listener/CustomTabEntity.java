/*
 * Contract for a tab item, exposing its title and an int for each of the selected and unselected
 * states.
 */
package net.fenrito.user.flycotablayout.listener;

/**
 * TabEntity接口，使得实体类实现此接口，获取到需要的属性
 */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
