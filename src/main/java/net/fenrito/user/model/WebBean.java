/*
 * A reply whose data is a single string rather than an object.
 */
package net.fenrito.user.model;

import net.fenrito.user.http.BaseResponse;

public class WebBean extends BaseResponse {
    private String data;

    public String getData() {
        return data;
    }
}
