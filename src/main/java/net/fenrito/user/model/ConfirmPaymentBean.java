/*
 * Reply model carrying the paid money and order_id at the top level, not under a data object.
 */
package net.fenrito.user.model;

import net.fenrito.user.http.BaseResponse;

public class ConfirmPaymentBean extends BaseResponse {
    private String money;
    private String order_id;

    public String getMoney() {
        return money;
    }

    public String getOrder_id() {
        return order_id;
    }
}
