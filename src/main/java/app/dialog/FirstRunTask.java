/*
 * Resets the launcher shortcut through the current MainActivity, then clears is_first_run so
 * initConfig won't schedule this task again.
 */
package app.dialog;

import app.main.MainActivity;
import app.util.PrefUtils;
import app.util.UiHelper;
import app.util.VersionUtils;

public final class FirstRunTask implements Runnable {

    @Override
    public final void run() {
        VersionUtils.resetLauncherShortcut((MainActivity) UiHelper.currentActivity);
        PrefUtils.putBoolean("is_first_run", false);
    }
}
