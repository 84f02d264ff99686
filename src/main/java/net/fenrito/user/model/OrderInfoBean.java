/*
 * Holds one order record for a response: OrderInfoBean adds a single nested DataBean to what
 * BaseResponse carries, and DataBean is a flat value holder with a private field plus a getter and
 * setter for each value. No method here computes, validates or converts anything; each getter
 * returns its stored field and each setter overwrites it. Amounts, coordinates and several other
 * values are kept as text, while ids, counts and some times are ints, so callers parse or format
 * as they read. Unset String and Object fields read null, unset ints read 0 and the float star
 * reads 0.0.
 */
package net.fenrito.user.model;

import java.io.Serializable;

import net.fenrito.user.http.BaseResponse;

/**
 * The order values live in the nested DataBean reached through getData, not on this class itself;
 * whatever BaseResponse declares is inherited alongside them.
 */
public class OrderInfoBean extends BaseResponse {

    /**
     * Stays null until setData runs or the object is filled reflectively, so getData may return
     * null and reads of DataBean fields should be guarded.
     */
    private DataBean data;

    /**
     * Returns the stored DataBean reference, not a copy.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Keeps the reference passed in without copying, so later changes made through that DataBean
     * show up here, and passing null clears the order.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Being a static nested class, a DataBean holds no hidden reference to the enclosing response
     * and can be passed around on its own. Implementing Serializable lets it go through Java
     * serialization, for example as an Intent extra, as long as every field value is itself
     * serializable, which matters for the two Object fields.
     */
    public static class DataBean implements Serializable{

        /**
         * driving_age and order_count are stored as text; any numeric comparison or arithmetic
         * needs parsing first and a check for null or non-numeric content.
         */
        private String driving_age;

        private String order_count;
        private String vehicle_brand;

        /**
         * vehicle_number is separate from VehicleNo declared further down; setting one field never
         * changes the other, so code must read whichever one the data source actually fills.
         */
        private String vehicle_number;

        public String getVehicle_brand() {
            return vehicle_brand;
        }

        public void setVehicle_brand(String vehicle_brand) {
            this.vehicle_brand = vehicle_brand;
        }

        public String getVehicle_number() {
            return vehicle_number;
        }

        public void setVehicle_number(String vehicle_number) {
            this.vehicle_number = vehicle_number;
        }

        public String getDriving_age() {
            return driving_age;
        }

        public void setDriving_age(String driving_age) {
            this.driving_age = driving_age;
        }

        public String getOrder_count() {
            return order_count;
        }

        public void setOrder_count(String order_count) {
            this.order_count = order_count;
        }

        /**
         * star is a float here but an int in WaitingBean.DataBean, so moving the value from this
         * class into that one needs an explicit cast that truncates, e.g. 3.9f becomes 3.
         */
        private float star;
        private String PlateColor;
        private String OwnerName;
        /**
         * is_cancel, is_grab and force are ints rather than booleans, so any number given is kept
         * as is; code that tests them must compare against the exact values the data source uses.
         */
        private int is_cancel;
        /**
         * create_time, OrderTime, pay_time and end_time are ints and cannot hold anything above
         * 2147483647, while DepartTime and payer_time are Strings, so time-named values reach
         * callers in two forms and neither form is converted here.
         */
        private int create_time;
        private int conducteur_id;
        private String grandet;
        /**
         * DriverName and DriverPhone are independent of conducteur_name and conducteur_phone
         * further down; nothing copies between these pairs, so one may be null while the other is
         * filled.
         */
        private String DriverName;
        private String DriverPhone;
        /**
         * score is a String here but an int in WaitingBean.DataBean; converting needs parsing, and
         * Integer.parseInt("4.8") throws NumberFormatException, while servir_score below is
         * already an int.
         */
        private String score;
        private String Model;
        private String id;
        /**
         * company_id (int) and CompanyId (String) are two unrelated fields; their getters
         * getCompany_id and getCompanyId differ only by an underscore, so an edit to one must be
         * checked against the other.
         */
        private int company_id;
        private String CompanyId;
        /**
         * An int field, unrelated to the Address type that TaixModel uses from this package;
         * getAddress returns this number, never an Address object.
         */
        private int Address;
        /**
         * OrderId, order_id, order_code and id are four separate fields of mixed types; none is
         * derived from another, so code matching orders must pick one and use it consistently.
         */
        private String OrderId;
        private String DepartTime;
        private int OrderTime;
        private String PassengerNote;
        private String Departure;
        /**
         * The departure and destination coordinates are Strings; Double.parseDouble turns them
         * into numbers but throws NumberFormatException on non-numeric text and
         * NullPointerException on null, so unset coordinates must be checked first, and city_id
         * sits among them as an int.
         */
        private String DepLongitude;
        private int city_id;
        private String DepLatitude;
        private String Destination;
        private String DestLongitude;
        private String DestLatitude;
        private int Encrypt;
        private String FareType;
        private String order_code;
        private String type_service;
        private String classification;
        /**
         * payer_time is text while pay_time below is an int; the two are set separately and never
         * compared here.
         */
        private String payer_time;
        private int payer_fut;
        private String conducteur_phone;
        private String conducteur_name;
        /**
         * Defaults to 0, so an order whose status was never set cannot be told apart from one
         * whose status really is 0; the meaning of each value is not defined in this class.
         */
        private int status;
        private int user_id;
        private String user_phone;
        private String user_name;
        /**
         * Separate storage from vehicle_number above, filled independently of it.
         */
        private String VehicleNo;
        private int servir_score;
        private String origin;
        private int serve_give;
        private int customer_give;
        private String order_name;
        private String money;
        private String estimated_mileage;
        private int pay_time;
        /**
         * seating_count is not checked against seating_A to seating_D, which are Strings here
         * while SeatDetailsBean stores its A to D values as ints; converting between the two needs
         * Integer.parseInt and a null check.
         */
        private int seating_count;
        private String seating_A;
        private String seating_B;
        private String seating_C;
        private String seating_D;
        private int Ridership;
        private int business_type_id;
        private int business_id;
        /**
         * The amount fields from discounts_money through chauffeur_income_money are independent
         * Strings with no computed relation here; for sums use new BigDecimal on each, which
         * throws NumberFormatException on non-numeric text and NullPointerException on null, and
         * avoids the binary rounding of double.
         */
        private String discounts_money;
        /**
         * Typed as Object, so its runtime class is whatever was stored; callers need an instanceof
         * check before casting, and a non-serializable value makes Java serialization of the
         * DataBean fail with NotSerializableException.
         */
        private Object discounts_details;
        private String actual_amount_money;
        private String balance_payment_money;
        private String third_party_money;
        private int third_party_type;
        private String parent_company_money;
        private String superior_company_money;
        private String filiale_company_money;
        private String chauffeur_income_money;
        private int end_time;
        private String filiale_company_settlement;
        private String key;
        private String service;
        private String terimnal;
        private String trace;
        private String gps_number;
        private String rates;
        private String free_time;
        private String tracks;
        private String user_cancel_money;
        private int is_grab;
        private int order_id;
        private int order_line_id;
        /**
         * Object-typed like discounts_details, with the same casting and serialization rules.
         */
        private Object seat;
        private String require;
        private int discounts_manner;
        private String total_price;
        private int force;
        private String surcharge;
        private String fare;
        private String description;
        private String user_virtual;

        public String getPlateColor() {
            return PlateColor;
        }

        /**
         * The parameter plateColor differs from the field PlateColor only in case, so the bare
         * assignment reaches the field; renaming the parameter to PlateColor would make the line
         * assign the parameter to itself and leave the field unchanged.
         */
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

        public String getGrandet() {
            return grandet;
        }

        public void setGrandet(String grandet) {
            this.grandet = grandet;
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

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getModel() {
            return Model;
        }

        public void setModel(String model) {
            Model = model;
        }

        public float getStar() {
            return star;
        }

        public void setStar(float star) {
            this.star = star;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getCompany_id() {
            return company_id;
        }

        public void setCompany_id(int company_id) {
            this.company_id = company_id;
        }

        /**
         * Returns the String CompanyId, not the int returned by getCompany_id.
         */
        public String getCompanyId() {
            return CompanyId;
        }

        public void setCompanyId(String companyId) {
            CompanyId = companyId;
        }

        public int getAddress() {
            return Address;
        }

        public void setAddress(int address) {
            Address = address;
        }

        public String getOrderId() {
            return OrderId;
        }

        public void setOrderId(String orderId) {
            OrderId = orderId;
        }

        public String getDepartTime() {
            return DepartTime;
        }

        public void setDepartTime(String departTime) {
            DepartTime = departTime;
        }

        public int getOrderTime() {
            return OrderTime;
        }

        public void setOrderTime(int orderTime) {
            OrderTime = orderTime;
        }

        public String getPassengerNote() {
            return PassengerNote;
        }

        public void setPassengerNote(String passengerNote) {
            PassengerNote = passengerNote;
        }

        public String getDeparture() {
            return Departure;
        }

        public void setDeparture(String departure) {
            Departure = departure;
        }

        public String getDepLongitude() {
            return DepLongitude;
        }

        public void setDepLongitude(String depLongitude) {
            DepLongitude = depLongitude;
        }

        public String getDepLatitude() {
            return DepLatitude;
        }

        public void setDepLatitude(String depLatitude) {
            DepLatitude = depLatitude;
        }

        public String getDestination() {
            return Destination;
        }

        public void setDestination(String destination) {
            Destination = destination;
        }

        public String getDestLongitude() {
            return DestLongitude;
        }

        public void setDestLongitude(String destLongitude) {
            DestLongitude = destLongitude;
        }

        public String getDestLatitude() {
            return DestLatitude;
        }

        public void setDestLatitude(String destLatitude) {
            DestLatitude = destLatitude;
        }

        public int getEncrypt() {
            return Encrypt;
        }

        public void setEncrypt(int encrypt) {
            Encrypt = encrypt;
        }

        public String getFareType() {
            return FareType;
        }

        public void setFareType(String fareType) {
            FareType = fareType;
        }

        public int getCity_id() {
            return city_id;
        }

        public void setCity_id(int city_id) {
            this.city_id = city_id;
        }

        public String getOrder_code() {
            return order_code;
        }

        public void setOrder_code(String order_code) {
            this.order_code = order_code;
        }

        public String getType_service() {
            return type_service;
        }

        public void setType_service(String type_service) {
            this.type_service = type_service;
        }

        public String getClassification() {
            return classification;
        }

        public void setClassification(String classification) {
            this.classification = classification;
        }

        public String getPayer_time() {
            return payer_time;
        }

        public void setPayer_time(String payer_time) {
            this.payer_time = payer_time;
        }

        public int getPayer_fut() {
            return payer_fut;
        }

        public void setPayer_fut(int payer_fut) {
            this.payer_fut = payer_fut;
        }

        public String getConducteur_phone() {
            return conducteur_phone;
        }

        public void setConducteur_phone(String conducteur_phone) {
            this.conducteur_phone = conducteur_phone;
        }

        public String getConducteur_name() {
            return conducteur_name;
        }

        public void setConducteur_name(String conducteur_name) {
            this.conducteur_name = conducteur_name;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getUser_phone() {
            return user_phone;
        }

        public void setUser_phone(String user_phone) {
            this.user_phone = user_phone;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getVehicleNo() {
            return VehicleNo;
        }

        public void setVehicleNo(String vehicleNo) {
            VehicleNo = vehicleNo;
        }

        public int getServir_score() {
            return servir_score;
        }

        public void setServir_score(int servir_score) {
            this.servir_score = servir_score;
        }

        public String getOrigin() {
            return origin;
        }

        public void setOrigin(String origin) {
            this.origin = origin;
        }

        public int getServe_give() {
            return serve_give;
        }

        public void setServe_give(int serve_give) {
            this.serve_give = serve_give;
        }

        public int getCustomer_give() {
            return customer_give;
        }

        public void setCustomer_give(int customer_give) {
            this.customer_give = customer_give;
        }

        public String getOrder_name() {
            return order_name;
        }

        public void setOrder_name(String order_name) {
            this.order_name = order_name;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getEstimated_mileage() {
            return estimated_mileage;
        }

        public void setEstimated_mileage(String estimated_mileage) {
            this.estimated_mileage = estimated_mileage;
        }

        public int getPay_time() {
            return pay_time;
        }

        public void setPay_time(int pay_time) {
            this.pay_time = pay_time;
        }

        public int getSeating_count() {
            return seating_count;
        }

        public void setSeating_count(int seating_count) {
            this.seating_count = seating_count;
        }

        public String getSeating_A() {
            return seating_A;
        }

        public void setSeating_A(String seating_A) {
            this.seating_A = seating_A;
        }

        public String getSeating_B() {
            return seating_B;
        }

        public void setSeating_B(String seating_B) {
            this.seating_B = seating_B;
        }

        public String getSeating_C() {
            return seating_C;
        }

        public void setSeating_C(String seating_C) {
            this.seating_C = seating_C;
        }

        public String getSeating_D() {
            return seating_D;
        }

        public void setSeating_D(String seating_D) {
            this.seating_D = seating_D;
        }

        public int getRidership() {
            return Ridership;
        }

        public void setRidership(int ridership) {
            Ridership = ridership;
        }

        public int getBusiness_type_id() {
            return business_type_id;
        }

        public void setBusiness_type_id(int business_type_id) {
            this.business_type_id = business_type_id;
        }

        public int getBusiness_id() {
            return business_id;
        }

        public void setBusiness_id(int business_id) {
            this.business_id = business_id;
        }

        public String getDiscounts_money() {
            return discounts_money;
        }

        public void setDiscounts_money(String discounts_money) {
            this.discounts_money = discounts_money;
        }

        /**
         * Hands back the stored reference itself, so a mutable value changed by the caller is
         * changed for this DataBean too.
         */
        public Object getDiscounts_details() {
            return discounts_details;
        }

        public void setDiscounts_details(Object discounts_details) {
            this.discounts_details = discounts_details;
        }

        public String getActual_amount_money() {
            return actual_amount_money;
        }

        public void setActual_amount_money(String actual_amount_money) {
            this.actual_amount_money = actual_amount_money;
        }

        public String getBalance_payment_money() {
            return balance_payment_money;
        }

        public void setBalance_payment_money(String balance_payment_money) {
            this.balance_payment_money = balance_payment_money;
        }

        public String getThird_party_money() {
            return third_party_money;
        }

        public void setThird_party_money(String third_party_money) {
            this.third_party_money = third_party_money;
        }

        public int getThird_party_type() {
            return third_party_type;
        }

        public void setThird_party_type(int third_party_type) {
            this.third_party_type = third_party_type;
        }

        public String getParent_company_money() {
            return parent_company_money;
        }

        public void setParent_company_money(String parent_company_money) {
            this.parent_company_money = parent_company_money;
        }

        public String getSuperior_company_money() {
            return superior_company_money;
        }

        public void setSuperior_company_money(String superior_company_money) {
            this.superior_company_money = superior_company_money;
        }

        public String getFiliale_company_money() {
            return filiale_company_money;
        }

        public void setFiliale_company_money(String filiale_company_money) {
            this.filiale_company_money = filiale_company_money;
        }

        public String getChauffeur_income_money() {
            return chauffeur_income_money;
        }

        public void setChauffeur_income_money(String chauffeur_income_money) {
            this.chauffeur_income_money = chauffeur_income_money;
        }

        public int getEnd_time() {
            return end_time;
        }

        public void setEnd_time(int end_time) {
            this.end_time = end_time;
        }

        public String getFiliale_company_settlement() {
            return filiale_company_settlement;
        }

        public void setFiliale_company_settlement(String filiale_company_settlement) {
            this.filiale_company_settlement = filiale_company_settlement;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getService() {
            return service;
        }

        public void setService(String service) {
            this.service = service;
        }

        public String getTerimnal() {
            return terimnal;
        }

        public void setTerimnal(String terimnal) {
            this.terimnal = terimnal;
        }

        public String getTrace() {
            return trace;
        }

        public void setTrace(String trace) {
            this.trace = trace;
        }

        public String getGps_number() {
            return gps_number;
        }

        public void setGps_number(String gps_number) {
            this.gps_number = gps_number;
        }

        public String getRates() {
            return rates;
        }

        public void setRates(String rates) {
            this.rates = rates;
        }

        public String getFree_time() {
            return free_time;
        }

        public void setFree_time(String free_time) {
            this.free_time = free_time;
        }

        public String getTracks() {
            return tracks;
        }

        public void setTracks(String tracks) {
            this.tracks = tracks;
        }

        public String getUser_cancel_money() {
            return user_cancel_money;
        }

        public void setUser_cancel_money(String user_cancel_money) {
            this.user_cancel_money = user_cancel_money;
        }

        public int getIs_grab() {
            return is_grab;
        }

        public void setIs_grab(int is_grab) {
            this.is_grab = is_grab;
        }

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public int getOrder_line_id() {
            return order_line_id;
        }

        public void setOrder_line_id(int order_line_id) {
            this.order_line_id = order_line_id;
        }

        /**
         * Returns the stored seat reference unchanged, with the same sharing as
         * getDiscounts_details.
         */
        public Object getSeat() {
            return seat;
        }

        public void setSeat(Object seat) {
            this.seat = seat;
        }

        public String getRequire() {
            return require;
        }

        public void setRequire(String require) {
            this.require = require;
        }

        public int getDiscounts_manner() {
            return discounts_manner;
        }

        public void setDiscounts_manner(int discounts_manner) {
            this.discounts_manner = discounts_manner;
        }

        /**
         * Returns the stored text as is; nothing in this class recomputes it from fare, surcharge
         * or the discount fields, so those can disagree with it.
         */
        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public int getIs_cancel() {
            return is_cancel;
        }

        public void setIs_cancel(int is_cancel) {
            this.is_cancel = is_cancel;
        }

        public int getForce() {
            return force;
        }

        public void setForce(int force) {
            this.force = force;
        }

        public String getSurcharge() {
            return surcharge;
        }

        public void setSurcharge(String surcharge) {
            this.surcharge = surcharge;
        }

        public String getFare() {
            return fare;
        }

        public void setFare(String fare) {
            this.fare = fare;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getUser_virtual() {
            return user_virtual;
        }

        /**
         * Like every setter here, overwrites the field without validation; passing null simply
         * clears it.
         */
        public void setUser_virtual(String user_virtual) {
            this.user_virtual = user_virtual;
        }
    }
}
