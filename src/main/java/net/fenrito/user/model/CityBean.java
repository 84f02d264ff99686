/*
 * Reply model listing cities. The rows are Serializable so a whole row can be handed on, and id
 * and name are the only fields that can be changed after reading.
 */
package net.fenrito.user.model;

import java.io.Serializable;
import java.util.List;

import net.fenrito.user.http.BaseResponse;

public class CityBean extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * The class declares no serialVersionUID, so the id is computed from its shape. After the
     * fields change, rows serialized earlier will no longer read back.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String name;
        private int state;
        private String contact;
        private int differentiate;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getState() {
            return state;
        }

        public String getContact() {
            return contact;
        }

        public int getDifferentiate() {
            return differentiate;
        }
    }
}
