/*
 * Drives the carpool flows: finding trips between stations, declaring a route, booking seats on a
 * small or larger car, booking by a scanned trip code, and riding a booked trip through payment,
 * boarding and arrival. UI steps run through App, while some setup and checks post directly to the
 * server or change server.state. assertPays is the end check of each UI booking: the pay screen
 * opens for the new order and that order sits at status 7. The test that raises a trip's seat
 * count puts it back, since the server lives for the whole class and a later test relies on the
 * original count.
 */
package net.fenrito.user;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fenrito.server.Server;
import net.fenrito.server.State;
import net.fenrito.user.utils.sharePref.SharedPrefManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Scanner;

import static net.fenrito.user.App.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs J24 find a carpool, J25 book seats, J26 book by the trip's QR code, J27 ride a carpool; the seat rules. */
@RunWith(RobolectricTestRunner.class)
public class CarpoolTest {
    private static Server server;

    @BeforeClass
    public static void server() throws Exception {
        server = StandIn.start();
    }

    @Before
    public void device() throws Exception {
        App.device(120.1551, 30.2741);
    }

    /**
     * Item count of the RecyclerView's adapter, so rows not laid out still count.
     */
    private static int rows(App app, String id) {
        return ((RecyclerView) app.view(id)).getAdapter().getItemCount();
    }

    /**
     * Checks both sides of a booking. The top activity's intent must carry the amount, type 顺风车
     * and the order id, and the server's order must be at status 7.
     */
    private static void assertPays(App app, String money, State.Order o) {
        Intent pay = app.top().getIntent();
        assertEquals("PayNewActivity", app.top().getClass().getSimpleName());
        assertEquals(money, pay.getStringExtra("allMoney"));
        assertEquals("顺风车", pay.getStringExtra("type"));
        assertEquals(String.valueOf(o.id), pay.getStringExtra("order_id"));
        assertEquals(7, o.status);
    }

    @Test
    public void j24FindACarpoolDeclareARouteAndSignUp() throws Exception {
        App app = login("13800001501").run("tap:顺风车;wait:1000");
        // The start field is prefilled with 杭州东站 at this device position.
        assertEquals("杭州东站", text(app, "cur_ed"));
        assertTrue(app.run("click:start_order").screen().contains("toast: 请选择终点"));
        app.run("click:cur_ed;wait:1000;item:interCity_rv=0;click:arrive_ed1;wait:1000;item:interCity_rvs=0");
        assertEquals("宁波站", text(app, "arrive_ed1"));
        assertTrue(app.run("click:start_order").screen().contains("toast: 请选择出发时间"));
        // Time confirmed as offered; the matching trips open in MateActivity, two of them here.
        app.run("click:time_tv1;click:ok_tv;click:start_order;wait:1500");
        assertEquals("MateActivity", app.top().getClass().getSimpleName());
        assertEquals(2, rows(app, "trip_list"));
        int free = 0;
        // Counts, from the server, which of trips 1 and 3 have no riders, to compare with the
        // filtered list.
        for (int trip : new int[]{1, 3}) if (StandIn.post("user/Carpool/notarizeChauffeur", "order_id=" + trip + "&order_line_id=1")
                .getAsJsonObject("data").get("Ridership").getAsInt() == 0) free++;
        // only_btn narrows the list to exactly those empty trips.
        assertEquals(free, rows(app.run("click:only_btn;wait:1000"), "trip_list"));
        app.run("back;click:declare_btn;type:origin_ed=杭州东站;type:destination_ed=嘉兴南站;type:cause_ed=每周通勤;click:submit_btn;wait:1000");
        assertTrue(app.screen().contains("toast: 申报成功"));
        // The declared route is the newest in routes and keeps city 1 and the typed text.
        State.Route r = server.state.routes.get(server.state.routes.size() - 1);
        assertEquals("1|杭州东站|嘉兴南站|每周通勤", r.city_id + "|" + r.origin + "|" + r.destination + "|" + r.cause);
        assertEquals("EnrollActivity", app.run("click:carer_btn;wait:1000").top().getClass().getSimpleName());
        // Driver sign-up opens with type "4".
        assertEquals("4", app.top().getIntent().getStringExtra("type"));
    }

    @Test
    public void j25BookSeatsOfASmallCarAndPay() {
        App app = login("13800001502").run("tap:顺风车;wait:1000;item:rv_content=0;wait:1500;tap:预约;wait:1500");
        assertEquals("HitchConfirmActivity", app.top().getClass().getSimpleName());
        assertTrue(app.run("click:pay_tv").screen().contains("toast: 请选择座位"));
        // B is tapped twice and ends unselected, leaving A and C for a total of 140.00.
        app.run("click:rb_a;click:iv_b;click:iv_c;click:iv_b");
        assertEquals("确认付款,共140.00元", text(app, "pay_tv"));
        assertTrue(app.run("click:pay_tv").screen().contains("toast: 请勾选服务协议"));
        app.run("click:check_agreement;click:check1;type:content_ed=靠窗;click:pay_tv;wait:500;click:tv_know;wait:1500");
        State.Order o = StandIn.lastOrder(152);
        assertPays(app, "140.00", o);
        // The typed 靠窗 goes to require, and seat keeps the comma-joined letters.
        assertEquals("A,C|2|靠窗|" + "140.00", o.seat + "|" + o.seating_count + "|" + o.require + "|" + o.money);
        // description is never typed here; it comes with the trip.
        assertEquals("禁止吸烟", o.description);
    }

    @Test
    public void j25BookSeatsOfALargerCarByCount() {
        // Raising the second trip to 20 seats makes booking open the count screen instead of the
        // seat map.
        JsonObject trip2 = server.state.list("carpool_trips").get(1).getAsJsonObject();
        trip2.addProperty("seatings", 20);
        App app = login("13800001503").run("tap:顺风车;wait:1000;item:rv_content=1;wait:1500;tap:预约;wait:1500");
        assertEquals("HitchDrayConfirmActivity", app.top().getClass().getSimpleName());
        // A count of 7 at 30 a seat gives 210.00; paying without the agreement only shows the
        // toast.
        app.run("tap:7;click:pay_tv");
        assertEquals("确认付款,共210.00元", text(app, "pay_tv"));
        assertTrue(app.screen().contains("toast: 请勾选服务协议"));
        app.run("click:check_agreement;click:pay_tv;wait:500;click:tv_know;wait:1500");
        State.Order o = StandIn.lastOrder(153);
        assertPays(app, "210.00", o);
        // A counted booking stores an empty seat list.
        assertEquals("|7", o.seat + "|" + o.seating_count);
        // Restores 6 seats and drops the order, so the seat-rules test still finds too few seats
        // for 7 on trip 2.
        trip2.addProperty("seatings", 6);
        server.state.orders.remove(o.id);
    }

    @Test
    public void j26BookByScanningTheTripCode() {
        // A code without trip fields is refused with the start-and-end toast.
        App app = login("13800001504").scan("scan_iv", "hello");
        assertTrue(app.screen().contains("toast: 请先选择起点和终点！"));
        // A link carrying order_id 3 and order_line_id 1 opens that trip's confirmation, priced
        // from 55.00 a seat.
        app.settle(1200).scan("scan_iv", "https://app.example/carpool?order_id=3&order_line_id=1").settle(1000);
        assertEquals("HitchConfirmActivity", app.top().getClass().getSimpleName());
        assertTrue(app.screen().contains("¥55.00/座起"));
        app.run("click:rb_d;click:check_agreement;click:pay_tv;wait:500;click:tv_know;wait:1500");
        assertPays(app, "55.00", StandIn.lastOrder(154));
        assertEquals("D", StandIn.lastOrder(154).seat);
    }

    @Test
    public void j27RideACarpoolBoardArrivePayAndTheDriverCancels() throws Exception {
        // Two one-seat bookings for user 155 on trip 2, made through the server so the ride has
        // two passengers.
        String book = "money=30&seat=&require=&order_id=2&order_line_id=2&user_id=155&seating_count=1&description=";
        int a = StandIn.post("user/Carpool/ConfirmPayment", book).get("order_id").getAsInt();
        int b = StandIn.post("user/Carpool/ConfirmPayment", book).get("order_id").getAsInt();
        // Trip list row 1 is booking a, still unpaid.
        App app = login("13800001505").run("click:user_head;item:usercenter_list=0;wait:1000;item:trip_list=1;wait:1500");
        assertEquals("去付款", text(app, "sub_tv"));
        assertPays(app.run("click:sub_tv;wait:1000"), "30.00", server.state.order(a));
        // Both bookings are paid from balance through the server, so departure finds two of them.
        for (int id : new int[]{a, b})
            assertEquals(200, StandIn.post("user/Order/AndroidActualPayment", "order_id=" + id
                    + "&is_balance=1&is_coupon=0&is_redpacket=0&is_enterprise=0&user_coupon_id=&user_redpacket_id=&is_payment=2").get("code").getAsInt());
        assertEquals(2, StandIn.post("control/carpool", "action=depart&order_id=2").get("count").getAsInt());
        app.run("back;back;click:user_head;item:usercenter_list=0;wait:1000;item:trip_list=1;wait:1500");
        assertEquals("我已上车", text(app, "sub_tv"));
        app.run("click:sub_tv;wait:1000");
        // Boarding moves the order to status 4; arrival then moves it to 9 and returns to the trip
        // list.
        assertEquals(4, server.state.order(a).status);
        assertEquals("确认到达", text(app, "sub_tv"));
        app.run("click:sub_tv;wait:1000");
        assertEquals(9, server.state.order(a).status);
        assertEquals("MyTripActivity", app.top().getClass().getSimpleName());
        app.run("item:trip_list=0;wait:1500");
        // The driver cancels booking b while its detail is open; the notice appears after
        // settling.
        server.control.driver("cancel", b, Collections.emptyMap());
        assertTrue(app.settle(2000).screen().contains("司机已取消订单"));
    }

    @Test
    public void seatRulesTakenSeatsCountsAboveFourAndTheWholeCar() throws Exception {
        // The string ends with "seat=", so each call appends a seat letter or nothing.
        String trip3 = "money=0&require=&order_id=3&order_line_id=1&user_id=151&description=&seating_count=1&seat=";
        assertEquals(200, StandIn.post("user/Carpool/ConfirmPayment", trip3 + "C").get("code").getAsInt());
        // A seat already taken is refused, E is not a seat, and booking with no seat is refused.
        assertEquals("C座已被预订", StandIn.post("user/Carpool/ConfirmPayment", trip3 + "C").get("msg").getAsString());
        assertEquals("座位有误:E", StandIn.post("user/Carpool/ConfirmPayment", trip3 + "E").get("msg").getAsString());
        assertEquals("请选择座位", StandIn.post("user/Carpool/ConfirmPayment", trip3).get("msg").getAsString());
        assertTrue(StandIn.post("user/Carpool/notarizeChauffeur", "order_id=3&order_line_id=1").getAsJsonObject("data")
                .getAsJsonArray("seatOccputed").toString().contains("\"C\""));
        String trip2 = "money=0&seat=&require=&order_id=2&order_line_id=2&user_id=151&description=&seating_count=";
        // Trip 2 has 6 seats, so 7 is refused.
        assertEquals("剩余座位不足", StandIn.post("user/Carpool/ConfirmPayment", trip2 + "7").get("msg").getAsString());
        // the whole car (包车) is every seat at its price: the front seat 80 and three at 60; six at 30
        JsonObject list = StandIn.post("user/Carpool/acquireOrder", "city_id=1&origin=杭州东站&destination=宁波站&time=0");
        // 80 + 3 × 60 gives 260.00 for the 宁波站 trip.
        assertEquals("260.00", list.getAsJsonArray("data").get(0).getAsJsonObject().get("Premium_price").getAsString());
        list = StandIn.post("user/Carpool/acquireOrder", "city_id=1&origin=杭州东站&destination=绍兴北站&time=0");
        // 6 × 30 gives 180.00 for the 绍兴北站 trip.
        assertEquals("180.00", list.getAsJsonArray("data").get(0).getAsJsonObject().get("Premium_price").getAsString());
    }
}
