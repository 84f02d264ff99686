/*
 * Reply model that gives the new order's id as a top-level string.
 */
package net.fenrito.user.model;

import net.fenrito.user.http.BaseResponse;

public class CreateOrderBean extends BaseResponse {
    private String order_id;

    public String getOrder_id() {
        return order_id;
    }
}
