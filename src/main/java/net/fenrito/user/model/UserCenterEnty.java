/*
 * Holds an item's name and an int image value; both are set once by the constructor and only read
 * afterwards.
 */
package net.fenrito.user.model;

public class UserCenterEnty {
    private String itemName;
    private int itemImg;

    public UserCenterEnty(String itemName, int itemImg) {
        this.itemName = itemName;
        this.itemImg = itemImg;
    }

    public String getItemName() {
        return itemName;
    }

    public int getItemImg() {
        return itemImg;
    }
}
