/*
 * Drives the home page, the base-data download and the settings page end to end through AppDriver,
 * on top of Robolectric. Each test opens a logged-in session with AppDriver.home() in
 * try-with-resources, so the session is closed even when an assertion fails. Server data is read
 * or edited through d.rows and d.server. Local data is checked through AppDriver.localCount and
 * DbHelper. Every test that ends in a restart first records the static AppDriver.exits counter,
 * queues its confirm answer, and then waits for the counter to grow.
 */
package com.ixrilor.melrozo.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.SensorManager;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.TextView;

import app.base.BaseFragment;
import app.changepassword.ChangePasswordFragment;
import app.db.DbHelper;
import app.dialog.ConfirmDialog;
import app.fragment.ScanFragment;
import app.melrozo.config.AppConfig;
import app.stockin.PurchaseOrderFragment;
import app.ui.BaseStockFragment;
import app.ui.LoginFragment;
import app.ui.OrderMainFragment;
import app.ui.SettingsFragment;
import app.ui.SysInitFragment;
import app.ui.item.NineGridItemView;
import app.util.CommonUtils;
import app.util.PrefUtils;
import com.ixrilor.melrozo.AppDriver;
import com.ixrilor.melrozo.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;

/** Issue 7, jobs 10, 11, 46-49, 58: the home page, the base-data download and the settings page. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * Switches the home to its fourth tab, index 3 of the four, where the settings page lives. The
     * check on the static currentPage makes a click that did not switch pages fail here, rather
     * than later at a view lookup by id that would find nothing.
     */
    private static void settingsTab(AppDriver d) {
        OrderMainFragment home = (OrderMainFragment) d.screen();
        d.click(home.tabGroup.getChildAt(3));
        assertEquals(3, OrderMainFragment.currentPage);
    }

    /** Job 10: four tabs of grid cells from the arrays, badges from the server, a cell and a key open screens. */
    @Test
    public void homeShowsGridsAndBadgesAndOpensScreens() {
        // The four tab buttons are the children of tabGroup. Each tab has a page in home.pages at
        // the same index.
        try (AppDriver d = AppDriver.home()) {
            OrderMainFragment home = (OrderMainFragment) d.screen();
            assertEquals(4, home.tabGroup.getChildCount());
            // The second page's grid is filled from the presell_nine_grid_text2 array in order.
            // The adapter count must equal the array length, and the first item's name must be the
            // array's first entry.
            String[] texts = d.application.getResources().getStringArray(R.array.presell_nine_grid_text2);
            BaseStockFragment page2 = (BaseStockFragment) home.pages.get(1);
            assertEquals(texts.length, page2.gridView.getAdapter().getCount());
            assertEquals(texts[0], ((BaseStockFragment.GridItem) page2.items.get(0)).name);
            // Badges: pending purchase orders of the seed on the "cgrk" cell (kgCountInfo dcgsl).
            BaseStockFragment page1 = (BaseStockFragment) home.pages.get(0);
            // Badge counts come from the server after the page is built, so the test polls until
            // the third cell of the first page, index 2, holds a positive count instead of
            // asserting at once.
            d.waitUntil("badge counts", () -> ((BaseStockFragment.GridItem) page1.items.get(2)).count > 0);
            // The count is read only after the wait, so the label check below compares against the
            // value the cell actually received.
            int count = ((BaseStockFragment.GridItem) page1.items.get(2)).count;
            // The cell's view is bound separately from the item, so its label is polled too. It
            // must end with a full-width colon followed by the count; for a count of 3 that is
            // "：3".
            d.waitUntil("count in its cell", () -> ((NineGridItemView) page1.gridView.getChildAt(2)).binding.leftText
                    .getText().toString().endsWith("：" + count));

            // Opens a screen by the cell code "cgrk" and returns the screen shown.
            BaseFragment screen = d.open("cgrk");
            assertTrue(String.valueOf(screen), screen instanceof PurchaseOrderFragment);
            d.back();
            // Identity, not type: back must return to the same home instance, not a rebuilt one.
            assertTrue(d.screen() == home);
            // The keypad: "1" on the first tab is the purchase stock-in too.
            d.click(home.tabGroup.getChildAt(0));
            d.key(KeyEvent.KEYCODE_1);
            d.waitUntil("keypad screen", () -> d.screen() instanceof PurchaseOrderFragment);
            d.back();
            // The title bar's scan icon opens the camera scan.
            d.click(home.binding.tabImage);
            d.waitUntil("camera scan", () -> d.screen() instanceof ScanFragment);
        }
    }

    /**
     * Job 11: the first login downloads the base data into the local tables; settings' download takes
     * what changed on the server since, and drops finished local bills older than 30 days.
     */
    @Test
    public void baseDataDownloadFillsLocalTables() {
        try (AppDriver d = AppDriver.home()) {
            // Every listed table must hold exactly as many local rows as the server has. A partial
            // download or a duplicated insert fails here, naming the table.
            for (String table : new String[] {"XS_JLDW", "XS_CPLB", "XS_PP", "XS_CPDA", "XS_CK", "XS_KHDA", "XS_GYS", "XS_KC"}) {
                assertEquals(table, d.rows(table).size(), AppDriver.localCount(table));
            }
            // Only a positive count is required for this table; it is not compared with the
            // server.
            assertTrue(AppDriver.localCount("XT_YHZQXS") > 0);
            // A stored update time still containing "1900" is the reset value that the clear-data
            // test expects. After the first download it must be gone.
            assertFalse(AppConfig.getUpdateTime().contains("1900"));
            settingsTab(d);
            // The settings label shows the stored update time behind the fixed prefix. The view id
            // is spelled tvUpdteTime as it stands.
            assertEquals("更新时间：" + AppConfig.getUpdateTime(), ((TextView) d.view(R.id.tvUpdteTime)).getText().toString());

            Map<String, Object> product = d.rows("XS_CPDA").get(0);
            // The server row is edited under the server's lock, so a request served at the same
            // moment never sees the new name without the new time.
            synchronized (d.server.lock()) {
                product.put("CPMC", "新名称商品");
                // GXSJ is set one minute ahead of now, so it is later than the stored update time
                // and the incremental download treats the product as changed.
                product.put("GXSJ", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 60_000)));
            }
            // The bill is dated 40 days back, past the 30-day limit, so the download's cleanup
            // must remove it. Only the date part is stored.
            String old = CommonUtils.formatDate(CommonUtils.addDays(-40, new Date()), "yyyy-MM-dd");
            // Both flags are set to 1, the state the cleanup has to treat as a finished bill.
            DbHelper.execSql("INSERT INTO XS_CKZB (ID, RQ, SFWC, SFSC) VALUES (?, ?, 1, 1)", new Object[] {"old-bill", old});
            d.click(R.id.layoutDownloadData);
            d.waitForDialog("数据下载成功");
            // The label refreshes after the success dialog, so it is polled until it matches the
            // newly stored time.
            d.waitUntil("update time shown", () -> ((TextView) d.view(R.id.tvUpdteTime)).getText().toString()
                    .equals("更新时间：" + AppConfig.getUpdateTime()));
            // Exactly one local product must carry the new name; the changed row is updated, not
            // added again.
            assertEquals(1, DbHelper.queryInt("SELECT COUNT(*) FROM XS_CPDA WHERE CPMC = ?", new String[] {"新名称商品"}));
            assertEquals(0, DbHelper.queryInt("SELECT COUNT(*) FROM XS_CKZB WHERE ID = ?", new String[] {"old-bill"}));
        }
    }

    /** Job 46: the shake switch is saved and a shake refreshes the home; the keyboard switch is saved. */
    @Test
    public void shakeRefreshesAndKeyboardSwitchIsSaved() throws InterruptedException {
        try (AppDriver d = AppDriver.home()) {
            settingsTab(d);
            CheckBox shake = d.view(R.id.chkHuangyihuang);
            // Clicks only when the box is unticked, so the shake is on afterwards whatever state
            // an earlier run saved.
            if (!shake.isChecked()) {
                d.click(shake);
            }
            assertTrue(AppConfig.isFeatureEnabled());
            // The switch is also written to the private config XML. Lowercasing lets "True" or
            // "true" pass.
            assertEquals("true", AppConfig.readXmlAttribute(AppConfig.privateConfigPath, "Application/Config/HuangYiHuang", "Value").toLowerCase());
            CheckBox keyboard = d.view(R.id.userSystemKeyboard);
            // The keyboard box is toggled from whatever state it had, so the test compares the
            // saved preference with the box's new state and uses false when the key is missing.
            d.click(keyboard);
            assertEquals(keyboard.isChecked(), PrefUtils.getBoolean("userSystemKeyboard", false));

            // Counts the badge-count API calls made so far; a refresh shows up as a later, higher
            // count.
            int before = d.calls("api_KgDataDownload2_kgCountInfo");
            SensorManager sensors = d.activity.getSystemService(SensorManager.class);
            // The first sample sets a resting baseline. The second jumps x and y by 40 each, a
            // change large enough to count as a shake.
            float[][] samples = {{0, 0, 9.8f}, {40, 40, 9.8f}};
            for (float[] values : samples) {
                Thread.sleep(100); // samples closer than 70 ms are ignored
                // Robolectric's shadow sensor manager hands the built accelerometer event directly
                // to the registered listeners.
                shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                        .setSensor(sensors.getDefaultSensor(android.hardware.Sensor.TYPE_ACCELEROMETER))
                        .setValues(values).build());
            }
            d.waitUntil("refresh after the shake", () -> d.calls("api_KgDataDownload2_kgCountInfo") > before);
        }
    }

    /**
     * Job 47: initialize the program needs the user's right (Field1): refused without it; with it the
     * tables are emptied, the config deleted and the app restarts; the next start asks for consent
     * and fetches the trial config from the server again.
     */
    @Test
    public void initializeEmptiesTheDeviceAndRestarts() {
        try (AppDriver d = AppDriver.home()) {
            settingsTab(d);
            // The rights record both right checks read; the rights are switched by field name on
            // it.
            String initRights = "e0497213-6b86-4a99-836f-d99554b3e2da";
            AppDriver.right(initRights, "Field1", false);
            d.click(R.id.btnInit);
            d.waitForDialog("您没有初始化程序的权限。");
            // A refusal must leave the user on the home, with nothing emptied.
            assertTrue(d.screen() instanceof OrderMainFragment);
            AppDriver.right(initRights, "Field1", true);
            d.click(R.id.btnInit);
            d.waitUntil("init page", () -> d.screen() instanceof SysInitFragment);
            int exits = AppDriver.exits;
            // The answer is queued before the click, because the confirm opens during the click's
            // handling.
            d.answerNextConfirm(true);
            d.click(R.id.txtSysInit);
            d.waitUntil("restart", () -> AppDriver.exits > exits);
            assertEquals(0, AppDriver.localCount("XS_CPDA"));
            // Initialization deletes the private config file itself, not just its values.
            assertFalse(new File(AppConfig.privateConfigPath).exists());
            // After the restart the app starts at the login. The server address fetched again must
            // equal the address the driver serves on.
            d.relaunch().toLogin();
            assertEquals(d.server.host(), AppConfig.getServerAddress());
        }
    }

    /**
     * Job 48: clear base data needs the user's right (Field2): refused without it, the refusal's OK
     * goes back to the login page and a second login shows a whole home; with it the tables are
     * emptied, the update time reset and the app restarts.
     */
    @Test
    public void clearBaseDataEmptiesTablesAndRestarts() {
        try (AppDriver d = AppDriver.home()) {
            settingsTab(d);
            String rights = "e0497213-6b86-4a99-836f-d99554b3e2da";
            AppDriver.right(rights, "Field2", false);
            d.click(R.id.btnRemove);
            d.waitForDialog("您没有清除基础数据的权限。");
            // Pressing OK on the refusal sends the user to the login page instead of back to the
            // home.
            d.click(d.latestDialog(ConfirmDialog.class).okButton);
            d.waitForScreen(LoginFragment.class);
            // The second login builds a new home, so its first page must have a non-empty grid,
            // and the settings tab is selected again on it.
            OrderMainFragment home = d.login(AppDriver.USER, AppDriver.PASSWORD);
            assertTrue(((BaseStockFragment) home.pages.get(0)).gridView.getAdapter().getCount() > 0);
            settingsTab(d);
            AppDriver.right(rights, "Field2", true);
            int exits = AppDriver.exits;
            d.answerNextConfirm(true);
            d.click(R.id.btnRemove);
            d.waitUntil("restart", () -> AppDriver.exits > exits);
            assertEquals(0, AppDriver.localCount("XS_CPDA"));
            // Clearing resets the update time to the "1900" value, so the next login downloads
            // everything again.
            assertTrue(AppConfig.getUpdateTime().contains("1900"));
        }
    }

    /** Job 49: change password: empty and mismatched inputs refused, a good one saved on the server. */
    @Test
    public void changePasswordChecksInputsAndSavesOnServer() {
        try (AppDriver d = AppDriver.home()) {
            settingsTab(d);
            d.click(R.id.tvChangePassword);
            d.waitUntil("password page", () -> d.screen() instanceof ChangePasswordFragment);
            // Only the old password is filled in, so the first refusal is for the empty new
            // password.
            d.type(R.id.etOldPwd, AppDriver.PASSWORD);
            d.click(R.id.btnSubmit);
            assertEquals("新密码不能为空。", d.lastToast());
            d.type(R.id.etNewPwd, "abc123");
            // The confirmation differs only in its last character, which is enough for a refusal.
            d.type(R.id.etConfirmPwd, "abc124");
            d.click(R.id.btnSubmit);
            assertEquals("两次输入的密码不一致。", d.lastToast());
            d.type(R.id.etConfirmPwd, "abc123");
            d.click(R.id.btnSubmit);
            d.waitUntil("saved", () -> "密码修改成功。".equals(d.lastToast()));
            // After a successful save the new-password box is emptied.
            assertEquals("", ((TextView) d.view(R.id.etNewPwd)).getText().toString());
            // Finds the server's user row by YHM. get() throws if the logged-in user has no row.
            Map<String, Object> user = d.rows("XT_YH").stream()
                    .filter(r -> AppDriver.USER.equals(String.valueOf(r.get("YHM")))).findFirst().get();
            assertEquals("abc123", user.get("MM"));
        }
    }

    /** Job 58: sign out from the back key: cancel stays; OK clears old logs and restarts. */
    @Test
    public void signOutAsksThenClearsLogsAndRestarts() {
        try (AppDriver d = AppDriver.home()) {
            OrderMainFragment home = (OrderMainFragment) d.screen();
            // Cancel is queued before back, so the exit question is answered No and the home
            // stays.
            d.answerNextConfirm(false);
            d.back();
            d.waitForDialog("请确认要退出吗？");
            // Lets the dismissal run before the home instance is compared.
            d.idle();
            assertTrue(d.screen() == home);

            // The log date is 20 days back and stored with its time, in the format the SYSLOG DATE
            // column holds.
            String old = CommonUtils.formatDate(CommonUtils.addDays(-20, new Date()), "yyyy-MM-dd HH:mm:ss");
            DbHelper.execSql("INSERT INTO SYSLOG (ID, DATE) VALUES (?, ?)", new Object[] {"old-log", old});
            int exits = AppDriver.exits;
            // This Yes is queued before the settings tab is opened and is used by the confirm that
            // the exit button raises.
            d.answerNextConfirm(true);
            settingsTab(d);
            d.click(R.id.btnExit);
            d.waitUntil("restart", () -> AppDriver.exits > exits);
            assertEquals(0, DbHelper.queryInt("SELECT COUNT(*) FROM SYSLOG WHERE ID = ?", new String[] {"old-log"}));
        }
    }
}
