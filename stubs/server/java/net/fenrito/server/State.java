// Stands in for the backend's database: in-memory state seeded from seed.json on the class path.
package net.fenrito.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Mutable records are typed (field names = the app's wire names, so Gson writes them as the beans read them);
 * read-only seed data (cities, fares, carpool lines and trips, agreements, coupon templates, version) stays in
 * {@link #seed}. Callers hold the lock of this object (Server and Im do it for every request).
 */
public class State {
    public static class User {
        public int id, city_id, integral, is_attestation, active_active, create_time, logon_tip, trip_count;
        public String PassengerPhone, nickname, portrait, PassengerName, PassengerGender, number, city, openid, unionid,
                home, units, now_login, balance = "0.00", packet_money = "0.00", total_consumption = "0.00", enterprise_id = "0",
                is_switch = "0", moneys = "0.00";
        transient String pwd;
    }

    public static class Driver {
        public int id, city_id, business_id, business_type_id, order_count, driving_age;
        public double lat, lon;
        public float star;
        public boolean online;
        public String DriverName, DriverPhone, grandet, VehicleNo, vehicle_brand, Model, PlateColor;
        /** "U<id>" of the passenger who locked this driver through IM typeu 1, until typeu 3. */
        public String lockedBy;
        /** The order the driver is serving, 0 when free. */
        public int order_id;
    }

    public static class Order {
        public int id, user_id, conducteur_id, status, business_id, business_type_id, city_id, create_time;
        public String classification, origin, Destination, DepLongitude, DepLatitude, DestLongitude, DestLatitude,
                DepartTime, PassengerPhone, money, order_name;
        /** Trip area: free-cancel deadline (epoch seconds), fare detail and sums as JSON text, extra fees, the passenger's rating. */
        public String free_time, rates, total_price, surcharge, Detail;
        public int servir_score;
        /** Hidden from the passenger's trip list (user_journey) once set. */
        public transient boolean hidden;
        /** Carpool (顺风车) bookings: the line, seats "A,B" or a count, remark, options, the trip; paid -> 12 (待开始). */
        public int order_line_id, seating_count;
        public String seat, require, description;
        public transient int trip_id;
    }

    /** A place the passenger picked as an origin or a destination (getRecommend* / Recommend*). */
    public static class Place {
        public String location, origin, destination, address;
    }

    /** state: 0 under review, 1 approved, 2 refused, 3 banned; is_wx 1: quotas unlimited. Members: users with its enterprise_id. */
    public static class Route {
        public String city_id, origin, destination, cause;
    }

    public static class Enterprise {
        public int id, state, admin_id, city_id, create_time, is_wx;
        public String enterprise_name, balance = "0.00", monthly_quota = "0.00", principal, principal_phone, vietinBanh_registration;
    }

    /** A member's spending on the enterprise account (times: epoch seconds). */
    public static class Spending {
        public int id, enterprise_id, user_id, times;
        public String title, money;
    }

    public static class Coupon {
        public int id, user_id, status;
        public String title, coupon_name, type, discount, man_money, minus_money, pay_money, times;
    }

    public final JsonObject seed;
    /** The server's own base URL ("http://127.0.0.1:<port>/"). */
    public String base;
    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final Map<Integer, Driver> drivers = new LinkedHashMap<>();
    public final Map<Integer, Order> orders = new LinkedHashMap<>();
    public final Map<Integer, Enterprise> enterprises = new LinkedHashMap<>();
    public final List<Coupon> coupons = new ArrayList<>();
    /** Carpool lines asked for by passengers (Routedeclare). */
    public final List<Route> routes = new ArrayList<>();
    public final List<Spending> spendings = new ArrayList<>();
    /** Driver sign-ups (OwnersApply forms as sent). */
    public final List<Map<String, String>> applications = new ArrayList<>();
    /** Balance entries (ComputingBilling rows: type 1 充值 3 消费 4 赠送; symbol 1 in, 2 out). */
    public static class Bill { public int user_id, type, symbol; public String create_time, money; }
    /** Points entries (integral_list rows: type 2 gained, 1 spent). */
    public static class Points { public int user_id, type; public String content, times, score; }
    /** Money handed to WeChat/Alipay until the provider's notify: a recharge (user or enterprise) or an order's remainder. */
    public static class Payment {
        public String ordernum, money, balance_used = "0.00";
        public int user_id, enterprise_id, order_id, user_coupon_id;
        public boolean paid;
    }
    public final List<Bill> bills = new ArrayList<>();
    public final List<Points> points = new ArrayList<>();
    public final List<Payment> payments = new ArrayList<>();
    /** Recharge card numbers already used (cards: seed recharge_cards). */
    public final java.util.Set<String> usedCards = new java.util.HashSet<>();
    /** Recent origins ("o<user id>") and destinations ("d<user id>"), newest first. */
    public final Map<String, List<Place>> places = new HashMap<>();
    /** An emergency contact (QueryUserContact rows). */
    public static class Contact { transient int user_id; public int id; public String name, phone; }
    public final List<Contact> contacts = new ArrayList<>();
    /** Feedback as sent: user id, content, picture. */
    public final List<String[]> feedback = new ArrayList<>();
    /** Uploaded objects by name (PUT /oss/<name>). */
    public final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> sms = new HashMap<>();
    private final Map<String, Long> smsTime = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    public int nextId = 1000;

    private State(JsonObject seed) {
        this.seed = seed;
        for (JsonElement e : seed.getAsJsonArray("users")) {
            User u = Server.GSON.fromJson(e, User.class);
            u.pwd = e.getAsJsonObject().get("password").getAsString();
            users.put(u.id, u);
        }
        for (JsonElement e : seed.getAsJsonArray("drivers")) {
            Driver d = Server.GSON.fromJson(e, Driver.class);
            drivers.put(d.id, d);
        }
        for (JsonElement e : seed.getAsJsonArray("enterprises")) {
            Enterprise en = Server.GSON.fromJson(e, Enterprise.class);
            enterprises.put(en.id, en);
        }
        for (JsonElement e : seed.getAsJsonArray("spendings")) spendings.add(Server.GSON.fromJson(e, Spending.class));
        for (JsonElement e : seed.getAsJsonArray("coupons")) coupons.add(Server.GSON.fromJson(e, Coupon.class));
        for (JsonElement e : seed.getAsJsonArray("bills")) bills.add(Server.GSON.fromJson(e, Bill.class));
        for (JsonElement e : seed.getAsJsonArray("points")) points.add(Server.GSON.fromJson(e, Points.class));
    }

    static State load() throws IOException {
        try (InputStream in = State.class.getResourceAsStream("/seed.json")) {
            if (in == null) throw new IOException("seed.json is not on the class path");
            return new State(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        }
    }

    public static int now() { return (int) (System.currentTimeMillis() / 1000); }

    public User user(int id) {
        User u = users.get(id);
        if (u == null) throw new Server.Refused(404, "用户不存在");
        return u;
    }

    public User userByPhone(String phone) {
        for (User u : users.values()) if (phone.equals(u.PassengerPhone)) return u;
        return null;
    }

    public Order order(int id) {
        Order o = orders.get(id);
        if (o == null) throw new Server.Refused(404, "订单不存在");
        return o;
    }

    public JsonObject city(String id) {
        for (JsonElement e : seed.getAsJsonArray("cities"))
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        throw new Server.Refused(404, "该城市未开通");
    }

    /** Generates, keeps and "sends" (logs) a 6-digit code for the phone. */
    String sendSms(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        sms.put(phone, code);
        smsTime.put(phone, System.currentTimeMillis());
        Server.LOG.info("[SMS] " + phone + " 验证码 " + code);
        return code;
    }

    String lastSms(String phone) { return sms.get(phone); }

    /** Refuses a wrong or expired code; a right one is used up. */
    void checkSms(String phone, String code) {
        String kept = sms.get(phone);
        if (kept == null || !kept.equals(code)) throw new Server.Refused(400, "验证码错误");
        if (System.currentTimeMillis() - smsTime.get(phone) > seed.get("sms_valid_seconds").getAsLong() * 1000) throw new Server.Refused(400, "验证码已过期");
        sms.remove(phone);
    }

    /** Great-circle distance in km. */
    public static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371.0 * 2 * Math.asin(Math.sqrt(a));
    }

    /** Minutes a trip of km takes at the seed's average speed. */
    public double minutes(double km) { return km / seed.get("avg_speed_kmh").getAsDouble() * 60; }

    /** The car types (fare tables) of a business in a city. */
    public List<JsonObject> fares(int cityId, int businessId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("fares")) {
            JsonObject f = e.getAsJsonObject();
            if (f.get("city_id").getAsInt() == cityId && f.get("business_id").getAsInt() == businessId) l.add(f);
        }
        return l;
    }

    /** Fare of a trip: start fare covering StartMile and Tokinaga minutes, then MileageFee per km, HowFee per minute, longfee per km past longKilometers. */
    public static double fare(JsonObject t, double km, double minutes) {
        double m = 0;
        for (double p : fareParts(t, km, minutes)) m += p;
        return Math.round(m * 100) / 100.0;
    }

    /** The parts of a fare: start fare, mileage fee, time fee, long-distance fee. */
    public static double[] fareParts(JsonObject t, double km, double minutes) {
        return new double[]{t.get("StartFare").getAsDouble(), Math.max(0, km - t.get("StartMile").getAsDouble()) * t.get("MileageFee").getAsDouble(),
                Math.max(0, minutes - t.get("Tokinaga").getAsDouble()) * t.get("HowFee").getAsDouble(),
                Math.max(0, km - t.get("longKilometers").getAsDouble()) * t.get("longfee").getAsDouble()};
    }

    /** Fare of an order from its coordinates and the first car type of its business (or its business_type_id). */
    public double fare(Order o) {
        double km = km(Double.parseDouble(o.DepLatitude), Double.parseDouble(o.DepLongitude), Double.parseDouble(o.DestLatitude), Double.parseDouble(o.DestLongitude));
        return fare(fareType(o.city_id, o.business_id, o.business_type_id), km, minutes(km));
    }

    /** The car type of a business in a city whose businesstype_id this is, else its first one. */
    public JsonObject fareType(int cityId, int businessId, int typeId) {
        List<JsonObject> l = fares(cityId, businessId);
        if (l.isEmpty()) throw new Server.Refused(404, "该城市未开通此业务");
        for (JsonObject f : l) if (f.get("businesstype_id").getAsInt() == typeId) return f;
        return l.get(0);
    }

    /** Seed array by name, for the areas that read seed data as it is (carpool, agreements, coupon templates). */
    public JsonArray list(String name) { return seed.getAsJsonArray(name); }
}
