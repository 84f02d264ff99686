// Test helper: starts the stand-in server in-process on free loopback ports and points the app's settings at it.
package net.fenrito.user;

import android.os.Looper;

import net.fenrito.server.Server;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedLooper;

import java.io.IOException;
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
