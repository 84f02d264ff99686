/*
 * Reply model that gives the recharge order number as a top-level string.
 */
package net.fenrito.user.model;

import net.fenrito.user.http.BaseResponse;

public class CreateRechargeBean extends BaseResponse {
    private String ordernum;

    public String getOrdernum() {
        return ordernum;
    }
}
