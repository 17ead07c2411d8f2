/*
 * Robolectric tests of the program's start: the consent dialog, the trial config download, the
 * run-permission page, the guide, the login page's links, the first-configuration page and the
 * local database schema. Each test starts the app through AppDriver, either start() alone or
 * followed by launch() or relaunch(), and answers dialogs and pages in the order the app shows
 * them. Results are read from the private config XML, shared preferences, files, SQLite's
 * table_info, and the intents and results that Robolectric shadows capture. The server is the
 * driver's test server: one test stops it, and another adds a company row under its lock.
 */
package com.ixrilor.melrozo.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import app.db.DbHelper;
import app.dialog.ConfigDialog;
import app.dialog.ConfirmDialog;
import app.dialog.PermissionDialog;
import app.dialog.PrivacyDialog;
import app.melrozo.config.AppConfig;
import app.melrozo.config.PrinterType;
import app.ui.FirstConfigFragment;
import app.ui.GuideFragment;
import app.ui.LoginFragment;
import app.ui.WebViewFragment;
import app.ui.WebViewFragment2;
import app.util.PrefUtils;
import app.util.VersionUtils;
import com.ixrilor.melrozo.AppDriver;
import com.ixrilor.melrozo.R;
import com.ixrilor.melrozo.activity.RequestPermissionActivity;
import com.ixrilor.melrozo.activity.WebViewActivity;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Issue 7 jobs 1-4 and 9, issue 4's first-start schema: the start of the program. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    /**
     * Most tests begin by waiting for this dialog and tapping agree or decline on it.
     */
    private static PrivacyDialog privacy(AppDriver d) {
        return d.waitFor("privacy dialog", () -> d.latestDialog(PrivacyDialog.class));
    }

    /**
     * The spans are sorted by start offset so their indexes follow reading order. With links
     * starting at offsets 10 and 25, index 0 is the one at 10. Offsets are never negative, so the
     * subtraction in the comparator cannot overflow.
     */
    private static ClickableSpan[] links(TextView text) {
        Spanned spanned = (Spanned) text.getText();
        ClickableSpan[] spans = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        Arrays.sort(spans, (a, b) -> spanned.getSpanStart(a) - spanned.getSpanStart(b));
        return spans;
    }

    /**
     * Jobs 1, 3, 4: a first run asks for consent; agreeing downloads the trial config from the server,
     * the run-permission page answers OK, the guide leads to the login page.
     */
    @Test
    public void firstRunConsentTrialConfigAndGuide() {
        // start().launch() begins a first run, which shows the consent dialog.
        try (AppDriver d = AppDriver.start().launch()) {
            d.click(privacy(d).findViewById(R.id.btn_agree));
            d.finishPermissionPage();
            // The trial config written after agreeing must point its server address at the test
            // server's host.
            String address = AppConfig.readXmlAttribute(AppConfig.privateConfigPath, "Application/Config/ServerAddress", "Address");
            assertEquals(d.server.host(), address);
            assertEquals("示范商贸有限公司", PrefUtils.getPreferences().getString("company_name", ""));
            assertTrue(new File(AppConfig.stampImagePath).length() > 0);

            GuideFragment guide = d.waitForScreen(GuideFragment.class);
            // The test moves to the last guide page, and last > 0 checks that the guide has more
            // than one page.
            int last = guide.pagerAdapter.getCount() - 1;
            assertTrue(last > 0);
            guide.guidePager.setCurrentItem(last);
            // Pending work is run so that the last page's fragment has a view to search for the
            // button.
            d.idle();
            d.click(guide.pagerAdapter.getItem(last).getView().findViewById(R.id.igGuid2));
            d.waitUntil("login page", () -> d.screen() instanceof LoginFragment);
        }
    }

    /** Issue 4: the first start creates the local database with the tables and columns the sync writes. */
    @Test
    public void firstStartCreatesTheLocalSchema() {
        try (AppDriver d = AppDriver.start().launch()) {
            d.click(privacy(d).findViewById(R.id.btn_agree));
            // Agreeing is enough for the database file to exist.
            assertTrue(d.application.getDatabasePath("fenxiao.db").exists());
            for (String table : new String[] {"XS_JLDW", "XS_CPLB", "XS_PP", "XS_CPDA", "XS_CK", "XT_MJCS", "XS_PPCPDY",
                    "XS_KHDA", "XS_QYJG", "XS_QYKHHF", "XS_QY", "XS_GYS", "XS_KC", "XT_YHZQXS", "XS_CLDA", "XS_YHCKDY",
                    "XS_YHPPDY", "XS_YHYWYDY", "XS_RKZB", "XS_RKCB", "SYS_SJGX", "SYSLOG", "ATTACHMENT", "XS_CKZB",
                    "XS_CKCB", "CG_CGDZB", "CG_CGDCB", "XT_YH"}) {
                // The table name serves as the assertion message, so a failure names the missing
                // table.
                assertTrue(table, columns(table).contains("ID"));
            }
            // The product download's columns (DataSyncManager.downloadProductArchives).
            assertTrue(columns("XS_CPDA").containsAll(Arrays.asList("ID", "CPLBID", "CPBM", "CPBH", "CPMC", "GGXH",
                    "TM", "ZJTM", "ZJM", "ZJJLDWID", "LSJLDWID", "ZLHSBL", "DWZL", "DHBS", "PJZL", "JG", "CBJG", "BZQ",
                    "TQYJTS", "SFJLCP", "SFZF", "SLJFXS", "JEJFXS", "DKWLX", "ZCPID", "ZDSJ", "ZJLDWID", "ZJHSBL", "SFXP",
                    "SFZD", "SFBP", "ZDWTM", "SPSX", "YWYCBJ", "SFFKWGLKC", "CFWZ", "SLV")));
        }
    }

    /**
     * SQLite's table_info gives one row per column, with the column's name in the name field, and
     * a table that does not exist gives no rows and therefore an empty set. The names are
     * uppercased so that checks against uppercase names ignore the case used when the table was
     * created.
     */
    private static Set<String> columns(String table) {
        Set<String> names = new HashSet<>();
        try (Cursor c = DbHelper.rawQuery("PRAGMA table_info(" + table + ")", null)) {
            while (c.moveToNext()) {
                names.add(c.getString(c.getColumnIndexOrThrow("name")).toUpperCase());
            }
        }
        return names;
    }

    /**
     * Job 1: declining ends the app; the next start asks again; without file access the app asks
     * for it in the system settings and goes on once it is granted.
     */
    @Test
    public void declineEndsAppAndFileAccessIsAskedFor() {
        try (AppDriver d = AppDriver.start().launch()) {
            // exits is a static counter, so the test compares it against the value before the tap
            // rather than against a fixed number.
            int exits = AppDriver.exits;
            d.click(privacy(d).findViewById(R.id.btn_no_agree));
            assertEquals(exits + 1, AppDriver.exits);

            // File access is withdrawn before the relaunch, so the next start has to ask for it.
            d.fileAccess(false);
            d.relaunch();
            d.click(privacy(d).findViewById(R.id.btn_agree));
            ConfirmDialog ask = d.waitFor("file access question", () -> d.latestDialog(ConfirmDialog.class));
            assertTrue(d.dialogShown("文件读写权限"));
            d.click(ask.okButton);
            // Tapping OK starts the system's all-files access settings for a result, using request
            // code 10006.
            ShadowActivity.IntentForResult settings = shadowOf(d.activity).getNextStartedActivityForResult();
            assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.intent.getAction());
            assertEquals(10006, settings.requestCode);
            // Access is granted before the result is delivered, as it would be after the user
            // returns from the settings.
            d.fileAccess(true);
            shadowOf(d.activity).receiveResult(settings.intent, Activity.RESULT_OK, null);
            d.finishPermissionPage();
            d.waitUntil("guide", () -> d.screen() instanceof GuideFragment);
            assertTrue(new File(AppConfig.privateConfigPath).exists());
        }
    }

    /** Job 2: the agreement and privacy links of the consent dialog and of the login page. */
    @Test
    public void agreementAndPrivacyPagesOpenFromConsentAndLogin() {
        try (AppDriver d = AppDriver.start().launch()) {
            PrivacyDialog dialog = privacy(d);
            TextView content = dialog.findViewById(R.id.tv_content);
            ClickableSpan[] spans = links(content);
            // The first link opens WebViewActivity with the agreement URL and title as extras, and
            // the second link opens it with the privacy policy.
            spans[0].onClick(content);
            Intent agreement = shadowOf(d.activity).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), agreement.getComponent().getClassName());
            assertEquals("https://" + d.server.host() + "/SoftVersion/ServiceAgreement.html", agreement.getStringExtra("url"));
            assertEquals("服务协议", agreement.getStringExtra("title"));
            spans[1].onClick(content);
            Intent policy = shadowOf(d.activity).getNextStartedActivity();
            assertEquals("https://" + d.server.host() + "/SoftVersion/PrivacyPolicy.html", policy.getStringExtra("url"));
            assertEquals("隐私政策", policy.getStringExtra("title"));
            // The captured intent is used to build the web activity, to check that it loads the
            // URL from its extra. The try block closes the activity again.
            try (ActivityController<WebViewActivity> page = Robolectric.buildActivity(WebViewActivity.class, policy).setup()) {
                WebView web = page.get().findViewById(R.id.webView);
                assertEquals(policy.getStringExtra("url"), shadowOf(web).getLastLoadedUrl());
            }

            d.toLogin();
            TextView agreementText = d.view(R.id.tvAgreement);
            // On the login page the second link opens a WebViewFragment inside the app instead of
            // starting an activity, and back returns to the login page.
            links(agreementText)[1].onClick(agreementText);
            d.idle();
            assertTrue(d.screen() instanceof WebViewFragment);
            WebView web = d.view(R.id.webView);
            assertEquals(AppConfig.agreementUrl, shadowOf(web).getLastLoadedUrl());
            d.back();
            assertTrue(d.screen() instanceof LoginFragment);
        }
    }

    /** Job 3: with the server unreachable the trial config cannot be had: the user is told, nothing goes on. */
    @Test
    public void trialConfigDownloadFailureIsShown() {
        try (AppDriver d = AppDriver.start().launch()) {
            // The server is stopped before agreeing, so the trial config download fails.
            d.server.stop();
            d.click(privacy(d).findViewById(R.id.btn_agree));
            d.waitForDialog("配置文件下载失败");
            assertFalse(new File(AppConfig.privateConfigPath).exists());
            // No screen is shown at all, which shows the start did not go on.
            assertTrue(d.screen() == null);
        }
    }

    /** Job 4: a new major version asks for consent again and shows the guide before the login. */
    @Test
    public void newMajorVersionShowsConsentAndGuideAgain() {
        try (AppDriver d = AppDriver.home()) {
            // Storing a version code 100 below the current one makes the next start see a newer
            // version.
            d.application.getSharedPreferences(d.application.getPackageName(), Context.MODE_PRIVATE).edit()
                    .putLong("lastVersionCode", VersionUtils.getVersionCode() - 100).commit();
            d.relaunch();
            d.click(privacy(d).findViewById(R.id.btn_agree));
            d.finishPermissionPage();
            GuideFragment guide = d.waitForScreen(GuideFragment.class);
            int last = guide.pagerAdapter.getCount() - 1;
            guide.guidePager.setCurrentItem(last);
            d.idle();
            d.click(guide.pagerAdapter.getItem(last).getView().findViewById(R.id.igGuid2));
            d.waitUntil("login page", () -> d.screen() instanceof LoginFragment);
        }
    }

    /**
     * Job 9: the run-permission page: a missing permission shows the explanation, its button asks
     * for the missing ones; all granted returns OK; refused for good leads to the settings page.
     */
    @Test
    public void permissionPageAsksForMissingPermissions() {
        try (AppDriver d = AppDriver.start()) {
            // Two permissions are denied, so the page starts with missing permissions.
            shadowOf(d.application).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE);
            Intent intent = new Intent(d.application, RequestPermissionActivity.class);
            try (ActivityController<RequestPermissionActivity> c = Robolectric.buildActivity(RequestPermissionActivity.class, intent).setup()) {
                RequestPermissionActivity page = c.get();
                // While permissions are missing, the page stays open and its camera box is
                // unchecked.
                assertFalse(page.isFinishing());
                assertFalse(page.binding.cbCamera.isChecked());
                PermissionDialog dialog = d.waitFor("explanation", () -> d.latestDialog(PermissionDialog.class));
                assertFalse(shadowOf(dialog).isCancelable());
                d.click(page.binding.btnRequestPermission);
                ShadowActivity.PermissionsRequest request = shadowOf(page).getLastRequestedPermission();
                // The request uses code 123 and asks for exactly the two denied permissions,
                // compared as sets so their order does not matter.
                assertEquals(123, request.requestCode);
                assertEquals(new HashSet<>(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE)),
                        new HashSet<>(Arrays.asList(request.requestedPermissions)));

                // Refused for good: the page sends the user to the app's settings.
                page.onRequestPermissionsResult(123, request.requestedPermissions,
                        new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
                // After both are refused, the settings prompt shows and the page does not finish.
                d.idle();
                assertTrue(d.dialogShown("当前应用缺少必要权限。点击\"设置\""));
                assertFalse(page.isFinishing());

                // The shadow grants the permissions before the second result is delivered. The
                // page then finishes with RESULT_OK, and the camera box is checked.
                shadowOf(d.application).grantPermissions(request.requestedPermissions);
                page.onRequestPermissionsResult(123, request.requestedPermissions,
                        new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
                assertTrue(page.isFinishing());
                assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
                assertTrue(page.binding.cbCamera.isChecked());
            }
        }
    }

    /**
     * Jobs 5 and 8: with consent given and no private config the splash leads to the first
     * configuration: an empty site is refused; the run-permissions page opens from it; a site, domain
     * and suffix look the company up on the server, and its confirmation saves the private config
     * (here a site whose config the app builds itself) and goes on to the login page. A printer
     * type chosen on a page left unfinished leaves the next start on the first configuration; a
     * printer set up there is named in the company summary, and the type chosen is saved with the config.
     */
    @Test
    public void firstConfigurationLooksUpTheCompanyAndSavesTheConfig() throws Exception {
        try (AppDriver d = AppDriver.start()) {
            // The current version code is stored, so this start is not treated as a newer version.
            d.application.getSharedPreferences(d.application.getPackageName(), Context.MODE_PRIVATE).edit()
                    .putLong("lastVersionCode", VersionUtils.getVersionCode()).commit();
            // Under the server's lock, the first company row is copied with its site set to lkdemo
            // and its id set to 7, so a lookup by that site finds company 7.
            synchronized (d.server.lock()) {
                Map<String, Object> company = new HashMap<>(d.rows("XT_GS").get(0));
                company.put("ZD", "lkdemo");
                company.put("COMPANYID", 7);
                d.server.rows("XT_GS").add(company);
            }
            d.launch();
            d.finishPermissionPage();
            FirstConfigFragment left = d.waitForScreen(FirstConfigFragment.class);
            d.click(left.scanPanel);
            // The type's code is used as the item position to choose T9.
            d.act(() -> left.waitDialog.listView.performItemClick(null, PrinterType.T9.code, 0));
            // The page is left unfinished, and the relaunch must show the first configuration
            // again.
            d.back();
            d.relaunch().finishPermissionPage();
            FirstConfigFragment page = d.waitForScreen(FirstConfigFragment.class);
            d.click(page.scanPanel);
            d.act(() -> page.waitDialog.listView.performItemClick(null, PrinterType.T9.code, 0));
            d.click(R.id.tv_submit);
            // A submit with an empty site is refused with a toast.
            assertEquals("请输入正确的用户服务网站。", d.lastToast());

            d.click(R.id.tv_add);
            d.waitUntil("run-permissions page", () -> d.screen() instanceof WebViewFragment2);
            WebView web = d.view(R.id.webView);
            assertEquals("https://" + d.server.host() + "/SoftVersion/PhonePreview.aspx", shadowOf(web).getLastLoadedUrl());
            d.back();
            assertTrue(d.screen() == page);

            // The site, domain and first suffix entry make up the address that the test later
            // expects as lkdemo.example.com.
            d.type(R.id.etUserWebSite, "lkdemo");
            d.type(R.id.tvServerDomain, "example");
            d.click(R.id.dropKZM);
            d.act(() -> page.connectDialog.listView.performItemClick(null, 0, 0));
            assertEquals("com", ((TextView) d.view(R.id.dropKZM)).getText().toString());
            d.click(R.id.tv_submit);
            // With no printer set up, the app asks whether to configure one, and OK starts a
            // Bluetooth search.
            d.waitForDialog("还没有配置打印机是否要进行配置？");
            d.click(d.latestDialog(ConfirmDialog.class).okButton);
            d.waitUntil("printer search", () -> BluetoothAdapter.getDefaultAdapter().isDiscovering());
            String mac = "00:11:22:AA:BB:CC";
            // The test reports a found device named T9 at the address, and the page lists it.
            Printer.found(d, mac, "T9");
            d.waitUntil("printer listed", () -> page.deviceAdapter.getCount() == 1);
            // A Printer for that address is created before the row is tapped and the confirm is
            // answered.
            new Printer(mac);
            d.answerNextConfirm(true);
            d.act(() -> page.deviceList.performItemClick(null, 0, 0));
            d.waitUntil("printer saved", () -> mac.equals(AppConfig.printerMac));
            d.click(R.id.tv_submit);
            // The summary dialog must name the company and the printer with its paper width.
            ConfigDialog summary = d.waitFor("company summary", () -> d.latestDialog(ConfigDialog.class));
            assertTrue(d.dialogShown("示范商贸有限公司"));
            assertTrue(d.dialogTexts().toString(), d.dialogShown("打印机：T9（80mm）"));
            d.click(summary.findViewById(R.id.btnOK));
            d.waitUntil("login page", () -> d.screen() instanceof LoginFragment);
            assertEquals("lkdemo.example.com",
                    AppConfig.readXmlAttribute(AppConfig.privateConfigPath, "Application/Config/ServerAddress", "Address"));
            assertEquals("7", AppConfig.readXmlAttribute(AppConfig.privateConfigPath, "Application/Config/CompanyID", "ID"));
            // The saved config records the device type as 1 and the printer value as the T9 code.
            assertEquals("1", AppConfig.readXmlAttribute(AppConfig.privateConfigPath, "Application/Config/Device", "Type"));
            assertEquals(String.valueOf(PrinterType.T9.code),
                    AppConfig.readXmlAttribute(AppConfig.privateConfigPath, "Application/Config/Printer", "Value"));
            assertEquals("示范商贸有限公司", PrefUtils.getPreferences().getString("company_name", ""));
        }
    }
}
