/*
 * Response subclass carrying a single int C, set by the constructor or setC. Equality requires the
 * same runtime class and an equal C, and only C feeds hashCode.
 */
package net.fenrito.user.model;

import java.util.Objects;

import net.fenrito.user.http.BaseResponse;

public   class CBean extends BaseResponse {
  private  int C;

  
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    CBean c = (CBean) o;
    return C == c.C;
  }

  @Override
  public int hashCode() {
    return Objects.hash(C);
  }

  public  CBean(int value) {
    this.C = value;
  }

  public  int getC() {
    return C;
  }

  public  void setC(int data) {
    C = data;
  }
}
