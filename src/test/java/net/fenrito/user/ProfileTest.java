package net.fenrito.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import net.fenrito.server.Server;
import net.fenrito.server.State;
import net.fenrito.user.activity.ChatActivity;
import net.fenrito.user.activity.PrizeActivity;
import net.fenrito.user.gen.GreenDaoManager;
import net.fenrito.user.utils.CacheUtil;
import net.fenrito.user.utils.StringUtil;
import net.fenrito.user.utils.sharePref.SharedPrefManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import static net.fenrito.user.App.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs J33 profile, J34 safety center, J35 messages, J38 settings and legal pages, J39 invite. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private static Server server;
    /**
     * Shared with the server's own threads, so writes to it go through synchronized (st), as in
     * the messages test.
     */
    private static State st;

    @BeforeClass
    public static void server() throws Exception {
        // StandIn.start hands back the same server on every call, so all tests share one server
        // and its data; most tests therefore log in with a phone number of their own.
        server = StandIn.start();
        st = server.state;
    }

    @Before
    public void device() throws Exception {
        // Sets the device position before each test, so screens that depend on location start from
        // the same point.
        App.device(120.1551, 30.2741);
    }

    /**
     * Fills in the login screen already shown in app with the given phone and a fixed password,
     * ticks check_bo, presses ok_btn and waits 3 s. It does not navigate there, so callers first
     * open a screen that leads to login.
     */
    private static App login(App app, String phone) {
        return app.run("type:phone_ed=" + phone + ";wait:1000;type:pass_ed=abc12345;click:check_bo;click:ok_btn;wait:3000");
    }

    @Test
    public void profileAvatarNicknameAndHome() throws Exception {
        App app = App.login("13800001401").run("click:user_head;wait:1000;click:person_edit;wait:1000");
        assertEquals("资料用户", text(app, "name_tv"));
        // A temporary eight-byte file serves as the picked avatar, and later its bytes are
        // compared one for one with what the server stored.
        File face = File.createTempFile("face", ".png");
        Files.write(face.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        app.run("click:person_layout").pick(face);
        // app.outside collects intents sent out of the app; the newest must be a content pick
        // request, showing the avatar came through the system picker.
        assertEquals(Intent.ACTION_GET_CONTENT, app.outside.get(app.outside.size() - 1).getAction());
        assertTrue(app.screen(), app.screen().contains("头像上传成功"));
        String portrait = st.users.get(141).portrait;
        // The stored portrait is a URL under the server's "oss/" path; stripping base plus the
        // four characters of "oss/" gives the key under which st.files holds the upload.
        assertTrue(portrait, portrait.startsWith(st.base + "oss/") && portrait.endsWith(".png"));
        assertArrayEquals(Files.readAllBytes(face.toPath()), st.files.get(portrait.substring(st.base.length() + 4)));
        // The same URL must also reach the locally saved user profile, not only the server.
        assertEquals(portrait, SharedPrefManager.getPreUser().getUserInfo().getData().getPortrait());

        // An empty nickname must be refused with a message before the name changes.
        app.run("click:nickname_layout;type:nick_ed=;click:submit_btn");
        assertTrue(app.screen().contains("昵称不能为空"));
        app.run("type:nick_ed=阿资;click:submit_btn;wait:1000");
        assertEquals("阿资", text(app, "name_tv"));
        // Picks the first home-address history entry; the check uses contains, so the server's
        // stored address may be longer than the label on screen.
        app.run("click:home_layout;wait:1000;item:history_list=0;wait:1000");
        String home = text(app, "home_tv");
        assertTrue(st.users.get(141).home, st.users.get(141).home.contains(home));
        // After going back, the profile header must show the new nickname, and the server must
        // hold it too.
        app.run("back;wait:500");
        assertEquals("阿资", text(app, "nick_tv"));
        assertEquals("阿资", st.users.get(141).nickname);
    }

    @Test
    public void safetyCenterVerificationContactsAndAlarm() {
        App app = App.login("13800001402").run("click:user_head;wait:1000;click:safecenter_tv;wait:500");
        assertEquals("未认证", text(app, "rz_tv"));
        app.run("click:sm_layout;click:submit_btn");
        assertTrue(app.screen().contains("请填写姓名"));
        // The two card numbers differ only in their last character, so acceptance turns on that
        // check character: the one ending in 0 is refused, the one ending in X is accepted.
        app.run("tap:确认;type:nick_ed=王小明;type:card_ed=330106199001011230;click:submit_btn");
        assertTrue(app.screen().contains("请填写正确身份证号"));
        app.run("tap:确认;type:card_ed=33010619900101123X;click:submit_btn;wait:500;tap:确认");
        assertEquals("已认证", text(app, "rz_tv"));
        // Verification is stored both on the server (is_attestation 1) and in the local user data.
        assertEquals(1, st.users.get(142).is_attestation);
        assertEquals(1, SharedPrefManager.getPreUser().getUserInfo().getData().getIs_attestation());

        assertEquals("未设置", text(app, "jj_tv"));
        // A seven-digit phone is refused; the name stays typed, so the next step retypes only the
        // phone.
        app.run("click:jj_layout;click:add_layout;type:name_ed=妈妈;type:phone_ed=1390000;click:submit_btn");
        assertTrue(app.screen().contains("请填写正确手机号"));
        app.run("type:phone_ed=13900001401;click:submit_btn");
        // Two more contacts bring the total to three, and the next add is refused at that limit.
        for (String n : new String[]{"爸爸", "姐姐"}) app.run("click:add_layout;type:name_ed=" + n + ";type:phone_ed=13900001402;click:submit_btn");
        app.run("click:add_layout");
        assertTrue(app.screen().contains("最多添加3个联系人"));
        // Confirms deleting the first listed contact; two contacts with the 139000014 prefix must
        // remain on the server.
        app.run("tap:确认;tap:删除;tap:是;wait:500");
        assertFalse(app.screen().contains("妈妈"));
        assertEquals(2, st.contacts.stream().filter(c -> c.phone.startsWith("139000014")).count());
        // Leaving the contacts screen shows them as set; bjinfo_text must open the dialer on 110
        // rather than place a call.
        app.run("back;wait:500;click:bjinfo_text");
        assertEquals("已设置", text(app, "jj_tv"));
        Intent dial = app.outside.get(app.outside.size() - 1);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:110", dial.getDataString());
    }

    @Test
    public void messagesFromTheDriverAreListedAndRead() {
        App app = App.login("13800001403");
        // Puts the order straight into server state, assigned to driver 8 with status 4, so the
        // driver chat below has an order to belong to. Holding the monitor on st keeps nextId and
        // orders consistent with the server's threads.
        State.Order o = new State.Order();
        synchronized (st) {
            o.id = st.nextId++;
            o.user_id = 143;
            o.conducteur_id = 8;
            o.status = 4;
            st.orders.put(o.id, o);
        }
        server.control.driver("chat", o.id, Collections.singletonMap("text", "我到路口了"));
        // The chat arrives over IM on another thread; StandIn.await keeps the main looper running
        // for up to 5 s until the local database counts an entry under field "0".
        StandIn.await(() -> GreenDaoManager.getInstance().queryCountByField("0") > 0, 5000);
        app.settle(500);
        // num_iv is the unread marker; opening the message list must then bring that count back to
        // 0.
        assertEquals(View.VISIBLE, app.view("num_iv").getVisibility());
        app.run("click:msg_iv;wait:500");
        assertEquals(0, GreenDaoManager.getInstance().queryCountByField("0"));
        assertTrue(app.screen(), app.screen().contains("李师傅") && app.screen().contains("我到路口了"));
        app.run("item:msg_list=0;wait:500");
        assertTrue(app.top() instanceof ChatActivity);
    }

    @Test
    public void settingsLegalPagesFeedbackContactCacheAndUpdate() throws Exception {
        // Starts logged out: the user center first asks for agreement, and xy_tv must load the
        // registration agreement page in the WebView.
        App app = new App().launch().run(App.HOME + ";click:user_head;tap:同意;click:xy_tv;wait:300");
        assertEquals("http://app.example/backstage/Index/zcxy.html", shadowOf((WebView) app.view("my_web")).getLastLoadedUrl());
        // Writes 2048 bytes into the cache dir, so settings later shows 2048 / 1024 = "2.00KB";
        // clearing then shows "0B".
        try (FileOutputStream out = new FileOutputStream(new File(app.top().getCacheDir(), "pic.cache"))) {
            out.write(new byte[2048]);
        }
        // Goes back to the login screen, logs in, and opens the fifth user-center entry, the
        // settings screen.
        login(app.run("back"), "13800000001").run("click:user_head;wait:1000;item:usercenter_list=4");
        assertEquals("2.00KB", text(app, "tv_cache"));
        app.run("click:cache_layout;tap:确定");
        assertEquals("0B", text(app, "tv_cache"));
        app.run("click:update_layout;wait:500");
        assertTrue(app.screen().contains("当前为最新版本"));
        app.run("tap:确认;click:our_layout;wait:500");
        assertTrue(app.screen().contains("4008880000"));
        // Opens the first and then the second legal page; the privacy text comes from the second.
        app.run("back;click:xy_layout;wait:500;item:list_lv=0;wait:500;item:list_lv=1;wait:500");
        assertTrue(app.screen(), app.screen().contains("隐私政策：平台仅为提供出行服务收集必要信息。"));
        app.run("back;back;back;click:suggest_layout;click:submit_btn");
        assertTrue(app.screen().contains("请填写反馈内容"));
        app.run("type:content_ed=车内很干净;click:submit_btn");
        // The newest feedback record is an array that must hold at least "1" and the typed text.
        assertTrue(Arrays.asList(st.feedback.get(st.feedback.size() - 1)).containsAll(Arrays.asList("1", "车内很干净")));
        app.run("click:kf_layout;wait:500;click:call_tv");
        assertEquals("客服电话:057188880001", text(app, "phone_tv"));
        assertEquals("tel:057188880001", app.outside.get(app.outside.size() - 1).getDataString());
        // The test expects only a prompt to install a map app, since none is installed in the test
        // environment.
        app.run("click:dh_tv");
        assertTrue(app.screen().contains("请先安装高德地图"));
    }

    @Test
    public void inviteShowsAndSavesTheUsersQrCode() throws Exception {
        // Before login, the invite screen opens without a QR image.
        App app = new App().launch().run(App.HOME + ";click:tj_tv;click:next_btn");
        assertTrue(app.top() instanceof PrizeActivity);
        assertEquals(null, ((ImageView) app.view("qr_iv")).getDrawable());
        app = login(app.run("back;wait:1000;click:user_head;tap:同意"), "13800000001").run("click:tj_tv");
        assertEquals("13800000001", text(app, "phone_tv"));
        Bitmap qr = ((BitmapDrawable) ((ImageView) app.view("qr_iv")).getDrawable()).getBitmap();
        // Copies the bitmap's pixels row by row into one width × height array for ZXing's
        // luminance source; decoding it must give the user's phone number.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals("13800000001", new QRCodeReader().decode(image).getText());
        // next_btn saves the code, and one file must appear under Pictures in the external cache
        // dir.
        app.click("next_btn");
        assertEquals("二维码保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, new File(app.top().getExternalCacheDir(), "Pictures").list().length);
    }

    @Test
    public void rulesIdCardAndCacheSize() throws Exception {
        // The accepted cards include both a lowercase and an uppercase X. The refused ones are
        // empty, have a wrong check character, have 17 or 19 characters, or end in Y.
        for (String ok : new String[]{"33010619900101123X", "11010519491231002x", "11010519491231002X"}) assertTrue(ok, StringUtil.isRealIDCard(ok));
        for (String bad : new String[]{"", "330106199001011230", "33010619900101123", "3301061990010112345", "33010619900101123Y"})
            assertFalse(bad, StringUtil.isRealIDCard(bad));

        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        // Empties the cache dir so sizes start from 0; files left by earlier tests would change
        // the totals.
        for (File f : dir.listFiles()) f.delete();
        assertEquals("0B", CacheUtil.getTotalCacheSize(RuntimeEnvironment.getApplication()));
        Files.write(new File(dir, "a").toPath(), new byte[1000]);
        // Below 1024 bytes the size shows as a whole number of bytes.
        assertEquals("1000B", CacheUtil.getTotalCacheSize(RuntimeEnvironment.getApplication()));
        new File(dir, "d").mkdir();
        // A 3 MiB file in a subdirectory counts too: 3 × 1048576 + 1000 = 3146728 bytes, about
        // 3.001 MB, shown with two decimals as "3.00MB".
        Files.write(new File(dir, "d/b").toPath(), new byte[3 * 1024 * 1024]);
        assertEquals("3.00MB", CacheUtil.getTotalCacheSize(RuntimeEnvironment.getApplication()));
        // Clearing must also remove the subdirectory, leaving the dir empty.
        CacheUtil.clearAllCache(RuntimeEnvironment.getApplication());
        assertEquals(0, dir.listFiles().length);
    }
}
