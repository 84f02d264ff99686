/*
 * Adds one string field, conducteur_id, to BaseResponse; it is stored and returned unchanged and
 * is null until set.
 */
package net.fenrito.user.model;

import net.fenrito.user.http.BaseResponse;

public class JudgmentBean extends BaseResponse {

    private String conducteur_id;

    public String getConducteur_id() {
        return conducteur_id;
    }

    public void setConducteur_id(String conducteur_id) {
        this.conducteur_id = conducteur_id;
    }
}
