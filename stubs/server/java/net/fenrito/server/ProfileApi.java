// Stands in for the backend's profile, safety, agreement, about, feedback and customer-service endpoints.
package net.fenrito.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** Profile (State.User), emergency contacts (State.contacts, at most three a user), agreements and about from seed. */
class ProfileApi {
    static final int MAX_CONTACTS = 3;
    private static final int[] ID_WEIGHT = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    ProfileApi(Server s) {
        State st = s.state;
        s.post("/user/User/SetUserPersonal", q -> Server.ok("获取成功", "data", st.user(q.i("user_id"))));
        s.post("/user/Login/UploadAvatar", q -> {
            State.User u = st.user(q.i("id"));
            if (q.p("portrait").isEmpty()) throw new Server.Refused(400, "请上传头像");
            u.portrait = q.p("portrait");
            return Server.ok("修改成功");
        });
        s.post("/user/Login/ChangeNickname", q -> {
            State.User u = st.user(q.i("id"));
            if (q.p("nickname").isEmpty()) throw new Server.Refused(400, "昵称不能为空");
            u.nickname = q.p("nickname");
            return Server.ok("修改成功");
        });
        s.post("/user/Login/Certification", q -> {
            State.User u = st.user(q.i("id"));
            if (u.is_attestation == 1) throw new Server.Refused(400, "您已完成实名认证");
            if (q.p("PassengerName").isEmpty()) throw new Server.Refused(400, "请填写姓名");
            if (!idCard(q.p("number"))) throw new Server.Refused(400, "身份证号有误");
            u.PassengerName = q.p("PassengerName");
            u.number = q.p("number").toUpperCase();
            u.is_attestation = 1;
            return Server.ok("认证成功");
        });
        s.post("/user/Login/QueryUserContact", q -> Server.ok("获取成功", "data", contacts(st, st.user(q.i("user_id")).id)));
        s.post("/user/Login/AddUrgencyContact", q -> {
            int uid = st.user(q.i("user_id")).id;
            if (contacts(st, uid).size() >= MAX_CONTACTS) throw new Server.Refused(400, "最多添加" + MAX_CONTACTS + "个联系人");
            if (q.p("name").isEmpty()) throw new Server.Refused(400, "请填写姓名");
            if (!q.p("phone").matches("1[0-9]{10}")) throw new Server.Refused(400, "请填写正确手机号");
            State.Contact c = new State.Contact();
            c.id = st.nextId++;
            c.user_id = uid;
            c.name = q.p("name");
            c.phone = q.p("phone");
            st.contacts.add(c);
            return Server.ok("添加成功");
        });
        s.post("/user/Login/DELUserContact", q -> {
            int id = q.i("id");
            if (!st.contacts.removeIf(c -> c.id == id)) throw new Server.Refused(404, "联系人不存在");
            return Server.ok("删除成功");
        });
        s.get("/user/Carpool/ClassificationAgreement", q -> Server.ok("获取成功", "data", st.list("agreement_classes")));
        s.post("/user/Carpool/AgreementList", q -> {
            JsonArray l = new JsonArray();
            for (JsonElement e : st.list("agreements")) {
                JsonObject a = e.getAsJsonObject();
                if (!a.get("agreement_classify_id").getAsString().equals(q.p("agreement_classify_id"))) continue;
                JsonObject o = new JsonObject();
                o.add("id", a.get("id"));
                o.add("title", a.get("title"));
                l.add(o);
            }
            return Server.ok("获取成功", "data", l);
        });
        s.post("/user/Carpool/getAgreement", q -> {
            for (JsonElement e : st.list("agreements"))
                if (e.getAsJsonObject().get("id").getAsString().equals(q.p("id"))) return Server.ok("获取成功", "data", e.getAsJsonObject().get("content"));
            throw new Server.Refused(404, "协议不存在");
        });
        s.get("/user/User/AboutUs", q -> {
            JsonObject a = st.seed.getAsJsonObject("about").deepCopy();
            a.add("version", st.seed.getAsJsonObject("version").get("versionName"));
            return Server.ok("获取成功", "data", a);
        });
        s.post("/user/User/Feedback", q -> {
            st.user(q.i("user_id"));
            if (q.p("content").isEmpty()) throw new Server.Refused(400, "请填写反馈内容");
            st.feedback.add(new String[]{q.p("user_id"), q.p("content"), q.p("img")});
            return Server.ok("提交成功");
        });
        s.post("/user/User/ContactCustomer", q -> Server.ok("获取成功", "data", st.city(q.p("city_id")).get("service")));
    }

    private static List<State.Contact> contacts(State st, int uid) {
        List<State.Contact> l = new ArrayList<>();
        for (State.Contact c : st.contacts) if (c.user_id == uid) l.add(c);
        return l;
    }

    /** An 18-character resident ID: 17 digits and a check character (weighted sum mod 11). */
    static boolean idCard(String id) {
        if (!id.matches("[0-9]{17}[0-9Xx]")) return false;
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * ID_WEIGHT[i];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }
}
