/*
 * A reply whose data holds four wallet figures: balance, integral, packet_money and user_coupon.
 * Each is a String, so any arithmetic needs the caller to parse it first.
 */
package net.fenrito.user.model;

import net.fenrito.user.http.BaseResponse;

public class WalletBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String balance;
        private String integral;
        private String packet_money;
        private String user_coupon;

        public String getBalance() {
            return balance;
        }

        public String getIntegral() {
            return integral;
        }

        public String getPacket_money() {
            return packet_money;
        }

        public String getUser_coupon() {
            return user_coupon;
        }
    }
}
