/*
 * Plain holder, outside BaseResponse, of an order id, an order line id and a seat count. The three
 * fields share names and types with those in HitchModel.DataBean, so values carry over field for
 * field.
 */
package net.fenrito.user.model;

public class AllBean {
  private String order_id;
  private String order_line_id;
  private int seating_count;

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

  public int getSeating_count() {
    return seating_count;
  }

  public void setSeating_count(int seating_count) {
    this.seating_count = seating_count;
  }
}
