/*
 * Response carrying an enterprise id and name, a state, a flag and is_admin, each with a getter
 * and setter; the four ints read 0 and the name null until set.
 */
package net.fenrito.user.model;

import net.fenrito.user.http.BaseResponse;

public class ComModel extends BaseResponse {
  /**
   * Reads 0 when unset, which a caller cannot tell apart from a real id of 0.
   */
  private int enterprise_id;
  private int state;
  private int flag;
  private String enterprise_name;
  private int is_admin;

  public String getEnterprise_name() {
    return enterprise_name;
  }

  public void setEnterprise_name(String enterprise_name) {
    this.enterprise_name = enterprise_name;
  }

  public int getFlag() {
    return flag;
  }

  public void setFlag(int flag) {
    this.flag = flag;
  }

  public int getEnterprise_id() {
    return enterprise_id;
  }

  public void setEnterprise_id(int enterprise_id) {
    this.enterprise_id = enterprise_id;
  }

  public int getState() {
    return state;
  }

  public void setState(int state) {
    this.state = state;
  }

  public int getIs_admin() {
    return is_admin;
  }

  public void setIs_admin(int is_admin) {
    this.is_admin = is_admin;
  }
}
