/*
 * Runs on the UI thread as the last step of program initialization: it closes SysInitFragment's
 * wait dialog if one is open, then restarts the app.
 */
package app.ui;

import app.util.UiHelper;

/**
 * Last step of "initialize the program" (SysInitFragment.resetSystemData), run on the UI thread:
 * the database is closed and the private config, preferences and files are gone, so the wait
 * dialog is closed and the program restarts from scratch (first configuration).
 */
public final class InitFinishedAction implements Runnable {
    public final SysInitFragment fragment;

    public InitFinishedAction(SysInitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // The null and isShowing checks mean dismiss is called only on a dialog that is still on
        // screen.
        if (fragment.listView != null && fragment.listView.isShowing()) {
            fragment.listView.dismiss();
        }
        UiHelper.restartApp();
    }
}
