// Stands in for the backend's payment, wallet and recharge endpoints and for the payment providers' notify.
package net.fenrito.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Money is BigDecimal with 2 decimals. An order is paid from the user's balance, a coupon, the enterprise account or,
 * for what is left, WeChat/Alipay: then balance and coupon are held by a {@link State.Payment} until the provider's
 * notify ({@link #notify}) or the app's cancel. Recharges are Payments too. Paid orders go 7 -> 6 (10 -> 5) and earn
 * one point per yuan paid.
 */
public class PayApi {
    private final State st;

    PayApi(Server s) {
        st = s.state;
        s.post("/user/Order/advancePayment", q -> {
            State.Order o = unpaid(q.i("order_id"));
            State.User u = st.user(o.user_id);
            JsonObject order = new JsonObject();
            order.addProperty("id", o.id);
            order.addProperty("business_id", o.business_id);
            order.addProperty("money", o.money);
            order.addProperty("fare", s(fare(o)));
            order.addProperty("surcharge", s(m(o.surcharge)));
            JsonObject user = new JsonObject();
            user.addProperty("balance", u.balance);
            user.addProperty("enterprise_id", Integer.parseInt(u.enterprise_id));
            user.addProperty("is_switch", u.is_switch);
            State.Enterprise e = st.enterprises.get(Integer.parseInt(u.enterprise_id));
            if (e != null) user.addProperty("enterprise_balence", e.balance);
            JsonObject data = new JsonObject();
            data.add("coupon", Server.GSON.toJsonTree(usable(st, o)));
            data.add("order", order);
            data.add("user", user);
            return Server.ok("获取成功", "data", data);
        });
        s.post("/user/Order/AndroidActualPayment", q -> {
            State.Order o = unpaid(q.i("order_id"));
            State.User u = st.user(o.user_id);
            BigDecimal due = m(o.money);
            State.Coupon c = null;
            if ("1".equals(q.p("is_coupon"))) {
                c = coupon(u, q.i("user_coupon_id"));
                BigDecimal cut = cut(c, fare(o));
                if (cut == null) throw new Server.Refused(400, "该优惠券不可用于此订单");
                due = due.subtract(cut);
            }
            String way = q.p("is_payment");
            boolean provider = "0".equals(way) || "1".equals(way);
            if (!provider && "1".equals(q.p("is_enterprise"))) {
                State.Enterprise e = st.enterprises.get(Integer.parseInt(u.enterprise_id));
                if (e == null || !"0".equals(u.is_switch)) throw new Server.Refused(400, "您没有企业支付权限");
                if (m(e.balance).compareTo(due) < 0) throw new Server.Refused(400, "企业余额不足");
                e.balance = s(m(e.balance).subtract(due));
                State.Spending sp = new State.Spending();
                sp.id = st.nextId++;
                sp.enterprise_id = e.id;
                sp.user_id = u.id;
                sp.times = State.now();
                sp.title = (o.order_name == null ? "" : o.order_name + " ") + o.origin + "-" + o.Destination;
                sp.money = s(due);
                st.spendings.add(sp);
                due = BigDecimal.ZERO;
            }
            BigDecimal fromBalance = "1".equals(q.p("is_balance")) ? m(u.balance).min(due).max(BigDecimal.ZERO) : BigDecimal.ZERO;
            due = due.subtract(fromBalance);
            if (!provider && due.signum() > 0) throw new Server.Refused(400, "余额不足,请选择其他支付方式");
            if (provider && due.signum() <= 0) throw new Server.Refused(400, "无需第三方支付");
            u.balance = s(m(u.balance).subtract(fromBalance));
            if (c != null) c.status = 1;
            State.Payment p = payment("P", s(due));
            p.user_id = u.id;
            p.order_id = o.id;
            p.balance_used = s(fromBalance);
            p.user_coupon_id = c == null ? 0 : c.id;
            if (provider) return prepay(p, "0".equals(way), "行程支付", "1");
            paid(st, p);
            return Server.ok("支付成功");
        });
        Server.Handler cancel = q -> {
            for (int i = st.payments.size() - 1; i >= 0; i--) {
                State.Payment p = st.payments.get(i);
                if (p.order_id != q.i("order_id") || p.paid) continue;
                State.User u = st.user(p.user_id);
                u.balance = s(m(u.balance).add(m(p.balance_used)));
                for (State.Coupon c : st.coupons) if (c.id == p.user_coupon_id) c.status = 0;
                st.payments.remove(i);
                return Server.ok("支付已取消");
            }
            throw new Server.Refused(400, "没有待支付的记录");
        };
        s.post("/user/Order/cancelWeChat", cancel);
        s.post("/user/Order/cancelAlipay", cancel);
        s.post("/user/User/user_coupon", q -> {
            List<State.Coupon> l = new ArrayList<>();
            for (State.Coupon c : st.coupons) if (c.user_id == q.i("user_id") && valid(c)) l.add(c);
            return Server.ok("获取成功", "data", l);
        });
        s.post("/user/User/UserWallet", q -> {
            State.User u = st.user(q.i("user_id"));
            int n = 0;
            for (State.Coupon c : st.coupons) if (c.user_id == u.id && valid(c)) n++;
            JsonObject d = new JsonObject();
            d.addProperty("balance", u.balance);
            d.addProperty("integral", String.valueOf(u.integral));
            d.addProperty("packet_money", u.packet_money);
            d.addProperty("user_coupon", String.valueOf(n));
            return Server.ok("获取成功", "data", d);
        });
        s.post("/user/User/integral_list", q -> {
            State.User u = st.user(q.i("user_id"));
            List<State.Points> l = new ArrayList<>();
            for (State.Points p : st.points) if (p.user_id == u.id) l.add(p);
            Collections.reverse(l);
            return Server.ok("获取成功", "integral", String.valueOf(u.integral), "data", l);
        });
        s.post("/user/Enterprise/ComputingBilling", q -> {
            List<State.Bill> l = new ArrayList<>();
            for (State.Bill b : st.bills) if (b.user_id == q.i("user_id")) l.add(b);
            Collections.reverse(l);
            return Server.ok("获取成功", "data", l);
        });
        s.post("/user/Order/RechargeOrder", q -> {
            State.Payment p = payment("R", amount(q.p("money")));
            p.user_id = st.user(q.i("user_id")).id;
            return Server.ok("下单成功", "ordernum", p.ordernum);
        });
        s.post("/user/Order/EnterpriseRechargeOrder", q -> {
            State.Enterprise e = st.enterprises.get(q.i("enterprise_id"));
            if (e == null) throw new Server.Refused(404, "企业不存在");
            State.Payment p = payment("E", amount(q.p("money")));
            p.enterprise_id = e.id;
            return Server.ok("下单成功", "ordernum", p.ordernum);
        });
        s.post("/user/Wxnewpay/wxpaypost", q -> prepay(recharge(q.p("ordernum"), q.p("money"), false), true, "钱包充值", q.p("attach")));
        s.post("/user/WxnewPay/wxpayenterprise", q -> prepay(recharge(q.p("ordernum"), q.p("money"), true), true, "企业充值", q.p("attach")));
        s.post("/user/Userpay/zfbsqpost", q -> prepay(recharge(q.p("order_code"), q.p("money"), false), false, q.p("title"), q.p("passback_params")));
        s.post("/user/Userpay/zfbsqenterprise", q -> prepay(recharge(q.p("order_code"), q.p("money"), true), false, q.p("title"), q.p("passback_params")));
        s.post("/user/User/refillCard", q -> {
            State.User u = st.user(q.i("user_id"));
            for (JsonElement e : st.list("recharge_cards")) {
                JsonObject card = e.getAsJsonObject();
                if (!card.get("number").getAsString().equals(q.p("cardNumber"))) continue;
                if (!st.usedCards.add(q.p("cardNumber"))) throw new Server.Refused(400, "该充值卡已被使用");
                credit(st, u, m(card.get("money").getAsString()), 1);
                return Server.ok("充值成功,到账" + card.get("money").getAsString() + "元");
            }
            throw new Server.Refused(400, "充值卡号无效");
        });
    }

    /**
     * The payment provider's notify (WeChat/Alipay tell the backend a payment went through): credits a recharge
     * (with the seed's cash-back for package amounts) or settles an order. Only tests call it.
     */
    public static void notify(State st, String ordernum) {
        synchronized (st) {
            for (State.Payment p : st.payments) {
                if (!p.ordernum.equals(ordernum) || p.paid) continue;
                if (p.order_id != 0) paid(st, p);
                else if (p.enterprise_id != 0) {
                    State.Enterprise e = st.enterprises.get(p.enterprise_id);
                    e.balance = s(m(e.balance).add(m(p.money)));
                } else {
                    State.User u = st.user(p.user_id);
                    credit(st, u, m(p.money), 1);
                    JsonElement back = st.seed.getAsJsonObject("recharge_cashback").get(p.money);
                    if (back != null) credit(st, u, m(back.getAsString()), 4);
                }
                p.paid = true;
                return;
            }
            throw new Server.Refused(404, "no such payment: " + ordernum);
        }
    }

    /** Settles an order payment: the balance part is booked, the order is paid, points are earned. */
    private static void paid(State st, State.Payment p) {
        State.Order o = st.order(p.order_id);
        State.User u = st.user(o.user_id);
        if (m(p.balance_used).signum() > 0) bill(st, u, m(p.balance_used), 3, 2);
        BigDecimal total = m(p.money).add(m(p.balance_used));
        u.total_consumption = s(m(u.total_consumption).add(total));
        int score = total.intValue();
        if (score > 0) {
            u.integral += score;
            State.Points pt = new State.Points();
            pt.user_id = u.id;
            pt.type = 2;
            pt.content = "行程消费";
            pt.score = String.valueOf(score);
            pt.times = String.valueOf(State.now());
            st.points.add(pt);
        }
        o.status = o.status == 10 ? 5 : "顺风车".equals(o.classification) ? 12 : 6;
        p.paid = true;
    }

    private State.Order unpaid(int orderId) {
        State.Order o = st.order(orderId);
        if (o.status != 7 && o.status != 10) throw new Server.Refused(400, "订单无需支付");
        return o;
    }

    /** The user's coupons that apply to this order (advancePayment's coupon list). */
    public static List<State.Coupon> usable(State st, State.Order o) {
        List<State.Coupon> l = new ArrayList<>();
        for (State.Coupon c : st.coupons) if (c.user_id == o.user_id && cut(c, fare(o)) != null) l.add(c);
        return l;
    }

    /** The order's fare without its surcharge: what a coupon applies to. */
    private static BigDecimal fare(State.Order o) { return m(o.money).subtract(m(o.surcharge)); }

    private State.Coupon coupon(State.User u, int id) {
        for (State.Coupon c : st.coupons) if (c.id == id && c.user_id == u.id && valid(c)) return c;
        throw new Server.Refused(400, "优惠券不存在或已使用");
    }

    /** Unused and within its times (JSON startTime/endTime in seconds, either may be absent). */
    private static boolean valid(State.Coupon c) {
        if (c.status != 0) return false;
        JsonObject t = c.times == null ? new JsonObject() : Server.GSON.fromJson(c.times, JsonObject.class);
        long now = State.now();
        return !(t.has("startTime") && !t.get("startTime").isJsonNull() && t.get("startTime").getAsLong() > now)
                && !(t.has("endTime") && !t.get("endTime").isJsonNull() && t.get("endTime").getAsLong() < now);
    }

    /**
     * What the coupon takes off this fare, or null when it does not apply: 1 discount (in tenths, cut rounded up to the
     * cent); 2 the same from pay_money on, at most man_money; 3 minus_money; 4 minus_money from pay_money on; 5 the
     * fare becomes pay_money. No cut exceeds the fare.
     */
    static BigDecimal cut(State.Coupon c, BigDecimal fare) {
        if (!valid(c)) return null;
        BigDecimal off;
        switch (c.type) {
            case "1": off = discount(c, fare); break;
            case "2": off = fare.compareTo(m(c.pay_money)) < 0 ? null : discount(c, fare).min(m(c.man_money)); break;
            case "3": off = m(c.minus_money); break;
            case "4": off = fare.compareTo(m(c.pay_money)) < 0 ? null : m(c.minus_money); break;
            case "5": off = fare.subtract(m(c.pay_money)); break;
            default: off = null;
        }
        return off == null || off.signum() <= 0 ? null : off.min(fare);
    }

    private static BigDecimal discount(State.Coupon c, BigDecimal fare) {
        return BigDecimal.TEN.subtract(new BigDecimal(c.discount)).multiply(fare).divide(BigDecimal.TEN, 2, RoundingMode.CEILING);
    }

    private State.Payment payment(String kind, String money) {
        State.Payment p = new State.Payment();
        p.ordernum = kind + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + st.nextId++;
        p.money = money;
        st.payments.add(p);
        return p;
    }

    /** An unpaid recharge of this kind whose amount is the one asked for. */
    private State.Payment recharge(String ordernum, String money, boolean enterprise) {
        for (State.Payment p : st.payments)
            if (p.ordernum.equals(ordernum) && p.order_id == 0 && (p.enterprise_id != 0) == enterprise && !p.paid) {
                if (m(money).compareTo(m(p.money)) != 0) throw new Server.Refused(400, "支付金额与订单不符");
                return p;
            }
        throw new Server.Refused(404, "充值订单不存在");
    }

    /** What the app hands to WeChat (PayReq fields) or Alipay (the order string) to pay p. */
    private static Object prepay(State.Payment p, boolean wechat, String title, String attach) throws Exception {
        // Alipay's app payment takes an order string holding app_id, method, charset, timestamp,
        // version, biz_content (where out_trade_no, total_amount and subject go) and a sign; this
        // one puts the trade fields at top level, joins them without URL-encoding and has no sign.
        if (!wechat) return Server.ok("下单成功", "data", "out_trade_no=" + p.ordernum + "&total_amount=" + p.money
                + "&subject=" + title + "&passback_params=" + attach);
        JsonObject d = new JsonObject();
        d.addProperty("appid", "YOUR_WECHAT_APP_ID");
        d.addProperty("partnerid", "stand-in");
        d.addProperty("prepayid", "wx" + p.ordernum);
        d.addProperty("package", "Sign=WXPay");
        d.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
        d.addProperty("timestamp", String.valueOf(State.now()));
        // The sign here is the MD5 of the JSON text in upper-case hex, with no merchant key.
        // WeChat Pay signs the fields sorted by name as key=value pairs joined by &, with the
        // merchant key appended.
        StringBuilder sign = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(d.toString().getBytes(StandardCharsets.UTF_8))) sign.append(String.format("%02X", b));
        d.addProperty("sign", sign.toString());
        return Server.ok("下单成功", "data", d);
    }

    private static String amount(String money) {
        if (!money.matches("\\d+(\\.\\d{1,2})?") || m(money).signum() <= 0) throw new Server.Refused(400, "充值金额不能小于0.01元");
        return s(m(money));
    }

    private static void credit(State st, State.User u, BigDecimal money, int type) {
        u.balance = s(m(u.balance).add(money));
        bill(st, u, money, type, 1);
    }

    private static void bill(State st, State.User u, BigDecimal money, int type, int symbol) {
        State.Bill b = new State.Bill();
        b.user_id = u.id;
        b.type = type;
        b.symbol = symbol;
        b.money = s(money);
        b.create_time = String.valueOf(State.now());
        st.bills.add(b);
    }

    static BigDecimal m(String money) { return new BigDecimal(money == null || money.isEmpty() ? "0" : money); }

    static String s(BigDecimal money) { return money.setScale(2, RoundingMode.HALF_UP).toPlainString(); }
}
