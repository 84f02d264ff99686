package net.fenrito.user;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fenrito.server.Server;
import net.fenrito.server.State;
import net.fenrito.user.gen.GreenDaoManager;
import net.fenrito.user.utils.sharePref.SharedPrefManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.Scanner;

import static net.fenrito.user.App.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs J20 (dispatch and track), J21 (cancel), J23 (rate), J28 (trip history), J35 (chat with the driver). */
@RunWith(RobolectricTestRunner.class)
public class TripTest {
    private static final String TO_EAST_STATION = "click:arrive_ed;wait:1000;type:arrive_ed=杭州东站;wait:1500;item:history_list=0;wait:2000;click:now_call;wait:4000";
    private static Server server;

    @BeforeClass
    public static void server() throws Exception {
        server = StandIn.start();
    }

    @Before
    public void device() throws Exception {
        // At the airport, where the stand-in driver 120 of these tests waits for calls.
        App.device(120.4344, 30.2356);
        // Resets order_id to 0 for both drivers so an order left by an earlier test does not keep
        // them busy; the lock matters because the server's threads change drivers too.
        synchronized (server.state) {
            for (int id : new int[]{120, 121}) server.state.drivers.get(id).order_id = 0;
        }
    }

    /** A form POST to the stand-in, as the app makes it. */
    private static JsonObject post(String path, String... kv) throws Exception {
        StringBuilder form = new StringBuilder();
        // Joins key/value pairs into a form, e.g. post(p, "a", "1", "b", "x y") sends "a=1&b=x+y".
        // Only values are URL-encoded, and an odd number of arguments throws
        // ArrayIndexOutOfBoundsException at the missing value.
        for (int i = 0; i < kv.length; i += 2) form.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) new URL(server.state.base + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) { out.write(form.toString().getBytes(StandardCharsets.UTF_8)); }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // Reads the whole response as one token, since "\\A" matches only at the start of
            // input, and parses it as a JSON object.
            return JsonParser.parseString(s.useDelimiter("\\A").next()).getAsJsonObject();
        }
    }

    /** A 专车 order of the user from 武林广场 to 杭州东站, taken by the stand-in driver 120. */
    private static State.Order accepted(int userId) throws Exception {
        // Creates an immediate order for the user with fixed coordinates, business 1 and city 1;
        // the server's answer carries the new order id.
        String id = post("user/Order/createOrder", "user_id", "" + userId, "classification", "实时", "origin", "武林广场", "Destination", "杭州东站",
                "DepLongitude", "120.1640", "DepLatitude", "30.2748", "DestLongitude", "120.2130", "DestLatitude", "30.2910", "business_id", "1",
                "business_type_id", "1", "city_id", "1", "PassengerPhone", "13800001206", "DepartTime", "").get("order_id").getAsString();
        State.Order o = server.state.order(Integer.parseInt(id));
        // Driver 120 accepts through the server's control hook, so no driver app is needed. The
        // tests read later changes through the returned order object.
        server.control.driver("accept", o.id, Collections.singletonMap("driver_id", "120"));
        return o;
    }

    @Test
    public void rideIsDispatchedTrackedAndFinishedWithItsPriceDetail() {
        App app = login("13800001201").run(TO_EAST_STATION);
        // The test reads user 121's newest order as the one just called.
        State.Order o = StandIn.lastOrder(121);
        State.Driver d = server.state.drivers.get(o.conducteur_id);
        assertEquals(d.DriverName, text(app, "name_tv"));
        // The app must have locked the assigned driver through the IM dispatch.
        assertTrue(locked(121, d.id));
        // A driver position update must make the screen show the driver's distance.
        app.driver("position", "lat", "30.2400", "lon", "120.4300", "heading", "90");
        assertTrue(app.screen(), app.screen().contains("距您"));
        app.run("click:ll_driver_text");
        assertEquals("tel:" + d.DriverPhone, app.outside.get(app.outside.size() - 1).getData().toString());
        app.driver("arrive");
        assertEquals("司机已到达您的上车位置", text(app, "order_top"));
        app.driver("start");
        assertEquals("行程中，请您系好安全带", text(app, "order_top"));
        app.driver("stop");
        assertEquals("行程已结束，请等待司机确认费用", text(app, "order_top"));
        // end carries a 3 surcharge, and the shown total must equal the order's money as the
        // server computed it.
        app.driver("end", "surcharge", "3");
        assertEquals("￥" + o.money, text(app, "money_tv"));
        app.run("click:tv_detail");
        assertEquals(o.money, text(app, "tv_money"));
        // The detail must split the fare into the 12.00 start fee and the 3.00 surcharge sent with
        // end.
        assertEquals("12.00元", text(app, "tv_starting_money"));
        assertEquals("3.00元", text(app, "tv_surcharge"));
        app.driver("close");
        assertEquals("AppraiseActivity", app.top().getClass().getSimpleName());
    }

    /** Whether the passenger locked this driver through the IM dispatch (typeu 1). */
    private static boolean locked(int userId, int driverId) {
        // Relay entries read "sender -> receiver typeu N: payload". A lock is a typeu 1 message
        // from the user to 0 whose payload names the driver in quotes, e.g. "U121 -> 0 typeu 1: "
        // with "D120" in the payload.
        for (String m : server.im.relayed) if (m.startsWith("U" + userId + " -> 0 typeu 1: ") && m.contains("\"D" + driverId + "\"")) return true;
        return false;
    }

    @Test
    public void cancellingIsFreeBeforeTheFreeTimeAndCostsAfterIt() {
        App app = login("13800001202").run(TO_EAST_STATION);
        State.Order o = StandIn.lastOrder(122);
        app.run("click:ll_order_cancel");
        assertEquals("是否取消本次行程", text(app, "hint_text"));
        // Confirming within the free time costs nothing: the order goes to status 5, the app
        // returns to the main screen, and a typeu 9998 message with an empty payload goes to the
        // driver.
        app.run("click:posit_text;wait:1000");
        assertEquals(5, o.status);
        assertEquals("MainActivity", app.top().getClass().getSimpleName());
        assertTrue(server.im.relayed.contains("U122 -> D" + o.conducteur_id + " typeu 9998: "));

        // Calls again on the 代驾 tab; until a driver accepts, the order stays at status 1, and
        // concast_tv dials city 1's contact number.
        app.run("tap:代驾;wait:1000;" + TO_EAST_STATION);
        State.Order dj = StandIn.lastOrder(122);
        assertEquals(1, dj.status);
        app.run("click:concast_tv");
        assertEquals("tel:" + server.state.city("1").get("contact").getAsString(), app.outside.get(app.outside.size() - 1).getData().toString());
        server.control.driver("accept", dj.id, Collections.singletonMap("driver_id", "121"));
        // Moves the free-cancel time 3720 s into the past, so cancelling now falls outside it.
        dj.free_time = String.valueOf(State.now() - 3720);
        app.settle(1000);
        assertEquals("代驾司机正在赶往您的上车位置", text(app, "order_top1"));
        app.run("click:ll_order_cancel1");
        assertEquals("司机正在赶来,是否确认取消", text(app, "text_tip"));
        // The first confirm only brings up a fee warning. The second cancels with a charge: status
        // 10 and ￥5.00 to pay.
        app.run("click:posit_text");
        assertEquals("您已超出免责取消时间，继续取消可能收取一定费用，是否确定", text(app, "text_tip"));
        app.run("click:posit_text;wait:1000");
        assertEquals(10, dj.status);
        assertEquals("行程已取消,请您尽快付款", text(app, "text_title_cancel"));
        assertEquals("￥5.00", text(app, "money_tv1_cancel"));
    }

    @Test
    public void finishedTripIsRated() throws Exception {
        App app = login("13800001203").run(TO_EAST_STATION);
        State.Order o = StandIn.lastOrder(123);
        for (String a : new String[]{"arrive", "start", "end", "close"}) app.driver(a);
        assertEquals("AppraiseActivity", app.top().getClass().getSimpleName());
        ((ViewGroup) app.view("ratingbar1")).getChildAt(3).performClick();
        app.run("type:mark_ed=司机很准时;click:bottom_btn;wait:1000");
        assertEquals("MainActivity", app.top().getClass().getSimpleName());
        // Submitting the rating leaves the order at status 8, with the score and comment on the
        // server.
        assertEquals(8, o.status);
        assertEquals(4, o.servir_score);
        assertEquals("司机很准时", o.Detail);
    }

    @Test
    public void tripHistoryOpensTripsAndHidesChosenOnes() throws Exception {
        // Gives user 124 two orders, one cancelled through the API and one still accepted; the
        // list shows the open one first.
        State.Order done = accepted(124);
        post("user/Order/cancelOrder", "ordert_id", "" + done.id, "cause", "");
        State.Order open = accepted(124);
        App app = login("13800001204").run("click:user_head;item:usercenter_list=0;wait:1500");
        assertEquals("MyTripActivity", app.top().getClass().getSimpleName());
        assertEquals("待接驾 >", row(app, 0, "order_statue").getText().toString());
        assertEquals("已取消 >", row(app, 1, "order_statue").getText().toString());
        app.run("item:trip_list=0;wait:1500");
        assertEquals("司机正在赶往您的上车位置", text(app, "order_top"));
        // text_right switches the list into selection mode, with its label becoming 完成. Row 1's
        // check marks the cancelled trip, and a second tap sends the hide request.
        app.run("back;click:text_right");
        assertEquals("完成", text(app, "text_right"));
        row(app, 1, "check").performClick();
        app.run("click:text_right;wait:1500");
        // The hide request must reach an endpoint the server knows, and only the chosen order
        // becomes hidden, leaving one row.
        assertFalse(server.served.toString(), server.served.contains("POST /user/User/PrivacyOrder -> 404"));
        assertTrue(done.hidden);
        assertFalse(open.hidden);
        assertEquals(1, ((RecyclerView) app.view("trip_list")).getAdapter().getItemCount());
        // Once the driver cancels the open trip, its row must read cancelled after a pull to
        // refresh.
        server.control.driver("cancel", open.id, Collections.emptyMap());
        pull(app.view("refreshLayout"));
        app.settle(1500);
        assertEquals("已取消 >", row(app, 0, "order_statue").getText().toString());
    }

    /** A view of row n of the trip list, laid out as on the screen. */
    private static TextView row(App app, int n, String id) {
        RecyclerView rv = (RecyclerView) app.view("trip_list");
        // Measuring and laying out at 1080 × 1920 makes the RecyclerView bind its rows; without
        // layout, findViewHolderForAdapterPosition gives null and the next call throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(n).itemView.findViewById(app.top().getResources().getIdentifier(id, "id", app.top().getPackageName()));
    }

    /** The user pulls the list down: the layout calls its listener once the spinner settles (a view animation, which Robolectric does not run). */
    private static void pull(View v) throws Exception {
        // Reads the private listener field by name and calls onRefresh directly. A library that
        // names the field differently makes this throw NoSuchFieldException.
        java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(v)).onRefresh();
    }

    @Test
    public void chatWithTheDriverCountsUnreadUntilOpened() {
        App app = login("13800001205").run(TO_EAST_STATION);
        State.Order o = StandIn.lastOrder(125);
        app.driver("chat", "text", "我到路口了");
        // One chat message from the driver makes the unread marker visible and counts one entry
        // under field "0"; opening the chat must clear it.
        assertTrue(app.view("num_iv").isShown());
        assertEquals(1, GreenDaoManager.getInstance().queryCountByField("0"));
        app.run("click:ll_msg_layout");
        assertEquals("ChatActivity", app.top().getClass().getSimpleName());
        assertEquals(0, GreenDaoManager.getInstance().queryCountByField("0"));
        assertTrue(app.screen(), app.screen().contains("我到路口了"));
        app.run("click:send_tv");
        // An empty message is not sent; only a toast asks for content.
        assertEquals("请输入消息内容", ShadowToast.getTextOfLatestToast());
        app.run("type:msg_ed=马上到;click:send_tv;wait:500");
        assertTrue(app.screen(), app.screen().contains("马上到"));
        // The newest relay entry must be the sent text: typeu 666 from the user to the order's
        // driver, with a JSON payload of type 1 whose content is the text.
        String sent = server.im.relayed.get(server.im.relayed.size() - 1);
        assertTrue(sent, sent.startsWith("U125 -> D" + o.conducteur_id + " typeu 666: {\"type\":1,") && sent.contains("\"content\":\"马上到\""));
        app.run("back");
        app.driver("cancel");
        assertEquals("司机已取消订单", text(app, "hint_text"));
    }

    @Test
    public void serverRulesOfFareDetailCancelAndRating() throws Exception {
        State.Order trip = accepted(126);
        // Rating an unfinished trip is refused with a message saying so.
        assertEquals("行程未完成，不能评价", post("user/Enterprise/UserEvaluate", "user_id", "126", "order_id", "" + trip.id, "star", "5.0", "Detail", "").get("msg").getAsString());
        for (String a : new String[]{"arrive", "start"}) server.control.driver(a, trip.id, Collections.emptyMap());
        server.control.driver("end", trip.id, Collections.singletonMap("surcharge", "2.5"));
        JsonObject rates = JsonParser.parseString(trip.rates).getAsJsonObject();
        // The fare must add up to the start fee, the 2.5 surcharge, the first mileage and first
        // tokinaga entries, and every longfee in kilometre. For example, a 12 start fee, 20.5 from
        // the entries and the 2.5 surcharge give 35.0.
        double sum = rates.getAsJsonObject("startMoney").get("money").getAsDouble() + 2.5;
        for (String part : new String[]{"mileage", "tokinaga"}) sum += rates.getAsJsonArray(part).get(0).getAsJsonObject().get("money").getAsDouble();
        for (JsonElement k : rates.getAsJsonArray("kilometre")) sum += k.getAsJsonObject().get("longfee").getAsDouble();
        assertEquals(Double.parseDouble(trip.money), sum, 0.001);
        // total_price must carry the same money string as the order.
        assertEquals(trip.money, JsonParser.parseString(trip.total_price).getAsJsonObject().get("money").getAsString());
        server.control.driver("close", trip.id, Collections.emptyMap());

        State.Order free = accepted(126);
        // Cancelling right after acceptance is free (flag 0, status 5), and cancelling the same
        // order again is refused as already cancelled.
        JsonObject r = post("user/Order/cancelOrder", "ordert_id", "" + free.id, "cause", "");
        assertEquals(0, r.get("flag").getAsInt());
        assertEquals(5, free.status);
        assertEquals("订单已取消", post("user/Order/cancelOrder", "ordert_id", "" + free.id, "cause", "").get("msg").getAsString());
        State.Order late = accepted(126);
        // A free_time one second in the past is enough for a charged cancel: flag 1, 5 to pay,
        // money "5.00", status 10, and driver 120 freed with order_id 0.
        late.free_time = String.valueOf(State.now() - 1);
        r = post("user/Order/cancelOrder", "ordert_id", "" + late.id, "cause", "");
        assertEquals(1, r.get("flag").getAsInt());
        assertEquals(5, r.get("actually_money").getAsInt());
        assertEquals("5.00", late.money);
        assertEquals(10, late.status);
        assertEquals(0, server.state.drivers.get(120).order_id);
        // Rating an order id the server does not hold must be answered with the "order does not
        // exist" message.
        assertEquals("订单不存在", post("user/Enterprise/UserEvaluate", "user_id", "126", "order_id", "999999", "star", "5.0", "Detail", "").get("msg").getAsString());
    }
}
