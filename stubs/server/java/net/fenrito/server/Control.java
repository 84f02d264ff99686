// Stands in for the driver app: a run moves an order on as its driver would (POST /control/driver or driver()).
package net.fenrito.server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Actions (each refused unless the order is in the status it follows from) and the push the passenger gets:
 * accept 1/12 -> 2 (10000, or 9996 for 预约), arrive 2 -> 3 (10001), start 3 -> 4 (10002), end 4 -> 7 with fee or the
 * fare from the order's coordinates (10003), close 7 -> 9 (10004, appraise), cancel 1/2/3/12 -> 5 (9999),
 * position (9997 "id,lon,lat,heading"), chat (666, text).
 * Also GET /control/sms?phone= answers the last SMS code (the stand-in's SMS gateway).
 */
public class Control {
    private final Server server;

    Control(Server server) {
        this.server = server;
        server.post("/control/driver", q -> driver(q.p("action"), q.i("order_id"), q.form));
        server.get("/control/sms", q -> Server.ok("ok", "data", server.state.lastSms(q.p("phone"))));
    }

    /** Java entry for tests: fields as in the HTTP form (fee, lat, lon, heading, text, driver_id). */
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
                    d.order_id = o.id;
                    o.status = 2;
                    push = "预约".equals(o.classification) ? 9996 : 10000;
                    break;
                case "arrive": need(o, 2); o.status = 3; push = 10001; break;
                case "start": need(o, 3); o.status = 4; push = 10002; break;
                case "end":
                    need(o, 4);
                    o.money = String.format(Locale.ROOT, "%.2f", p.containsKey("fee") ? Double.parseDouble(p.get("fee")) : st.fare(o));
                    o.status = 7;
                    free(o);
                    push = 10003;
                    break;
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
                    JsonObject m = new JsonObject();
                    m.addProperty("type", "666");
                    m.addProperty("mid", dr.id);
                    m.addProperty("mname", dr.DriverName);
                    m.addProperty("micon", dr.grandet);
                    m.addProperty("mcontent", p.get("text"));
                    m.addProperty("mtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                    m.addProperty("order_id", o.id);
                    content = m.toString();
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

    private void free(State.Order o) {
        State.Driver d = server.state.drivers.get(o.conducteur_id);
        if (d != null && d.order_id == o.id) d.order_id = 0;
    }
}
