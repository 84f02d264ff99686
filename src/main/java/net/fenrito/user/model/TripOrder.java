/*
 * Reply model listing the user's trips. Each row has an int id and status, a classification and an
 * order_name, origin and destination, a creation time string and a money string.
 */
package net.fenrito.user.model;

import java.util.List;

import net.fenrito.user.http.BaseResponse;

public class TripOrder extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String classification;
        private String create_time;
        private String destination;
        private String origin;
        private String order_name;
        /**
         * money is text. Float.parseFloat throws on null or on text that is not a number.
         */
        private String money;
        /**
         * status is an int. A missing key reads as 0, which cannot be told apart from a sent 0.
         */
        private int status;

        public int getId() {
            return id;
        }

        public String getClassification() {
            return classification;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getDestination() {
            return destination;
        }

        public String getOrigin() {
            return origin;
        }

        public String getOrder_name() {
            return order_name;
        }

        public String getMoney() {
            return money;
        }

        public int getStatus() {
            return status;
        }
    }
}
