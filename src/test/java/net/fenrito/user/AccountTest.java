/*
 * Drives the app's account flows end to end under Robolectric. Each test walks screens through
 * App.run step strings, then checks the top activity, toasts, dialog texts and the user kept by
 * SharedPrefManager. One Server, started once for the class and shared by every test, supplies SMS
 * codes, IM presence and a pass_login endpoint, so tests can read codes and confirm server-side
 * effects without the app. The Server keeps its state across tests, so the tests that register or
 * change a password or phone each use a phone number no other test uses.
 */
package net.fenrito.user;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.alipay.sdk.app.AuthTask;
import com.google.gson.Gson;

import net.fenrito.server.Server;
import net.fenrito.user.dialog.GiftDialog;
import net.fenrito.user.http.BaseObserver;
import net.fenrito.user.http.BaseResponse;
import net.fenrito.user.model.CityBean;
import net.fenrito.user.model.LoginUser;
import net.fenrito.user.utils.StringUtil;
import net.fenrito.user.utils.sharePref.SharedPrefManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import static net.fenrito.user.App.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs J1, J3-J11, J13: first run, sign-in, registration, passwords, phone binding, logout. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private static final Gson GSON = new Gson();
    /**
     * Set once in server() and read by every test; its state is not reset between tests.
     */
    private static Server server;

    /**
     * Runs once before any test, so all tests talk to the same running Server.
     */
    @BeforeClass
    public static void server() throws Exception {
        server = StandIn.start();
    }

    /**
     * Runs before each test so that it starts with ended screens, reset statics, granted
     * permissions and a GPS fix.
     */
    @Before
    public void device() throws Exception {
        // Arguments are longitude first, then latitude, as App.device expects.
        App.device(120.1551, 30.2741);
    }

    /**
     * Launches, passes the guide pages via HOME, opens the login screen through the head icon and
     * taps the button reading 同意 in the dialog that follows.
     */
    private static App loginScreen() {
        return new App().launch().run(App.HOME + ";click:user_head;tap:同意");
    }

    /**
     * Fills phone and password, ticks check_bo (without it ok_btn only toasts the agreement
     * reminder, see j3) and waits 3 s for the sign-in reply.
     */
    private static App login(String phone, String pwd) {
        return loginScreen().run("type:phone_ed=" + phone + ";wait:1000;type:pass_ed=" + pwd + ";click:check_bo;click:ok_btn;wait:3000");
    }

    /**
     * Null while nobody is signed in; the tests use assertNull(stored()) to check that a failed or
     * cancelled sign-in, or a logout, left no user.
     */
    private static LoginUser stored() {
        return SharedPrefManager.getPreUser().getUserInfo();
    }

    /** Asks for a code on the screen's button and types the code the stand-in's SMS gateway sent. */
    private static void code(App app, String button, String field, String phone) {
        // The 1 s settle lets the code request reach the Server before lastSms reads the code sent
        // to that phone.
        app.click(button).settle(1000);
        app.type(field, server.lastSms(phone));
    }

    private static String drawerPhone(App app) {
        // Reads phone_tv from the same parent as person_edit, which is the drawer header showing
        // the signed-in phone.
        return ((TextView) ((View) app.view("person_edit").getParent()).findViewById(R.id.phone_tv)).getText().toString();
    }

    /**
     * Posts the form straight to the Server, bypassing the app, so a test can prove that a new
     * password works server-side.
     */
    private static String passLogin(String phone, String pwd) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.state.base + "user/Login/pass_login").openConnection();
        c.setDoOutput(true);
        try (OutputStream o = c.getOutputStream()) {
            o.write(("PassengerPhone=" + phone + "&user_pwd=" + pwd).getBytes(StandardCharsets.UTF_8));
        }
        // The "\A" delimiter makes the whole body a single token; an empty body would make next()
        // throw.
        return new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    @Test
    public void j1FirstRunGuidesOnceAndStartsWithoutAllPermissions() {
        // Withdraws one of the permissions device() granted, so the first run meets a missing
        // permission and must show the toast checked below.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions("android.permission.READ_CONTACTS");
        App app = new App().launch();
        assertEquals("SplashActivity", on(app));
        app.run(App.HOME);
        assertEquals("MainActivity", on(app));
        assertEquals("未授权权限，部分功能不能使用", ShadowToast.getTextOfLatestToast());
        app.run("click:user_head");
        assertTrue(shows(app, "隐私政策"));
        // A second launch opens WelcomeActivity instead of SplashActivity, showing that the guide
        // runs only on the first start.
        assertEquals("WelcomeActivity", on(new App().launch()));
    }

    @Test
    public void j3PasswordLoginChecksInputThenSignsIn() {
        // Ten digits fail the phone check before anything else is looked at.
        App app = loginScreen().run("type:phone_ed=1380000000;click:ok_btn");
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        // Checks run in this order: phone, agreement box, empty password, password length. Here
        // the box is unticked, so the agreement toast appears although the password is valid.
        app.run("type:phone_ed=13800000001;wait:1000;type:pass_ed=abc12345;click:ok_btn");
        assertEquals("请勾选用户协议和隐私条款", ShadowToast.getTextOfLatestToast());
        app.run("click:check_bo;type:pass_ed=;click:ok_btn");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // Seven characters are rejected as a wrong password; abc12345, with eight, passes the
        // local checks.
        app.run("type:pass_ed=abc1234;click:ok_btn");
        assertEquals("请输入正确密码", ShadowToast.getTextOfLatestToast());
        // A wrong password is rejected by the Server, whose message is shown in a dialog rather
        // than a toast.
        app.run("type:pass_ed=abc12399;click:ok_btn;wait:1000");
        assertTrue(shows(app, "手机号或密码错误"));
        assertNull(stored());
        // posit_text dismisses the error dialog before the retry.
        app.run("click:posit_text;type:pass_ed=abc12345;click:ok_btn;wait:3000");
        assertEquals("MainActivity", on(app));
        assertEquals(1, stored().getData().getId());
        assertEquals("杭州市", SharedPrefManager.getLocUser().getLocationInfo().getCity_name());
        // The IM id is "U" plus the user id: user 1 is "U1", just as 13800001104 is "U104" in j13.
        assertTrue(server.im.isOnline("U1"));
        app.run("click:user_head");
        assertEquals("13800000001", drawerPhone(app));
    }

    @Test
    public void j4j7SmsRegistersNewUserWhoSetsAPassword() {
        String phone = "13800001190";
        // Without a code, ok_btn only asks for one.
        App app = loginScreen().run("type:phone_ed=" + phone + ";wait:1000;click:check_bo;click:ok_btn");
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        app.run("click:getcode_iv;wait:1000");
        // After a code request the button's text carries digits, the countdown.
        assertTrue(((TextView) app.view("getcode_iv")).getText().toString().matches(".*\\d+.*"));
        app.run("type:code_ed=000000;click:ok_btn;wait:1000");
        assertTrue(shows(app, "验证码错误"));
        assertNull(stored());
        // The sms step types the last code the Server sent to this phone.
        app.run("click:posit_text;sms:code_ed=" + phone + ";click:ok_btn;wait:3000");
        // A new phone is registered and stored at once, then sent on to set a password.
        assertEquals("SetPwdActivity", on(app));
        assertEquals(phone, stored().getData().getPassengerPhone());
        // Rules traced: abc1234 (7 chars) fails the 8-16 length; 12345678 has only digits, one
        // kind of element; new12345 mixes letters and digits and passes.
        app.run("type:code_ed=abc1234;click:ok_btn");
        assertEquals("密码长度需8-16位", ShadowToast.getTextOfLatestToast());
        app.run("type:code_ed=12345678;click:ok_btn");
        assertEquals("须包含数字、字母、符号中至少2种元素", ShadowToast.getTextOfLatestToast());
        app.run("type:code_ed=new12345;click:ok_btn;wait:1000");
        assertTrue(shows(app, "密码设置成功"));
        app.run("click:posit_text;wait:2000");
        assertEquals("MainActivity", on(app));
        boolean gift = false;
        // Scans every shown dialog, because the gift dialog is not necessarily the newest.
        for (Dialog d : ShadowDialog.getShownDialogs()) gift |= d instanceof GiftDialog && d.isShowing();
        assertTrue(gift);
    }

    @Test
    public void j5AlipayRefusedLeavesTheScreen() {
        // The zfb_iv login is gated by the agreement box like the password login.
        App app = loginScreen().run("click:zfb_iv");
        assertEquals("请勾选用户协议和隐私条款", ShadowToast.getTextOfLatestToast());
        // AuthTask.resultStatus holds its non-"9000" value here (j9 puts back "6001"), so the
        // sign-in is refused and the screen stays.
        app.run("click:check_bo;click:zfb_iv;wait:2000");
        assertEquals("LoginActivity", on(app));
        assertNull(stored());
    }

    @Test
    public void j6WechatRefusedComesBackToLogin() {
        App app = loginScreen().run("click:check_bo;click:wx_iv;wait:1000");
        assertEquals("已取消微信授权", ShadowToast.getTextOfLatestToast());
        assertEquals("LoginActivity", on(app));
        assertNull(stored());
    }

    @Test
    public void j8ForgotPasswordResetsItBySms() throws Exception {
        String phone = "13800001101";
        // The reset flow checks an empty phone, then an empty code, then a wrong code, each in a
        // dialog.
        App app = loginScreen().run("click:forget_text;click:next_btn");
        assertTrue(shows(app, "手机号不能为空！"));
        app.run("click:posit_text;type:phone_ed=" + phone + ";click:next_btn");
        assertTrue(shows(app, "验证码不能为空！"));
        app.run("click:posit_text;click:getcode_iv;wait:1000;type:code_ed=000000;click:next_btn;wait:1000");
        assertTrue(shows(app, "验证码错误"));
        app.run("click:posit_text;sms:code_ed=" + phone + ";click:next_btn;wait:1000");
        assertEquals("SetPwdActivity", on(app));
        app.run("type:code_ed=reset9876;click:ok_btn;wait:1000;click:posit_text;wait:1000");
        assertEquals("MainActivity", on(app));
        // Confirms on the Server that the new password signs in.
        assertTrue(passLogin(phone, "reset9876").contains("\"code\":200"));
    }

    @Test
    public void j9AlipayAccountBindsAPhoneFromLoginAndFromTheHomePrompt() {
        // "9000" makes AuthTask report success; the finally block restores "6001" even if an
        // assertion fails, so later tests still see a refusal.
        AuthTask.resultStatus = "9000";
        try {
            App app = loginScreen().run("click:check_bo;click:zfb_iv;wait:3000");
            assertEquals("PhoneActivity", on(app));
            app.run("click:next_btn");
            assertTrue(shows(app, "手机号不能为空"));
            // 12345678901 starts with 12 and is refused, as in the rule test below.
            app.run("click:posit_text;type:phone_ed=12345678901;click:next_btn");
            assertTrue(shows(app, "请填写正确手机号"));
            app.run("click:posit_text;type:phone_ed=13800001191;click:next_btn");
            assertTrue(shows(app, "验证码不能为空"));
            // Leaving the bind screen without a phone lands on a home prompt; its positive button
            // leads back to a phone form.
            app.run("click:posit_text;click:head_img_left;wait:2000");
            assertTrue(shows(app, "为了保证您的正常使用,请先绑定手机"));
            app.run("click:posit_text;wait:1000;type:phone_ed=13800001191");
            code(app, "sub_code", "yzcode_ed", "13800001191");
            app.run("click:next_btn;wait:1000");
            assertTrue(shows(app, "绑定成功"));
            app.run("click:posit_text;wait:2000");
            assertEquals("MainActivity", on(app));
            assertEquals("13800001191", stored().getData().getPassengerPhone());
        } finally {
            AuthTask.resultStatus = "6001";
        }
    }

    @Test
    public void j10ChangePasswordWithSmsCode() throws Exception {
        String phone = "13800001102";
        // Opens row 4 of the drawer's list, then the safety and password entries.
        App app = login(phone, "abc12345").run("click:user_head;item:usercenter_list=4;click:safe_layout;click:pwd_layout");
        assertEquals("UpdatePwdActivity", on(app));
        app.run("click:submit_btn");
        assertTrue(shows(app, "验证码不能为空"));
        app.run("click:posit_text");
        code(app, "sub_code", "yzcode_ed", phone);
        // The two new passwords differ by one character, so the mismatch dialog must appear before
        // any request.
        app.run("type:new_password_edit=PASS5678;type:once_pass_edit=PASS5679;click:submit_btn");
        assertTrue(shows(app, "两次密码不一致"));
        app.run("click:posit_text;type:once_pass_edit=PASS5678;click:submit_btn;wait:1000");
        assertTrue(shows(app, "修改成功"));
        app.run("click:posit_text");
        assertEquals("AccountSafeActivity", on(app));
        assertTrue(passLogin(phone, "PASS5678").contains("\"code\":200"));
    }

    @Test
    public void j11ChangeBoundPhoneShowsInTheDrawer() {
        String old = "13800001103", phone = "13800001193";
        // Changing the phone first verifies the old number by SMS, then asks for the new one.
        App app = login(old, "abc12345").run("click:user_head;wait:1000;click:person_edit;click:phone_layout");
        code(app, "sub_code", "yzcode_ed", old);
        app.run("click:next_btn;wait:1000");
        assertEquals("SetPhoneActivity", on(app));
        // Ten digits are refused on the new-phone form too.
        app.run("type:phone_ed=1380000119;click:next_btn");
        assertTrue(shows(app, "请填写正确手机号"));
        app.run("click:posit_text;type:phone_ed=" + phone);
        code(app, "sub_code", "yzcode_ed", phone);
        app.run("click:next_btn;wait:1000");
        assertTrue(shows(app, "设置成功"));
        app.run("click:posit_text;back");
        assertEquals("MainActivity", on(app));
        assertEquals(phone, stored().getData().getPassengerPhone());
        assertEquals(phone, drawerPhone(app));
    }

    @Test
    public void j13LogoutLocksTheDrawer() {
        // After logout the drawer is locked closed, so clicking user_head opens LoginActivity
        // instead.
        App app = login("13800001104", "abc12345").run("click:user_head;item:usercenter_list=4;click:out_layout;click:exit_tv;wait:2000");
        assertEquals("MainActivity", on(app));
        assertNull(stored());
        assertFalse(server.im.isOnline("U104"));
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, ((DrawerLayout) app.view("drawerlayout")).getDrawerLockMode(Gravity.LEFT));
        assertEquals("LoginActivity", on(app.run("click:user_head")));
    }

    @Test
    public void j13SignInElsewhereLogsOut() throws Exception {
        App app = login("13800001104", "abc12345");
        // A forged token is refused; one signed as the app signs logs the app out.
        for (String token : new String[]{"forged", ((MainActivity) app.top()).sign(app.top(), "other", "104")}) {
            // Sends to the Server's IM port by UDP the login notice another device would send for
            // U104.
            byte[] m = ("{\"t\":\"login\",\"user\":\"U104\",\"token\":\"" + token + "\"}").getBytes(StandardCharsets.UTF_8);
            try (DatagramSocket other = new DatagramSocket()) {
                other.send(new DatagramPacket(m, m.length, InetAddress.getLoopbackAddress(), server.im.port()));
            }
            app.settle(2000);
            // For "forged" the expected value is true, meaning the logged-elsewhere text must not
            // show; for the signed token it must show.
            assertEquals(token.equals("forged"), !shows(app, "您的账号在另一端登陆"));
        }
        // Confirming that dialog clears the stored user.
        app.run("click:posit_text;wait:1000");
        assertNull(stored());
    }

    @Test
    public void rulesPhoneNumbersRefusalsAndStoredValues() throws Exception {
        assertTrue(StringUtil.isPhoneNumber("13800000001"));
        // Each bad case breaks one rule: empty, 10 digits, 12 digits, starting with 12, or a
        // letter.
        for (String bad : new String[]{"", "1380000000", "138000000012", "12800000001", "1380000000a"}) assertFalse(bad, StringUtil.isPhoneNumber(bad));
        String[] got = new String[2];
        // The observer routes a reply by its code: 400 goes to onFailure with the Server's msg,
        // 200 to onSuccees.
        BaseObserver<BaseResponse> o = new BaseObserver<BaseResponse>(RuntimeEnvironment.getApplication(), false) {
            protected void onSuccees(BaseResponse t) { got[0] = t.getMsg(); }
            protected void onFailure(String msg, boolean net) { got[1] = msg; }
        };
        o.onNext(GSON.fromJson("{\"code\":400,\"msg\":\"验证码错误\"}", BaseResponse.class));
        o.onNext(GSON.fromJson("{\"code\":200,\"msg\":\"ok\"}", BaseResponse.class));
        assertEquals("ok", got[0]);
        assertEquals("验证码错误", got[1]);
        // Stores a city list and the first-run flag before logout, to prove that logout clears
        // only the user.
        CityBean city = GSON.fromJson("{\"code\":200,\"data\":[{\"id\":\"1\",\"name\":\"杭州市\"}]}", CityBean.class);
        SharedPrefManager.getCityInfo().saveCity(city);
        SharedPrefManager.getUserFrist().saveFrist("1");
        // Signs in through the HTTP endpoint and keeps its parsed reply as the stored user,
        // without the UI.
        SharedPrefManager.getPreUser().saveUserInfo(GSON.fromJson(passLogin("13800000002", "abc12345"), LoginUser.class));
        StringUtil.logout(RuntimeEnvironment.getApplication());
        assertNull(stored());
        assertEquals("杭州市", SharedPrefManager.getCityInfo().getCity().getData().get(0).getName());
        assertEquals("1", SharedPrefManager.getUserFrist().getFrist());
    }
}
