/*
 * Covers enterprise accounts and driver sign-up from the drawer. It registers a company and
 * follows its review, shows a member's and an admin's views of quotas and spending, checks the
 * quota amount format, and files a designated-driver application with two photos. Form checks are
 * walked as steps, each adding one input, submitting and expecting the next message. The steps
 * must therefore follow the order in which the screen checks its fields. Results are confirmed in
 * server.state as well as on screen, and control: steps change the server's review state during a
 * test.
 */
package net.fenrito.user;

import net.fenrito.server.Server;
import net.fenrito.server.State;
import net.fenrito.user.utils.sharePref.SharedPrefManager;
import net.fenrito.user.view.ModifyDialog;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import static net.fenrito.user.App.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs J36 (enterprise accounts) and J37 (driver recruitment). */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseTest {
    private static Server server;

    @BeforeClass
    public static void server() throws Exception {
        server = StandIn.start();
    }

    @Before
    public void device() throws Exception {
        App.device(120.1551, 30.2741);
    }

    /** Logs in through the screens and opens drawer entry n. */
    private static App drawer(String phone, int n) {
        return App.login(phone).run("click:user_head;item:usercenter_list=" + n + ";wait:1500");
    }

    /**
     * Fails with the whole screen text as its message, so a missing text shows what was there
     * instead.
     */
    private static void shows(App app, String text) {
        assertTrue(app.screen(), app.screen().contains(text));
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void registerACompanyAndHaveItReviewed() throws Exception {
        App app = drawer("13800000045", 2);
        assertEquals("CompanyRegist", on(app));
        // The form's checks, in the order the code makes them, each in its own dialog.
        String[][] steps = {{"", "请选择城市"}, {"click:city_ed;wait:1000;tap:宁波市", "请填写企业名称"}, {"type:company_ed=宁波新创科技有限公司", "请填写姓名"},
                {"type:name_ed=王创", "请填写联系方式"}, {"type:phone_ed=1380000", "请填写正确联系方式"}, {"type:phone_ed=13800000045", "请填写注册号"},
                {"type:no_ed=91330200MA0000045X", "请勾选企业用户服务协议"}};
        // Each step's input is prefixed to the submit, so the empty first input submits the blank
        // form. Each dialog is closed with posit_text before the next step.
        for (String[] s : steps) {
            app.run(s[0] + ";click:bottom_btn");
            shows(app, s[1]);
            app.click("posit_text");
        }
        app.run("click:check_bo;click:bottom_btn;wait:1000");
        shows(app, "审核中，请等待");
        app.run("click:posit_text;click:user_head;item:usercenter_list=2;wait:1500");
        shows(app, "审核中，请耐心等待！");
        State.Enterprise e = null;
        // Finds the new enterprise by its admin, user 45.
        for (State.Enterprise o : server.state.enterprises.values()) if (o.admin_id == 45) e = o;
        assertEquals("宁波新创科技有限公司", e.enterprise_name);
        // 宁波市 is stored as city 2.
        assertEquals(2, e.city_id);
        // Approving through the control step turns drawer entry 2 into the company page.
        app.run("control:enterprise=action:approve,enterprise_name:宁波新创科技有限公司;click:posit_text;click:user_head;item:usercenter_list=2;wait:1500");
        assertEquals("CompanyActivity", on(app));
        shows(app, "宁波新创科技有限公司");
        // The app's saved user now carries the new enterprise id.
        assertEquals("" + e.id, SharedPrefManager.getPreUser().getUserInfo().getData().getEnterprise_id());
        // After a ban, entry 2 shows the banned message instead.
        app.run("control:enterprise=action:ban,id:" + e.id + ";back;click:user_head;item:usercenter_list=2;wait:1500");
        shows(app, "该企业已被封，请联系运营公司");
    }

    @Test
    public void memberSeesQuotaAndOwnSpending() {
        App app = drawer("13800000041", 2);
        assertEquals("CompanyActivity", on(app));
        shows(app, "杭州示例科技有限公司 | 每月额度 | 500.00");
        // A member sees only their own spending, and no manage button.
        shows(app, "专车 武林广场-杭州东站");
        assertFalse(app.screen().contains("快车 杭州东站-西湖"));
        assertFalse(app.view("head_img_right").isShown());
    }

    @Test
    public void adminManagesQuotasSwitchesAndStaff() {
        App app = drawer("13800000042", 2).run("click:head_img_right;wait:1500");
        assertEquals("ComManageActvity", on(app));
        State.Enterprise e = server.state.enterprises.get(2);
        // The month quota: the dialog's own amount checks, then the new quota reaches the server and the list.
        String[][] bad = {{"", "价格不能为空"}, {"0.5", "价格格式不正确"}, {".5", "价格格式不正确"}, {"12.5", "请输入正确金额"}};
        // Each bad amount shows its toast, and the dialog is cancelled before the next one.
        for (String[] b : bad) {
            app.run("click:month_tv;type:edit_price=" + b[0] + ";click:send");
            assertEquals(b[1], toast());
            app.click("cancel");
        }
        app.run("click:month_tv;type:edit_price=1500;click:send;wait:1000");
        assertEquals("1500.00", e.monthly_quota);
        shows(app, "月度额度 | 1500.00");
        // A member's quota: above the month quota the server refuses, within it the quota is kept.
        State.User staff = server.state.users.get(43);
        // Row 1 is user 43; 2000 exceeds the 1500 month quota, so the server refuses.
        app.run("in:listview=1/tv_money;type:edit_price=2000;click:send;wait:1000");
        shows(app, "员工额度不能超过企业每月额度");
        app.run("click:posit_text;in:listview=1/tv_money;type:edit_price=120;click:send;wait:1000");
        assertEquals("120.00", staff.moneys);
        app.run("in:listview=1/toggle");
        shows(app, "是否关闭该成员的企业消费");
        app.run("click:posit_text;wait:1000");
        // Confirming the switch-off stores is_switch "1".
        assertEquals("1", staff.is_switch);
        // The admin cannot be removed; a member can.
        app.run("in:listview=0/item_right");
        shows(app, "不能移除企业管理员");
        app.run("click:posit_text;in:listview=1/item_right");
        shows(app, "是否删除该用户");
        app.run("click:posit_text;wait:1000");
        // Removal sets enterprise_id to "0".
        assertEquals("0", staff.enterprise_id);
        app.run("click:layout_add;type:name_ed=小张;type:phone_ed=13800000044;click:submit_btn;wait:1500");
        assertEquals("添加成功", toast());
        assertEquals("ComManageActvity", on(app));
        // The added user 44 joins enterprise 2.
        assertEquals("2", server.state.users.get(44).enterprise_id);
        // The info icon on row 0 opens that person's spending.
        app.run("in:listview=0/img_tanhao;wait:1500");
        assertEquals("PersonalCostActivity", on(app));
    }

    @Test
    public void spendingDetailsListTheUsersOwnSpending() {
        App app = drawer("13800000002", 2).run("click:head_img_right;wait:1500;in:listview=0/img_tanhao;wait:1500");
        assertEquals("PersonalCostActivity", on(app));
        shows(app, "快车 杭州东站-西湖");
        // Spending is listed as a negative amount.
        shows(app, "-21.80");
    }

    @Test
    public void quotaAmountRule() {
        // Accepted: an integer without a leading zero, or one with exactly two decimals. Rejected:
        // a leading zero, one or three decimals, a trailing point, a sign or an exponent.
        for (String ok : new String[]{"0", "12", "12.50", "3000"}) assertTrue(ok, ModifyDialog.isNumber(ok));
        for (String no : new String[]{"012", "12.5", "12.", "-1", "1e3", "12.505"}) assertFalse(no, ModifyDialog.isNumber(no));
    }

    @Test
    public void signUpAsADesignatedDriverWithPhotos() throws Exception {
        // A few bytes are enough, since only the upload count and the stored keys are checked.
        File photo = File.createTempFile("licence", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        }
        App app = drawer("13800000001", 3).run("click:hh_layout;wait:1500");
        assertEquals("EnrollActivity", on(app));
        // The phone goes into driver_card; seven digits fail the same check as an empty field.
        String[][] steps = {{"", "请选择开通城市"}, {"click:rl_attestation_adrress;click:btn_city_sure", "请填写姓名"},
                {"type:driver_name=赵六", "请填写正确手机号"}, {"type:driver_card=1390000", "请填写正确手机号"}};
        for (String[] s : steps) {
            app.run(s[0] + ";click:subim_tv");
            assertEquals(s[1], toast());
        }
        // Sizes taken before submitting, so earlier uploads and applications don't count.
        int files = server.state.files.size(), apps = server.state.applications.size();
        app.run("type:driver_card=13900000066;click:card_font").pick(photo).run("click:car_iv").pick(photo).run("wait:500;click:subim_tv;wait:1500");
        assertEquals("报名成功", toast());
        assertEquals("DriverActivity", on(app));
        // Two pictures were picked, so two files were uploaded.
        assertEquals(files + 2, server.state.files.size());
        Map<String, String> a = server.state.applications.get(apps);
        assertEquals("1", a.get("car_type"));
        assertEquals("1", a.get("city_id"));
        assertEquals("13900000066", a.get("number"));
        // The image URL, less the server base and "oss/", is the key of a stored file.
        assertNotNull(server.state.files.get(a.get("carte_endroit_img").replace(server.state.base + "oss/", "")));
        // No picture was picked for patente_home, so it is sent empty.
        assertEquals("", a.get("patente_home"));
    }
}
