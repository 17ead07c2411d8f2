/*
 * Tests the smaller pages that hang off the home and settings through AppDriver: the PDA key,
 * feedback, about, help videos, share, hotline, customer service, the icon switch, update notes,
 * notifications and the in-app web page. Most tests start from a logged-in home and reach settings
 * by clicking its fourth tab. Some build activities directly with Robolectric.buildActivity and
 * pass an Intent, checking what the activity shows and whether it finishes. Results are read from
 * the server's tables through d.rows, from the Robolectric shadows of the package, notification
 * and activity managers, and from shared preferences. Tests that change a preference reset it in
 * finally, because the app's preferences object outlives a single test.
 */
package com.ixrilor.melrozo.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import app.dialog.ConfirmDialog;
import app.evrenia.VideoAdapter;
import app.evrenia.VideoListFragment;
import app.melrozo.config.AppConfig;
import app.stock.model.WeChatApi;
import app.ui.AboutFragment;
import app.ui.FeedbackFragment;
import app.ui.OrderMainFragment;
import app.ui.PdaFragment;
import app.ui.WebViewFragment;
import app.util.PrefUtils;
import app.util.VersionUtils;
import com.ixrilor.lkjsbridg.BridgeWebView;
import com.ixrilor.melrozo.AppDriver;
import com.ixrilor.melrozo.R;
import com.ixrilor.melrozo.activity.FrmMaster_;
import com.ixrilor.melrozo.activity.NotificationActivity_;
import com.ixrilor.melrozo.activity.WebViewActivity;
import com.ixrilor.melrozo.activity.videoplay.LKVideoPlay;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

/**
 * Issue 14, jobs 39, 50-57, 59, 60: the PDA key, the settings page's feedback, about, help videos,
 * share, hotline, WeChat service, icon switch and update notes, a notification, the in-app web page.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherPagesJobsTest {

    /**
     * Clicks the fourth tab without checking the page index. It returns the home so tests can
     * later compare the screen against that exact instance.
     */
    private static OrderMainFragment settingsTab(AppDriver d) {
        OrderMainFragment home = (OrderMainFragment) d.screen();
        d.click(home.tabGroup.getChildAt(3));
        return home;
    }

    /**
     * Reads the current text of the view with the given id from the screen shown.
     */
    private static String text(AppDriver d, int id) {
        return ((TextView) d.view(id)).getText().toString();
    }

    /** Job 39: key 6 on the stock tab opens the PDA page (nothing in the code tells what it holds); back returns home. */
    @Test
    public void keySixOnTheStockTabOpensThePdaPage() {
        try (AppDriver d = AppDriver.home()) {
            OrderMainFragment home = (OrderMainFragment) d.screen();
            // Index 2 is the third tab. The key is read against that tab, where 6 opens the PDA
            // page.
            d.click(home.tabGroup.getChildAt(2));
            d.key(KeyEvent.KEYCODE_6);
            d.waitUntil("PDA page", () -> d.screen() instanceof PdaFragment);
            d.back();
            d.waitUntil("home again", () -> d.screen() == home);
        }
    }

    /**
     * Job 50: an empty text is refused; a text with a phone number is saved on the server and the box
     * cleared; an unsent text is kept when the page is left; with the data box ticked the files folder
     * (without attachments) is zipped and uploaded first and the suggestion names the upload; an upload
     * that fails is told and the text stays.
     */
    @Test
    public void feedbackIsSentWithAndWithoutTheDataPackage() throws Exception {
        try (AppDriver d = AppDriver.home()) {
            OrderMainFragment home = settingsTab(d);
            d.click(R.id.btnProblemSuggestion);
            d.waitUntil("feedback page", () -> d.screen() instanceof FeedbackFragment);
            d.click(R.id.button_problem_suggestionSubmit);
            assertEquals("您还没有输入任何的内容，无法提交。", d.lastToast());

            d.type(R.id.editText_problem_suggestionContent, "盘点后库存数量不对");
            d.type(R.id.etPhone, "13800000000");
            d.click(R.id.button_problem_suggestionSubmit);
            d.waitForDialog("提交成功。");
            // Index 0 is the first suggestion the server stored. Its fields are the message,
            // phone, login user name and file path.
            Map<String, Object> sent = d.rows("USER_SUGGESTION").get(0);
            assertEquals("盘点后库存数量不对", sent.get("MESSAGE"));
            assertEquals("13800000000", sent.get("LXDH"));
            assertEquals(AppDriver.USER, sent.get("DLYHM"));
            // Without the data box no file is uploaded, so the path is empty and no upload call is
            // made.
            assertEquals("", sent.get("FILEPATH"));
            assertEquals("", text(d, R.id.editText_problem_suggestionContent));
            assertEquals(0, d.calls("ServerFileUpload"));

            d.type(R.id.editText_problem_suggestionContent, "附上数据");
            // Leaving by the title's back button keeps the unsent draft, which is shown again when
            // the page reopens.
            d.click(R.id.textView_title_back);
            d.waitUntil("home", () -> d.screen() == home);
            d.click(R.id.btnProblemSuggestion);
            d.waitUntil("feedback page", () -> d.screen() instanceof FeedbackFragment);
            assertEquals("附上数据", text(d, R.id.editText_problem_suggestionContent));

            File files = new File(AppConfig.filesDir);
            // The files folder gets an attachment in an Attachment subfolder and a log file at its
            // top. The package must hold the log file and leave out the attachment.
            new File(files, "Attachment").mkdirs();
            Files.write(new File(files, "Attachment/photo.jpg").toPath(), new byte[] {1, 2, 3});
            Files.write(new File(files, "log.txt").toPath(), "扫描记录".getBytes(StandardCharsets.UTF_8));
            d.click(R.id.chkIncludeDatabase);
            d.click(R.id.button_problem_suggestionSubmit);
            d.waitForDialog("提交成功。");
            // The dialog may appear before the second row is readable, so the row count is polled.
            d.waitUntil("second suggestion", () -> d.rows("USER_SUGGESTION").size() == 2);
            Map<String, Object> withData = d.rows("USER_SUGGESTION").get(1);
            String path = (String) withData.get("FILEPATH");
            // The suggestion's path points at the uploaded zip under /Upload/Feedback/.
            assertTrue(path, path.startsWith("/Upload/Feedback/") && path.endsWith(".zip"));
            Map<String, Object> upload = d.rows("SERVER_FILE").get(0);
            assertEquals(path, upload.get("PATH"));
            // The stored length must equal the declared file length, so a truncated upload fails
            // here.
            assertEquals(((Number) upload.get("LENGTH")).longValue(), ((Number) upload.get("FILELENGTH")).longValue());
            List<String> names = new ArrayList<>();
            // Downloads the zip from the server at its path and collects the names of its entries.
            try (InputStream in = new URL("https://" + d.server.host() + path).openStream();
                    ZipInputStream zip = new ZipInputStream(in)) {
                for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                    names.add(e.getName());
                }
            }
            assertTrue(names.toString(), names.stream().anyMatch(n -> n.endsWith("log.txt")));
            assertFalse(names.toString(), names.stream().anyMatch(n -> n.contains("photo.jpg")));

            // With the server stopped the upload fails. The error dialog is shown and the draft is
            // kept.
            d.server.stop();
            d.type(R.id.editText_problem_suggestionContent, "服务器不可用时");
            d.click(R.id.button_problem_suggestionSubmit);
            d.waitForDialog("提交失败，错误信息：");
            assertEquals("服务器不可用时", text(d, R.id.editText_problem_suggestionContent));
        }
    }

    /**
     * Job 51: about shows the app's texts and this year; its agreement and privacy links open the web
     * page; with the cloud branding chosen (job 56's switch) it shows the other set.
     */
    @Test
    public void aboutShowsBrandingAndOpensAgreementAndPrivacy() {
        try (AppDriver d = AppDriver.home()) {
            OrderMainFragment home = settingsTab(d);
            d.click(R.id.btnInfo);
            d.waitUntil("about page", () -> d.screen() instanceof AboutFragment);
            assertEquals(d.application.getString(R.string.about_us), text(d, R.id.tvAbout));
            assertEquals(d.application.getString(R.string.name_us), text(d, R.id.tvCompanyName));
            assertTrue(text(d, R.id.tvCopyRight).contains(String.valueOf(java.time.Year.now().getValue())));

            d.click(R.id.tv_fwxy);
            d.waitUntil("agreement page", () -> d.screen() instanceof WebViewFragment);
            // The agreement link loads the agreement page from the server host into the bridge web
            // view. The page title is shown in the back-title bar.
            assertEquals("https://" + d.server.host() + "/SoftVersion/ServiceAgreement.html",
                    shadowOf((BridgeWebView) d.view(R.id.webView)).getLastLoadedUrl());
            assertEquals("服务协议", text(d, R.id.textView_title_back));
            d.back();
            d.waitUntil("about again", () -> d.screen() instanceof AboutFragment);
            d.click(R.id.tv_yszc);
            d.waitUntil("privacy page", () -> d.screen() instanceof WebViewFragment);
            assertEquals("https://" + d.server.host() + "/SoftVersion/PrivacyPolicy.html",
                    shadowOf((BridgeWebView) d.view(R.id.webView)).getLastLoadedUrl());
            assertEquals("隐私政策", text(d, R.id.textView_title_back));
            d.back();
            // The first back closes the web page and the second closes about.
            d.back();
            d.waitUntil("home", () -> d.screen() == home);

            // Setting this flag makes about show the lk_ set of texts instead of the default set.
            PrefUtils.putBoolean("isFastColudBeiJing", true);
            d.click(R.id.btnInfo);
            d.waitUntil("about page", () -> d.screen() instanceof AboutFragment);
            assertEquals(d.application.getString(R.string.lk_about_us), text(d, R.id.tvAbout));
            assertEquals(d.application.getString(R.string.lk_name_us), text(d, R.id.tvCompanyName));
        } finally {
            // Resets the branding flag, so later tests see the default set even if an assertion
            // failed.
            PrefUtils.putBoolean("isFastColudBeiJing", false);
        }
    }

    /**
     * Job 52: the help page asks the help host for the video groups; the first commit lost the reply's
     * handling and the stand-in has no such service, so the page shows its loading and then the code's
     * own error alert (its reading of the answer fails), and no rows.
     */
    @Test
    public void helpVideosPageAsksForTheListAndShowsTheOutcome() {
        // The help page is titled 培训视频 and asks the help API for the video group list. It then
        // shows the Gson error raised while reading the reply, closes its loading dialog and lists
        // no rows.
        try (AppDriver d = AppDriver.home()) {
            settingsTab(d);
            d.click(R.id.layoutHelp);
            VideoListFragment page = d.waitForScreen(VideoListFragment.class);
            assertEquals("培训视频", page.title);
            d.waitForDialog("Expected a com.google.gson.JsonObject");
            assertNull(d.latestDialog(app.dialog.LoadingDialog2.class));
            // The API log shows which call was made. Its PARAM must name the GetVideoGroupList
            // operation.
            Map<String, Object> asked = d.rows("API_LOG").stream().filter(r -> "help".equals(r.get("API"))).findFirst().get();
            assertTrue(String.valueOf(asked.get("PARAM")).contains("op=GetVideoGroupList"));
            // A missing adapter and an empty adapter both count as no rows.
            assertEquals(0, page.videoList.getAdapter() == null ? 0 : page.videoList.getAdapter().getItemCount());
        }
    }

    /** Job 52: a video cell opens the player with its address; a cell without one is told and closed. */
    @Test
    public void videoCellOpensThePlayer() {
        try (AppDriver d = AppDriver.start()) {
            // A plain activity is enough to host the cell. The activity the cell starts is read
            // back from that activity's shadow.
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            VideoAdapter.VideoItemView cell = new VideoAdapter.VideoItemView(host);
            cell.path = "https://" + d.server.host() + "/help/video/1.mp4";
            cell.imageLayout.performClick();
            Intent play = shadowOf(host).getNextStartedActivity();
            assertEquals(LKVideoPlay.class.getName(), play.getComponent().getClassName());
            // Building the player from the captured intent lets the test check the address it
            // plays and that it did not finish itself.
            try (ActivityController<LKVideoPlay> c = Robolectric.buildActivity(LKVideoPlay.class, play).setup()) {
                VideoView video = c.get().videoView;
                assertEquals(cell.path, shadowOf(video).getVideoURIString());
                assertFalse(c.get().isFinishing());
            }
            // With no address, the player finishes itself during setup and tells the user by a
            // toast.
            cell.path = null;
            cell.imageLayout.performClick();
            play = shadowOf(host).getNextStartedActivity();
            try (ActivityController<LKVideoPlay> c = Robolectric.buildActivity(LKVideoPlay.class, play).setup()) {
                assertTrue(c.get().isFinishing());
                assertEquals("视频地址为空。", d.lastToast());
            }
        }
    }

    /**
     * Job 53: share the download link by SMS; by WeChat when it is installed; QQ not installed is
     * told; "other" opens the system chooser.
     */
    @Test
    public void shareSendsTheDownloadLink() {
        try (AppDriver d = AppDriver.home()) {
            settingsTab(d);
            // The shared link is the server's download handler with the app's appUuid as pid.
            // Every channel below must end its text with it.
            String link = "https://" + d.server.host() + "/SoftVersion/RequestLatestSoftware.ashx?pid=" + AppConfig.appUuid;
            d.click(R.id.btnShare);
            d.click(R.id.btnSMS);
            // SMS is started for a result, as a VIEW intent of the SMS type, with the text in
            // sms_body.
            Intent sms = shadowOf(d.activity).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_VIEW, sms.getAction());
            assertEquals("vnd.android-dir/mms-sms", sms.getType());
            assertTrue(sms.getStringExtra("sms_body"), sms.getStringExtra("sms_body").endsWith("下载地址：\n" + link));

            d.click(R.id.btnShare);
            d.click(R.id.btnQQ);
            // No app resolves the QQ share, so the user is told to install it.
            d.waitForDialog("未找到分享指定的应用，请先安装该应用。");

            // Registers an activity of the messaging app's package for plain-text SEND. From then
            // on, that share button finds the app and targets its package.
            ResolveInfo weChat = new ResolveInfo();
            weChat.activityInfo = new ActivityInfo();
            weChat.activityInfo.packageName = "com.tencent.mm";
            weChat.activityInfo.name = "com.tencent.mm.ui.tools.ShareImgUI";
            shadowOf(d.application.getPackageManager()).addResolveInfoForIntent(
                    new Intent(Intent.ACTION_SEND).setType("text/plain"), weChat);
            d.click(R.id.btnShare);
            d.click(R.id.btnMM);
            Intent send = shadowOf(d.activity).getNextStartedActivity();
            assertEquals("com.tencent.mm", send.getPackage());
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(link));

            d.click(R.id.btnShare);
            d.click(R.id.btnOther);
            // "Other" wraps the plain-text send in the system chooser. The text is checked on the
            // wrapped intent.
            Intent chooser = shadowOf(d.activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent inner = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertTrue(inner.getStringExtra(Intent.EXTRA_TEXT).endsWith(link));
        }
    }

    /** Job 54: the hotline opens the dialer with the number; with no number set the user is told whom to ask. */
    @Test
    public void hotlineDialsTheNumberOrSaysWhomToAsk() {
        try (AppDriver d = AppDriver.home()) {
            settingsTab(d);
            d.click(R.id.layoutKf);
            Intent dial = shadowOf(d.activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, dial.getAction());
            // The number comes from R.string.kefutel with its dashes removed, sent as a tel: URI
            // with ACTION_VIEW.
            assertEquals("tel:" + d.application.getString(R.string.kefutel).replace("-", ""), dial.getDataString());

            // A build without a hotline number (R.string.kefutel empty).
            shadowOf(d.activity).clearNextStartedActivities();
            Resources res = d.activity.getResources();
            @SuppressWarnings("deprecation")
            Resources noNumber = new Resources(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration()) {
                @Override
                public String getString(int id) {
                    return id == R.string.kefutel ? "" : super.getString(id);
                }
            };
            // Replaces the activity's resources field, so getResources returns the copy during the
            // click. Setting it back to null in finally lets the activity fall back to its own
            // resources.
            ReflectionHelpers.setField(AppCompatActivity.class, d.activity, "mResources", noNumber);
            try {
                d.click(R.id.layoutKf);
            } finally {
                ReflectionHelpers.setField(AppCompatActivity.class, d.activity, "mResources", null);
            }
            assertEquals("请联系市场工作人员。", d.lastToast());
            assertNull(shadowOf(d.activity).getNextStartedActivity());
        }
    }

    /**
     * Job 55: WeChat customer service and complaints need the WeChat app: without it the user is told
     * to install it; a WeChat the SDK does not accept gets no request.
     */
    @Test
    public void weChatServiceNeedsTheWeChatApp() {
        try (AppDriver d = AppDriver.home()) {
            // Resets the shared WeChatApi instance, so the check for the installed app runs afresh
            // in this test.
            WeChatApi.instance = null;
            settingsTab(d);
            d.click(R.id.btnKehuFuwu);
            assertEquals("需要先安装微信。", d.lastToast());
            d.click(R.id.llCustomerComplaint);
            assertEquals("需要先安装微信。", d.lastToast());

            // Installs a bare package under the messaging app's name, enough for the install check
            // but not for the SDK. The second click therefore gives no toast and starts nothing.
            PackageInfo weChat = new PackageInfo();
            weChat.packageName = "com.tencent.mm";
            weChat.applicationInfo = new android.content.pm.ApplicationInfo();
            weChat.applicationInfo.packageName = "com.tencent.mm";
            shadowOf(d.application.getPackageManager()).installPackage(weChat);
            // Clears earlier toasts, so a null lastToast means this click showed none.
            org.robolectric.shadows.ShadowToast.reset();
            shadowOf(d.application).clearNextStartedActivities();
            d.click(R.id.btnKehuFuwu);
            assertNull(d.lastToast());
            assertNull(shadowOf(d.activity).getNextStartedActivity());
        }
    }

    /**
     * Job 56: the icon switch asks first; cancel changes nothing; OK sets the branding flag, disables the
     * launcher activity, enables the cloud alias (the launcher's entry now) and ends the program, as the
     * question says; a second switch is refused.
     */
    @Test
    public void iconSwitchEnablesTheCloudLauncherAlias() {
        try (AppDriver d = AppDriver.home()) {
            settingsTab(d);
            PackageManager pm = d.application.getPackageManager();
            ComponentName main = new ComponentName(d.application, FrmMaster_.class);
            // The alias is named by its string, since it is a manifest entry rather than a class.
            ComponentName alias = new ComponentName(d.application, "com.ixrilor.melrozo.newLKlekeActivity");
            d.answerNextConfirm(false);
            d.click(R.id.btnChangeAppIcon2FastCloud);
            d.waitForDialog("您确认将图标修改成【快销云】的图标吗？");
            d.waitUntil("cancelled", () -> d.latestDialog(ConfirmDialog.class) == null);
            assertFalse(PrefUtils.getBoolean("isFastColudBeiJing", false));
            // After cancel the alias is in whatever state it had, but not enabled.
            assertFalse(pm.getComponentEnabledSetting(alias) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED);

            int exits = AppDriver.exits;
            d.answerNextConfirm(true);
            d.click(R.id.btnChangeAppIcon2FastCloud);
            // OK ends the program, which shows up as a higher exit count.
            d.waitUntil("switched and ended", () -> AppDriver.exits > exits);
            assertTrue(PrefUtils.getBoolean("isFastColudBeiJing", false));
            assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(main));
            assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(alias));

            // The launcher now starts the app by the alias.
            assertEquals(alias, pm.getLaunchIntentForPackage(d.application.getPackageName()).getComponent());
            d.click(R.id.btnChangeAppIcon2FastCloud);
            d.waitForDialog("已经启用了快销云图标，不需要重复设置。");
        } finally {
            PrefUtils.putBoolean("isFastColudBeiJing", false); // the app's prefs object outlives the test (PrefUtils.preferences)
        }
    }

    /**
     * Job 57: the update entry says the app is the latest; after an update the login page shows the
     * version notes once; the start deletes old packages and patches but keeps the current one.
     */
    @Test
    public void updateNotesShowOnceAndOldPackagesAreRemoved() throws Exception {
        try (AppDriver d = AppDriver.start()) {
            File files = new File(AppConfig.filesDir);
            files.mkdirs();
            // These older packages and the patch must be deleted at start. The apk named after the
            // current version code must survive.
            String[] old = {"fenxiao1.apk", "update.patch", "fenxiao.apk"};
            for (String name : old) {
                new File(files, name).createNewFile();
            }
            File current = new File(files, "fenxiao" + VersionUtils.getVersionCode() + ".apk");
            current.createNewFile();
            // Stores a recorded update version one above the installed one, plus notes. The next
            // start treats this as just updated and shows the notes.
            d.application.getSharedPreferences(d.application.getPackageName(), Context.MODE_PRIVATE).edit()
                    .putLong("updateVersionCode", VersionUtils.getVersionCode() + 1)
                    .putString("versionInformation", "1. 盘点支持扫码").commit();
            d.launch().toLogin();
            d.waitForDialog("1. 盘点支持扫码");
            // The notes dialog carries the title 版本说明。
            assertTrue(d.dialogShown("版本说明。"));
            for (String name : old) {
                File f = new File(files, name);
                // Deletion may finish after the dialog, so each file is polled until it is gone.
                d.waitUntil("deleted " + name, () -> !f.exists());
            }
            assertTrue(current.exists());

            d.login(AppDriver.USER, AppDriver.PASSWORD);
            settingsTab(d);
            d.click(R.id.layoutSystemUpload);
            // With no newer version on the server, the update entry only toasts that the app is
            // the latest.
            assertEquals("当前最新版本。", d.lastToast());
            // Records how many dialogs have been shown, so only those after the relaunch are
            // checked for the notes.
            int notes = d.dialogTexts().size();
            d.relaunch().finishPermissionPage();
            // Either page counts, since remembered settings may log in by themselves.
            d.waitUntil("login page again", () -> d.screen() instanceof app.ui.LoginFragment
                    || d.screen() instanceof OrderMainFragment);
            assertFalse(d.dialogTexts().subList(notes, d.dialogTexts().size()).toString(),
                    d.dialogTexts().subList(notes, d.dialogTexts().size()).stream().anyMatch(t -> t.contains("盘点支持扫码")));
        }
    }

    /** Job 59: a notification opened shows its title and message and is taken off the shade; the others stay. */
    @Test
    public void notificationShowsItsTextAndIsCleared() {
        try (AppDriver d = AppDriver.start()) {
            NotificationManager nm = d.application.getSystemService(NotificationManager.class);
            // Posts two notifications, ids 7 and 8, on the melrozo_channel channel.
            for (int id : new int[] {7, 8}) {
                nm.notify(id, new Notification.Builder(d.application, "melrozo_channel")
                        .setContentTitle("通知" + id).setSmallIcon(R.drawable.ic_launcher).build());
            }
            Intent open = new Intent(d.application, NotificationActivity_.class)
                    .putExtra("title", "盘点提醒").putExtra("msg", "今天下午盘点总仓").putExtra("id", 7);
            // Opening the activity shows the title and message extras and cancels only the
            // notification named by the id extra.
            try (ActivityController<NotificationActivity_> c = Robolectric.buildActivity(NotificationActivity_.class, open).setup()) {
                assertEquals("盘点提醒", ((TextView) c.get().findViewById(R.id.notificationTitle)).getText().toString());
                assertEquals("今天下午盘点总仓", ((TextView) c.get().findViewById(R.id.notificationMessage)).getText().toString());
            }
            assertNull(shadowOf(nm).getNotification(7));
            assertNotNull(shadowOf(nm).getNotification(8));
            // Without title and message extras the title view is empty, but notification 8 is
            // still cancelled.
            try (ActivityController<NotificationActivity_> c = Robolectric.buildActivity(NotificationActivity_.class,
                    new Intent(d.application, NotificationActivity_.class).putExtra("id", 8)).setup()) {
                assertEquals("", ((TextView) c.get().findViewById(R.id.notificationTitle)).getText().toString());
            }
            assertNull(shadowOf(nm).getNotification(8));
        }
    }

    /**
     * Job 60: the in-app web page (about's agreement): the progress bar follows the load, the page's
     * title reaches the page, the page's JS bridge call is answered, back goes back inside the page
     * before it leaves, close leaves at once.
     */
    @Test
    public void webPageBridgeAnswersThePageAndBackWalksItsHistory() throws Exception {
        try (AppDriver d = AppDriver.home()) {
            settingsTab(d);
            d.click(R.id.btnInfo);
            d.waitUntil("about page", () -> d.screen() instanceof AboutFragment);
            AboutFragment about = (AboutFragment) d.screen();
            d.click(R.id.tv_fwxy);
            WebViewFragment page = d.waitForScreen(WebViewFragment.class);
            BridgeWebView web = page.webView;
            ShadowWebView shadow = shadowOf(web);
            WebChromeClient chrome = shadow.getWebChromeClient();
            WebViewClient client = shadow.getWebViewClient();

            // Progress is fed straight to the page's chrome client. The bar is visible with the
            // value below 100 and hidden at 100.
            d.act(() -> chrome.onProgressChanged(web, 40));
            assertEquals(View.VISIBLE, page.progressBar.getVisibility());
            assertEquals(40, page.progressBar.getProgress());
            d.act(() -> chrome.onProgressChanged(web, 100));
            assertEquals(View.GONE, page.progressBar.getVisibility());
            d.act(() -> chrome.onReceivedTitle(web, "软件服务协议"));
            assertEquals("软件服务协议", page.title);
            // Finishing the page load hands control to the bridge, which the steps below use.
            d.act(() -> client.onPageFinished(web, AppConfig.agreementUrl));

            // The page calls the app: the bridge fetches its queue and answers the call.
            assertTrue(client.shouldOverrideUrlLoading(web, "yy://__QUEUE_MESSAGE__/"));
            assertEquals("javascript:WebViewJavascriptBridge._fetchQueue();", shadow.getLastLoadedUrl());
            String queue = "[{\"handlerName\":\"\",\"data\":\"ping\",\"callbackId\":\"cb_1_7\"}]";
            // The queue comes back URL-encoded in a return URL. It holds one message with no
            // handler name and callback id cb_1_7, so the default handler replies.
            assertTrue(client.shouldOverrideUrlLoading(web, "yy://return/_fetchQueue/" + URLEncoder.encode(queue, "UTF-8")));
            // The reply is loaded on the main thread, so it is run before it is read.
            d.idle();
            String answer = shadow.getLastLoadedUrl();
            assertTrue(answer, answer.startsWith("javascript:WebViewJavascriptBridge._handleMessageFromNative("));
            // The reply script names the callback and carries the default handler's response text.
            assertTrue(answer, answer.contains("cb_1_7") && answer.contains("DefaultHandler response data"));

            // A link followed inside the page: back returns to the first page, then leaves.
            shadow.setCanGoBack(true);
            // While the web view can go back, the back button steps back inside the page once and
            // stays on it. When it cannot, the button leaves for about.
            d.click(R.id.btn_back);
            assertEquals(1, shadow.getGoBackInvocations());
            assertTrue(d.screen() == page);
            shadow.setCanGoBack(false);
            d.click(R.id.btn_back);
            d.waitUntil("about again", () -> d.screen() == about);
            d.click(R.id.tv_yszc);
            d.waitUntil("privacy page", () -> d.screen() instanceof WebViewFragment);
            shadowOf(((WebViewFragment) d.screen()).webView).setCanGoBack(true);
            // Close leaves at once, even though the page could still go back.
            d.click(R.id.btn_close);
            d.waitUntil("closed", () -> d.screen() == about);

            // The page as an activity of its own (the consent dialog's links): the caller's title until the
            // page names itself (an empty page title keeps it), its back button closes it.
            Intent open = new Intent(d.application, WebViewActivity.class)
                    .putExtra("url", AppConfig.privacyUrl).putExtra("title", "隐私政策");
            // The standalone activity takes its URL and title from the intent extras and shows the
            // caller's title first.
            try (ActivityController<WebViewActivity> c = Robolectric.buildActivity(WebViewActivity.class, open).setup()) {
                WebViewActivity activity = c.get();
                assertEquals("隐私政策", activity.titleView.getText().toString());
                WebChromeClient pageChrome = shadowOf(activity.webView).getWebChromeClient();
                d.act(() -> pageChrome.onProgressChanged(activity.webView, 30));
                assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
                // An empty page title keeps the caller's title, while a real one replaces it.
                d.act(() -> pageChrome.onReceivedTitle(activity.webView, ""));
                assertEquals("隐私政策", activity.titleView.getText().toString());
                d.act(() -> pageChrome.onReceivedTitle(activity.webView, "用户隐私政策"));
                assertEquals("用户隐私政策", activity.titleView.getText().toString());
                // The activity's own back button finishes it.
                activity.backButton.performClick();
                assertTrue(activity.isFinishing());
            }
        }
    }
}
