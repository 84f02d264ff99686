/*
 * Holds a login response made of an integer flag plus a DataBean with account details. Those
 * details include id, nickname, city, balance, counters, company links and a block of passenger
 * fields. Fields and accessors are interleaved rather than grouped, but each getter only returns
 * its field and each setter only assigns it. DataBean implements Serializable, and all of its
 * fields are primitives or strings.
 */
package net.fenrito.user.model;

import java.io.Serializable;

import net.fenrito.user.http.BaseResponse;

public class LoginUser extends BaseResponse {

    /**
     * This outer flag is separate from DataBean's capitalised Flag field. LoginUser.getFlag reads
     * this one and DataBean.getFlag reads the other, and neither is copied into the other.
     */
    private int flag;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }


    /**
     * Null until setData is called; getData returns the same reference that was set.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private int id;
        private String user_pwd;
        private String now_login;
        /**
         * create_time, RegisterDate and UpdateTime are ints, while now_login and
         * finally_login_time are strings, so the two kinds need different handling by callers.
         */
        private int create_time;
        private int integral;
        private String nickname;
        private String openid;

        /**
         * The getters and setters for city, home, units, balance and portrait sit above their
         * field declarations. Java allows this, so moving a field does not change behaviour.
         */
        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        /**
         * city holds text while city_id, declared further down, holds a number. The two are set
         * independently and nothing here keeps them in step.
         */
        private String city;
        /**
         * total_consumption, packet_money and balance are strings, so any arithmetic on them
         * requires parsing first.
         */
        private String total_consumption;
        /**
         * Integer fields such as is_attestation default to 0 when unassigned, which reads the same
         * as an explicit 0.
         */
        private int is_attestation;
        private int trip_count;
        private String units;
        private String packet_money;

        public String getHome() {
            return home;
        }

        public void setHome(String home) {
            this.home = home;
        }

        private String home;

        public String getUnits() {
            return units;
        }

        public void setUnits(String units) {
            this.units = units;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        private String balance;
        private int give_count;

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        private String portrait;



        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUser_pwd() {
            return user_pwd;
        }

        public void setUser_pwd(String user_pwd) {
            this.user_pwd = user_pwd;
        }

        public String getNow_login() {
            return now_login;
        }

        public void setNow_login(String now_login) {
            this.now_login = now_login;
        }

        public int getCreate_time() {
            return create_time;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }



        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getOpenid() {
            return openid;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public int getIntegral() {
            return integral;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }

        public int getIs_attestation() {
            return is_attestation;
        }

        public void setIs_attestation(int is_attestation) {
            this.is_attestation = is_attestation;
        }

        public int getTrip_count() {
            return trip_count;
        }

        public void setTrip_count(int trip_count) {
            this.trip_count = trip_count;
        }



        public String getTotal_consumption() {
            return total_consumption;
        }

        public void setTotal_consumption(String total_consumption) {
            this.total_consumption = total_consumption;
        }

        public int getGive_count() {
            return give_count;
        }

        public void setGive_count(int give_count) {
            this.give_count = give_count;
        }

        public String getEnterprise_id() {
            return enterprise_id;
        }

        public void setEnterprise_id(String enterprise_id) {
            this.enterprise_id = enterprise_id;
        }

        /**
         * enterprise_id is a String while company_id and departement_id are ints. Each has its own
         * accessors, and none is derived from another.
         */
        private String enterprise_id;

        /**
         * These primitives default to 0 until their setters are called.
         */
        private int status;
        private int departement_id;
        private int company_id;

        public String getPacket_money() {
            return packet_money;
        }

        public void setPacket_money(String packet_money) {
            this.packet_money = packet_money;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getCompany_id() {
            return company_id;
        }

        public void setCompany_id(int company_id) {
            this.company_id = company_id;
        }

        public int getDepartement_id() {
            return departement_id;
        }

        public void setDepartement_id(int departement_id) {
            this.departement_id = departement_id;
        }

        public String getFinally_login_time() {
            return finally_login_time;
        }

        public void setFinally_login_time(String finally_login_time) {
            this.finally_login_time = finally_login_time;
        }

        private int logon_tip;

        public int getLogon_tip() {
            return logon_tip;
        }

        public void setLogon_tip(int logon_tip) {
            this.logon_tip = logon_tip;
        }

        private String finally_login_time;

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        private String number;

        public int getCity_id() {
            return city_id;
        }

        public void setCity_id(int city_id) {
            this.city_id = city_id;
        }



        public int getActive_active() {
            return active_active;
        }

        public void setActive_active(int active_active) {
            this.active_active = active_active;
        }

        /**
         * Like several fields here, this is declared after its accessors; with no value assigned
         * it stays 0.
         */
        private int city_id;

        private int active_active;








        /**
         * The fields from here on have capitalised names, so their accessors (getCompanyId,
         * getState, getFlag and so on) keep the field name's case after the get or set prefix.
         */
        private String CompanyId;
        /**
         * RegisterDate and UpdateTime are ints, so they cannot hold values above
         * Integer.MAX_VALUE.
         */
        private int RegisterDate;
        private String PassengerPhone;
        private String PassengerName;
        private String PassengerGender;
        private int State;
        private int Flag;
        private int UpdateTime;

        public String getCompanyId() {
            return CompanyId;
        }

        public void setCompanyId(String CompanyId) {
            this.CompanyId = CompanyId;
        }

        public int getRegisterDate() {
            return RegisterDate;
        }

        public void setRegisterDate(int RegisterDate) {
            this.RegisterDate = RegisterDate;
        }

        public String getPassengerPhone() {
            return PassengerPhone;
        }

        public void setPassengerPhone(String PassengerPhone) {
            this.PassengerPhone = PassengerPhone;
        }

        public String getPassengerName() {
            return PassengerName;
        }

        public void setPassengerName(String PassengerName) {
            this.PassengerName = PassengerName;
        }

        public String getPassengerGender() {
            return PassengerGender;
        }

        public void setPassengerGender(String PassengerGender) {
            this.PassengerGender = PassengerGender;
        }

        public int getState() {
            return State;
        }

        public void setState(int State) {
            this.State = State;
        }

        public int getFlag() {
            return Flag;
        }

        /**
         * Assigns DataBean's Flag only; the outer LoginUser flag is left unchanged.
         */
        public void setFlag(int Flag) {
            this.Flag = Flag;
        }

        public int getUpdateTime() {
            return UpdateTime;
        }

        public void setUpdateTime(int UpdateTime) {
            this.UpdateTime = UpdateTime;
        }
    }
}
