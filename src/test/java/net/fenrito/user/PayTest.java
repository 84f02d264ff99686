/*
 * Checks paying for trips, the wallet, recharges, the new-user gift and the update check, reading
 * and writing server.state through st. trip seeds a finished, unpaid order so that payScreen can
 * reach the pay screen from the trip list. Payments made through a payment SDK are completed by
 * calling PayApi.notify with the user's latest payment, as the server's callback would. Tests
 * switch WXAPIFactory.answerErrCode and PayTask.resultStatus to success only around one action and
 * restore -2 and 6001 in finally, values that end a payment without success for later tests.
 */
package net.fenrito.user;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import net.fenrito.server.PayApi;
import net.fenrito.server.Server;
import net.fenrito.server.State;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static net.fenrito.user.App.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs J22 pay an order, J29 wallet, J30 recharge, J31 cash-back recharge, J14 new-user gift, J15 update check. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private static Server server;
    private static State st;

    @BeforeClass
    public static void server() throws Exception {
        server = StandIn.start();
        st = server.state;
    }

    @Before
    public void device() throws Exception {
        App.device(120.1551, 30.2741);
    }

    /** A finished, unpaid trip of this user (as the driver leaves it: status 7 with its fee). */
    private static int trip(int userId, String money) {
        // Takes the next id and inserts the order under one lock on st.
        synchronized (st) {
            State.Order o = new State.Order();
            o.id = st.nextId++;
            o.user_id = userId;
            o.status = 7;
            o.business_id = 1;
            o.business_type_id = 1;
            o.city_id = 1;
            o.conducteur_id = 7;
            o.classification = "实时";
            o.origin = "武林广场";
            o.Destination = "杭州东站";
            o.DepLongitude = "120.1650";
            o.DepLatitude = "30.2720";
            o.DestLongitude = "120.2126";
            o.DestLatitude = "30.2905";
            o.money = money;
            o.create_time = State.now();
            st.orders.put(o.id, o);
            return o.id;
        }
    }

    /** From the trip list to the pay screen: the trip, then its pay button. */
    private static App payScreen(String phone, int userId, String money) {
        trip(userId, money);
        // Drawer trips, the first row's order layout, then go_pay, so the seeded order must be the
        // first row.
        return login(phone).run("item:usercenter_list=0;wait:1000;in:trip_list=0/order_layout;wait:1500;click:go_pay;wait:1500");
    }

    private static String lastPayment(int userId) {
        synchronized (st) {
            // Walks payments from the newest back; if the user has none, i reaches -1 and get
            // throws.
            for (int i = st.payments.size() - 1; ; i--) if (st.payments.get(i).user_id == userId) return st.payments.get(i).ordernum;
        }
    }

    @Test
    public void payByBalanceThenRate() {
        App app = payScreen("13800000031", 31, "30.00");
        assertEquals("PayNewActivity", on(app));
        assertEquals("￥30.0", text(app, "money_tv"));
        // Balance covers the whole 30.00, so nothing is left to pay.
        assertEquals("实付: 0.0元", text(app, "tv_actual"));
        app.click("dialog_confirm_pay").settle(1500);
        assertEquals("AppraiseActivity", on(app));
        assertEquals("70.00", st.user(31).balance);
        // Balance drops by the fare, and points equal the amount paid: 30 here, 34 in the coupon
        // test.
        assertEquals(30, st.user(31).integral);
    }

    @Test
    public void enterpriseMemberPaysFromTheEnterpriseAccount() {
        App app = payScreen("13800000037", 37, "30.00");
        assertTrue(app.screen().contains("企业支付"));
        String before = st.enterprises.get(1).balance;
        app.click("dialog_confirm_pay").settle(1500);
        assertEquals("AppraiseActivity", on(app));
        // The enterprise account pays: its balance falls by exactly 30 and the member's stays
        // 0.00.
        assertEquals(new java.math.BigDecimal(before).subtract(new java.math.BigDecimal("30")), new java.math.BigDecimal(st.enterprises.get(1).balance));
        assertEquals("0.00", st.user(37).balance);
        assertTrue(st.spendings.stream().anyMatch(s -> s.user_id == 37 && "30.00".equals(s.money)));
    }

    @Test
    public void payWithCouponByWeChat() {
        App app = payScreen("13800000032", 32, "40.00");
        assertEquals("1张优惠券可用", text(app, "kyhj_tv"));
        app.click("dialog_confirm_pay");
        // No payment method chosen yet.
        assertEquals("请选择合法的支付方式", toast());
        app.click("yhj_layout").settle(1000).item("coupon_list", 0).settle(500);
        assertEquals("已选择优惠券(8.5折券)", text(app, "kyhj_tv"));
        // The 8.5折 coupon on 40.00 gives 34.0.
        assertEquals("实付: 34.0元", text(app, "tv_actual"));
        app.click("dialog_wx").click("dialog_confirm_pay").settle(2000);
        // With answer code -2 the payment is cancelled, so the order stays at 7 and coupon 31
        // stays unused.
        assertEquals("支付已取消", toast());
        assertEquals(7, st.order(orderOf(32)).status);
        assertEquals(0, st.coupons.stream().filter(c -> c.id == 31).findFirst().get().status);
        WXAPIFactory.answerErrCode = 0;
        try {
            app.click("dialog_confirm_pay").settle(2000);
        } finally {
            WXAPIFactory.answerErrCode = -2;
        }
        // On success the pay screen leaves the stack.
        assertTrue(app.stack.stream().noneMatch(c -> c.get() instanceof net.fenrito.user.activity.PayNewActivity));
        // The callback for the latest payment marks the order 6 and adds 34 points.
        PayApi.notify(st, lastPayment(32));
        assertEquals(6, st.order(orderOf(32)).status);
        assertEquals(34, st.user(32).integral);
    }

    @Test
    public void walletBelowTheFareTurnedOnAgainLeavesWeChatOpen() {
        App app = payScreen("13800000038", 38, "30.00");
        // The wallet, turned off and on again with a balance below the fare, still leaves WeChat
        // selectable, as the cancel toast shows.
        app.click("dialog_wallet").click("dialog_wallet").click("dialog_wx").click("dialog_confirm_pay").settle(2000);
        assertEquals("支付已取消", toast());
    }

    private static int orderOf(int userId) {
        synchronized (st) {
            // Returns the last matching order in the map's order, or 0 when the user has none.
            int id = 0;
            for (State.Order o : st.orders.values()) if (o.user_id == userId) id = o.id;
            return id;
        }
    }

    @Test
    public void walletShowsBalanceCouponsPointsAndBills() {
        App app = login("13800000033").run("item:usercenter_list=1;wait:1000");
        assertEquals("10.00", text(app, "now_balance"));
        assertEquals("1张", text(app, "coupon_tv"));
        assertEquals("5积分", text(app, "integral_tv"));
        app.run("click:coupon_layout;wait:1000");
        assertTrue(app.screen().contains("5元立减"));
        app.run("back;click:integral_layout;wait:1000");
        assertTrue(app.screen().contains("注册奖励"));
        app.run("back;click:now_balance;wait:1000");
        assertTrue(app.screen().contains("充值") && app.screen().contains("+10.00"));
    }

    @Test
    public void rechargeOwnAccountCardAndPackage() {
        App app = login("13800000034").run("item:usercenter_list=1;wait:1000;click:btn_recharge;wait:1000");
        // An empty amount and then 0 are refused before the pay sheet.
        app.run("click:recharge_layout4;type:edit_money=;click:charge_btn");
        assertEquals("请输入金额", toast());
        app.run("type:edit_money=0;click:charge_btn");
        assertEquals("充值金额不能小于0.01元", toast());
        // With the default Alipay status 6001, the screen stays on recharge.
        app.run("type:edit_money=20;click:charge_btn;click:pay_zfb_rb;click:pay_confirm_tv;wait:1500");
        assertEquals("RechargeActivity", on(app));
        PayTask.resultStatus = "9000";
        try {
            app.run("click:charge_btn;click:pay_zfb_rb;click:pay_confirm_tv;wait:1500");
        } finally {
            PayTask.resultStatus = "6001";
        }
        assertEquals("MyWalletActivity", on(app));
        // Credit arrives only with the callback: 20.00 after notify.
        PayApi.notify(st, lastPayment(34));
        app.run("back;item:usercenter_list=1;wait:1000");
        assertEquals("20.00", text(app, "now_balance"));

        // A card: an unknown number is refused, a seeded one credits once.
        app.run("click:btn_recharge;wait:1000;page:wallet_frame=1;type:money_ed=8888;click:charge_btn;wait:1000");
        assertEquals("充值卡号无效", toast());
        app.run("type:money_ed=FR2030-0001-7731;click:charge_btn;wait:1000");
        // The seeded card credits 50.00: 20 + 50 gives 70.00.
        assertTrue(app.screen(), app.screen().contains("充值成功,到账50.00元"));
        app.run("click:posit_text;wait:1000");
        assertEquals("70.00", text(app, "now_balance"));
        app.run("click:btn_recharge;wait:1000;page:wallet_frame=1;type:money_ed=FR2030-0001-7731;click:charge_btn;wait:1000");
        assertEquals("该充值卡已被使用", toast());

        app.run("back;wait:1000");
        // The first banner picture opens the package page.
        banner(app.view("mybanner"));
        app.settle(500).run("click:layout_wubai;click:btn_recharge");
        WXAPIFactory.answerErrCode = 0;
        try {
            app.run("click:pay_confirm_tv;wait:1500");
        } finally {
            WXAPIFactory.answerErrCode = -2;
        }
        assertEquals("MyWalletActivity", on(app));
        PayApi.notify(st, lastPayment(34));
        app.run("back;item:usercenter_list=1;wait:1000");
        // After 70.00, the package callback leaves 630.00, so 560.00 was credited.
        assertEquals("630.00", text(app, "now_balance"));
    }

    /** The app's own discount arithmetic on a 40.00 fare, a coupon of each type handed back by the coupon screen. */
    @Test
    public void couponTypes1To5OnAFare() {
        App app = payScreen("13800000035", 35, "40.00");
        // Each row holds type, discount, minus amount, pay_money, man_money and the expected text
        // on a 40.00 fare. Type 1 gives 40 × 0.85 = 34. Type 2 takes 5 off at pay_money 30 and
        // nothing at 50. Type 4 gives 30 and type 5 gives 10 under the same 50 limit. Type 3 takes
        // 50 off and ends at 0.
        String[][] cases = {{"1", "8.5", "0", "0", "0", "实付: 34.0元"}, {"2", "8", "0", "30", "5", "实付: 35.0元"},
                {"2", "8", "0", "50", "5", "实付: 40.0元"}, {"4", "10", "10", "30", "0", "实付: 30.0元"},
                {"4", "10", "10", "50", "0", "实付: 40.0元"}, {"5", "10", "0", "10", "0", "实付: 10.0元"},
                {"5", "10", "0", "50", "0", "实付: 40.0元"},
                {"3", "10", "50", "0", "0", "实付: 0.0元"}};
        for (String[] c : cases) {
            app.click("yhj_layout").settle(500);
            // Stands in for the coupon screen: result code 1 with the extras the pay screen reads,
            // then finish returns to it.
            app.top().setResult(1, new android.content.Intent().putExtra("coupon_type", c[0]).putExtra("coupon_Discount", c[1])
                    .putExtra("coupon_Minus_money", c[2]).putExtra("coupon_pay_money", c[3]).putExtra("coupon_man_money", c[4])
                    .putExtra("user_coupon_id", "0").putExtra("coupon_title", "券" + c[0]));
            app.top().finish();
            app.settle(500);
            // A failure message names the coupon type and pay_money.
            assertEquals(c[0] + "/" + c[3], c[5], text(app, "tv_actual"));
        }
    }

    @Test
    public void newUserGiftThenUpdateCheck() {
        String phone = "13800000036";
        App app = new App().launch().run(App.HOME + ";click:user_head;tap:同意;type:phone_ed=" + phone + ";wait:1000;click:check_bo;click:getcode_iv;wait:1000");
        // The SMS code the server sent is typed, then the gift code gift1234 on the next screen,
        // and the dialog is confirmed.
        app.type("code_ed", server.lastSms(phone)).run("click:ok_btn;wait:3000;type:code_ed=gift1234;click:ok_btn;wait:1000;click:posit_text;wait:2000");
        shown(R.id.join_tv).performClick();
        app.settle(1500);
        View list = shown(R.id.cup_rec);
        // Measures and lays out the list at 1080 × 1920, so its rows exist as children to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) texts(((ViewGroup) list).getChildAt(i), rows);
        // Each row's non-empty texts, joined with '|': two coupons.
        assertEquals("|新人8折券|8折|满20减5元|5元", rows.toString());
        shown(R.id.cup_rec).getRootView().findViewById(R.id.close_iv).performClick();
        app.run("item:usercenter_list=1;wait:1000");
        assertEquals("2张", text(app, "coupon_tv"));
        app.run("back;item:usercenter_list=4;wait:500;click:update_layout;wait:1000");
        assertTrue(app.screen().contains("当前为最新版本"));
        com.google.gson.JsonObject v = st.seed.getAsJsonObject("version");
        // A higher server versionCode makes the check offer an update; it is reset to 1 in
        // finally.
        v.addProperty("versionCode", 2);
        try {
            app.run("click:posit_text;click:update_layout;wait:1000");
        } finally {
            v.addProperty("versionCode", 1);
        }
        assertTrue(app.screen().contains("发现新版本"));
    }

    /** A view of a showing dialog (a dialog shown under a later one is still on screen). */
    private static View shown(int id) {
        // Returns the view from the first listed dialog that is still showing and holds the id;
        // fails if none does.
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            View v = d.isShowing() ? d.findViewById(id) : null;
            if (v != null) return v;
        }
        throw new AssertionError("no showing dialog with " + id);
    }

    private static void texts(View v, StringBuilder sb) {
        // Depth-first, each non-empty text preceded by '|'.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append('|').append(((TextView) v).getText());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
    }

    private static String toast() {
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** Taps the banner's first picture. */
    private static boolean banner(View v) {
        // Depth-first, clicks the first ImageView with a click listener and returns true once one
        // was clicked.
        if (v instanceof ImageView && v.hasOnClickListeners()) return v.performClick();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) if (banner(((ViewGroup) v).getChildAt(i))) return true;
        return false;
    }
}
