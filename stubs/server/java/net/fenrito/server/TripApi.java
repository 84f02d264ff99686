// Stands in for the backend's trip endpoints: an order with its driver, the driver choice, cancelling, rating, hiding trips.
package net.fenrito.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A cancel is free while no driver is on the way or before the order's free_time (set when a driver takes it, else
 * create time + seed free_cancel_seconds); after it a driver coming or waiting costs the seed's cancel_fee (status 10,
 * to pay), else the order is simply cancelled (5). Trips can be rated once paid (6) or closed (9), then 8.
 */
class TripApi {
    TripApi(Server s) {
        State st = s.state;
        s.post("/user/Order/getOrderInfo", q -> Server.ok("获取成功", "data", info(st, st.order(q.i("order_id")))));
        s.post("/user/Order/WeightJudgment", q -> {
            State.Driver best = null;
            for (String id : q.p("conducteur_id").split(",")) {
                State.Driver d = id.matches("[0-9]+") ? st.drivers.get(Integer.parseInt(id)) : null;
                if (d != null && d.online && d.order_id == 0 && d.lockedBy == null
                        && (best == null || d.star > best.star || d.star == best.star && d.order_count > best.order_count)) best = d;
            }
            if (best == null) throw new Server.Refused(404, "附近暂无可用司机");
            return Server.ok("获取成功", "conducteur_id", String.valueOf(best.id));
        });
        s.post("/user/Order/cancelOrder", q -> {
            State.Order o = st.order(q.i("ordert_id"));
            if (o.status == 5 || o.status == 10) throw new Server.Refused(400, "订单已取消");
            if (o.status != 1 && o.status != 2 && o.status != 3 && o.status != 12) throw new Server.Refused(400, "行程已开始，无法取消");
            boolean fee = (o.status == 2 || o.status == 3) && State.now() > Long.parseLong(freeTime(st, o));
            int cancelFee = fee ? st.seed.get("cancel_fee").getAsInt() : 0;
            o.status = fee ? 10 : 5;
            if (fee) o.money = OrderApi.money(cancelFee);
            State.Driver d = st.drivers.get(o.conducteur_id);
            if (d != null && d.order_id == o.id) d.order_id = 0;
            return Server.ok("取消成功", "flag", fee ? 1 : 0, "actually_money", cancelFee);
        });
        s.post("/user/Enterprise/UserEvaluate", q -> {
            State.Order o = st.orders.get(q.i("order_id"));
            if (o == null || o.user_id != q.i("user_id")) throw new Server.Refused(404, "订单不存在");
            if (o.status == 8) throw new Server.Refused(400, "该订单已评价");
            if (o.status != 6 && o.status != 9) throw new Server.Refused(400, "行程未完成，不能评价");
            float star;
            try {
                star = Float.parseFloat(q.p("star"));
            } catch (NumberFormatException e) {
                star = 0;
            }
            if (star < 1 || star > 5) throw new Server.Refused(400, "请选择评分");
            o.servir_score = Math.round(star);
            o.Detail = q.p("Detail");
            o.status = 8;
            State.Driver d = st.drivers.get(o.conducteur_id);
            if (d != null) d.star = Math.round((d.star * d.order_count + star) / (d.order_count + 1) * 10) / 10f;
            return Server.ok("评价成功");
        });
        s.post("/user/User/PrivacyOrder", q -> {
            int uid = q.i("user_id");
            List<State.Order> l = new ArrayList<>();
            for (String id : q.p("orders").split(",")) {
                if (id.isEmpty()) continue;
                State.Order o = id.matches("[0-9]+") ? st.orders.get(Integer.parseInt(id)) : null;
                if (o == null || o.user_id != uid) throw new Server.Refused(404, "订单不存在");
                if (OrderApi.OPEN.contains(o.status)) throw new Server.Refused(400, "进行中或待支付的行程不能删除");
                l.add(o);
            }
            if (l.isEmpty()) throw new Server.Refused(400, "请选择要删除的行程");
            for (State.Order o : l) o.hidden = true;
            return Server.ok("删除成功");
        });
    }

    /** The order as OrderInfoBean reads it: its own fields, its driver's, and free_time always set. */
    static JsonObject info(State st, State.Order o) {
        JsonObject j = Server.GSON.toJsonTree(o).getAsJsonObject();
        j.addProperty("order_id", o.id);
        j.addProperty("user_phone", o.PassengerPhone);
        j.addProperty("free_time", freeTime(st, o));
        State.Driver d = st.drivers.get(o.conducteur_id);
        if (d != null) {
            j.addProperty("DriverName", d.DriverName);
            j.addProperty("conducteur_name", d.DriverName);
            j.addProperty("DriverPhone", d.DriverPhone);
            j.addProperty("conducteur_phone", d.DriverPhone);
            j.addProperty("grandet", d.grandet);
            j.addProperty("VehicleNo", d.VehicleNo);
            j.addProperty("vehicle_number", d.VehicleNo);
            j.addProperty("Model", d.Model);
            j.addProperty("vehicle_brand", d.vehicle_brand);
            j.addProperty("PlateColor", d.PlateColor);
            j.addProperty("star", d.star);
            j.addProperty("score", String.valueOf(d.star));
            j.addProperty("order_count", String.valueOf(d.order_count));
            j.addProperty("driving_age", String.valueOf(d.driving_age));
        }
        return j;
    }

    static String freeTime(State st, State.Order o) {
        return o.free_time != null ? o.free_time : String.valueOf(o.create_time + st.seed.get("free_cancel_seconds").getAsInt());
    }
}
