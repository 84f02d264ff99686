/*
 * Checks the first launch path. With the device placed, the splash guide pager is moved to its
 * third page and swiped past, and the welcome screen follows. After 4 s of looper time the main
 * screen must show the city for the device position and all five service tabs.
 */
package net.fenrito.user;

import android.widget.TextView;

import net.fenrito.user.view.HomeTabsView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @BeforeClass
    public static void server() throws Exception {
        StandIn.start();
    }

    @Test
    public void launcherGuidesToMainWithTheCitysServiceTabs() throws Exception {
        App.device(120.1551, 30.2741);
        App app = new App().launch();
        assertEquals("SplashActivity", app.top().getClass().getSimpleName());
        app.run("page:vp_guide=2;swipe:vp_guide");
        assertEquals("WelcomeActivity", app.top().getClass().getSimpleName());
        app.settle(4000);
        assertEquals("MainActivity", app.top().getClass().getSimpleName());
        // The city name must match the position passed to App.device at the start of the test.
        assertEquals("杭州市", ((TextView) app.view("city_tv")).getText().toString());
        String screen = app.screen();
        for (String tab : new String[]{"专车", "快车", "出租车", "顺风车", "代驾"}) assertTrue(screen, screen.contains(tab));
        assertTrue(app.view("tabslayout") instanceof HomeTabsView);
    }
}
