package net.fenrito.user.model;

/**
 * A picked place handed through LiveData. type: 1 start, 2 end, 0 clear, 99 contact (lon then holds the
 * phone number).
 */
public class Address {
    private String lat;
    private String lon;
    private String name;
    private int type;

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
