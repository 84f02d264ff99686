/*
 * Response holding a list of DataBean trips. Each trip has an origin and destination, price
 * strings, vehicle details, seat and passenger counts, order ids, a departure time, a contact
 * phone, a discount string and a type value. Prices and times stay as strings, so callers parse
 * them; ints read 0 and strings null until set.
 */
package net.fenrito.user.model;

import java.io.Serializable;
import java.util.List;

import net.fenrito.user.http.BaseResponse;

public class HitchModel extends BaseResponse {
  /**
   * Null until set; setData keeps the caller's list, not a copy.
   */
  private List<DataBean> data;

  public List<DataBean> getData() {
    return data;
  }

  public void setData(List<DataBean> data) {
    this.data = data;
  }

  /**
   * Serializable, so one trip entry can be serialized without the enclosing response.
   */
  public static class DataBean implements Serializable {
    private String    destination;
    private String    origin;
    private String    price;
    /**
     * Capitalized names such as Premium_price, VehicleNo and DepartTime must match the JSON keys
     * exactly if Gson's default naming fills this class.
     */
    private String    Premium_price;
    private String    VehicleNo;
    private String    PlateColor;
    private String    Model;
    /**
     * seating_count, Ridership and seatings are three separate ints; this class enforces no
     * relation among them.
     */
    private int       seating_count;
    private String    order_id;
    private String    order_line_id;
    private int       Ridership;
    private String    DepartTime;
    private String    grandet;
    private String    conducteur_phone;
    private int    seatings;
    /**
     * Has package access rather than private, so other classes in net.fenrito.user.model can read
     * or write it directly as well as through its accessors.
     */
    String l_discount;
    /**
     * Starts at 0, the same as the int default; setType is the only method in this class that
     * changes it.
     */
    private int       type = 0;

    public String getL_discount() {
      return l_discount;
    }

    public void setL_discount(String l_discount) {
      this.l_discount = l_discount;
    }

    public int getSeatings() {
      return seatings;
    }

    public void setSeatings(int seatings) {
      this.seatings = seatings;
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

    public String getPremium_price() {
      return Premium_price;
    }

    public void setPremium_price(String premiumPrice) {
      Premium_price = premiumPrice;
    }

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

    public String getModel() {
      return Model;
    }

    public void setModel(String model) {
      Model = model;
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

    public void setRidership(int ridership) {
      Ridership = ridership;
    }

    public String getDepartTime() {
      return DepartTime;
    }

    public void setDepartTime(String departTime) {
      DepartTime = departTime;
    }

    public String getGrandet() {
      return grandet;
    }

    public void setGrandet(String grandet) {
      this.grandet = grandet;
    }

    public String getOrder_id() {
      return order_id;
    }

    public void setOrder_id(String order_id) {
      this.order_id = order_id;
    }

    public String getOrder_line_id() {
      return order_line_id;
    }

    public void setOrder_line_id(String order_line_id) {
      this.order_line_id = order_line_id;
    }

    public String getConducteur_phone() {
      return conducteur_phone;
    }

    public void setConducteur_phone(String conducteur_phone) {
      this.conducteur_phone = conducteur_phone;
    }

    public int getType() {
      return type;
    }

    public void setType(int type) {
      this.type = type;
    }
  }
}
