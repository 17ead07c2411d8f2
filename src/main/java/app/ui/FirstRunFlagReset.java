/*
 * Sets the "is_first_run" preference to false whenever it is run.
 */
package app.ui;

import app.util.PrefUtils;

public final class FirstRunFlagReset implements Runnable {
    @Override
    public final void run() {
        PrefUtils.putBoolean("is_first_run", false);
    }
}
