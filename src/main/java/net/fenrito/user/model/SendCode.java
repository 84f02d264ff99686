/*
 * Extends BaseResponse with a single rand_code string, null until set and returned unchanged by
 * its getter.
 */
package net.fenrito.user.model;

import net.fenrito.user.http.BaseResponse;

public class SendCode extends BaseResponse {

    private String rand_code;

    public String getRand_code() {
        return rand_code;
    }

    public void setRand_code(String rand_code) {
        this.rand_code = rand_code;
    }
}
