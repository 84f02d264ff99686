// Stands in for the IM server: UDP, one UTF-8 JSON object per datagram; logins, relay, dispatch user "0".
package net.fenrito.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;

import javax.crypto.Cipher;

public class Im {
    private final Server server;
    private final DatagramSocket socket;
    private final PublicKey loginKey;
    private final Map<String, SocketAddress> online = new HashMap<>();
    private final Thread thread = new Thread(this::loop, "stand-in-im");
    /** The data messages users sent, "from -> to typeu n: content", in order (what the stand-in drivers were told). */
    public final List<String> relayed = Collections.synchronizedList(new ArrayList<>());

    Im(Server server, int port) throws IOException {
        this.server = server;
        socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        thread.setDaemon(true);
        try (InputStream in = Im.class.getResourceAsStream("/rsa_public_key1.pem")) {
            String pem = new Scanner(in, "US-ASCII").useDelimiter("\\A").next().replaceAll("-----[A-Z ]+-----|\\s", "");
            loginKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(pem)));
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** The app's login token: its private key encrypted Base64 of {"userID":..,"userName":..}; the id must be the user's. */
    private boolean signed(String user, JsonElement token) {
        try {
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.DECRYPT_MODE, loginKey);
            byte[] json = Base64.getDecoder().decode(c.doFinal(Base64.getDecoder().decode(token.getAsString())));
            return user.substring(1).equals(JsonParser.parseString(new String(json, StandardCharsets.UTF_8)).getAsJsonObject().get("userID").getAsString());
        } catch (GeneralSecurityException | RuntimeException e) {
            return false;
        }
    }

    public int port() { return socket.getLocalPort(); }

    void start() { thread.start(); }

    void stop() { socket.close(); }

    public boolean isOnline(String user) { synchronized (server.state) { return online.containsKey(user); } }

    private void loop() {
        byte[] buf = new byte[65536];
        while (!socket.isClosed()) {
            DatagramPacket p = new DatagramPacket(buf, buf.length);
            try {
                socket.receive(p);
                JsonObject m = JsonParser.parseString(new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8)).getAsJsonObject();
                synchronized (server.state) { handle(m, p.getSocketAddress()); }
            } catch (IOException e) {
                if (!socket.isClosed()) Server.LOG.warning("im: " + e);
            } catch (RuntimeException e) {
                Server.LOG.warning("im: bad datagram: " + e);
            }
        }
    }

    private void handle(JsonObject m, SocketAddress from) throws IOException {
        String t = m.get("t").getAsString();
        if (t.equals("login")) {
            String user = m.get("user").getAsString();
            boolean valid = user.matches("[UD][0-9]+") && m.has("token") && signed(user, m.get("token"));
            SocketAddress old = valid ? online.put(user, from) : null;
            if (old != null && !old.equals(from)) send(old, msg("kicked"));
            JsonObject ack = msg("login_ack");
            ack.addProperty("code", valid ? 0 : 1);
            send(from, ack);
            Server.LOG.info("[IM] login " + user + (valid ? "" : " refused"));
        } else if (t.equals("logout")) {
            online.remove(m.get("user").getAsString(), from);
        } else if (t.equals("ping")) {
            if (online.containsKey(m.get("user").getAsString())) online.put(m.get("user").getAsString(), from);
            send(from, msg("pong"));
        } else if (t.equals("data")) {
            JsonObject ack = msg("ack");
            ack.add("fp", m.get("fp"));
            send(from, ack);
            String to = m.get("to").getAsString(), sender = m.get("from").getAsString();
            int typeu = m.get("typeu").getAsInt();
            relayed.add(sender + " -> " + to + " typeu " + typeu + ": " + m.get("content").getAsString());
            if (to.equals("0")) dispatch(sender, typeu, m.get("content").getAsString());
            else if (online.containsKey(to)) send(online.get(to), m);
            else Server.LOG.info("[IM] " + sender + " -> " + to + " (offline) typeu " + typeu + ": " + m.get("content").getAsString());
        }
    }

    /** typeu 0: drivers near a call; 1: lock a driver (the stand-in driver accepts when free); 3: release the lock. */
    private void dispatch(String user, int typeu, String content) throws IOException {
        JsonObject c = JsonParser.parseString(content).getAsJsonObject();
        State st = server.state;
        if (typeu == 0) {
            double lat = c.get("requestLat").getAsDouble();
            double lng = c.get("requestLng").getAsDouble();
            double radius = (c.get("r").getAsInt() + 1) * st.seed.get("search_step_km").getAsDouble();
            List<Integer> types = ints(c.getAsJsonArray("requestBusinessType")), cars = ints(c.getAsJsonArray("requestCarType"));
            JsonArray data = new JsonArray();
            for (State.Driver d : st.drivers.values()) {
                double km = State.km(lat, lng, d.lat, d.lon);
                if (!d.online || d.lockedBy != null || d.order_id != 0 || km > radius
                        || !cars.isEmpty() && !cars.contains(d.business_id) || !types.isEmpty() && !types.contains(d.business_type_id)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("userID", String.valueOf(d.id));
                o.addProperty("lat", d.lat);
                o.addProperty("lon", d.lon);
                o.addProperty("distance", Math.round(km * 1000));
                data.add(o);
            }
            JsonObject r = new JsonObject();
            r.add("data", data);
            r.add("fp", c.get("fp"));
            push(user, "0", -1, r.toString());
        } else if (typeu == 1 || typeu == 3) {
            String id = c.get("id").getAsString().substring(1);
            State.Driver d = id.matches("[0-9]+") ? st.drivers.get(Integer.parseInt(id)) : null;
            if (typeu == 3) {
                if (d != null && user.equals(d.lockedBy)) d.lockedBy = null;
                return;
            }
            boolean ok = d != null && d.online && d.lockedBy == null && d.order_id == 0;
            if (ok) d.lockedBy = user;
            JsonObject r = new JsonObject();
            r.addProperty("success", ok);
            r.add("id", c.get("id"));
            r.add("fp", c.get("fp"));
            push(user, "0", 2, r.toString());
        }
    }

    /** Only the non-zero ids: the app sends 0 for "any". */
    private static List<Integer> ints(JsonArray a) {
        List<Integer> l = new ArrayList<>();
        if (a != null) for (JsonElement e : a) if (e.getAsInt() != 0) l.add(e.getAsInt());
        return l;
    }

    /** Sends typeu/content from "from" to user ("U12"); false (and logged) when the user is not logged in. */
    public boolean push(String to, String from, int typeu, String content) {
        JsonObject m = msg("data");
        m.addProperty("from", from);
        m.addProperty("to", to);
        m.addProperty("typeu", typeu);
        m.addProperty("content", content);
        m.addProperty("fp", UUID.randomUUID().toString());
        Server.LOG.info("[IM] " + from + " -> " + to + " typeu " + typeu + ": " + content);
        SocketAddress a = online.get(to);
        if (a == null) return false;
        try {
            send(a, m);
            return true;
        } catch (IOException e) {
            Server.LOG.warning("im: " + e);
            return false;
        }
    }

    private static JsonObject msg(String t) {
        JsonObject m = new JsonObject();
        m.addProperty("t", t);
        return m;
    }

    private void send(SocketAddress to, JsonObject m) throws IOException {
        byte[] b = m.toString().getBytes(StandardCharsets.UTF_8);
        socket.send(new DatagramPacket(b, b.length, to));
    }
}
