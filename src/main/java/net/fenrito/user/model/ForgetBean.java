/*
 * Reply model that gives a user_id string at the top level, with no data object.
 */
package net.fenrito.user.model;

import net.fenrito.user.http.BaseResponse;

public class ForgetBean extends BaseResponse {
    private String user_id;

    public String getUser_id() {
        return user_id;
    }
}
