/*
 * Reply model listing the user's coupons. Every value is a string, including type and times, so
 * callers parse what they need.
 */
package net.fenrito.user.model;

import java.util.List;

import net.fenrito.user.http.BaseResponse;

public class CouponBean extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * This class is public, static and non-final so that AdvancePaymentBean.DataBean.CouponBean
     * can extend it. Adding or renaming a field here changes both models.
     */
    public static class DataBean {
        private String coupon_name;
        private String discount;
        private String man_money;
        private String minus_money;
        private String pay_money;
        private String type;
        private String times;

        public String getCoupon_name() {
            return coupon_name;
        }

        public String getDiscount() {
            return discount;
        }

        public String getMan_money() {
            return man_money;
        }

        public String getMinus_money() {
            return minus_money;
        }

        public String getPay_money() {
            return pay_money;
        }

        public String getType() {
            return type;
        }

        public String getTimes() {
            return times;
        }
    }
}
