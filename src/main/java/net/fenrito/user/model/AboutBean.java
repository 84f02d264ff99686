/*
 * Response whose payload is one DataBean of four strings, gfwz, wxgzh, kfdh and version, each read
 * and written through plain accessors; any field never set stays null.
 */
package net.fenrito.user.model;

import java.io.Serializable;

import net.fenrito.user.http.BaseResponse;

public class AboutBean  extends BaseResponse {

  private DataBean data;

  public DataBean getData() {
    return data;
  }

  public void setData(DataBean data) {
    this.data = data;
  }

  /**
   * Serializable on its own, so the payload can be serialized apart from the response wrapper.
   */
  public static class DataBean implements Serializable {

    private String gfwz;
    private String wxgzh;
    private String kfdh;
    private String version;

    public String getGfwz() {
      return gfwz;
    }

    public void setGfwz(String gfwz) {
      this.gfwz = gfwz;
    }

    public String getWxgzh() {
      return wxgzh;
    }

    public void setWxgzh(String wxgzh) {
      this.wxgzh = wxgzh;
    }

    public String getKfdh() {
      return kfdh;
    }

    public void setKfdh(String kfdh) {
      this.kfdh = kfdh;
    }

    public String getVersion() {
      return version;
    }

    public void setVersion(String version) {
      this.version = version;
    }

  }
}
