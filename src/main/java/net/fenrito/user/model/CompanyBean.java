/*
 * Reply model with a single contact record: a service phone, a contact address and a position
 * given as longitude and latitude strings.
 */
package net.fenrito.user.model;

import net.fenrito.user.http.BaseResponse;

public class CompanyBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String kfdh_phone;
        private String contactAddress;
        /**
         * The coordinates are strings and must be parsed before use. Keep the order straight:
         * longitude comes before latitude here.
         */
        private String longitude;
        private String latitude;

        public String getKfdh_phone() {
            return kfdh_phone;
        }

        public String getContactAddress() {
            return contactAddress;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getLatitude() {
            return latitude;
        }
    }
}
