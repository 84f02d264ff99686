package net.fenrito.user.model;

import java.util.List;

import net.fenrito.user.http.BaseResponse;

/**
 * Amounts arrive as decimal strings; the callers parse them with Float.parseFloat.
 */
public class AdvancePaymentBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CouponBean> coupon;
        private OrderBean order;
        private UserBean user;

        public List<CouponBean> getCoupon() {
            return coupon;
        }

        public OrderBean getOrder() {
            return order;
        }

        public UserBean getUser() {
            return user;
        }

        public static class CouponBean {
            private String id;
            private String coupon_name;
            private String discount;
            private String man_money;
            private String minus_money;
            private String pay_money;
            private String type;
            /**
             * JSON text such as {"startTime":1600000000,"endTime":null}, read into TimesBean.
             */
            private String times;

            public String getId() {
                return id;
            }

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

        public static class OrderBean {
            private int id;
            private int business_id;
            private String money;
            private String fare;
            private String surcharge;

            public int getId() {
                return id;
            }

            public int getBusiness_id() {
                return business_id;
            }

            public String getMoney() {
                return money;
            }

            public String getFare() {
                return fare;
            }

            public String getSurcharge() {
                return surcharge;
            }
        }

        public static class UserBean {
            private String balance;
            private String enterprise_balence;
            private int enterprise_id;
            private String is_switch;

            public String getBalance() {
                return balance;
            }

            public String getEnterprise_balence() {
                return enterprise_balence;
            }

            public int getEnterprise_id() {
                return enterprise_id;
            }

            public String getIs_switch() {
                return is_switch;
            }
        }
    }
}
