/*
 * Reply model with one user profile under data: portrait, nickname, phone, name and number, all as
 * strings.
 */
package net.fenrito.user.model;

import net.fenrito.user.http.BaseResponse;

/**
 * PassengerPhone and PassengerName are capitalised, as in LoginUser.DataBean (the same user record).
 */
public class PersonBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String portrait;
        private String nickname;
        private String PassengerPhone;
        private String PassengerName;
        /**
         * number is a String, so any leading zeros the reply sends are kept. Parse it only if it
         * is needed as a number.
         */
        private String number;

        public String getPortrait() {
            return portrait;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPassengerPhone() {
            return PassengerPhone;
        }

        public String getPassengerName() {
            return PassengerName;
        }

        public String getNumber() {
            return number;
        }
    }
}
