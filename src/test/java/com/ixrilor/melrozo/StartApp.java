/*
 * Launches the app as it would run and reports what appears, without asserting anything. It starts
 * ErpServer, points the app's settings at its host through TestSettings, resolves the launcher
 * activity from the package manager, and drives it through setup. It then prints the visible texts
 * of the activity window and of each dialog still showing, and saves a PNG of the last window
 * printed. The server is stopped in a finally block once the activity run ends, whether it returns
 * or throws.
 */
package com.ixrilor.melrozo;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import erp.ErpServer;

/**
 * The host's part of the README's start command (not a test: surefire's default includes skip it):
 * starts the ERP server's stand-in on this machine's loopback, points the app's server settings at it,
 * launches the launcher activity by its intent as the system would, and prints what the screen holds
 * (the visible texts of the activity and of any dialog on top) with a screenshot.
 * Run with {@code mvn -q test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The port comes from the erp.port system property, default 0. The address used afterwards
        // is always server.host(), not the property.
        ErpServer server = ErpServer.start(Integer.getInteger("erp.port", 0));
        System.out.println("[StartApp] ERP server stand-in at https://" + server.host());
        Application app = RuntimeEnvironment.getApplication();
        // The settings are written before the activity is built, so its first start already reads
        // them.
        TestSettings.pointAt(app, server.host());
        // The device's shared storage (the system would mount it).
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class is loaded by the name in the manifest's launch intent, so the run follows
        // whatever the manifest declares; asSubclass throws if that class is not an Activity.
        Class<? extends Activity> cls =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        try (ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(cls, launch).setup()) {
            // Idling runs work posted to the main looper during setup, such as showing dialogs,
            // before the screen is read.
            ShadowLooper.idleMainLooper();
            Activity activity = controller.get();
            View root = activity.getWindow().getDecorView();
            System.out.println("[StartApp] started " + cls.getName() + " in " + app.getClass().getName());
            printTexts(root, 0);
            // A dialog that was shown and then dismissed is skipped by the isShowing check. Root
            // is reassigned for each showing dialog, so the screenshot captures the last such
            // dialog's window rather than the activity.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing()) {
                    System.out.println("[StartApp] dialog " + dialog.getClass().getName() + ":");
                    root = dialog.getWindow().getDecorView();
                    printTexts(root, 1);
                }
            }
            screenshot(root);
        } finally {
            server.stop();
        }
    }

    /**
     * Walks the view tree depth-first and prints the non-empty text of each TextView, two spaces
     * of indent per level. A view that is INVISIBLE or GONE ends the walk for its whole subtree,
     * so text under a hidden parent is never printed.
     */
    private static void printTexts(View v, int depth) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                System.out.println("[StartApp] " + "  ".repeat(depth) + v.getClass().getSimpleName() + ": \"" + t + "\"");
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                printTexts(g.getChildAt(i), depth + 1);
            }
        }
    }

    private static void screenshot(View root) {
        // The output path comes from the "screenshot" system property, default
        // target/start-screenshot.png.
        File out = new File(System.getProperty("screenshot", "target/start-screenshot.png"));
        try {
            int w = root.getWidth() > 0 ? root.getWidth() : 480;
            int h = root.getHeight() > 0 ? root.getHeight() : 800;
            // An unlaid-out root is measured 480 wide exactly and at most 800 high, then laid out.
            // Height is floored at 1 because a bitmap cannot be zero high, so a measured height of
            // 0 yields a 480x1 image. A root with width but zero height keeps h = 800 without
            // being measured.
            if (root.getWidth() == 0) {
                root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST));
                root.layout(0, 0, w, root.getMeasuredHeight());
                h = Math.max(1, root.getMeasuredHeight());
            }
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The absolute file is used because a bare relative name has no parent directory to
            // create.
            out.getAbsoluteFile().getParentFile().mkdirs();
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            System.out.println("[StartApp] screenshot " + w + "x" + h + " -> " + out.getAbsolutePath());
        } catch (Throwable t) {
            System.out.println("[StartApp] no screenshot: " + t);
        }
    }
}
