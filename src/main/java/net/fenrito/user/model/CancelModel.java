/*
 * Response with two ints, actually_money and flag, each behind a getter and setter; both read 0
 * until set.
 */
package net.fenrito.user.model;

import net.fenrito.user.http.BaseResponse;

public class CancelModel extends BaseResponse {
 private  int actually_money;
 private int flag;

  public int getActually_money() {
    return actually_money;
  }

  public void setActually_money(int actually_money) {
    this.actually_money = actually_money;
  }

  public int getFlag() {
    return flag;
  }

  public void setFlag(int flag) {
    this.flag = flag;
  }
}
