/*
 * Holds the fare breakdown of an order: one start fee, plus lists of mileage, duration and
 * long-distance rates, all as strings. Every class has setters for each of its fields. The nested
 * classes are static, so they can be created without an instance of the outer class.
 */
package net.fenrito.user.model;

import java.util.List;

/**
 * The tariff of a finished order (the order's rates JSON), read with fastjson, which fills through the setters.
 * The start fee, the mileage periods and the duration periods share RateBean.
 */
public class PriceDetailBean {
    /**
     * startMoney is a single RateBean, while the other three fields are lists. A key absent from
     * the JSON leaves its field null rather than an empty list.
     */
    private RateBean startMoney;
    private List<RateBean> mileage;
    private List<RateBean> tokinaga;
    private List<KilometreBean> kilometre;

    public RateBean getStartMoney() {
        return startMoney;
    }

    public void setStartMoney(RateBean startMoney) {
        this.startMoney = startMoney;
    }

    public List<RateBean> getMileage() {
        return mileage;
    }

    public void setMileage(List<RateBean> mileage) {
        this.mileage = mileage;
    }

    public List<RateBean> getTokinaga() {
        return tokinaga;
    }

    public void setTokinaga(List<RateBean> tokinaga) {
        this.tokinaga = tokinaga;
    }

    public List<KilometreBean> getKilometre() {
        return kilometre;
    }

    public void setKilometre(List<KilometreBean> kilometre) {
        this.kilometre = kilometre;
    }

    /**
     * One class serves all three groups. Any field a group does not send stays null, so check
     * before parsing money, mileage or tokinaga.
     */
    public static class RateBean {
        private String money;
        private String mileage;
        private String tokinaga;
        private String day;
        /**
         * startTime and endTime are kept as strings, exactly as the rates JSON holds them. Parse
         * them before comparing.
         */
        private String startTime;
        private String endTime;

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getMileage() {
            return mileage;
        }

        public void setMileage(String mileage) {
            this.mileage = mileage;
        }

        public String getTokinaga() {
            return tokinaga;
        }

        public void setTokinaga(String tokinaga) {
            this.tokinaga = tokinaga;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }

    /**
     * The keys longfee and longKilometers differ in case from RoleModel's LongFee keys, Longfee
     * and LongKilometers, so the two classes cannot stand in for each other.
     */
    public static class KilometreBean {
        private String longfee;
        private String longKilometers;

        public String getLongfee() {
            return longfee;
        }

        public void setLongfee(String longfee) {
            this.longfee = longfee;
        }

        public String getLongKilometers() {
            return longKilometers;
        }

        public void setLongKilometers(String longKilometers) {
            this.longKilometers = longKilometers;
        }
    }
}
