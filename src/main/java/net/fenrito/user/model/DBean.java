/*
 * Wraps one int D in a BaseResponse subtype. equals and hashCode look at D alone, and DBean.equals
 * returns false for any subclass instance because the classes must match exactly.
 */
package net.fenrito.user.model;

import java.util.Objects;

import net.fenrito.user.http.BaseResponse;

public   class DBean extends BaseResponse {
  private  int D;

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    DBean d = (DBean) o;
    return D == d.D;
  }

  @Override
  public int hashCode() {
    return Objects.hash(D);
  }

  public  DBean(int value) {
    this.D = value;
  }

  public  int getD() {
    return D;
  }

  public  void setD(int data) {
    D = data;
  }
}
