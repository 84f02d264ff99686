// Stands in for the backend's enterprise endpoints (State.enterprises, members by their enterprise_id, State.spendings),
// the operator's review of a registration (POST /control/enterprise?action=approve|refuse|ban&id= or &enterprise_name=) and driver sign-up.
package net.fenrito.server;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class EnterpriseApi {
    private final State st;

    EnterpriseApi(Server s) {
        st = s.state;
        s.post("/user/Enterprise/JudgmentWhether", q -> {
            State.User u = st.user(q.i("user_id"));
            State.Enterprise e = registered(u);
            if (e == null) return Server.ok("未加入企业", "enterprise_id", 0, "state", 2, "is_admin", 0);
            return Server.ok("获取成功", "enterprise_id", e.id, "state", e.state, "enterprise_name", e.enterprise_name, "is_admin", e.admin_id == u.id ? 1 : 0);
        });
        s.post("/user/Enterprise/EstablishmentRegistration", q -> {
            State.User u = st.user(q.i("user_id"));
            State.Enterprise e = registered(u);
            if (e != null && e.state != 2) throw new Server.Refused(400, e.state == 0 ? "企业注册审核中，请耐心等待" : "您已加入企业");
            for (String f : new String[]{"enterprise_name", "principal", "vietinBanh_registration"})
                if (q.p(f).isEmpty()) throw new Server.Refused(400, "请填写完整的企业信息");
            if (!q.p("principal_phone").matches("1[0-9]{10}")) throw new Server.Refused(400, "请填写正确联系方式");
            for (State.Enterprise o : st.enterprises.values())
                if (o != e && o.state != 2 && o.enterprise_name.equals(q.p("enterprise_name"))) throw new Server.Refused(400, "该企业已注册");
            if (e == null) {
                e = new State.Enterprise();
                e.id = st.nextId++;
                e.admin_id = u.id;
                st.enterprises.put(e.id, e);
            }
            e.city_id = st.city(q.p("city_id")).get("id").getAsInt();
            e.enterprise_name = q.p("enterprise_name");
            e.principal = q.p("principal");
            e.principal_phone = q.p("principal_phone");
            e.vietinBanh_registration = q.p("vietinBanh_registration");
            e.create_time = State.now();
            e.state = 0;
            return Server.ok("提交成功，等待审核");
        });
        s.post("/control/enterprise", q -> {
            State.Enterprise e = null;
            for (State.Enterprise o : st.enterprises.values())
                if (String.valueOf(o.id).equals(q.p("id")) || o.enterprise_name.equals(q.p("enterprise_name"))) e = o;
            if (e == null) throw new Server.Refused(404, "企业不存在");
            int[] move = "approve".equals(q.p("action")) ? new int[]{0, 1} : "refuse".equals(q.p("action")) ? new int[]{0, 2}
                    : "ban".equals(q.p("action")) ? new int[]{1, 3} : null;
            if (move == null) throw new Server.Refused(400, "未知操作:" + q.p("action"));
            if (e.state != move[0]) throw new Server.Refused(400, "企业状态不允许此操作:" + e.state);
            e.state = move[1];
            if (e.state == 1) {
                State.User admin = st.user(e.admin_id);
                admin.enterprise_id = String.valueOf(e.id);
                admin.moneys = e.monthly_quota;
            }
            return Server.ok("ok", "state", e.state);
        });
        s.post("/user/Enterprise/MyBusiness", q -> {
            State.User u = st.user(q.i("user_id"));
            State.Enterprise e = member(u);
            boolean admin = e.admin_id == u.id;
            List<State.Spending> details = new ArrayList<>();
            double spent = 0;
            for (State.Spending p : st.spendings) {
                if (p.enterprise_id != e.id) continue;
                if (p.user_id == u.id && p.times >= monthStart()) spent += Double.parseDouble(p.money);
                if (admin || p.user_id == u.id) details.add(0, p);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("id", e.id);
            d.put("city_id", e.city_id);
            d.put("enterprise_name", e.enterprise_name);
            d.put("create_time", e.create_time);
            d.put("vietinBanh_registration", e.vietinBanh_registration);
            d.put("employ_count", members(e).size());
            d.put("gross_amount", e.is_wx == 1 ? e.balance : money(Math.max(0, Double.parseDouble(u.moneys) - spent)));
            d.put("balance", e.balance);
            d.put("monthly_quota", e.monthly_quota);
            d.put("user_id", e.admin_id);
            d.put("principal", e.principal);
            d.put("principal_phone", e.principal_phone);
            d.put("consumerdetails", details);
            return Server.ok("获取成功", "money", u.moneys, "is_admin", admin ? 1 : 0, "is_wx", e.is_wx, "data", d);
        });
        s.post("/user/Enterprise/CorporateGovernance", q -> {
            State.Enterprise e = approved(q.i("enterprise_id"));
            int size = Math.max(1, q.i("pageSize")), from = Math.max(0, q.i("pageNum") - 1) * size;
            List<State.User> all = members(e);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (State.User u : all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()))) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("id", u.id);
                r.put("is_switch", u.is_switch);
                r.put("is_wxs", String.valueOf(e.is_wx));
                r.put("moneys", u.moneys);
                r.put("nickname", u.nickname);
                r.put("PassengerPhone", u.PassengerPhone);
                r.put("portrait", u.portrait);
                rows.add(r);
            }
            return Server.ok("获取成功", "money", e.monthly_quota, "data", rows);
        });
        s.post("/user/Enterprise/UpdateMonthQuota", q -> {
            approved(q.i("enterprise_id")).monthly_quota = amount(q.p("money"));
            return Server.ok("修改成功");
        });
        s.post("/user/Enterprise/UpdatePersonnelQuota", q -> {
            State.Enterprise e = approved(q.i("enterprise_id"));
            State.User u = st.user(q.i("user_id"));
            if (member(u) != e) throw new Server.Refused(400, "该员工不属于本企业");
            String quota = amount(q.p("quota"));
            if (Double.parseDouble(quota) > Double.parseDouble(e.monthly_quota)) throw new Server.Refused(400, "员工额度不能超过企业每月额度");
            u.moneys = quota;
            return Server.ok("修改成功");
        });
        s.post("/user/Enterprise/ConsumptionSwitch", q -> {
            State.User u = st.user(q.i("user_id"));
            member(u);
            if (!q.p("is_switch").matches("[01]")) throw new Server.Refused(400, "参数错误:is_switch");
            u.is_switch = q.p("is_switch");
            return Server.ok("设置成功");
        });
        s.post("/user/Enterprise/DELPassenger", q -> {
            State.User u = st.user(q.i("user_id"));
            if (member(u).admin_id == u.id) throw new Server.Refused(400, "不能删除企业管理员");
            u.enterprise_id = "0";
            u.moneys = "0.00";
            u.is_switch = "0";
            return Server.ok("删除成功");
        });
        s.post("/user/Enterprise/AddPassenger", q -> {
            State.Enterprise e = approved(q.i("enterprise_id"));
            if (q.p("name").isEmpty()) throw new Server.Refused(400, "请填写姓名");
            if (!q.p("phone").matches("1[0-9]{10}")) throw new Server.Refused(400, "请填写正确手机号");
            State.User u = st.userByPhone(q.p("phone"));
            if (u == null) throw new Server.Refused(404, "该手机号未注册");
            if (String.valueOf(e.id).equals(u.enterprise_id)) throw new Server.Refused(400, "该乘车人已添加");
            if (!"0".equals(u.enterprise_id)) throw new Server.Refused(400, "该用户已加入其他企业");
            u.enterprise_id = String.valueOf(e.id);
            return Server.ok("添加成功");
        });
        s.post("/user/Enterprise/UserExpensesDetails", q -> {
            State.User u = st.user(q.i("user_id"));
            List<State.Spending> l = new ArrayList<>();
            for (State.Spending p : st.spendings) if (p.user_id == u.id) l.add(0, p);
            return Server.ok("获取成功", "data", l);
        });
        s.post("/user/User/OwnersApply", q -> {
            st.city(q.p("city_id"));
            if (q.p("DriverName").isEmpty()) throw new Server.Refused(400, "请填写姓名");
            if (!q.p("number").matches("1[0-9]{10}")) throw new Server.Refused(400, "请填写正确手机号");
            for (Map<String, String> a : st.applications)
                if (q.p("number").equals(a.get("number")) && q.p("car_type").equals(a.get("car_type"))) throw new Server.Refused(400, "该手机号已报名，请等待审核");
            for (String f : new String[]{"carte_endroit_img", "carte_inverse_img", "patente_home", "patente_prsident", "Driving_front", "Driving_side", "insurance_front", "withcars_front"})
                if (!q.p(f).isEmpty() && !st.files.containsKey(q.p(f).replace(st.base + "oss/", ""))) throw new Server.Refused(400, "图片未上传成功，请重新选择");
            st.applications.add(new LinkedHashMap<>(q.form));
            return Server.ok("报名成功");
        });
    }

    /** The enterprise the user belongs to, or the one the user registered (under review, refused or banned), or null. */
    private State.Enterprise registered(State.User u) {
        State.Enterprise e = st.enterprises.get(Integer.parseInt(u.enterprise_id));
        if (e != null) return e;
        for (State.Enterprise o : st.enterprises.values()) if (o.admin_id == u.id) return o;
        return null;
    }

    private State.Enterprise approved(int id) {
        State.Enterprise e = st.enterprises.get(id);
        if (e == null || e.state != 1) throw new Server.Refused(404, "企业不存在或未通过审核");
        return e;
    }

    /** The approved enterprise of a member; refused otherwise. */
    private State.Enterprise member(State.User u) {
        return approved(Integer.parseInt(u.enterprise_id));
    }

    /** Members, the admin first. */
    private List<State.User> members(State.Enterprise e) {
        List<State.User> l = new ArrayList<>();
        for (State.User u : st.users.values())
            if (u.enterprise_id.equals(String.valueOf(e.id))) l.add(u.id == e.admin_id ? 0 : l.size(), u);
        return l;
    }

    private static String amount(String s) {
        if (!s.matches("[0-9]{1,7}(\\.[0-9]{1,2})?")) throw new Server.Refused(400, "请输入正确金额");
        return money(Double.parseDouble(s));
    }

    private static String money(double m) {
        return String.format(Locale.ROOT, "%.2f", m);
    }

    private static int monthStart() {
        Calendar c = Calendar.getInstance();
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), 1, 0, 0, 0);
        return (int) (c.getTimeInMillis() / 1000);
    }
}
