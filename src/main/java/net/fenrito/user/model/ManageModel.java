/*
 * Reply model with a top-level money string and a list of user records. The rows are Serializable,
 * and is_switch is the only field that can be changed after reading.
 */
package net.fenrito.user.model;

import java.io.Serializable;
import java.util.List;

import net.fenrito.user.http.BaseResponse;

/**
 * PassengerPhone is capitalised, as in LoginUser.DataBean (the same user record).
 */
public class ManageModel extends BaseResponse {
    private String money;
    private List<DataBean> data;

    public String getMoney() {
        return money;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * The class declares no serialVersionUID, so changing its fields breaks reading rows that were
     * serialized earlier.
     */
    public static class DataBean implements Serializable {
        private int id;
        /**
         * is_switch is an int here but a String in AdvancePaymentBean.UserBean, so code that
         * passes it between the two must convert it.
         */
        private int is_switch;
        private String is_wxs;
        /**
         * The top-level money and the per-row moneys are separate fields, and both are strings.
         */
        private String moneys;
        private String nickname;
        private String PassengerPhone;
        private String portrait;

        public int getId() {
            return id;
        }

        public int getIs_switch() {
            return is_switch;
        }

        public void setIs_switch(int is_switch) {
            this.is_switch = is_switch;
        }

        public String getIs_wxs() {
            return is_wxs;
        }

        public String getMoneys() {
            return moneys;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPassengerPhone() {
            return PassengerPhone;
        }

        public String getPortrait() {
            return portrait;
        }
    }
}
