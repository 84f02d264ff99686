/*
 * Holds a response whose payload is a single DataBean describing a located area. DataBean gives an
 * id, a centre point as longitude and latitude doubles, the city id and name, and several integer
 * settings. It is a Serializable holder whose accessors store or return their fields with no
 * checks or conversion.
 */
package net.fenrito.user.model;

import java.io.Serializable;

import net.fenrito.user.http.BaseResponse;

public class LocationBean extends BaseResponse {

    /**
     * Null until setData is called; the reference is stored as given.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable{
        private int id;
        /**
         * These coordinates are doubles, unlike the string coordinates in IntercityBean, so an
         * unassigned value reads as 0.0 rather than null.
         */
        private double scope_longitude;
        private double scope_latitude;
        /**
         * Primitive int fields default to 0 when no value is assigned, so 0 cannot be told apart
         * from an absent value.
         */
        private int city_id;
        private String city_name;
        private int blocks;
        private int degree;
        private int db;
        private int max_r;
        private int max_search_time;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public double getScope_longitude() {
            return scope_longitude;
        }

        public void setScope_longitude(double scope_longitude) {
            this.scope_longitude = scope_longitude;
        }

        public double getScope_latitude() {
            return scope_latitude;
        }

        public void setScope_latitude(double scope_latitude) {
            this.scope_latitude = scope_latitude;
        }

        public int getCity_id() {
            return city_id;
        }

        public void setCity_id(int city_id) {
            this.city_id = city_id;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public int getBlocks() {
            return blocks;
        }

        public void setBlocks(int blocks) {
            this.blocks = blocks;
        }

        public int getDegree() {
            return degree;
        }

        public void setDegree(int degree) {
            this.degree = degree;
        }

        public int getDb() {
            return db;
        }

        public void setDb(int db) {
            this.db = db;
        }

        public int getMax_r() {
            return max_r;
        }

        public void setMax_r(int max_r) {
            this.max_r = max_r;
        }

        public int getMax_search_time() {
            return max_search_time;
        }

        public void setMax_search_time(int max_search_time) {
            this.max_search_time = max_search_time;
        }
    }
}
