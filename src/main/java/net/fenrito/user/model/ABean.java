/*
 * Response subtype wrapping a single int A. equals needs the exact same class and an equal A, and
 * hashCode derives from A alone. Inherited BaseResponse state plays no part in either.
 */
package net.fenrito.user.model;

import java.util.Objects;

import net.fenrito.user.http.BaseResponse;

public  class ABean extends BaseResponse {
  private  int A;

  
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ABean stringWrapper = (ABean) o;
    return A == stringWrapper.A;
  }

  @Override
  public int hashCode() {
    return Objects.hash(A);
  }

  public ABean(int value) {
    this.A = value;
  }

  public  int getA() {
    return A;
  }

  public  void setA(int data) {
    A = data;
  }
}
