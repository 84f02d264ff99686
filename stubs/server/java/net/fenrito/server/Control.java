// Stands in for the driver app: a run moves an order on as its driver would (POST /control/driver or driver()).
package net.fenrito.server;

import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Actions (each refused unless the order is in the status it follows from) and the push the passenger gets:
 * accept 1 -> 2 (10000; a 预约 order 1 -> 12, 9996) or 12 -> 2 (10000, the booked driver sets off), each time with a new
 * free-cancel deadline; arrive 2 -> 3 (10001), start 3 -> 4 (10002), stop 4 -> 11 (10003, fee to confirm), end 4/11 -> 7
 * (10003) with the fare of the trip's coordinates in parts (rates, total_price) plus a surcharge, or a set fee;
 * close 7 -> 9 (10004, appraise), cancel 1/2/3/12 -> 5 (9999), position (9997 "id,lon,lat,heading"), chat (666, a chat
 * line as model/InfoBean reads it).
 * Also GET /control/sms?phone= answers the last SMS code (the stand-in's SMS gateway).
 */
public class Control {
    private final Server server;

    Control(Server server) {
        this.server = server;
        server.post("/control/driver", q -> driver(q.p("action"), q.i("order_id"), q.form));
        server.get("/control/sms", q -> Server.ok("ok", "data", server.state.lastSms(q.p("phone"))));
    }

    /** Java entry for tests: fields as in the HTTP form (fee, surcharge, lat, lon, heading, text, driver_id). */
    public Map<String, Object> driver(String action, int orderId, Map<String, String> p) {
        synchronized (server.state) {
            State st = server.state;
            State.Order o = st.order(orderId);
            String content = String.valueOf(o.id);
            int push;
            switch (action) {
                case "accept":
                    need(o, 1, 12);
                    if (p.containsKey("driver_id")) o.conducteur_id = Integer.parseInt(p.get("driver_id"));
                    State.Driver d = st.drivers.get(o.conducteur_id);
                    if (d == null) throw new Server.Refused(404, "司机不存在");
                    if (d.order_id != 0 && d.order_id != o.id) throw new Server.Refused(400, "司机正在服务中");
                    d.order_id = o.id;
                    boolean booked = o.status == 1 && "预约".equals(o.classification);
                    o.status = booked ? 12 : 2;
                    o.free_time = String.valueOf(State.now() + st.seed.get("free_cancel_seconds").getAsInt());
                    push = booked ? 9996 : 10000;
                    break;
                case "arrive": need(o, 2); o.status = 3; push = 10001; break;
                case "start": need(o, 3); o.status = 4; push = 10002; break;
                case "stop": need(o, 4); o.status = 11; push = 10003; break;
                case "end": {
                    need(o, 4, 11);
                    JsonObject t = st.fareType(o.city_id, o.business_id, o.business_type_id);
                    double km = State.km(Double.parseDouble(o.DepLatitude), Double.parseDouble(o.DepLongitude), Double.parseDouble(o.DestLatitude), Double.parseDouble(o.DestLongitude));
                    double min = st.minutes(km), sur = p.containsKey("surcharge") ? Double.parseDouble(p.get("surcharge")) : 0, sum = sur;
                    double[] f = State.fareParts(t, km, min);
                    for (int i = 0; i < f.length; i++) sum += f[i] = Math.round(f[i] * 100) / 100.0;
                    o.surcharge = sur > 0 ? OrderApi.money(sur) : null;
                    o.money = OrderApi.money(p.containsKey("fee") ? Double.parseDouble(p.get("fee")) : sum);
                    o.rates = Server.GSON.toJson(rates(t, km, min, f));
                    o.total_price = Server.GSON.toJson(map("Mileage", OrderApi.money(km), "total_time", String.valueOf(Math.round(min)), "money", o.money));
                    o.status = 7;
                    free(o);
                    push = 10003;
                    break;
                }
                case "close": need(o, 7); o.status = 9; push = 10004; break;
                case "cancel": need(o, 1, 2, 3, 12); o.status = 5; free(o); push = 9999; break;
                case "position": {
                    State.Driver dr = st.drivers.get(o.conducteur_id);
                    if (dr == null) throw new Server.Refused(404, "司机不存在");
                    dr.lat = Double.parseDouble(p.get("lat"));
                    dr.lon = Double.parseDouble(p.get("lon"));
                    content = dr.id + "," + dr.lon + "," + dr.lat + "," + (p.containsKey("heading") ? p.get("heading") : "0");
                    push = 9997;
                    break;
                }
                case "chat": {
                    State.Driver dr = st.drivers.get(o.conducteur_id);
                    if (dr == null) throw new Server.Refused(404, "司机不存在");
                    if (!p.containsKey("text") || p.get("text").trim().isEmpty()) throw new Server.Refused(400, "消息不能为空");
                    content = Server.GSON.toJson(map("type", 0, "conducteur_id", dr.id, "conducteur_name", dr.DriverName, "grandet", dr.grandet,
                            "content", p.get("text"), "time", String.valueOf(State.now())));
                    push = 666;
                    break;
                }
                default: throw new Server.Refused(400, "未知操作:" + action);
            }
            boolean delivered = server.im.push("U" + o.user_id, "D" + o.conducteur_id, push, content);
            return Server.ok("ok", "status", o.status, "typeu", push, "delivered", delivered);
        }
    }

    private static void need(State.Order o, int... statuses) {
        for (int s : statuses) if (o.status == s) return;
        throw new Server.Refused(400, "订单状态不允许此操作:" + o.status);
    }

    /** PriceDetailBean's shape: the start fare (with its km and free minutes), then km, minutes and km past the long-distance mark. */
    private static Map<String, Object> rates(JsonObject t, double km, double min, double[] f) {
        String startMile = t.get("StartMile").getAsString(), free = t.get("Tokinaga").getAsString();
        return map("startMoney", rate(f[0], "mileage", startMile, "tokinaga", free),
                "mileage", Collections.singletonList(rate(f[1], "mileage", OrderApi.money(Math.max(0, km - t.get("StartMile").getAsDouble())))),
                "tokinaga", Collections.singletonList(rate(f[2], "tokinaga", String.valueOf(Math.round(Math.max(0, min - t.get("Tokinaga").getAsDouble()))))),
                "kilometre", f[3] > 0 ? Collections.singletonList(map("longfee", OrderApi.money(f[3]),
                        "longKilometers", OrderApi.money(km - t.get("longKilometers").getAsDouble()))) : Collections.emptyList());
    }

    /** One period covers the whole day: the fare table has no other. */
    private static Map<String, Object> rate(double money, Object... kv) {
        Map<String, Object> m = map("money", OrderApi.money(money), "day", "全天", "startTime", "00:00", "endTime", "24:00");
        m.putAll(map(kv));
        return m;
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private void free(State.Order o) {
        State.Driver d = server.state.drivers.get(o.conducteur_id);
        if (d != null && d.order_id == o.id) d.order_id = 0;
    }
}
