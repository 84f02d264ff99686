// The start command (README): the stand-in server, then the app from its launcher under Robolectric; prints what
// the screen shows and the requests the stand-in served. Not part of `mvn test` (run with -Dtest=Start).
// -Dsteps="..." works the screen as a user would (see App.run); -Dlonlat="lon,lat" is where the device is.
package net.fenrito.user;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Start {
    @BeforeClass
    public static void server() throws Exception {
        StandIn.start();
    }

    @Test
    public void start() throws Exception {
        String[] at = System.getProperty("lonlat", "120.1551,30.2741").split(",");
        App.device(Double.parseDouble(at[0]), Double.parseDouble(at[1]));
        App app = new App().launch();
        System.out.println(app.screen());
        app.run(System.getProperty("steps", ""));
        app.settle(1000);
        System.out.println(app.screen());
        for (android.content.Intent i : app.outside) System.out.println("outside: " + i);
        System.out.println("served: " + StandIn.start().served);
    }
}
