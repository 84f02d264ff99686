/*
 * Reply model holding a list of address rows. Each row has four string fields: location, origin,
 * destination and address. The model has getters and no setters.
 */
package net.fenrito.user.model;

import java.util.List;

import net.fenrito.user.http.BaseResponse;

public class AddrModel extends BaseResponse {
    /**
     * This field stays null unless the reply fills it, so check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String location;
        private String origin;
        private String destination;
        private String address;

        public String getLocation() {
            return location;
        }

        public String getOrigin() {
            return origin;
        }

        public String getDestination() {
            return destination;
        }

        public String getAddress() {
            return address;
        }
    }
}
