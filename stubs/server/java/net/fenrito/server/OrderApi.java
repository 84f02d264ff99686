// Stands in for the backend's order endpoints (orders in State.orders, drivers' order_id; fares from State.fare).
package net.fenrito.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Trips (user_journey, createOrder), places (recent, home, work), car types with fares, the fare estimate and rules, QR check. */
class OrderApi {
    /** Statuses of an order its passenger is not done with (the app's own list). */
    static final List<Integer> OPEN = Arrays.asList(1, 2, 3, 4, 7, 10, 11, 12);
    private final State st;

    OrderApi(Server s) {
        st = s.state;
        s.post("/user/User/user_journey", q -> {
            int uid = st.user(q.i("user_id")).id;
            List<String> want = Arrays.asList(q.p("status").split(","));
            List<Object> l = new ArrayList<>();
            for (State.Order o : st.orders.values())
                if (o.user_id == uid && !o.hidden && (q.p("status").isEmpty() || want.contains(String.valueOf(o.status))))
                    l.add(0, obj("id", o.id, "classification", o.classification, "create_time", String.valueOf(o.create_time), "origin", o.origin,
                            "destination", o.Destination, "order_name", o.order_name, "money", o.money, "status", o.status));
            return Server.ok("获取成功", "data", l);
        });
        for (String kind : new String[]{"origin", "destination"}) {
            String path = Character.toUpperCase(kind.charAt(0)) + kind.substring(1);
            s.post("/user/User/getRecommend" + path, q -> Server.ok("获取成功", "data", places(kind, st.user(q.i("user_id")).id)));
            s.post("/user/User/Recommend" + path, q -> {
                List<State.Place> l = places(kind, st.user(q.i("user_id")).id);
                String name = q.p(kind);
                if (name.isEmpty() || !q.p("location").matches("-?[0-9.]+,-?[0-9.]+")) throw new Server.Refused(400, "地址有误");
                l.removeIf(p -> name.equals(kind.equals("origin") ? p.origin : p.destination));
                State.Place p = new State.Place();
                if (kind.equals("origin")) p.origin = name; else p.destination = name;
                p.address = q.p("address");
                p.location = q.p("location");
                l.add(0, p);
                if (l.size() > 10) l.remove(10);
                return Server.ok("保存成功");
            });
        }
        s.post("/user/user/setHome", q -> {
            st.user(q.i("user_id")).home = favourite(q.p("home"));
            return Server.ok("设置成功");
        });
        s.post("/user/user/setWorkUnit", q -> {
            st.user(q.i("user_id")).units = favourite(q.p("units"));
            return Server.ok("设置成功");
        });
        s.post("/user/Order/chooseVehicle", q -> {
            State.User u = st.user(q.i("user_id"));
            double km = km(q), min = st.minutes(km);
            List<JsonObject> types = st.fares(q.i("city_id"), q.i("business_id"));
            if (types.isEmpty()) throw new Server.Refused(404, "该城市未开通此业务");
            List<Object> cars = new ArrayList<>();
            for (JsonObject t : types) {
                double money = State.fare(t, km, min), lack = money - Double.parseDouble(u.balance);
                // A car type marked prepay asks for a balance that covers its fare.
                boolean prepay = t.has("prepay") && t.get("prepay").getAsBoolean() && lack > 0;
                JsonObject c = t.deepCopy();
                c.addProperty("money", money(money));
                c.addProperty("flag", prepay ? 1 : 0);
                c.addProperty("special_money", money(prepay ? lack : 0));
                cars.add(c);
            }
            return Server.ok("获取成功", "activity_money", "0.00", "data", cars);
        });
        s.post("/user/Estimate/EstimateParticulars", q -> {
            JsonObject t = fareType(q);
            double km = km(q), min = st.minutes(km);
            double[] p = State.fareParts(t, km, min);
            Object start = obj("StartFare", money(p[0]), "MileageFee", t.get("StartMile").getAsString(), "tokinaga", t.get("Tokinaga").getAsInt());
            Object mileage = obj("MileageFee", t.get("StartMile").getAsString(), "SumMile", Math.round(km * 10) / 10.0, "costs_money", money(p[1]));
            Object time = obj("Tokinaga", t.get("Tokinaga").getAsInt(), "SumTokinaga", (int) Math.round(min), "costs_min_money", money(p[2]));
            return Server.ok("获取成功", "activity_money", "0.00", "data", Arrays.asList(obj("HolidaysNightLongfee", money(p[3]), "tokinaga", time,
                    "Mileage", mileage, "StartingPrice", start, "money", money(State.fare(t, km, min)), "title", t.get("title").getAsString(),
                    "id", t.get("businesstype_id").getAsInt(), "company_id", t.get("city_id").getAsInt(), "b_img", t.get("b_img").getAsString())));
        });
        s.post("/user/Estimate/ValuationRegular", q -> {
            JsonObject t = fareType(q);
            // One period covers the whole day, and holidays keep the regular fares: the fare table has no other.
            Object start = rate(t, "StartFare", "元"), mileage = rate(t, "MileageFee", "元/公里"), how = rate(t, "HowFee", "元/分钟");
            return Server.ok("获取成功", "data", obj("StartingPrice", start, "MileageFee", mileage, "HowFee", how,
                    "HolidaysStartingPrice", start, "HolidaysMileageFee", mileage, "HolidaysHowFee", how,
                    "LongFee", obj("LongKilometers", t.get("longKilometers").getAsString(), "Longfee", t.get("longfee").getAsString()),
                    "HolidaysLongFee", obj("HolidaysStartingKilometre", t.get("longKilometers").getAsString(), "HolidaysStartingLongfee", t.get("longfee").getAsString()),
                    "title", obj("img", t.get("b_img").getAsString(), "business_name", alias(t.get("city_id").getAsInt(), t.get("business_id").getAsInt()),
                            "title", t.get("title").getAsString())));
        });
        s.post("/user/User/EwmVerification", q -> {
            State.Driver d = st.drivers.get(q.i("conducteur_id"));
            String refusal = d == null ? "司机不存在" : !d.online ? "司机未上线" : d.order_id != 0 || d.lockedBy != null ? "司机正在服务中"
                    : d.city_id != q.i("city_id") ? "司机不在本城市服务" : d.business_id != q.i("business_id") ? "司机不提供此业务" : null;
            return refusal == null ? Server.ok("验证通过", "flag", 1) : Server.ok(refusal, "flag", 0);
        });
        s.post("/user/Order/createOrder", q -> {
            State.User u = st.user(q.i("user_id"));
            for (State.Order o : st.orders.values())
                if (o.user_id == u.id && OPEN.contains(o.status) && !"顺风车".equals(o.classification)) throw new Server.Refused(400, "您有未完成的订单");
            if (!q.p("PassengerPhone").matches("1[0-9]{10}")) throw new Server.Refused(400, "请输入正确手机号码");
            km(q);
            State.Order o = new State.Order();
            o.user_id = u.id;
            o.classification = q.p("classification");
            o.origin = q.p("origin");
            o.Destination = q.p("Destination");
            o.DepLongitude = q.p("DepLongitude");
            o.DepLatitude = q.p("DepLatitude");
            o.DestLongitude = q.p("DestLongitude");
            o.DestLatitude = q.p("DestLatitude");
            o.DepartTime = q.p("DepartTime");
            o.PassengerPhone = q.p("PassengerPhone");
            o.business_id = q.i("business_id");
            o.business_type_id = q.p("business_type_id").isEmpty() ? 0 : q.i("business_type_id");
            // is_flag "0": the app knows no city, the passenger's own city serves.
            o.city_id = "0".equals(q.form.get("is_flag")) ? u.city_id : q.i("city_id");
            o.money = money(st.fare(o));
            o.order_name = alias(o.city_id, o.business_id);
            o.status = 1;
            if (!q.p("conducteur_id").isEmpty()) {
                State.Driver d = st.drivers.get(q.i("conducteur_id"));
                if (d == null || !d.online || d.order_id != 0 || d.lockedBy != null && !d.lockedBy.equals("U" + u.id))
                    throw new Server.Refused(400, "司机正在服务中");
                d.lockedBy = null;
                d.order_id = o.id = st.nextId++;
                o.conducteur_id = d.id;
                o.status = "预约".equals(o.classification) ? 12 : 2;
            } else {
                o.id = st.nextId++;
            }
            o.create_time = State.now();
            st.orders.put(o.id, o);
            return Server.ok("下单成功", "order_id", String.valueOf(o.id));
        });
    }

    private List<State.Place> places(String kind, int userId) {
        return st.places.computeIfAbsent(kind.charAt(0) + "" + userId, k -> new ArrayList<>());
    }

    /** A FavoteModer JSON as FavoriteActivity makes it, refused without a name and a position. */
    private static String favourite(String json) {
        try {
            JsonObject f = JsonParser.parseString(json).getAsJsonObject();
            Double.parseDouble(f.get("latitude").getAsString());
            Double.parseDouble(f.get("longitude").getAsString());
            if (!f.get("name").getAsString().isEmpty()) return json;
        } catch (RuntimeException bad) {
            // refused below
        }
        throw new Server.Refused(400, "地址有误");
    }

    /** The trip's straight-line km from the Dep/Dest fields; refused when a point is missing. */
    private static double km(Server.Req q) {
        try {
            return State.km(Double.parseDouble(q.p("DepLatitude")), Double.parseDouble(q.p("DepLongitude")),
                    Double.parseDouble(q.p("DestLatitude")), Double.parseDouble(q.p("DestLongitude")));
        } catch (NumberFormatException e) {
            throw new Server.Refused(400, "请选择起点和终点");
        }
    }

    private JsonObject fareType(Server.Req q) {
        return st.fareType(q.i("city_id"), q.i("business_id"), q.p("business_type_id").isEmpty() ? 0 : q.i("business_type_id"));
    }

    /** The name the city gives a business (专车, 快车, ...). */
    private String alias(int cityId, int businessId) {
        for (JsonElement e : st.city(String.valueOf(cityId)).getAsJsonArray("business"))
            if (e.getAsJsonObject().get("business_id").getAsInt() == businessId) return e.getAsJsonObject().get("alias").getAsString();
        return "";
    }

    private static Object rate(JsonObject t, String key, String unit) {
        return obj("price1", money(t.get(key).getAsDouble()) + unit, "time1", "00:00-24:00");
    }

    static String money(double m) { return String.format(Locale.ROOT, "%.2f", m); }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
