package com.ixrilor.melrozo.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import app.dialog.ConfirmDialog;
import app.melrozo.config.AppConfig;
import app.melrozo.config.Globals;
import app.ui.LoginFragment;
import app.ui.OrderMainFragment;
import com.ixrilor.melrozo.AppDriver;
import com.ixrilor.melrozo.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 7 jobs 6 and 7, issue 6: log in through the login page against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    private static void refused(AppDriver d, String user, String password, String message) {
        d.submitLogin(user, password);
        d.waitForDialog(message);
        assertTrue(d.screen() instanceof LoginFragment);
    }

    /** The checks of the login: empty fields, wrong password (also in another case), disabled user, not a keeper, the clock, the agreement box. */
    @Test
    public void refusedLogins() {
        try (AppDriver d = AppDriver.start().launch().toLogin()) {
            refused(d, "", "123456", "用户名不能为空。");
            refused(d, "kg01", "", "密码不能为空。");
            refused(d, "kg01", "654321", "用户名或密码错误。");
            refused(d, AppDriver.USER, AppDriver.PASSWORD.toLowerCase(), "用户名或密码错误。");
            refused(d, "kg02", "123456", "此用户已禁用。");
            refused(d, "xs01", "123456", "此账号不是库管账户");
            d.server.clockOffset = Duration.ofMinutes(35);
            refused(d, "kg01", "123456", "相差超过30分钟");
            assertEquals(0, AppDriver.localCount("XS_CPDA"));

            // Agreement box unticked: the login asks first.
            d.server.clockOffset = Duration.ZERO;
            d.click(R.id.chkAgree);
            d.type(R.id.etUserName, "kg01");
            d.type(R.id.etPassword, "123456");
            d.click(R.id.btnLogin);
            ConfirmDialog ask = d.waitFor("agreement question", () -> d.latestDialog(ConfirmDialog.class));
            d.click(ask.cancelButton.getVisibility() == android.view.View.VISIBLE ? ask.cancelButton : ask.closeView);
            assertTrue(d.screen() instanceof LoginFragment);
        }
    }

    /**
     * Job 6: a keeper logs in with remember password and auto login: the config keeps the user,
     * the home page and the first download follow; the next start logs in by itself.
     */
    @Test
    public void loginRemembersUserAndLogsInByItselfNextStart() {
        try (AppDriver d = AppDriver.start().launch().toLogin()) {
            d.server.clockOffset = Duration.ofMinutes(3);
            d.click(R.id.chkRememberPassword);
            d.click(R.id.chkAutoLogin);
            OrderMainFragment home = d.login("kg01", "123456");
            assertEquals("终端时间与服务时间相差超过1分钟。\n建议进行时间校对。", d.lastToast());
            assertEquals("kg01", AppConfig.readXmlAttribute(AppConfig.privateConfigPath, "Application/Config/LastLogin", "Name"));
            assertEquals("20000000-0000-4000-8000-000000000101", Globals.defaultId.toString());
            assertEquals(d.rows("XS_CPDA").size(), AppDriver.localCount("XS_CPDA"));
            assertTrue(home.isVisible());

            d.relaunch();
            d.finishPermissionPage();
            d.waitUntil("home by auto login", () -> d.activity.fragmentStack.size() > 1
                    && d.activity.fragmentStack.get(1) instanceof OrderMainFragment);
            assertEquals("kg01", Globals.serverUrl);
        }
    }

    /** Job 6: another user on a device with data: asked first; OK wipes the old data and logs in. */
    @Test
    public void switchingUserAsksAndStartsAfresh() {
        try (AppDriver d = AppDriver.home()) {
            d.relaunch();
            d.finishPermissionPage();
            d.waitUntil("login page", () -> d.screen() instanceof LoginFragment);
            d.answerNextConfirm(false);
            d.submitLogin("kg01", "123456");
            d.waitForDialog("切换用户将会初始化系统");
            d.idle();
            assertTrue(d.screen() instanceof LoginFragment);
            assertEquals(AppDriver.USER, AppConfig.readXmlAttribute(AppConfig.privateConfigPath, "Application/Config/LastLogin", "Name"));

            d.answerNextConfirm(true);
            OrderMainFragment home = d.login("kg01", "123456");
            assertEquals("kg01", AppConfig.readXmlAttribute(AppConfig.privateConfigPath, "Application/Config/LastLogin", "Name"));
            assertTrue(home.updating);
        }
    }

    /** Job 7: the demo login (the code's own demo account) from the login page. */
    @Test
    public void demoLoginOpensHome() {
        try (AppDriver d = AppDriver.start().launch().toLogin()) {
            CompoundButton agree = d.view(R.id.chkAgree);
            d.click(R.id.tvForget);
            d.waitForDialog("登录前请先阅读并同意服务协议和隐私政策");
            d.click(agree);
            d.click(R.id.tvForget);
            d.waitUntil("home", () -> d.activity.fragmentStack.size() > 1
                    && d.activity.fragmentStack.get(1) instanceof OrderMainFragment);
            assertEquals(AppDriver.USER, Globals.serverUrl);
        }
    }
}
