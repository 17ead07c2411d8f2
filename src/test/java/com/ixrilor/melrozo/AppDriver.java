/*
 * Drives the whole app inside a Robolectric test JVM. The constructor prepares a fresh simulated
 * device: exit trap, crash capture, ERP test server, permissions and reset statics. launch then
 * builds the launcher activity, and higher steps such as toLogin, login and open chain user-like
 * actions. Every action goes through act, which records how many dialogs were already shown and
 * then idles the main looper; waitFor polls idle plus a condition in real time. Background crashes
 * are collected and rethrown at the next idle.
 */
package com.ixrilor.melrozo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import android.os.Environment;

import app.base.BaseFragment;
import app.db.DbHelper;
import app.fragment.ScanFragment;
import app.melrozo.config.AppConfig;
import app.melrozo.config.Globals;
import app.sync.DataSyncManager;
import app.util.AppHolder;
import app.util.AppStorage;
import app.util.FileUtils;
import app.util.UiHelper;
import com.ixrilor.melrozo.application.CurrentApplication;
import app.dialog.ConfirmDialog;
import app.dialog.LoadingDialog2;
import app.dialog.PrivacyDialog;
import app.ui.BaseStockFragment;
import app.ui.GuideFragment;
import app.ui.LoginFragment;
import app.ui.OrderMainFragment;
import com.ixrilor.melrozo.activity.FrmMaster_;
import com.ixrilor.melrozo.activity.RequestPermissionActivity;

import java.io.File;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import erp.ErpServer;

/**
 * Runs the app the way a user does, against the ERP server's stand-in: start the device and the
 * server, launch the launcher activity, pass the first-run steps, log in through the login page,
 * tap home cells. Shared by the job tests. Call {@link #close()} at the end (try-with-resources).
 */
public final class AppDriver implements AutoCloseable {

    /** The seed's demo keeper (all rights) and its password. */
    public static final String USER = "003";
    public static final String PASSWORD = "DEMO_PASSWORD";
    /** Default wait for asynchronous work (real time). */
    public static final long TIMEOUT_MS = 30_000;

    /** Calls of System.exit (UiHelper.restartApp, declines...) caught since the JVM started. */
    public static volatile int exits;
    /** Errors that reached the default uncaught-exception handler during this run. */
    public final List<Throwable> crashes = Collections.synchronizedList(new ArrayList<>());

    /**
     * Started on a free port in the constructor and stopped in close.
     */
    public final ErpServer server;
    public final Application application;
    /**
     * Replaced by every launch; the previous activity's controller is dropped.
     */
    public ActivityController<FrmMaster_> controller;
    /** Number of dialogs shown before the last user action (see waitForDialog). */
    private int mark;
    /**
     * The activity of the latest launch, in which screens and views are looked up.
     */
    public FrmMaster_ activity;

    /** Thrown instead of ending the JVM when the app calls System.exit. */
    public static final class ExitTrapped extends SecurityException {
        /**
         * Being unchecked, it unwinds the app's call without being declared. act and idle catch
         * it, and the uncaught handler skips it.
         */
        public ExitTrapped(int status) {
            super("System.exit(" + status + ")");
        }
    }

    /**
     * Traps System.exit for this class loader's tests. Each Robolectric sandbox (graphics mode...) loads its own
     * AppDriver, so every new driver installs the trap again: the trap throws and counts in the running test's classes.
     */
    private static void trapExits() {
        // Only exit is vetoed. Both permission checks are empty, so every other operation stays
        // allowed under the installed manager.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                // The call stack is scanned: an exit that passes through the surefire runner's
                // classes is the test JVM ending, and is let through. Any other exit is counted
                // and refused by throwing.
                for (StackTraceElement e : new Throwable().getStackTrace()) {
                    if (e.getClassName().startsWith("org.apache.maven.surefire.")) {
                        return; // the test JVM's own end
                    }
                }
                exits++;
                throw new ExitTrapped(status);
            }
        });
    }

    private AppDriver() {
        // Installed first, so an exit during the rest of the setup is trapped as well.
        trapExits();
        application = RuntimeEnvironment.getApplication();
        // The app installed CrashHandler (it ends the process); background errors go to the test.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            // Trapped exits are already counted, so they are not reported as crashes; anything
            // else is printed and queued for idle to rethrow.
            if (!(error instanceof ExitTrapped)) {
                System.err.println("[AppDriver] uncaught in " + thread.getName());
                error.printStackTrace();
                crashes.add(error);
            }
        });
        // Port 0 lets the server pick a free port, which host() reports to the app's settings.
        server = ErpServer.start(0);
        TestSettings.pointAt(application, server.host());
        TestSettings.grantStorage(application);
        // Statics are reset before any activity is built, so the first launch starts as a fresh
        // process would.
        resetStatics();
        // Granted up front, so the app's permission checks pass without a system prompt.
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        // Makes the package manager report that this app may request package installs.
        shadowOf(application.getPackageManager()).setCanRequestPackageInstalls(true);
        // Free space on the shared storage (LoginFragment warns below 20 MB).
        ShadowStatFs.registerStats(FileUtils.storageRoot, 1_000_000, 500_000, 500_000);
    }

    /**
     * The app keeps per-process state in static fields, and one JVM runs all tests: a new test is a
     * new device (its own storage folders, server port, first start), a relaunch a new process.
     */
    private void resetStatics() {
        // Set first, ahead of the storage path lookups below.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Cleared so the storage path and the preferences are computed again for this device, not
        // reused from the last test.
        AppStorage.storagePath = null;
        app.util.PrefUtils.preferences = null;
        // A thread of the previous test may have made Robolectric cache its own temp folder as the storage.
        ShadowEnvironment.setExternalStorageDirectory(org.robolectric.RuntimeEnvironment.getTempDirectory().createIfNotExists("external-cache"));
        AppStorage.initStoragePath(application);
        // Every config path below derives from the fresh storage path, for example root followed
        // by Config.xml. These lines must follow initStoragePath; otherwise root would read null/.
        String root = AppStorage.storagePath + File.separator;
        AppConfig.configPath = root + "Config.xml";
        AppConfig.privateConfigPath = root + "PrivateConfig.xml";
        AppConfig.stampImagePath = root + "GongZhang.jpg";
        AppConfig.filesDir = root + "Files" + File.separator;
        AppConfig.agreementUrl = "https://" + AppConfig.getHost("preview.example") + "/SoftVersion/ServiceAgreement.html";
        AppConfig.privacyUrl = "https://" + AppConfig.getHost("preview.example") + "/SoftVersion/PrivacyPolicy.html";
        // Server, last-user, printer and feature settings are emptied, so nothing from a previous
        // test's login leaks into this one.
        AppConfig.serverAddress = "";
        AppConfig.lastLoginName = null;
        AppConfig.lastUser = "";
        AppConfig.printer = null;
        AppConfig.printerMac = null;
        AppConfig.device = null;
        AppConfig.featureEnabled = null;
        FileUtils.storageRoot = Environment.getExternalStorageDirectory() + "/";
        // Both holders are pointed at this test's application object, since each Robolectric test
        // gets a new one.
        UiHelper.application = (CurrentApplication) application;
        AppHolder.application = (CurrentApplication) application;
        UiHelper.currentActivity = null;
        UiHelper.handler = null;
        UiHelper.loadingDialog = null;
        UiHelper.toast = null;
        // The old process's open database is closed before the handle is dropped, so the next
        // launch opens its own.
        if (DbHelper.db != null) {
            DbHelper.db.close();
            DbHelper.db = null;
        }
        CurrentApplication.keyEventConverter = null;
        Globals.defaultId = null;
        Globals.serverUrl = "";
        Globals.orderMode = null;
        // The home page index and key-handling flag start from their initial values, as in a new
        // process.
        OrderMainFragment.currentPage = 0;
        OrderMainFragment.handlingKey = false;
        DataSyncManager.activeToken = null;
    }

    /** All-files access (Environment.isExternalStorageManager), as the system settings page sets it. */
    public void fileAccess(boolean allowed) {
        // The app-ops mode for the all-files operation is what decides the answer; the assert
        // confirms the app will see the new value.
        shadowOf(application.getSystemService(android.app.AppOpsManager.class)).setMode("android:manage_external_storage",
                android.os.Process.myUid(), application.getPackageName(),
                allowed ? android.app.AppOpsManager.MODE_ALLOWED : android.app.AppOpsManager.MODE_IGNORED);
        assertEquals(allowed, Environment.isExternalStorageManager());
    }

    /** A new device with the server stand-in running; nothing launched yet. */
    public static AppDriver start() {
        return new AppDriver();
    }

    /** Straight to the home page: first run, demo keeper logged in, first full sync done. */
    public static AppDriver home() {
        // Each step waits for its own end, so this returns only with the home page on top.
        AppDriver d = start().launch().toLogin();
        d.login(USER, PASSWORD);
        return d;
    }

    /**
     * The app's process ended (restartApp) or was left: the activity is destroyed, the process'
     * static state dropped; the device (storage, settings, server) stays. Then launched again.
     */
    public AppDriver relaunch() {
        try {
            controller.pause().stop().destroy();
        } catch (RuntimeException ignored) {
            // the app may have finished itself
        }
        // The old activity's pending teardown work runs before the statics are reset, so its late
        // callbacks do not write into the new process state.
        idle();
        resetStatics();
        return launch();
    }

    /** Launches the launcher activity by its intent, as the system would. */
    public AppDriver launch() {
        // Taken from the package manager, so the assert fails if the manifest's launcher activity
        // is no longer FrmMaster_.
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        assertEquals(FrmMaster_.class.getName(), launch.getComponent().getClassName());
        // Only create runs before the sensor is added; start, resume and visible come after, so
        // code from onStart on finds an accelerometer.
        controller = Robolectric.buildActivity(FrmMaster_.class, launch).create();
        activity = controller.get();
        // The device's accelerometer (shake to refresh).
        shadowOf(activity.getSystemService(SensorManager.class)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        controller.start().postCreate(null).resume().visible();
        idle();
        return this;
    }

    /**
     * First run, from the privacy dialog to the login page: agree (the trial config is fetched from
     * the server), the run-permission page answers OK, the guide is swiped to its end and tapped.
     */
    public AppDriver toLogin() {
        // Polls until latestDialog returns a showing privacy dialog, or fails after the timeout.
        PrivacyDialog privacy = waitFor("privacy dialog", () -> latestDialog(PrivacyDialog.class));
        click(privacy.findViewById(R.id.btn_agree));
        finishPermissionPage();
        GuideFragment guide = waitForScreen(GuideFragment.class);
        // The pager jumps straight to its last page instead of being swiped page by page; idle
        // then lets that page's fragment build its view before it is tapped.
        guide.guidePager.setCurrentItem(guide.pagerAdapter.getCount() - 1);
        idle();
        Fragment last = guide.pagerAdapter.getItem(guide.pagerAdapter.getCount() - 1);
        click(last.getView().findViewById(R.id.igGuid2));
        waitFor("login page", () -> screen() instanceof LoginFragment);
        return this;
    }

    /** The run-permission page that the start opens for result 10001: built, answered back. */
    public void finishPermissionPage() {
        // Drains the queue of activities started for a result and keeps the first one aimed at
        // RequestPermissionActivity. A poll that finds none returns null, and waitFor tries again.
        ShadowActivity.IntentForResult next = waitFor("permission page", () -> {
            ShadowActivity.IntentForResult started;
            // (pages opened before it, e.g. the agreement page, are passed over)
            while ((started = shadowOf(activity).getNextStartedActivityForResult()) != null) {
                if (started.intent.getComponent() != null
                        && RequestPermissionActivity.class.getName().equals(started.intent.getComponent().getClassName())) {
                    return started;
                }
            }
            return null;
        });
        // The main activity goes to the background while the page shows, and comes back with its result.
        controller.pause();
        // setup runs the page through create, start, resume and visible; the page answers by
        // finishing itself, which the assert then checks.
        Activity page = Robolectric.buildActivity(RequestPermissionActivity.class, next.intent).setup().get();
        controller.stop();
        assertTrue("permission page still open", page.isFinishing());
        // The main activity is restarted before it receives the result and resumed after it, the
        // order the system uses when a result comes back.
        controller.restart();
        shadowOf(activity).receiveResult(next.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        controller.resume();
        idle();
    }

    /**
     * Logs in on the login page as a user would: types the name and password, ticks the agreement
     * box, taps the login button; waits for the home page and the full download it starts (daily).
     */
    public OrderMainFragment login(String user, String password) {
        submitLogin(user, password);
        // The home page is expected at index 1 of the fragment stack; the condition returns it
        // there, or null to keep waiting.
        OrderMainFragment home = waitFor("home page", () -> activity.fragmentStack.size() > 1
                && activity.fragmentStack.get(1) instanceof OrderMainFragment ? (OrderMainFragment) activity.fragmentStack.get(1) : null);
        // The home starts the full download when the last one is older than today (first login: 1900).
        String last = AppConfig.getUpdateTime();
        // Only the first ten characters, the date part of the stored stamp, are compared with
        // today. A last update on or after today skips the wait.
        if (app.util.CommonUtils.today().compareTo(app.util.CommonUtils.parseDateAuto(last.substring(0, 10))) > 0) {
            // Waits until the home reports that it is updating.
            waitFor("full download", () -> home.updating);
        }
        // With no last customer the home opens the camera scan once (phone device): close it (a
        // first back only hides the in-app keyboard when it is up).
        for (int i = 0; i < 2 && screen() instanceof ScanFragment; i++) {
            // At most two backs, and the loop stops as soon as the scan page is no longer on top.
            back();
        }
        // The fragment stack is the failure message, so an unexpected top page shows up in the
        // report.
        assertTrue(String.valueOf(activity.fragmentStack), screen() == home);
        return home;
    }

    /** Fills the login page and taps the login button (no wait). */
    public void submitLogin(String user, String password) {
        type(R.id.etUserName, user);
        type(R.id.etPassword, password);
        CompoundButton agree = view(R.id.chkAgree);
        // The box is clicked only when unticked, since a click on a ticked box would clear it.
        if (!agree.isChecked()) {
            click(agree);
        }
        click(R.id.btnLogin);
    }

    /** Taps the home grid cell with this code (presell_nine_grid_key*): its tab first. Returns the screen pushed. */
    public BaseFragment open(String code) {
        OrderMainFragment home = (OrderMainFragment) screen();
        // The last entry of home.pages is skipped; every other page is treated as a grid with a
        // codes array.
        for (int page = 0; page < home.pages.size() - 1; page++) {
            BaseStockFragment grid = (BaseStockFragment) home.pages.get(page);
            for (int i = 0; i < grid.codes.length; i++) {
                if (grid.codes[i].equals(code)) {
                    // The page's tab is clicked first, so its grid is the one shown.
                    click(home.tabGroup.getChildAt(page));
                    GridView gridView = grid.gridView;
                    // getChildAt takes an index among the visible children, so the first visible
                    // position is subtracted; for example, cell 7 with first visible 4 is child 3.
                    gridView.performItemClick(gridView.getChildAt(i - gridView.getFirstVisiblePosition()), i,
                            gridView.getItemIdAtPosition(i));
                    // Returns whichever page replaces home on top.
                    return waitFor("screen of " + code, () -> screen() != home ? screen() : null);
                }
            }
        }
        throw new AssertionError("no home cell " + code);
    }

    /** The back key, as the user presses it. */
    public void back() {
        key(android.view.KeyEvent.KEYCODE_BACK);
    }

    /** A hardware key press (down), as the device delivers it to the activity. */
    public void key(int keyCode) {
        // Zeroed so the app's click throttle sees the last action as long past and does not drop
        // this one.
        UiHelper.lastThrottleTime = 0;
        // Only the down event is delivered, straight to onKeyDown.
        act(() -> activity.onKeyDown(keyCode, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, keyCode)));
    }

    /** The page on top (MainActivity.currentFragment). */
    public BaseFragment screen() {
        return activity.currentFragment;
    }

    // ---- waiting ----

    /** Runs what the main looper holds (the fake clock moves on a little), re-throwing background crashes. */
    public void idle() {
        try {
            // The looper's clock moves 50 ms and the tasks due by then run, including short
            // delayed posts.
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        } catch (ExitTrapped e) {
            // The app ended its process (restartApp): counted in exits.
        }
        // Only the first crash is attached as the cause. The list is never cleared, so every later
        // idle fails as well.
        if (!crashes.isEmpty()) {
            throw new AssertionError("background crash", crashes.get(0));
        }
    }

    /** Idles until the condition holds (a non-null, non-false value), or fails after TIMEOUT_MS. */
    public <T> T waitFor(String what, java.util.function.Supplier<T> condition) {
        // Measured in real time, not on the looper's clock, because the server and other
        // background threads run in real time.
        long end = System.nanoTime() + TIMEOUT_MS * 1_000_000L;
        while (true) {
            idle();
            T value = condition.get();
            // A Boolean false counts as not yet. Any other non-null value, for example an Integer
            // 0, ends the wait.
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            if (System.nanoTime() > end) {
                fail("timed out waiting for " + what + "; screen " + screen() + ", dialogs " + dialogTexts()
                        + ", toast " + ShadowToast.getTextOfLatestToast());
            }
            try {
                // The short real sleep gives background threads time to make progress between
                // polls.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Idles until the page on top is one of this class, and returns it. */
    public <T> T waitForScreen(Class<T> type) {
        return waitFor(type.getSimpleName(), () -> type.isInstance(screen()) ? type.cast(screen()) : null);
    }

    public void waitUntil(String what, BooleanSupplier condition) {
        // A false from the condition keeps waitFor polling; true ends it.
        waitFor(what, () -> condition.getAsBoolean());
    }

    // ---- views ----

    /** A view by id: in the dialog on top when one shows it, else on the current page, else in the activity. */
    @SuppressWarnings("unchecked")
    public <T extends View> T view(int id) {
        // The latest dialog wins only when it is still showing and holds the id; otherwise the
        // search falls through to the page and then the activity.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.findViewById(id) != null) {
            return (T) dialog.findViewById(id);
        }
        BaseFragment page = screen();
        if (page != null && page.getView() != null && page.getView().findViewById(id) != null) {
            return (T) page.getView().findViewById(id);
        }
        View v = activity.findViewById(id);
        if (v == null) {
            // The failure message names the id's resource entry and the current page.
            throw new AssertionError("no view " + application.getResources().getResourceEntryName(id) + " on " + page);
        }
        return (T) v;
    }

    public void click(int id) {
        click(view(id));
    }

    /** Taps a view (the app's click throttle is treated as elapsed, as after a user's pause). */
    public void click(View v) {
        UiHelper.lastThrottleTime = 0;
        // A disabled view fails the test, instead of the tap being silently ignored as on a
        // device.
        assertTrue("not clickable: " + v, v.isEnabled());
        act(v::performClick);
    }

    /**
     * A finger's tap at the middle of a view (down, up), the window in touch mode as a touch puts it:
     * a view that is not focusable in touch mode gets no focus from it.
     */
    public void tap(View v) {
        tap(v, v.getWidth() / 2f, v.getHeight() / 2f);
    }

    /** A finger's tap at this point of a view (down, up), the window in touch mode. */
    public void tap(View v, float x, float y) {
        UiHelper.lastThrottleTime = 0;
        // ensureTouchMode is hidden API, so it is called by reflection on the view's root.
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(v.getViewRootImpl(), "ensureTouchMode",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(boolean.class, true));
        // Both events use the same point; the up event is stamped 50 ms after the down.
        long t = android.os.SystemClock.uptimeMillis();
        act(() -> {
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        });
    }

    /** A finger's tap on each key of the app's number pad with these labels (1, 0, 清空, 隐藏...). */
    public void padKeys(String... labels) {
        android.inputmethodservice.KeyboardView pad = activity.keyboardHelper.keyboardView;
        for (String label : labels) {
            // Keys are matched by their label text, and get() throws when no key carries that
            // label.
            android.inputmethodservice.Keyboard.Key key = pad.getKeyboard().getKeys().stream()
                    .filter(k -> label.contentEquals(k.label)).findFirst().get();
            // Key coordinates are relative to the keyboard content, so the view's padding is added
            // to aim at the key's centre.
            tap(pad, pad.getPaddingLeft() + key.x + key.width / 2f, pad.getPaddingTop() + key.y + key.height / 2f);
        }
    }

    /** A user action: dialogs shown from here on are "new" for waitForDialog; an exit it causes is counted. */
    public void act(Runnable action) {
        // Taken before the action, so any dialog the action shows sits at index mark or later in
        // dialogTexts.
        mark = dialogTexts().size();
        try {
            action.run();
        } catch (ExitTrapped e) {
            // restartApp on the main thread: counted in exits
        }
        idle();
    }

    public void type(int id, String text) {
        TextView field = view(id);
        act(() -> field.setText(text));
    }

    // ---- dialogs, toasts ----

    /** The latest shown dialog of this type that is still showing (a loading dialog may be above it), else null. */
    public <T extends Dialog> T latestDialog(Class<T> type) {
        List<Dialog> shown;
        // The shown-dialog list is copied under the class lock because a blocking confirm can show
        // its dialog from another thread.
        synchronized (ShadowDialog.class) {
            shown = new ArrayList<>(ShadowDialog.getShownDialogs());
        }
        // Searched newest first, so the most recent matching dialog is returned.
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (type.isInstance(d) && d.isShowing()) {
                return type.cast(d);
            }
        }
        return null;
    }

    /**
     * Answers the next ConfirmDialog (OK or cancel) from another thread as soon as it shows: also the
     * blocking ones (UiHelper.confirm / confirmInFragment), which hold the thread that asks. Call it
     * before the step that asks. Returns the thread; join it to be sure the answer was given.
     */
    public Thread answerNextConfirm(boolean ok) {
        // The dialog already on top at call time is excluded, so only a confirm shown later gets
        // answered.
        Dialog before = ShadowDialog.getLatestDialog();
        Thread t = new Thread(() -> {
            long end = System.nanoTime() + TIMEOUT_MS * 1_000_000L;
            long seen = 0;
            while (System.nanoTime() < end) {
                Dialog d = ShadowDialog.getLatestDialog();
                // A confirm whose okButton is still null is passed over and polled again.
                if (d != before && d instanceof ConfirmDialog && d.isShowing() && ((ConfirmDialog) d).okButton != null) {
                    ConfirmDialog c = (ConfirmDialog) d;
                    View button = ok ? c.okButton : c.cancelButton;
                    // On the dialog's own thread (a blocking confirm shows it on a HandlerThread), once it is
                    // attached; if no traversal attaches it within 2 s, through the dialog's own handler.
                    if (seen == 0) {
                        // seen records when the dialog was first found and starts the 2-second
                        // fallback clock.
                        seen = System.nanoTime();
                    }
                    if (button.isAttachedToWindow()) {
                        button.post(button::performClick);
                        return;
                    }
                    if (System.nanoTime() - seen > 2_000_000_000L) {
                        android.os.Handler handler = org.robolectric.util.ReflectionHelpers.getField(d, "mHandler");
                        handler.post(button::performClick);
                        return;
                    }
                }
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "answer-confirm");
        // A daemon thread, so one still polling when no confirm ever comes does not keep the JVM
        // alive; it gives up after TIMEOUT_MS anyway.
        t.setDaemon(true);
        t.start();
        return t;
    }

    /** The texts of every dialog shown so far but the loading ones (alerts, confirms), oldest first. */
    public List<String> dialogTexts() {
        List<String> texts = new ArrayList<>();
        List<Dialog> shown;
        synchronized (ShadowDialog.class) {
            shown = new ArrayList<>(ShadowDialog.getShownDialogs());
        }
        for (Dialog d : shown) {
            // Loading dialogs and dialogs without a window are left out; act counts with this same
            // method, so the indexes line up with mark.
            if (!(d instanceof LoadingDialog2) && d.getWindow() != null) {
                StringBuilder sb = new StringBuilder();
                collectTexts(d.getWindow().getDecorView(), sb);
                texts.add(sb.toString().trim());
            }
        }
        return texts;
    }

    /** True when a dialog shown so far holds this text. */
    public boolean dialogShown(String text) {
        // A substring match over every dialog shown since the run began, including ones already
        // dismissed.
        for (String t : dialogTexts()) {
            if (t.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** Waits for a dialog (alert, confirm) holding this text, shown since the last user action. */
    public void waitForDialog(String text) {
        waitUntil("dialog \"" + text + "\"", () -> {
            List<String> texts = dialogTexts();
            // Only texts from index mark on are searched; min keeps subList valid when there are
            // fewer texts than mark.
            for (String t : texts.subList(Math.min(mark, texts.size()), texts.size())) {
                if (t.contains(text)) {
                    return true;
                }
            }
            return false;
        });
    }

    public String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The visible texts under a view, one per line. */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collectTexts(v, sb);
        return sb.toString();
    }

    private static void collectTexts(View v, StringBuilder sb) {
        // A view that is not visible hides its whole subtree, so the walk stops there.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped, so they add no blank lines.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectTexts(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    // ---- server ----

    /** The stand-in's live rows of a table. */
    public List<Map<String, Object>> rows(String table) {
        // Copied under the server's lock, so the caller iterates a snapshot while the server keeps
        // writing.
        synchronized (server.lock()) {
            return new ArrayList<>(server.rows(table));
        }
    }

    /** How many times the app called this server API so far (the stand-in's API_LOG). */
    public int calls(String api) {
        int n = 0;
        // Counts API_LOG rows whose API column equals the given name exactly.
        for (Map<String, Object> row : rows("API_LOG")) {
            if (api.equals(row.get("API"))) {
                n++;
            }
        }
        return n;
    }

    /** Sets one field of a right of the logged-in user (its XT_YHZQXS row of that menu id) in the app's local copy. */
    public static void right(String menuId, String field, boolean allowed) {
        // The field name goes into the SQL text as given, so it must be a real column; the values
        // are bound. Only the local copy changes, not the server's rows.
        DbHelper.execSql("UPDATE XT_YHZQXS SET " + field + " = ? WHERE YHZID = ? AND CDID = ?",
                new Object[] {allowed ? 1 : 0, Globals.defaultId.toString(), menuId});
    }

    /** A count from the app's local database. */
    public static int localCount(String table) {
        // The table name goes into the SQL text as given.
        return DbHelper.queryInt("SELECT COUNT(*) FROM " + table, null);
    }

    @Override
    public void close() {
        // The server stops first; the activity is then torn down if one was ever launched.
        server.stop();
        if (controller != null) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // the app may have finished itself
            }
        }
    }
}
