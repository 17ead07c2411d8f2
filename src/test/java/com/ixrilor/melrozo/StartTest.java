/*
 * Starts the launcher activity under Robolectric in two states: a fresh install, where the privacy
 * dialog must show, and one with a stored version code and all-files access granted. In the second
 * state the start must open the permission page and, after its OK result, the splash fragment.
 * Both tests go through launch(), which checks that the manifest's launcher is FrmMaster_, builds
 * it through setup and idles the main looper.
 */
package com.ixrilor.melrozo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import app.dialog.PrivacyDialog;
import app.main.MainActivity;
import app.ui.SplashFragment;
import app.util.VersionUtils;
import com.ixrilor.melrozo.activity.FrmMaster_;
import com.ixrilor.melrozo.activity.RequestPermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The program's start: the launcher activity by its intent, the consent and storage steps. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Fails early if the launch intent names anything other than FrmMaster_, so both tests
     * exercise the class the system would start.
     */
    private static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(FrmMaster_.class.getName(), launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(FrmMaster_.class, launch).setup().get();
        // Idling lets dialogs and fragment changes posted during setup take effect before the
        // caller inspects them.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void firstRunShowsThePrivacyDialog() {
        // Nothing is written to preferences first, so no lastVersionCode is stored.
        launch();
        // The latest dialog is the most recent one shown, so this checks the last thing shown, not
        // every dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog instanceof PrivacyDialog);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void consentGivenAndStorageGrantedGoesOnToTheSplash() {
        Application app = RuntimeEnvironment.getApplication();
        // Stores the current version code under "lastVersionCode", which the test expects to skip
        // the privacy dialog. commit writes synchronously, so the value is in place before launch
        // reads it.
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit()
                .putLong("lastVersionCode", VersionUtils.getVersionCode()).commit();
        TestSettings.grantStorage(app);
        // Storage access is confirmed here, so a failure in granting it shows up before launch
        // rather than as a later wrong screen.
        assertTrue(Environment.isExternalStorageManager());

        // The cast throws unless FrmMaster_ is a MainActivity.
        MainActivity activity = (MainActivity) launch();
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        // The remaining run permissions are asked on their own page, which answers 10001.
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RequestPermissionActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(10001, next.requestCode);
        // The OK result is delivered to the activity under request code 10001, taken from the
        // started intent. Idling afterwards lets the fragment switch it triggers complete.
        shadowOf(activity).receiveResult(next.intent, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        // On failure the message shows which fragment is current instead.
        assertTrue(String.valueOf(activity.currentFragment), activity.currentFragment instanceof SplashFragment);
    }
}
