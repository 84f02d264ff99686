// Stands in for the backend's enterprise endpoints (enterprise records in State.enterprises, users' enterprise_id).
package net.fenrito.server;

class EnterpriseApi {
    EnterpriseApi(Server s) {
        State st = s.state;
        s.post("/user/Enterprise/JudgmentWhether", q -> {
            State.User u = st.user(q.i("user_id"));
            State.Enterprise e = st.enterprises.get(Integer.parseInt(u.enterprise_id));
            if (e == null) return Server.ok("未加入企业", "enterprise_id", 0, "state", 2, "is_admin", 0);
            return Server.ok("获取成功", "enterprise_id", e.id, "state", e.state, "enterprise_name", e.enterprise_name, "is_admin", e.admin_id == u.id ? 1 : 0);
        });
    }
}
