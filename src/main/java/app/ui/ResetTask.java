/*
 * Runs resetSystemData for a SysInitFragment on the AndroidAnnotations background executor.
 */
package app.ui;

import org.androidannotations.api.BackgroundExecutor;

public final class ResetTask extends BackgroundExecutor.Task {
    public final SysInitFragment fragment;

    public ResetTask(SysInitFragment fragment) {
        // Empty id, zero delay and empty serial key.
        super("", 0L, "");
        this.fragment = fragment;
    }

    @Override
    public final void execute() {
        try {
            SysInitFragment.resetSystemData(fragment);
        }
        catch (Throwable ex) {
            // Errors go to the thread's default uncaught handler, so a failed reset is reported
            // like a crash instead of being dropped inside the executor.
            var handler = Thread.getDefaultUncaughtExceptionHandler();
            handler.uncaughtException(Thread.currentThread(), ex);
        }
    }
}
