/*
 * A reply carrying an int flag besides the common code and msg.
 */
package net.fenrito.user.model;

import net.fenrito.user.http.BaseResponse;

public class VerificationModel extends BaseResponse {
    private int flag;

    public int getFlag() {
        return flag;
    }
}
