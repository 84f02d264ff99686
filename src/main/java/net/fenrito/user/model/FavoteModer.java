package net.fenrito.user.model;

/**
 * A saved place, stored with Gson as the user's home or units string; the field names are the JSON keys.
 */
public class FavoteModer {
    private String address;
    private String errMsg;
    private String key;
    private String latitude;
    private String name;
    private String longitude;

    public FavoteModer(String address, String errMsg, String key, String latitude, String name, String longitude) {
        this.address = address;
        this.errMsg = errMsg;
        this.key = key;
        this.latitude = latitude;
        this.name = name;
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getName() {
        return name;
    }

    public String getLongitude() {
        return longitude;
    }
}
