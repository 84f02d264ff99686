// Stand-in for the place data behind AMap's servers: places.txt on the class path, one place a line.
package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class Place {
    public static final List<Place> ALL = load();

    public final String name, type, province, city, cityCode, district, township, street, number;
    public final double lat, lon;

    private Place(String[] f) {
        name = f[0]; type = f[1]; province = f[2]; city = f[3]; cityCode = f[4]; district = f[5];
        township = f[6]; street = f[7]; number = f[8];
        lat = Double.parseDouble(f[9]); lon = Double.parseDouble(f[10]);
    }

    private static List<Place> load() {
        List<Place> list = new ArrayList<>();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(
                Place.class.getResourceAsStream("places.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) {
                if (!line.trim().isEmpty() && !line.startsWith("#")) list.add(new Place(line.split(",")));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Collections.unmodifiableList(list);
    }

    public String address() { return street + number; }

    public String formatAddress() {
        return province + (province.equals(city) ? "" : city) + district + township + address();
    }

    public LatLonPoint point() { return new LatLonPoint(lat, lon); }

    public PoiItem poi() { return new PoiItem(cityCode + "-" + ALL.indexOf(this), point(), name, address()); }

    /** City given as a name ("西安" or "西安市") or a city code ("029" or "29"); empty means any. */
    private boolean inCity(String c) {
        if (c == null || c.isEmpty()) return true;
        String k = c.replaceFirst("市$", "").replaceFirst("^0+", "");
        return city.replaceFirst("市$", "").equals(k) || cityCode.replaceFirst("^0+", "").equals(k);
    }

    /** Moves the places of the city to the front, keeping the order otherwise (the city is a preference, not a limit). */
    public static void preferCity(List<Place> list, final String city) {
        Collections.sort(list, Comparator.comparing(p -> !p.inCity(city)));
    }

    public double distanceTo(double lat2, double lon2) { return distance(lat, lon, lat2, lon2); }

    /** Great-circle distance in metres (haversine). */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    /** Places within radius metres of the point, nearest first. */
    public static List<Place> near(final double lat, final double lon, double radius) {
        List<Place> list = new ArrayList<>();
        for (Place p : ALL) if (p.distanceTo(lat, lon) <= radius) list.add(p);
        Collections.sort(list, Comparator.comparingDouble(p -> p.distanceTo(lat, lon)));
        return list;
    }

    public static Place nearest(double lat, double lon) {
        return Collections.min(ALL, Comparator.comparingDouble(p -> p.distanceTo(lat, lon)));
    }

    /** Answers on the main looper, as the search replies of the servers do. */
    public static void post(Runnable reply) {
        new Handler(Looper.getMainLooper()).post(reply);
    }
}
