/*
 * Drives the passenger app under Robolectric against one local server per class. It checks the
 * home screen, city switching and each way of calling a ride, then the server's fare, order and
 * driver-code rules through direct posts. Each UI test logs in its own phone number and runs step
 * scripts through App. It then reads views, the latest toast, the top activity's intent or the
 * order the server stored for that user. The device position is set again before every test, so
 * each test starts from the same located city.
 */
package net.fenrito.user;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fenrito.server.Server;
import net.fenrito.server.State;
import net.fenrito.user.http.encryption.MD5Util;
import net.fenrito.user.utils.sharePref.SharedPrefManager;
import net.fenrito.user.view.timer.WheelView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import static net.fenrito.user.App.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs J2, J16-J19: home screen and city, calling a car, a taxi or a designated driver, a ride from a driver's QR code. */
@RunWith(RobolectricTestRunner.class)
public class CallTest {
    /**
     * Shared destination script: opens the destination field, types 机场 and takes the first history
     * row, leaving the home screen with car types priced for that trip. j16 and j19 both start
     * from it.
     */
    private static final String AIRPORT = "click:arrive_ed;wait:1500;type:arrive_ed=机场;wait:1000;item:history_list=0;wait:2000";
    private static Server server;

    @BeforeClass
    public static void server() throws Exception {
        // One server serves every test in the class, so orders and balances written by one test
        // are still there for later ones. Each test therefore logs in a different user.
        server = StandIn.start();
    }

    @Before
    public void device() throws Exception {
        // Longitude 120.1551, latitude 30.2741 before each test; j2 expects this position to
        // resolve to 杭州市.
        App.device(120.1551, 30.2741);
    }

    @Test
    public void j2CityFromLocationSwitchingCityPausedBannerAndDrawer() {
        App app = login("13800000001");
        assertEquals("杭州市", MainActivity.cityName);
        assertTrue(shows(app, "专车") && shows(app, "快车") && shows(app, "代驾"));
        // City row 6 is a paused city: the banner shows and the car tabs are hidden.
        app.run("click:city_linear;wait:1000;item:city_list=6;wait:2000");
        assertEquals("绍兴市", MainActivity.cityName);
        assertTrue(shows(app, "当前城市暂停服务"));
        assertFalse(shows(app, "专车"));
        // City row 4 sets cId to "2", whose tabs include 出租车 but not 快车.
        app.run("click:city_linear;wait:1000;item:city_list=4;wait:2000");
        assertEquals("2", MainActivity.cId);
        assertTrue(shows(app, "专车") && shows(app, "出租车"));
        assertFalse(shows(app, "快车") || shows(app, "当前城市暂停服务"));
        app.run("click:user_head");
        // The drawer's phone text is found through the parent of person_edit rather than by a
        // lookup on the whole screen.
        assertEquals("13800000001", ((TextView) ((View) app.view("person_edit").getParent()).findViewById(R.id.phone_tv)).getText().toString());
        assertEquals("MyTripActivity", on(app.run("item:usercenter_list=0;wait:1000")));
    }

    @Test
    public void j16CallNowWithFareDetailRulesTopUpAndAnotherPassenger() {
        App app = login("13800001111").run(AIRPORT);
        assertTrue(shows(app, "舒适型") && shows(app, "商务型"));
        app.run("click:text_tanhao;wait:1500");
        assertTrue(shows(app, "含时长10分钟,含里程3公里"));
        app.run("click:text_role;wait:1500");
        assertTrue(shows(app, "专车——舒适型") && shows(app, "2.80元/公里"));
        // 商务型 asks for a balance covering its fare: the top-up screen offers the shortfall.
        app.run("back;back;page:mid_layout=1;click:now_call;wait:1500");
        // Fare of the second car type, read from price_tv on the second pager page, in the form
        // "57.02元".
        String fare = ((TextView) ((ViewGroup) ((androidx.viewpager.widget.ViewPager) app.view("mid_layout")).getChildAt(1)).findViewById(R.id.price_tv)).getText().toString();
        assertTrue(shows(app, "请前往充值"));
        app.run("tap:确认;wait:1500");
        assertEquals("RechargeActivity", on(app));
        // The offered top-up is the fare less the 50 balance, compared within 0.001: a fare of
        // 57.02元 gives 7.02.
        assertEquals(Double.parseDouble(fare.replace("元", "")) - 50, Double.parseDouble(((TextView) app.view("edit_money")).getText().toString()), 0.001);
        // Recreates the recharge screen before typing, so the minimum-amount toast below comes
        // from a freshly built instance.
        app.stack.get(app.stack.size() - 1).recreate();
        app.run("wait:1000;type:edit_money=1;click:charge_btn");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("最少充值"));
        // Back on the first car type, the passenger-phone dialog refuses "123".
        app.run("back;page:mid_layout=0;click:tv_change;type:et_content=123;click:tv_confirm");
        assertEquals("请输入正确手机号码", ShadowToast.getTextOfLatestToast());
        app.run("type:et_content=13900001111;click:tv_confirm;click:now_call;wait:1500");
        assertEquals("CallCarActivity", on(app));
        // The valid passenger phone and the 实时 classification reach CallCarActivity as intent
        // extras.
        assertEquals("13900001111", app.top().getIntent().getStringExtra("phone"));
        assertEquals("实时", app.top().getIntent().getStringExtra("classification"));
    }

    @Test
    public void j16BookedFromHomeRefusesPastTime() {
        // Booked mode, with the start field filled from the saved home address.
        App app = login("13800001112").run("click:yy_rb;click:cur_ed;wait:1500;click:home_layout;wait:1500;item:history_list=0;wait:1500");
        assertEquals("DestinationActivity", on(app));
        String home = ((TextView) app.view("jj_tv")).getText().toString();
        // The shown start must be part of user 112's stored home.
        assertTrue(server.state.users.get(112).home.contains(home));
        app.run("click:home_layout;wait:1000;click:arrive_ed;wait:1500;item:history_list=2;wait:1500;click:arrive_time;wait:500");
        assertEquals(home, ((TextView) app.view("cur_ed")).getText().toString());
        // Tomorrow and back to today: the hour wheel is left at 0 o'clock, a past time.
        WheelView days = (WheelView) ((ViewGroup) app.view("dp_test")).getChildAt(0);
        days.setCurrentItem(1);
        days.setCurrentItem(0);
        app.run("click:ok_tv");
        assertEquals("不能选择过去的时间\n  请重新选择", ShadowToast.getTextOfLatestToast());
        // Tomorrow at 0 o'clock lies in the future, so the same picker now passes.
        days.setCurrentItem(1);
        app.run("click:ok_tv;wait:2000;click:now_call;wait:2000");
        assertEquals("CallCarActivity", on(app));
        State.Order o = StandIn.lastOrder(112);
        assertEquals("预约", o.classification);
        assertEquals(home, o.origin);
        // DepartTime is compared as epoch milliseconds against now.
        assertTrue(Long.parseLong(o.DepartTime) > System.currentTimeMillis());
    }

    @Test
    public void j16EnterpriseUserChoosesPassenger() {
        // Calling for someone else before picking a passenger gives a toast.
        App app = login("13800000002").run("click:arrive_ed;wait:1500;item:history_list=1;wait:2000;click:person_call");
        assertEquals("请选择乘车人", ShadowToast.getTextOfLatestToast());
        app.run("click:tv_person;wait:1500;item:person_rec=0;wait:500");
        String phone = ((TextView) app.view("phone_tv")).getText().toString();
        // The picked passenger's phone must be 11 digits starting with 1.
        assertTrue(phone.matches("1[0-9]{10}"));
        app.run("click:person_call;wait:2000");
        assertTrue(shows(app, "手机号：" + phone) && shows(app, "舒适型"));
    }

    @Test
    public void j17TaxiThenUnfinishedOrderBlocksTheNextCall() {
        // Taxi tab, destination row 1, then the time picker confirmed as offered before calling.
        App app = login("13800001113").run("tap:出租车;wait:1500;click:arrive_ed;wait:1500;item:history_list=1;wait:2000;"
                + "click:du_linear;click:ok_tv;click:now_call;wait:2000");
        assertEquals("CallCarActivity", on(app));
        State.Order o = StandIn.lastOrder(113);
        assertEquals("出租车", o.classification);
        assertEquals(7, o.business_id);
        // The taxi order stays at status 1, which blocks the next call below.
        assertEquals(1, o.status);
        app.run("back;wait:1000;click:arrive_ed;wait:1000");
        // Opening the destination again shows the unfinished-order prompt; confirming it leads to
        // the trip list.
        assertTrue(shows(app, "您有未完成的订单"));
        assertEquals("MyTripActivity", on(app.run("tap:确定;wait:1000")));
    }

    @Test
    public void j18DesignatedDriverForSomeoneElse() {
        // Designated-driver mode for another person with a seven-digit phone, which the form
        // refuses.
        App app = login("13800001114").run("tap:代驾;wait:1500;click:dj_rb;click:dj_layout;type:name_ed=张三;type:phone_ed=1390000;click:btn_recharge");
        assertEquals("请填写正确手机号", ShadowToast.getTextOfLatestToast());
        app.run("type:phone_ed=13900002222;click:btn_recharge;wait:500");
        // The accepted contact shows as "phone - name".
        assertEquals("13900002222 - 张三", ((TextView) app.view("dj_tv")).getText().toString());
        app.run("click:arrive_ed;wait:1500;item:history_list=2;wait:2000");
        assertTrue(shows(app, "39.00"));
        app.run("click:now_call;wait:2000");
        assertEquals("CallCarActivity", on(app));
        State.Order o = StandIn.lastOrder(114);
        assertEquals("代驾", o.classification);
        // The other person's phone is stored on the order as PassengerPhone.
        assertEquals("13900002222", o.PassengerPhone);
    }

    /**
     * Builds a driver QR payload from the driver id and epoch seconds. Its hex field is the MD5 of
     * the same two fields without separators plus a fixed suffix. j19 varies only the timestamp to
     * test expiry.
     */
    private static String qr(int driver, long seconds) {
        return "tcdriverId=" + driver + "&timestamp=" + seconds + "&hex=" + MD5Util.MD5("tcdriverId=" + driver + "timestamp=" + seconds + "dc");
    }

    @Test
    public void j19ScanDriversCode() {
        // Seconds, the unit qr puts in the code.
        long now = System.currentTimeMillis() / 1000;
        App app = login("13800001115").run(AIRPORT);
        // A code ten minutes (600 s) old is rejected as expired.
        app.scan("sm_tv", qr(21, now - 600));
        assertEquals("二维码已失效", ShadowToast.getTextOfLatestToast());
        app.scan("sm_tv", qr(21, now)).settle(2000);
        assertEquals("CallCarActivity", on(app));
        State.Order o = StandIn.lastOrder(115);
        assertEquals(21, o.conducteur_id);
        assertEquals(2, o.status);
        // The link goes both ways: the order names driver 21, and driver 21's order_id names the
        // order.
        assertEquals(o.id, server.state.drivers.get(21).order_id);
    }

    @Test
    public void rulesFareUnfinishedOrderPassengerPhoneAndDriverCheck() throws Exception {
        // 11.12 km north at 30 km/h: 22.24 min.
        String trip = "user_id=116&origin=A&Destination=B&DepLongitude=120.2&DepLatitude=30.0&DestLongitude=120.2&DestLatitude=30.1&city_id=1&business_id=1";
        // Posts straight to the server to check fare rules without the UI. The trip moves 0.1
        // degree of latitude north at fixed longitude.
        JsonObject cars = StandIn.post("user/Order/chooseVehicle", trip + "&classification=实时");
        JsonObject comfort = cars.getAsJsonArray("data").get(0).getAsJsonObject(), business = cars.getAsJsonArray("data").get(1).getAsJsonObject();
        // The base includes 3 km and 10 min, as the rules screen says, which leaves 8.12 km and
        // 12.24 min. 12 + 22.736 + 6.12 gives 40.856, returned as 40.85.
        assertEquals("40.85", comfort.get("money").getAsString());    // 12 + 8.12 km x 2.8 + 12.24 min x 0.5
        assertEquals(0, comfort.get("flag").getAsInt());
        assertEquals("57.02", business.get("money").getAsString());   // 18 + 8.12 x 3.6 + 12.24 x 0.8: more than the 50.00 balance
        assertEquals(1, business.get("flag").getAsInt());
        // special_money is the shortfall: 57.02 less the 50.00 balance is 7.02.
        assertEquals("7.02", business.get("special_money").getAsString());
        // Moving the destination to latitude 30.2 doubles the distance to 22.24 km, past the 15 km
        // in the long-distance fee.
        JsonObject far = StandIn.post("user/Estimate/EstimateParticulars", trip.replace("30.1", "30.2") + "&classification=实时&business_type_id=1");
        assertEquals("7.24", far.getAsJsonArray("data").get(0).getAsJsonObject().get("HolidaysNightLongfee").getAsString()); // 22.24 - 15 km x 1.0
        // Removing "30.1" leaves the destination latitude empty, so the server refuses.
        assertEquals("请选择起点和终点", StandIn.post("user/Order/chooseVehicle", trip.replace("30.1", "") + "&classification=实时").get("msg").getAsString());

        // A booked order with empty DepartTime and driver; only PassengerPhone varies below.
        String order = trip + "&classification=预约&business_type_id=1&DepartTime=&conducteur_id=";
        assertEquals("请输入正确手机号码", StandIn.post("user/Order/createOrder", order + "&PassengerPhone=1380000").get("msg").getAsString());
        assertEquals(200, StandIn.post("user/Order/createOrder", order + "&PassengerPhone=13800001116").get("code").getAsInt());
        // The same order again is refused while the first is unfinished.
        assertEquals("您有未完成的订单", StandIn.post("user/Order/createOrder", order + "&PassengerPhone=13800001116").get("msg").getAsString());
        // The order is listed among statuses 1, 2, 3 and not under 9.
        assertEquals(1, StandIn.post("user/User/user_journey", "user_id=116&status=1,2,3").getAsJsonArray("data").size());
        assertEquals(0, StandIn.post("user/User/user_journey", "user_id=116&status=9").getAsJsonArray("data").size());

        // Driver 12 is not online, so QR verification answers flag 0.
        JsonObject offline = StandIn.post("user/User/EwmVerification", "conducteur_id=12&city_id=1&business_id=1&businesstype_id=1");
        assertEquals(0, offline.get("flag").getAsInt());
        assertEquals("司机未上线", offline.get("msg").getAsString());
    }
}
