/*
 * Response wrapping one DataBean that describes an origin: its name, coordinates kept as strings,
 * a display text, an int is_display and a list of display strings, all through plain accessors.
 */
package net.fenrito.user.model;

import java.util.ArrayList;

import net.fenrito.user.http.BaseResponse;

public class CitySeekOriginBean extends BaseResponse {

  private DataBean data;

  public DataBean getData() {
    return data;
  }

  public void setData(DataBean data) {
    this.data = data;
  }

  public static class DataBean {

    private String origin;
    /**
     * Longitude and latitude are strings, so a caller parses them before use, e.g.
     * Double.parseDouble("116.39") gives 116.39.
     */
    private String origin_longitude;
    private String origin_latitude;
    private String display;
    private int is_display;
    /**
     * Typed as ArrayList, not List. setDisplays keeps the given list itself, so later edits to it
     * show through getDisplays, and the field is null until set.
     */
    private ArrayList<String> displays;

    public String getOrigin() {
      return origin;
    }

    public void setOrigin(String origin) {
      this.origin = origin;
    }

    public String getOrigin_longitude() {
      return origin_longitude;
    }

    public void setOrigin_longitude(String origin_longitude) {
      this.origin_longitude = origin_longitude;
    }

    public String getOrigin_latitude() {
      return origin_latitude;
    }

    public void setOrigin_latitude(String origin_latitude) {
      this.origin_latitude = origin_latitude;
    }

    public String getDisplay() {
      return display;
    }

    public void setDisplay(String display) {
      this.display = display;
    }

    public int getIs_display() {
      return is_display;
    }

    public void setIs_display(int is_display) {
      this.is_display = is_display;
    }

    public ArrayList<String> getDisplays() {
      return displays;
    }

    public void setDisplays(ArrayList<String> displays) {
      this.displays = displays;
    }
  }
}
