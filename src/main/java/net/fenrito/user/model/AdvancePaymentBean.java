/*
 * Reply model for a payment preview. It holds the order's amounts, the user's balances and the
 * coupons that can be used on the order, all reached through getData(). The three parts are
 * separate nested classes that only share this container, so each can be null independently.
 */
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

        /** A coupon of the user's (the fields of CouponBean's rows) that applies to the order, with its id. */
        public static class CouponBean extends net.fenrito.user.model.CouponBean.DataBean {
            /**
             * id is the only field this subclass adds. The coupon's name, discount and money
             * values come from the getters it inherits.
             */
            private String id;

            public String getId() {
                return id;
            }
        }

        public static class OrderBean {
            private int id;
            private int business_id;
            /**
             * money, fare and surcharge stay strings. Float.parseFloat throws NullPointerException
             * on null and NumberFormatException on text that is not a number, so a missing amount
             * fails at the caller.
             */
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
            /**
             * The field name must match the reply key exactly as spelled, enterprise_balence.
             * Renaming the field to correct it would leave the value unfilled.
             */
            private String enterprise_balence;
            private int enterprise_id;
            /**
             * is_switch is a String here, while ManageModel.DataBean holds is_switch as an int.
             * Code that moves the value between the two must convert it.
             */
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
