/*
 * Reply model listing gift entries. Each entry has a title plus type, discount, minus_money and
 * pay_money strings, the same names CouponBean.DataBean uses. This is a separate class, so a
 * change to one does not reach the other.
 */
package net.fenrito.user.model;

import java.util.List;

import net.fenrito.user.http.BaseResponse;

public class GiftModel extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String type;
        private String discount;
        private String minus_money;
        private String pay_money;

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getDiscount() {
            return discount;
        }

        public String getMinus_money() {
            return minus_money;
        }

        public String getPay_money() {
            return pay_money;
        }
    }
}
