/*
 * Response holding one activity_money string and a list of DataBean entries, each describing an
 * option by ids, prices, title, image and fare parameters. Money values such as money,
 * special_money and the fare fields are kept as strings, so callers parse them before doing
 * arithmetic.
 */
package net.fenrito.user.model;

import java.io.Serializable;
import java.util.List;

import net.fenrito.user.http.BaseResponse;

public class CarBean extends BaseResponse {
  /**
   * activity_money : 10.00
   * data : [{"business_id":1,"money":"13.20","special_money":"11.60"},{"business_id":3,"money":"13.20","special_money":"11.60"}]
   */

  private String activity_money;
  /**
   * Null when never set; the setter keeps the caller's list itself, so later changes to that list
   * show through getData.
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

  /**
   * Serializable, so a single entry can be serialized apart from the enclosing response.
   */
  public static class DataBean implements Serializable {
    /**
     * business_id : 1
     * money : 13.20
     * special_money : 11.60
     */

    private int business_id;
    private String money;
    private String special_money;
    private int flag;
    private String title;
    private String b_img;
    /**
     * Capitalized field names: if Gson fills this class with its default naming, the JSON keys
     * must match exactly, such as StartFare rather than startFare.
     */
    private String StartFare;//起步费用
    private String StartMile;//起步里程
    private String MileageFee;//每公里费用
    /**
     * Kept separate from business_id; nothing here ties the two values together.
     */
    private int    businesstype_id;
    private String HowFee;//每分钟计费
    /**
     * An int, unlike the string fare fields, so it reads 0 when unset.
     */
    private int    Tokinaga;//等候时间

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

    public String getStartFare() {
      return StartFare;
    }

    public void setStartFare(String startFare) {
      StartFare = startFare;
    }

    public String getStartMile() {
      return StartMile;
    }

    public void setStartMile(String startMile) {
      StartMile = startMile;
    }

    public String getMileageFee() {
      return MileageFee;
    }

    public void setMileageFee(String mileageFee) {
      MileageFee = mileageFee;
    }

    public int getBusinesstype_id() {
      return businesstype_id;
    }

    public void setBusinesstype_id(int businesstype_id) {
      this.businesstype_id = businesstype_id;
    }

    public String getHowFee() {
      return HowFee;
    }

    public void setHowFee(String howFee) {
      HowFee = howFee;
    }

    public int getTokinaga() {
      return Tokinaga;
    }

    public void setTokinaga(int tokinaga) {
      Tokinaga = tokinaga;
    }

    public int getBusiness_id() {
      return business_id;
    }

    public void setBusiness_id(int business_id) {
      this.business_id = business_id;
    }

    public String getMoney() {
      return money;
    }

    public void setMoney(String money) {
      this.money = money;
    }

    public String getSpecial_money() {
      return special_money;
    }

    public void setSpecial_money(String special_money) {
      this.special_money = special_money;
    }

    public int getFlag() {
      return flag;
    }

    public void setFlag(int flag) {
      this.flag = flag;
    }
  }
}
