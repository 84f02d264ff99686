// Stands in for the backend's start and account endpoints: cities, businesses, login, SMS, passwords, phones, version, gift.
package net.fenrito.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

class AccountApi {
    private final State st;

    AccountApi(Server s) {
        st = s.state;
        s.get("/api/Driver/dredge", q -> {
            JsonArray cities = new JsonArray();
            for (JsonElement e : st.list("cities")) {
                JsonObject c = e.getAsJsonObject(), o = new JsonObject();
                for (String k : new String[]{"id", "name", "state", "differentiate", "contact"}) o.add(k, c.get(k));
                cities.add(o);
            }
            return Server.ok("获取成功", "data", cities);
        });
        s.post("/user/Order/CompanyBusiness", q -> Server.ok("获取成功", "data", st.city(q.p("city_id")).get("business")));
        s.post("/user/Order/storageLocation", q -> {
            JsonObject c = st.city(q.p("city_id")), l = c.getAsJsonObject("location").deepCopy();
            l.add("city_id", c.get("id"));
            l.add("city_name", c.get("name"));
            return Server.ok("获取成功", "data", l);
        });
        s.post("/user/Login/whetherRegister", q -> {
            State.User u = st.userByPhone(q.p("phone"));
            boolean pass = u != null && u.pwd != null;
            return Server.ok(pass ? "已注册" : "未注册", "flag", pass ? 1 : 0, "city_id", u == null ? 0 : u.city_id);
        });
        s.post("/user/Login/sendSMS", q -> {
            st.sendSms(phone(q.p("phone")));
            return Server.ok("验证码已发送");
        });
        s.post("/user/Login/pass_login", q -> {
            State.User u = st.userByPhone(q.p("PassengerPhone"));
            if (u == null) throw new Server.Refused(404, "该手机号未注册");
            if (u.pwd == null || !u.pwd.equals(q.p("user_pwd"))) throw new Server.Refused(400, "手机号或密码错误");
            return login(u, q, "登录成功");
        });
        s.post("/user/Login/auto_register", q -> {
            String phone = phone(q.p("phone"));
            st.checkSms(phone, q.p("code"));
            State.User u = st.userByPhone(phone);
            if (u == null) u = newUser(phone);
            return login(u, q, "登录成功");
        });
        s.post("/user/Login/set_password", q -> {
            st.user(q.i("user_id")).pwd = password(q.p("password"));
            return Server.ok("密码设置成功");
        });
        s.post("/user/Login/forget_pass", q -> {
            State.User u = st.userByPhone(q.p("phone"));
            if (u == null) throw new Server.Refused(404, "该手机号未注册");
            st.checkSms(u.PassengerPhone, q.p("code"));
            return Server.ok("验证成功", "user_id", u.id);
        });
        s.post("/user/Login/ModificationUserPassword", q -> {
            State.User u = st.userByPhone(q.p("phone"));
            if (u == null) throw new Server.Refused(404, "该手机号未注册");
            String pwd = password(q.p("password"));
            st.checkSms(u.PassengerPhone, q.p("auth_code"));
            u.pwd = pwd;
            return Server.ok("修改成功");
        });
        s.post("/user/Login/binding_phone", q -> {
            State.User u = st.user(q.i("user_id"));
            u.PassengerPhone = freePhone(u, q.p("phone"), q.p("rand_code"));
            return Server.ok("绑定成功", "flag", u.pwd == null ? 1 : 0, "data", u);
        });
        s.post("/user/Login/UpdatePhone", q -> {
            State.User u = st.user(q.i("user_id"));
            u.PassengerPhone = freePhone(u, q.p("phone"), q.p("rand_code"));
            return Server.ok("设置成功");
        });
        s.post("/user/Login/NewBindingPhone", q -> {
            String phone = phone(q.p("phone"));
            st.checkSms(phone, q.p("rand_code"));
            State.User u = st.userByPhone(phone);
            if (u == null) u = newUser(phone);
            u.openid = q.p("openid");
            u.unionid = q.p("unionid");
            u.PassengerGender = q.p("PassengerGender");
            u.nickname = q.p("nickname").isEmpty() ? u.nickname : q.p("nickname");
            u.portrait = q.p("portrait").isEmpty() ? u.portrait : q.p("portrait");
            if (u.city == null) u.city = q.p("city");
            return login(u, q, "绑定成功");
        });
        s.post("/user/Login/WeChatLogin", q -> {
            for (State.User u : st.users.values())
                if (!q.p("openid").isEmpty() && q.p("openid").equals(u.openid) || !q.p("unionid").isEmpty() && q.p("unionid").equals(u.unionid))
                    return login(u, q, "登录成功");
            throw new Server.Refused(400, "微信授权无效");
        });
        s.get("/alapi/Ali/alilogin", q -> Server.ok("获取成功", "data", "auth_type=AUTHACCOUNT&target_id=" + UUID.randomUUID()));
        s.post("/alapi/Ali/login", q -> {
            if (q.p("auth_code").isEmpty()) throw new Server.Refused(400, "支付宝授权失败");
            State.User u = newUser(null);
            JsonObject c = st.list("cities").get(0).getAsJsonObject();
            u.city_id = c.get("id").getAsInt();
            u.city = c.get("name").getAsString();
            return login(u, q, "登录成功");
        });
        s.post("/user/Login/logout", q -> {
            st.user(q.i("id"));
            return Server.ok("退出成功");
        });
        s.post("/user/Login/TriggerCoupon", q -> {
            State.User u = st.user(q.i("user_id"));
            List<State.Coupon> given = new ArrayList<>();
            if (u.active_active == 1) {
                for (JsonElement e : st.list("coupon_templates")) {
                    JsonObject t = e.getAsJsonObject();
                    if (!t.get("gift").getAsBoolean()) continue;
                    State.Coupon c = Server.GSON.fromJson(t, State.Coupon.class);
                    c.id = st.nextId++;
                    c.user_id = u.id;
                    c.coupon_name = c.title;
                    c.times = "{\"startTime\":" + State.now() + ",\"endTime\":" + (State.now() + t.get("days").getAsInt() * 86400L) + "}";
                    st.coupons.add(c);
                    given.add(c);
                }
                u.active_active = 0;
            }
            return Server.ok(given.isEmpty() ? "已领取过新人礼包" : "领取成功", "data", given);
        });
        s.get("/user/Versions/VersionsUpdate", q -> {
            JsonObject v = st.seed.getAsJsonObject("version").deepCopy();
            v.addProperty("link", st.base + v.remove("file").getAsString());
            return Server.ok("获取成功", "data", v);
        });
    }

    private static String phone(String phone) {
        if (!phone.matches("1[0-9]{10}")) throw new Server.Refused(400, "请输入正确手机号");
        return phone;
    }

    private static String password(String pwd) {
        if (pwd.length() < 8 || pwd.length() > 16) throw new Server.Refused(400, "密码长度需8-16位");
        return pwd;
    }

    /** The phone once its code is checked and no other user holds it. */
    private String freePhone(State.User u, String phone, String code) {
        State.User holder = st.userByPhone(phone(phone));
        if (holder != null && holder != u) throw new Server.Refused(400, "该手机号已被绑定");
        st.checkSms(phone, code);
        return phone;
    }

    private State.User newUser(String phone) {
        State.User u = new State.User();
        u.id = st.nextId++;
        u.PassengerPhone = phone;
        u.nickname = phone == null ? "支付宝用户" + u.id : "用户" + phone.substring(7);
        u.create_time = State.now();
        u.active_active = 1;
        st.users.put(u.id, u);
        return u;
    }

    /** LoginUser: flag 0 done, 2 a phone to bind (an Alipay account), else 1 a password to set. A user without a city takes the app's city_id. */
    private Object login(State.User u, Server.Req q, String msg) {
        if (u.city_id == 0 && !q.p("city_id").isEmpty() && !q.p("city_id").equals("0")) {
            JsonObject c = st.city(q.p("city_id"));
            u.city_id = c.get("id").getAsInt();
            u.city = c.get("name").getAsString();
        }
        u.logon_tip = q.p("logon_tip").isEmpty() ? u.logon_tip : Integer.parseInt(q.p("logon_tip"));
        u.now_login = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        return Server.ok(msg, "flag", u.PassengerPhone == null ? 2 : u.pwd == null ? 1 : 0, "data", u);
    }
}
