/*
 * Runs VehicleAllocateFragment.runSuperSubmitAllocation with the stored owner, method name and int
 * argument when the BackgroundExecutor executes this task. Any Throwable is caught and handed to
 * the default uncaught-exception handler along with the current thread.
 */
package app.allocate.print;

import org.androidannotations.api.BackgroundExecutor;

/** Background task whose failures go to the thread's default uncaught-exception handler. */
public final class CrashSafeTask extends BackgroundExecutor.Task {
    public final VehicleAllocateFragment owner;
    public final String methodName;
    public final int argument;

    public CrashSafeTask(VehicleAllocateFragment owner, String methodName, int argument) {
        // The delay passed to the task is zero.
        super("", 0L, "");
        this.owner = owner;
        this.methodName = methodName;
        this.argument = argument;
    }

    @Override
    public final void execute() {
        try {
            VehicleAllocateFragment.runSuperSubmitAllocation(this.owner, this.methodName, this.argument);
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
