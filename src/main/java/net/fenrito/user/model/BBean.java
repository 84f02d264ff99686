/*
 * Holds one int B on top of BaseResponse. Two BBeans compare equal when their classes match
 * exactly and B is the same, and hashCode is built from B only.
 */
package net.fenrito.user.model;

import java.util.Objects;

import net.fenrito.user.http.BaseResponse;

public  class BBean extends BaseResponse {
  private  int B;

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    BBean b = (BBean) o;
    return B == b.B;
  }

  @Override
  public int hashCode() {
    return Objects.hash(B);
  }

  public  BBean(int value) {
    this.B = value;
  }

  public  int getB() {
    return B;
  }

  public  void setB(int data) {
    B = data;
  }
}
