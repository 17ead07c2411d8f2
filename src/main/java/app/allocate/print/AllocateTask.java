/*
 * Runs VehicleAllocateFragment.fetchAllocationData for one fragment and its order rows as a
 * BackgroundExecutor task, off the main thread. Any Throwable from that call goes to the default
 * uncaught exception handler, together with the current thread, instead of being dropped by the
 * executor.
 */
package app.allocate.print;


import java.util.List;
import org.androidannotations.api.BackgroundExecutor;

public final class AllocateTask extends BackgroundExecutor.Task {

    public final VehicleAllocateFragment fragment;
    public final List orderItems;

    public AllocateTask(VehicleAllocateFragment fragment, List orderItems) {
        super("", 0L, "");

        this.fragment = fragment;
        this.orderItems = orderItems;
    }

    @Override
    public void execute()
    {
        try {
            VehicleAllocateFragment.fetchAllocationData(fragment, orderItems);
        } catch (Throwable ex) {
            Thread thread = Thread.currentThread();
            Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();

            handler.uncaughtException(thread, ex);
        }
    }
}
