/*
 * Reply model listing contacts, each with an int id, a name and a phone string. There are getters
 * only, so a row cannot be edited in place.
 */
package net.fenrito.user.model;

import java.util.List;

import net.fenrito.user.http.BaseResponse;

public class EmergencyPerson extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private String phone;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }
    }
}
