/*
 * Adds three string values, Mileage, total_time and money, to a BaseResponse; each is null until
 * set, and callers must parse them before any arithmetic.
 */
package net.fenrito.user.model;

import net.fenrito.user.http.BaseResponse;

public class TotalPriceBean extends BaseResponse {

    private String Mileage;
    private String total_time;
    private String money;

    public String getMileage() {
        return Mileage;
    }

    public void setMileage(String mileage) {
        Mileage = mileage;
    }

    public String getTotal_time() {
        return total_time;
    }

    public void setTotal_time(String total_time) {
        this.total_time = total_time;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
