/*
 * Holds a response whose payload is a list of DataBean entries, each giving an origin name, its
 * longitude and latitude, and display settings. The outer class adds only that list to
 * BaseResponse. DataBean is a plain Serializable holder whose accessors store and return values
 * unchanged.
 */
package net.fenrito.user.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.fenrito.user.http.BaseResponse;

public class IntercityBean extends BaseResponse {

    /**
     * Null until setData is called. The list reference is kept as given, so later changes the
     * caller makes to that list show through getData.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String origin;
        /**
         * Coordinates are kept as text, so callers must parse them before any numeric use.
         */
        private String origin_longitude;
        private String origin_latitude;
        /**
         * display, is_display and displays are independent fields, and setting one leaves the
         * others as they were.
         */
        private String display;
        private String is_display;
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

        public String getIs_display() {
            return is_display;
        }

        public void setIs_display(String is_display) {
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
