/*
 * Carries a list of DataBean entries plus one activity_money string on top of a BaseResponse. Each
 * entry holds plain values and three nested beans, TokinagaBean, MileageBean and
 * StartingPriceBean, each of which stores its own numbers as given. Nothing here computes a price:
 * amounts such as money, costs_money, costs_min_money and StartFare are strings kept as received,
 * while the Tokinaga values are ints and SumMile is a double. Every getter returns its field
 * unchanged and every setter replaces it.
 */
package net.fenrito.user.model;

import java.util.List;

import net.fenrito.user.http.BaseResponse;

public class YuGuBean extends BaseResponse {


    /**
     * One value for the whole response, separate from the money field inside each DataBean;
     * nothing here relates the two.
     */
    private String activity_money;

    /**
     * Null until set; getData returns the list reference itself, so callers must null-check it,
     * and any change they make to the list is seen by this object.
     */
    private List<DataBean> data;

    public String getActivity_money() {
        return activity_money;
    }

    public void setActivity_money(String activity_money) {
        this.activity_money = activity_money;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String HolidaysNightLongfee;
        /**
         * The nested beans are null when unset, so chains such as getMileage().getSumMile() throw
         * NullPointerException unless each level is checked.
         */
        private TokinagaBean tokinaga;
        /**
         * getMileage returns this MileageBean, not a number; the double SumMile is inside it.
         */
        private MileageBean Mileage;
        private StartingPriceBean StartingPrice;
        private String money;
        private String title;
        private int id;
        private int company_id;
        private String b_img;

        public String getB_img() {
            return b_img;
        }

        public void setB_img(String b_img) {
            this.b_img = b_img;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCompany_id() {
            return company_id;
        }

        public void setCompany_id(int company_id) {
            this.company_id = company_id;
        }

        public String getHolidaysNightLongfee() {
            return HolidaysNightLongfee;
        }

        public void setHolidaysNightLongfee(String holidaysNightLongfee) {
            HolidaysNightLongfee = holidaysNightLongfee;
        }

        public StartingPriceBean getStartingPrice() {
            return StartingPrice;
        }

        public void setStartingPrice(StartingPriceBean startingPrice) {
            StartingPrice = startingPrice;
        }

        public MileageBean getMileage() {
            return Mileage;
        }

        public void setMileage(MileageBean mileage) {
            Mileage = mileage;
        }

        public TokinagaBean getTokinaga() {
            return tokinaga;
        }

        public void setTokinaga(TokinagaBean tokinaga) {
            this.tokinaga = tokinaga;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        /**
         * Keeps Tokinaga and SumTokinaga as separate ints; neither is derived from the other here.
         */
        public static class TokinagaBean {

            private int Tokinaga;
            private int SumTokinaga;
            private String costs_min_money;

            public int getSumTokinaga() {
                return SumTokinaga;
            }

            public void setSumTokinaga(int sumTokinaga) {
                SumTokinaga = sumTokinaga;
            }

            public int getTokinaga() {
                return Tokinaga;
            }

            public void setTokinaga(int tokinaga) {
                Tokinaga = tokinaga;
            }

            public String getCosts_min_money() {
                return costs_min_money;
            }

            public void setCosts_min_money(String costs_min_money) {
                this.costs_min_money = costs_min_money;
            }
        }

        public static class MileageBean {

            private String MileageFee;
            /**
             * A double, so decimal values survive, but printing it directly can show binary
             * rounding, e.g. 0.1 + 0.2 gives 0.30000000000000004.
             */
            private double SumMile;
            private String costs_money;

            public double getSumMile() {
                return SumMile;
            }

            public void setSumMile(double sumMile) {
                SumMile = sumMile;
            }

            public String getMileageFee() {
                return MileageFee;
            }

            public void setMileageFee(String mileageFee) {
                MileageFee = mileageFee;
            }

            public String getCosts_money() {
                return costs_money;
            }

            public void setCosts_money(String costs_money) {
                this.costs_money = costs_money;
            }
        }

        public static class StartingPriceBean {

            private String StartFare;
            /**
             * Independent of MileageBean.MileageFee; an entry can carry different text in each.
             */
            private String MileageFee;
            /**
             * A plain int field, separate from the TokinagaBean held on DataBean.
             */
            private int tokinaga;

            public String getStartFare() {
                return StartFare;
            }

            public void setStartFare(String startFare) {
                StartFare = startFare;
            }

            public String getMileageFee() {
                return MileageFee;
            }

            public void setMileageFee(String mileageFee) {
                MileageFee = mileageFee;
            }

            public int getTokinaga() {
                return tokinaga;
            }

            public void setTokinaga(int tokinaga) {
                this.tokinaga = tokinaga;
            }
        }
    }
}
