/*
 * Holds a response whose payload is a single DataBean describing a trip and its vehicle. It covers
 * owner, model and colours, plate, departure point and time, driver name and phone, origin,
 * destination, price and seats. Seat data comes in several forms: text for details and remaining
 * seats, integer counts, and a list of occupied-seat strings. DataBean implements Serializable,
 * and each accessor only stores or returns its field.
 */
package net.fenrito.user.model;

import java.io.Serializable;
import java.util.List;

import net.fenrito.user.http.BaseResponse;

public class NotarizeChauffeurBean extends BaseResponse {

    /**
     * Null until setData is called; the reference is stored as given.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable{

        private String OwnerName;
        private String Model;
        private String VehicleColor;
        private String PlateColor;
        /**
         * Departure coordinates are strings, so they must be parsed before numeric use.
         */
        private String DepLongitude;
        private String DepLatitude;
        private String DepartTime;
        private String DriverName;
        private String DriverPhone;
        /**
         * The field is lowercase grandet while the setter's parameter is named Grandet; the setter
         * still assigns this field.
         */
        private String grandet;
        private String VehicleNo;
        private String seat_details;
        /**
         * remaining_seats is text while seating_count, Ridership and seatings are ints. Nothing in
         * this class derives one from another, so callers must not assume they agree.
         */
        private String remaining_seats;
        private int seating_count;
        /**
         * Ridership keeps its capital letter in the field name, and its accessors are getRidership
         * and setRidership.
         */
        private int Ridership;
        private int seatings;
        private int id;
        private String origin;
        private String destination;

        /**
         * These accessors sit above the field they use. The list reference is returned and stored
         * as given, so changes made through it are shared with the caller.
         */
        public List<String> getSeatOccputed() {
            return seatOccputed;
        }

        public void setSeatOccputed(List<String> seatOccputed) {
            this.seatOccputed = seatOccputed;
        }

        /**
         * Declared after its accessors, which Java allows; it stays null until setSeatOccputed is
         * called.
         */
        private List<String> seatOccputed;
        /**
         * price is a String, so any arithmetic on it needs parsing by the caller.
         */
        private String price;

        public int getSeatings() {
            return seatings;
        }

        public void setSeatings(int seatings) {
            this.seatings = seatings;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getOrigin() {
            return origin;
        }

        public void setOrigin(String origin) {
            this.origin = origin;
        }

        public String getDestination() {
            return destination;
        }

        public void setDestination(String destination) {
            this.destination = destination;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getSeating_count() {
            return seating_count;
        }

        public void setSeating_count(int seating_count) {
            this.seating_count = seating_count;
        }

        public int getRidership() {
            return Ridership;
        }

        public void setRidership(int Ridership) {
            this.Ridership = Ridership;
        }

        public String getDepLongitude() {
            return DepLongitude;
        }

        /**
         * The parameter DEpLongitude differs in case from the field, so there is no shadowing and
         * the DepLongitude field is what gets assigned.
         */
        public void setDepLongitude(String DEpLongitude) {
            this.DepLongitude = DEpLongitude;
        }

        public String getDepLatitude() {
            return DepLatitude;
        }

        /**
         * Same case difference as the longitude setter; this assigns DepLatitude.
         */
        public void setDepLatitude(String DEpLatitude) {
            this.DepLatitude = DEpLatitude;
        }

        public String getDriverName() {
            return DriverName;
        }

        public void setDriverName(String DriverName) {
            this.DriverName = DriverName;
        }

        public String getDriverPhone() {
            return DriverPhone;
        }

        public void setDriverPhone(String DriverPhone) {
            this.DriverPhone = DriverPhone;
        }

        public String getGrandet() {
            return grandet;
        }

        public void setGrandet(String Grandet) {
            this.grandet = Grandet;
        }

        public String getVehicleNo() {
            return VehicleNo;
        }

        public void setVehicleNo(String VehicleNo) {
            this.VehicleNo = VehicleNo;
        }

        public String getPlateColor() {
            return PlateColor;
        }

        public void setPlateColor(String PlateColor) {
            this.PlateColor = PlateColor;
        }

        public String getOwnerName() {
            return OwnerName;
        }

        public void setOwnerName(String OwnerName) {
            this.OwnerName = OwnerName;
        }

        public String getVehicleColor() {
            return VehicleColor;
        }

        public void setVehicleColor(String VehicleColor) {
            this.VehicleColor = VehicleColor;
        }

        public String getModel() {
            return Model;
        }

        public void setModel(String Model) {
            this.Model = Model;
        }

        public String getDepartTime() {
            return DepartTime;
        }

        public void setDepartTime(String DepartTime) {
            this.DepartTime = DepartTime;
        }

        public String getSeat_details() {
            return seat_details;
        }

        public void setSeat_details(String seat_details) {
            this.seat_details = seat_details;
        }

        public String getRemaining_seats() {
            return remaining_seats;
        }

        public void setRemaining_seats(String remaining_seats) {
            this.remaining_seats = remaining_seats;
        }
    }
}
