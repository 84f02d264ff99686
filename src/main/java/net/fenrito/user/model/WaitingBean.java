/*
 * Wraps one nested DataBean in a BaseResponse, holding a smaller set of driver and vehicle values
 * under the same field names used by OrderInfoBean.DataBean. Each getter returns its field and
 * each setter overwrites it; getData returns null until data is set.
 */
package net.fenrito.user.model;

import net.fenrito.user.http.BaseResponse;

public class WaitingBean extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Unlike OrderInfoBean.DataBean, this class does not implement Serializable, so writing it
     * with Java serialization throws NotSerializableException and it cannot be passed as a
     * Serializable extra as it stands.
     */
    public static class DataBean {

        private String VehicleNo;
        private String PlateColor;
        private String OwnerName;
        private int create_time;
        private int conducteur_id;
        private String DriverName;
        private String DriverPhone;
        /**
         * score is an int here but a String in OrderInfoBean.DataBean; converting from that class
         * needs parsing, and Integer.parseInt throws NumberFormatException on text such as "4.5".
         */
        private int score;
        private String Model;
        private String free_time;
        /**
         * star is an int here but a float in OrderInfoBean.DataBean, so copying that value in
         * needs a cast that drops the fraction, for example 4.5f becomes 4.
         */
        private int star;

        public String getVehicleNo() {
            return VehicleNo;
        }

        public void setVehicleNo(String vehicleNo) {
            VehicleNo = vehicleNo;
        }

        public String getPlateColor() {
            return PlateColor;
        }

        public void setPlateColor(String plateColor) {
            PlateColor = plateColor;
        }

        public String getOwnerName() {
            return OwnerName;
        }

        public void setOwnerName(String ownerName) {
            OwnerName = ownerName;
        }

        public int getCreate_time() {
            return create_time;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public int getConducteur_id() {
            return conducteur_id;
        }

        public void setConducteur_id(int conducteur_id) {
            this.conducteur_id = conducteur_id;
        }

        public String getDriverName() {
            return DriverName;
        }

        public void setDriverName(String driverName) {
            DriverName = driverName;
        }

        public String getDriverPhone() {
            return DriverPhone;
        }

        public void setDriverPhone(String driverPhone) {
            DriverPhone = driverPhone;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public String getModel() {
            return Model;
        }

        public void setModel(String model) {
            Model = model;
        }

        public String getFree_time() {
            return free_time;
        }

        public void setFree_time(String free_time) {
            this.free_time = free_time;
        }

        public int getStar() {
            return star;
        }

        public void setStar(int star) {
            this.star = star;
        }
    }
}
