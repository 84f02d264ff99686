// Stands in for the app's backend (HTTP API, upload storage) and its IM server: core, routing, JSON and form helpers.
package net.fenrito.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

/**
 * Area classes (AccountApi, OrderApi, PayApi, ProfileApi, CarpoolApi, EnterpriseApi, Control) register their paths
 * in their constructors with get/post/put. Paths match without regard to case or a leading slash, as the app writes
 * them both ways. Every handler runs under the lock of {@link #state}, as does the IM server.
 */
public class Server {
    static final Logger LOG = Logger.getLogger("stand-in");
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public interface Handler { Object handle(Req q) throws Exception; }

    /** A refusal: answered as {"code":code,"msg":msg}. */
    public static class Refused extends RuntimeException {
        final int code;
        public Refused(int code, String msg) { super(msg); this.code = code; }
    }

    /** One request: method, path, form/query fields, body. */
    public static class Req {
        public final String method, path;
        public final Map<String, String> form = new HashMap<>();
        public final byte[] body;

        Req(String method, String path, String query, byte[] body, boolean formBody) {
            this.method = method; this.path = path; this.body = body;
            parse(query);
            if (formBody) parse(new String(body, StandardCharsets.UTF_8));
        }

        private void parse(String s) {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                try {
                    form.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
                } catch (IOException e) { throw new IllegalStateException(e); }
            }
        }

        /** The field, or "" when absent. */
        public String p(String name) { String v = form.get(name); return v == null ? "" : v.trim(); }

        /** The field as an int; refused (400) when it is not a number. */
        public int i(String name) {
            try { return Integer.parseInt(p(name)); } catch (NumberFormatException e) { throw new Refused(400, "参数错误:" + name); }
        }
    }

    public final State state;
    public final Im im;
    public final Control control;
    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();

    public Server(int httpPort, int imPort) throws IOException {
        state = State.load();
        im = new Im(this, imPort);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
        http.createContext("/", this::serve);
        state.base = "http://127.0.0.1:" + httpPort() + "/";
        control = new Control(this);
        put("/oss/", q -> {
            state.files.put(q.path.substring(5), q.body);
            return ok("上传成功", "data", state.base.substring(0, state.base.length() - 1) + q.path);
        });
        get("/oss/", q -> state.files.get(q.path.substring(5)));
        new AccountApi(this);
        new OrderApi(this);
        new TripApi(this);
        new PayApi(this);
        new ProfileApi(this);
        new CarpoolApi(this);
        new EnterpriseApi(this);
        http.start();
        im.start();
    }

    public int httpPort() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); im.stop(); }

    /** The last SMS code sent to this phone (the stand-in's SMS gateway), or null. */
    public String lastSms(String phone) { synchronized (state) { return state.lastSms(phone); } }

    /** The requests served so far, "METHOD /path -> code", in order. */
    public final List<String> served = Collections.synchronizedList(new ArrayList<>());

    public void get(String path, Handler h) { route("GET", path, h); }
    public void post(String path, Handler h) { route("POST", path, h); }
    public void put(String path, Handler h) { route("PUT", path, h); }

    private void route(String method, String path, Handler h) {
        if (routes.put(key(method, path), h) != null) throw new IllegalStateException("two handlers for " + path);
    }

    private static String key(String method, String path) {
        return method + " " + (path.startsWith("/") ? path : "/" + path).toLowerCase();
    }

    /** {"code":200,"msg":msg} followed by the given key/value pairs. */
    public static Map<String, Object> ok(String msg, Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 200);
        m.put("msg", msg);
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
            Handler h = routes.get(key(method, path));
            if (h == null && path.startsWith("/oss/")) h = routes.get(key(method, "/oss/"));
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Req q = new Req(method, path, ex.getRequestURI().getRawQuery(), body, type != null && type.startsWith("application/x-www-form-urlencoded"));
            Object out;
            if (h == null) out = new Refused(404, "no such path: " + method + " " + path);
            else try {
                synchronized (state) { out = h.handle(q); }
            } catch (Refused r) {
                out = r;
            } catch (Exception e) {
                LOG.warning(path + ": " + e);
                out = new Refused(500, "服务器错误:" + e.getMessage());
            }
            if (out instanceof Refused) {
                Refused r = (Refused) out;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("code", r.code);
                m.put("msg", r.getMessage());
                out = m;
            }
            if (out == null) { ex.sendResponseHeaders(404, -1); return; }
            served.add(method + " " + path + (out instanceof Map ? " -> " + ((Map<?, ?>) out).get("code") : ""));
            LOG.fine(method + " " + path + " " + q.form + " -> " + (out instanceof byte[] ? ((byte[]) out).length + " bytes" : GSON.toJson(out)));
            byte[] bytes = out instanceof byte[] ? (byte[]) out : GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", out instanceof byte[] ? "application/octet-stream" : "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
        } finally {
            ex.close();
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        return b.toByteArray();
    }

    /** Starts the stand-in: java net.fenrito.server.Server [httpPort [imPort]] (defaults 8080 and 7901). */
    public static void main(String[] args) throws IOException {
        Server s = new Server(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? Integer.parseInt(args[1]) : 7901);
        System.out.println("stand-in server: api " + s.state.base + "  oss " + s.state.base + "oss/  im 127.0.0.1:" + s.im.port());
    }
}
