/*
 * Reply model listing cost entries. Each entry has a title, a times string and a money string, and
 * the model is read-only.
 */
package net.fenrito.user.model;

import java.util.List;

import net.fenrito.user.http.BaseResponse;

public class PersonalCostBean extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String times;
        /**
         * money is text. Float.parseFloat throws on null or on text that is not a number.
         */
        private String money;

        public String getTitle() {
            return title;
        }

        public String getTimes() {
            return times;
        }

        public String getMoney() {
            return money;
        }
    }
}
