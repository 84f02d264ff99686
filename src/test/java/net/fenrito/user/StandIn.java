// Test helper: starts the stand-in server in-process on free loopback ports and points the app's settings at it.
package net.fenrito.user;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fenrito.server.Server;
import net.fenrito.server.State;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedLooper;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

public final class StandIn {
    private static Server server;

    private StandIn() {
    }

    /** The server of this test run, started on first use; call it before the app is created (e.g. in @BeforeClass). */
    public static synchronized Server start() throws IOException {
        if (server == null) {
            server = new Server(0, 0);
            System.setProperty("fenrito.api.url", server.state.base);
            System.setProperty("fenrito.im.host", "127.0.0.1");
            System.setProperty("fenrito.im.port", String.valueOf(server.im.port()));
            System.setProperty("fenrito.oss.url", server.state.base + "oss/");
        }
        return server;
    }

    /** The last SMS code the stand-in sent to phone (the user reads their SMS). */
    public static String lastSms(String phone) {
        return server.lastSms(phone);
    }

    /** The user's newest order on the stand-in. */
    public static State.Order lastOrder(int userId) {
        synchronized (server.state) {
            State.Order last = null;
            for (State.Order o : server.state.orders.values()) if (o.user_id == userId) last = o;
            return last;
        }
    }

    /** A form POST to the stand-in, as another client of the server would send it; its JSON answer. */
    public static JsonObject post(String path, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.state.base + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream o = c.getOutputStream()) {
            o.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return JsonParser.parseString(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
    }

    /** Runs the main looper until done holds or ms have passed; answers done's last value. */
    public static boolean await(BooleanSupplier done, long ms) {
        ShadowPausedLooper main = Shadow.extract(Looper.getMainLooper());
        long end = System.currentTimeMillis() + ms;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            main.poll(20);
            main.idle();
        }
        return done.getAsBoolean();
    }
}
