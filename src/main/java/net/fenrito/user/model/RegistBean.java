/*
 * Reply model with an int flag and an int city_id at the top level. An int never filled stays 0,
 * which cannot be told apart from a sent 0.
 */
package net.fenrito.user.model;

import net.fenrito.user.http.BaseResponse;

public class RegistBean extends BaseResponse {
    private int flag;
    private int city_id;

    public int getFlag() {
        return flag;
    }

    public int getCity_id() {
        return city_id;
    }
}
