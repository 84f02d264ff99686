// Stands in for the backend's carpool (顺风车/城际) endpoints (seed carpool_lines, carpool_trips) and the carpool driver's control.
package net.fenrito.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A line (carpool_lines) joins an origin and a destination of a city; a trip (carpool_trips) is a driver's departure
 * on a line, answered to the app as order_id (trip) and order_line_id (line). A passenger's booking is an Order
 * (classification 顺风车) holding seats of the trip: 7 unpaid, 12 paid (待开始), 3 the driver has come (/control/carpool
 * depart), 4 aboard (PassengerAboard), 9 arrived (CzasNadszed), 5 cancelled. Trips of up to four seats have named seats
 * A-D (A, the front seat, at front_price); larger ones are booked by count at price.
 */
class CarpoolApi {
    private static final String KIND = "顺风车";
    private static final String SEATS = "ABCD";
    private final State st;

    CarpoolApi(Server s) {
        st = s.state;
        s.post("/user/Carpool/CitySeekOrigin", q -> {
            double lon = num(q.p("longitude")), lat = num(q.p("latitude"));
            JsonObject near = null;
            for (JsonObject l : lines(q.p("city_id"), null))
                if (near == null || km(l, lat, lon) < km(near, lat, lon)) near = l;
            if (near == null) throw new Server.Refused(404, "该城市暂未开通城际线路");
            return Server.ok("获取成功", "data", origin(near, q.p("city_id")));
        });
        s.post("/user/Carpool/accordingOriginList", q -> {
            Map<String, JsonObject> origins = new LinkedHashMap<>();
            for (JsonObject l : lines(q.p("city_id"), null))
                origins.putIfAbsent(l.get("origin").getAsString(), origin(l, q.p("city_id")));
            return Server.ok("获取成功", "data", origins.values());
        });
        s.post("/user/Carpool/destinationDestination", q -> {
            JsonArray l = new JsonArray();
            for (String d : destinations(q.p("city_id"), q.p("origin"))) {
                JsonObject o = new JsonObject();
                o.addProperty("destination", d);
                l.add(o);
            }
            return Server.ok("获取成功", "data", l);
        });
        s.post("/user/Carpool/acquireOrder", q -> {
            long from = Long.parseLong(q.p("time").isEmpty() ? "0" : q.p("time")) / 1000;
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject line : lines(q.p("city_id"), q.p("origin")))
                if (line.get("destination").getAsString().equals(q.p("destination")))
                    for (JsonElement e : st.list("carpool_trips")) {
                        JsonObject t = e.getAsJsonObject();
                        if (t.get("line_id").getAsInt() == line.get("id").getAsInt() && depart(t) >= from && taken(t).size() < seats(t))
                            l.add(trip(t, line));
                    }
            l.sort((a, b) -> Long.compare(a.get("DepartTime").getAsLong(), b.get("DepartTime").getAsLong()));
            return Server.ok(l.isEmpty() ? "暂无匹配行程" : "获取成功", "data", l);
        });
        s.post("/user/Carpool/notarizeChauffeur", q -> {
            JsonObject t = trip(q.p("order_id"), q.p("order_line_id")), o = trip(t, line(t));
            State.Driver d = driver(t);
            o.addProperty("id", t.get("id").getAsInt());
            o.addProperty("DriverName", d.DriverName);
            o.addProperty("OwnerName", d.DriverName);
            o.addProperty("DriverPhone", d.DriverPhone);
            o.addProperty("DepLongitude", line(t).get("origin_longitude").getAsString());
            o.addProperty("DepLatitude", line(t).get("origin_latitude").getAsString());
            o.addProperty("remaining_seats", String.valueOf(seats(t) - taken(t).size()));
            JsonArray details = new JsonArray(), occupied = new JsonArray();
            for (int i = 0; seats(t) <= SEATS.length() && i < seats(t); i++) {
                JsonObject seat = new JsonObject();
                seat.addProperty(SEATS.substring(i, i + 1), price(t, SEATS.charAt(i)).toPlainString());
                details.add(seat);
            }
            o.addProperty("seat_details", details.toString());
            for (String seat : taken(t)) if (!seat.isEmpty()) occupied.add(seat);
            o.add("seatOccputed", occupied);
            return Server.ok("获取成功", "data", o);
        });
        s.post("/user/Carpool/ConfirmPayment", q -> {
            JsonObject t = trip(q.p("order_id"), q.p("order_line_id")), line = line(t);
            State.User u = st.user(q.i("user_id"));
            List<String> taken = taken(t), seats = new ArrayList<>();
            BigDecimal money = BigDecimal.ZERO;
            if (seats(t) <= SEATS.length()) {
                for (String seat : q.p("seat").split(",")) {
                    if (seat.isEmpty()) continue;
                    if (seat.length() != 1 || SEATS.indexOf(seat) < 0 || SEATS.indexOf(seat) >= seats(t) || seats.contains(seat))
                        throw new Server.Refused(400, "座位有误:" + seat);
                    if (taken.contains(seat)) throw new Server.Refused(400, seat + "座已被预订");
                    seats.add(seat);
                    money = money.add(price(t, seat.charAt(0)));
                }
            } else {
                for (int n = q.i("seating_count"); seats.size() < n; ) seats.add("");
                money = price(t, ' ').multiply(new BigDecimal(seats.size()));
            }
            if (seats.isEmpty()) throw new Server.Refused(400, "请选择座位");
            if (taken.size() + seats.size() > seats(t)) throw new Server.Refused(400, "剩余座位不足");
            State.Order o = new State.Order();
            o.id = st.nextId++;
            o.user_id = u.id;
            o.PassengerPhone = u.PassengerPhone;
            o.conducteur_id = t.get("driver_id").getAsInt();
            o.status = 7;
            o.business_id = 4;
            o.city_id = line.get("city_id").getAsInt();
            o.create_time = State.now();
            o.classification = o.order_name = KIND;
            o.origin = line.get("origin").getAsString();
            o.Destination = line.get("destination").getAsString();
            o.DepLongitude = line.get("origin_longitude").getAsString();
            o.DepLatitude = line.get("origin_latitude").getAsString();
            o.DestLongitude = line.get("destination_longitude").getAsString();
            o.DestLatitude = line.get("destination_latitude").getAsString();
            o.DepartTime = String.valueOf(depart(t));
            o.trip_id = t.get("id").getAsInt();
            o.order_line_id = line.get("id").getAsInt();
            o.seat = seats(t) > SEATS.length() ? "" : String.join(",", seats);
            o.seating_count = seats.size();
            o.require = q.p("require");
            o.description = q.p("description");
            o.money = money.setScale(2).toPlainString();
            st.orders.put(o.id, o);
            return Server.ok("下单成功", "money", money.stripTrailingZeros().toPlainString(), "order_id", String.valueOf(o.id));
        });
        s.post("/user/Carpool/PassengerAboard", q -> move(q.i("order_id"), 4, "已上车", 12, 3));
        s.post("/user/Carpool/CzasNadszed", q -> move(q.i("order_id"), 9, "已到达", 4));
        s.post("/user/User/Routedeclare", q -> {
            st.city(q.p("city_id"));
            if (q.p("origin").isEmpty() || q.p("destination").isEmpty()) throw new Server.Refused(400, "请填写出发地和目的地");
            State.Route r = new State.Route();
            r.city_id = q.p("city_id");
            r.origin = q.p("origin");
            r.destination = q.p("destination");
            r.cause = q.p("cause");
            st.routes.add(r);
            return Server.ok("申报成功");
        });
        // The driver app: action=depart, order_id=<trip>: the driver has come for the paid bookings (12 -> 3).
        s.post("/control/carpool", q -> {
            if (!"depart".equals(q.p("action"))) throw new Server.Refused(400, "未知操作:" + q.p("action"));
            int n = 0;
            for (State.Order o : bookings(q.i("order_id"))) if (o.status == 12) { o.status = 3; n++; }
            return Server.ok("ok", "count", n);
        });
    }

    private Object move(int orderId, int to, String msg, int... from) {
        State.Order o = st.order(orderId);
        if (!KIND.equals(o.classification) || Arrays.stream(from).noneMatch(f -> f == o.status))
            throw new Server.Refused(400, "订单状态不允许此操作");
        o.status = to;
        return Server.ok(msg);
    }

    private static double num(String s) {
        try { return Double.parseDouble(s); } catch (NumberFormatException e) { throw new Server.Refused(400, "定位信息有误"); }
    }

    private static double km(JsonObject line, double lat, double lon) {
        return State.km(lat, lon, line.get("origin_latitude").getAsDouble(), line.get("origin_longitude").getAsDouble());
    }

    /** The lines of a city, from an origin when one is given. */
    private List<JsonObject> lines(String cityId, String origin) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : st.list("carpool_lines")) {
            JsonObject line = e.getAsJsonObject();
            if (line.get("city_id").getAsString().equals(cityId) && (origin == null || line.get("origin").getAsString().equals(origin))) l.add(line);
        }
        return l;
    }

    private ArrayList<String> destinations(String cityId, String origin) {
        ArrayList<String> l = new ArrayList<>();
        for (JsonObject line : lines(cityId, origin))
            if (!l.contains(line.get("destination").getAsString())) l.add(line.get("destination").getAsString());
        return l;
    }

    /** An origin as CitySeekOrigin and accordingOriginList answer it: its place and the destinations reached from it. */
    private JsonObject origin(JsonObject line, String cityId) {
        JsonObject o = new JsonObject();
        String name = line.get("origin").getAsString();
        o.addProperty("origin", name);
        o.add("origin_longitude", line.get("origin_longitude"));
        o.add("origin_latitude", line.get("origin_latitude"));
        o.addProperty("display", name);
        o.addProperty("is_display", 1);
        o.add("displays", Server.GSON.toJsonTree(destinations(cityId, name)));
        return o;
    }

    private JsonObject line(JsonObject trip) {
        for (JsonElement e : st.list("carpool_lines"))
            if (e.getAsJsonObject().get("id").getAsInt() == trip.get("line_id").getAsInt()) return e.getAsJsonObject();
        throw new Server.Refused(404, "线路不存在");
    }

    private JsonObject trip(String id, String lineId) {
        for (JsonElement e : st.list("carpool_trips")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("id").getAsString().equals(id) && t.get("line_id").getAsString().equals(lineId)) return t;
        }
        throw new Server.Refused(404, "行程不存在");
    }

    private State.Driver driver(JsonObject trip) {
        State.Driver d = st.drivers.get(trip.get("driver_id").getAsInt());
        if (d == null) throw new Server.Refused(404, "司机不存在");
        return d;
    }

    /** A trip as the list (HitchModel) shows it. */
    private JsonObject trip(JsonObject t, JsonObject line) {
        State.Driver d = driver(t);
        JsonObject o = new JsonObject();
        o.addProperty("order_id", t.get("id").getAsString());
        o.addProperty("order_line_id", line.get("id").getAsString());
        o.add("origin", line.get("origin"));
        o.add("destination", line.get("destination"));
        o.add("price", t.get("price"));
        o.add("l_discount", t.get("l_discount"));
        o.addProperty("Premium_price", charter(t).toPlainString());
        o.addProperty("DepartTime", String.valueOf(depart(t)));
        o.addProperty("seatings", seats(t));
        o.addProperty("seating_count", seats(t));
        o.addProperty("Ridership", taken(t).size());
        o.addProperty("VehicleNo", d.VehicleNo);
        o.addProperty("PlateColor", d.PlateColor);
        o.addProperty("Model", d.Model);
        o.addProperty("grandet", d.grandet);
        o.addProperty("conducteur_phone", d.DriverPhone);
        return o;
    }

    private static int seats(JsonObject trip) { return trip.get("seatings").getAsInt(); }

    /** Seat A (the front seat) of a small car costs front_price; every other seat costs price. */
    private static BigDecimal price(JsonObject trip, char seat) {
        return new BigDecimal(trip.get(seat == 'A' && seats(trip) <= SEATS.length() ? "front_price" : "price").getAsString());
    }

    /** The whole car (包车, answered as Premium_price): every seat at its price. */
    private static BigDecimal charter(JsonObject trip) {
        BigDecimal m = BigDecimal.ZERO;
        for (int i = 0; i < seats(trip); i++) m = m.add(price(trip, i < SEATS.length() ? SEATS.charAt(i) : ' '));
        return m;
    }

    /** Departure in epoch seconds (the seed's "yyyy-MM-dd HH:mm", local time). */
    private static long depart(JsonObject trip) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(trip.get("DepartTime").getAsString()).getTime() / 1000;
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    private List<State.Order> bookings(int tripId) {
        List<State.Order> l = new ArrayList<>();
        for (State.Order o : st.orders.values()) if (KIND.equals(o.classification) && o.trip_id == tripId && o.status != 5) l.add(o);
        return l;
    }

    /** The seats held by the trip's bookings, unpaid ones included: a letter each, or "" per seat of a large car. */
    private List<String> taken(JsonObject trip) {
        List<String> l = new ArrayList<>();
        for (State.Order o : bookings(trip.get("id").getAsInt()))
            l.addAll(seats(trip) > SEATS.length() ? Collections.nCopies(o.seating_count, "") : Arrays.asList(o.seat.split(",")));
        return l;
    }
}
