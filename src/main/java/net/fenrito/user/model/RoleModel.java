/*
 * Reply model holding one business's fare rules under data. Weekday and holiday groups for
 * starting price, mileage and duration share PriceBean. Long-distance fees and a title block use
 * their own classes. The weekday and holiday long fees have different classes with different keys,
 * so code that reads both must handle each shape separately. Every value is a string and must be
 * parsed before use.
 */
package net.fenrito.user.model;

import net.fenrito.user.http.BaseResponse;

/**
 * Fare rules of one business in one city. Keys are capitalised like those of CarBean and YuGuBean.
 */
public class RoleModel extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The fields keep their capitals so that they match the reply keys. Lower-casing a field would
     * leave it unfilled.
     */
    public static class DataBean {
        /**
         * The three weekday groups and their Holidays counterparts share PriceBean, so a single
         * routine can read all six.
         */
        private PriceBean StartingPrice;
        private PriceBean MileageFee;
        private PriceBean HowFee;
        private PriceBean HolidaysStartingPrice;
        private PriceBean HolidaysMileageFee;
        private PriceBean HolidaysHowFee;
        private LongFeeBean LongFee;
        private HolidaysLongFeeBean HolidaysLongFee;
        /**
         * title is lower case, unlike its siblings, and holds display data rather than a price.
         */
        private TitleBean title;

        public PriceBean getStartingPrice() {
            return StartingPrice;
        }

        public PriceBean getMileageFee() {
            return MileageFee;
        }

        public PriceBean getHowFee() {
            return HowFee;
        }

        public PriceBean getHolidaysStartingPrice() {
            return HolidaysStartingPrice;
        }

        public PriceBean getHolidaysMileageFee() {
            return HolidaysMileageFee;
        }

        public PriceBean getHolidaysHowFee() {
            return HolidaysHowFee;
        }

        public LongFeeBean getLongFee() {
            return LongFee;
        }

        public HolidaysLongFeeBean getHolidaysLongFee() {
            return HolidaysLongFee;
        }

        public TitleBean getTitle() {
            return title;
        }

        /**
         * One fare group: price1 and then time1..4 with price2..5 for the periods it is split into.
         */
        public static class PriceBean {
            /**
             * A group split once sets price1, time1 and price2, and the later pairs stay null.
             * Check each timeN before reading the price that follows it.
             */
            private String price1;
            private String time1;
            private String price2;
            private String time2;
            private String price3;
            private String time3;
            private String price4;
            private String time4;
            /**
             * There is no time5: four boundaries split a group into at most five prices.
             */
            private String price5;

            public String getPrice1() {
                return price1;
            }

            public String getTime1() {
                return time1;
            }

            public String getPrice2() {
                return price2;
            }

            public String getTime2() {
                return time2;
            }

            public String getPrice3() {
                return price3;
            }

            public String getTime3() {
                return time3;
            }

            public String getPrice4() {
                return price4;
            }

            public String getTime4() {
                return time4;
            }

            public String getPrice5() {
                return price5;
            }
        }

        /**
         * This class holds the same kind of pair as HolidaysLongFeeBean but under different keys,
         * so one shape cannot read both.
         */
        public static class LongFeeBean {
            private String LongKilometers;
            private String Longfee;

            public String getLongKilometers() {
                return LongKilometers;
            }

            public String getLongfee() {
                return Longfee;
            }
        }

        /**
         * The holiday keys carry a Holidays prefix and Starting in their names, so they do not
         * match LongFeeBean's getters.
         */
        public static class HolidaysLongFeeBean {
            private String HolidaysStartingKilometre;
            private String HolidaysStartingLongfee;

            public String getHolidaysStartingKilometre() {
                return HolidaysStartingKilometre;
            }

            public String getHolidaysStartingLongfee() {
                return HolidaysStartingLongfee;
            }
        }

        /**
         * img, business_name and title are display strings. This title is a String inside the
         * DataBean field that is also named title.
         */
        public static class TitleBean {
            private String img;
            private String business_name;
            private String title;

            public String getImg() {
                return img;
            }

            public String getBusiness_name() {
                return business_name;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
