package app.allocate.print;

import app.task.TaskRunner;

import java.util.List;

public final class AllocateTask extends TaskRunner.BackgroundTask {

    public final VehicleAllocateFragment fragment;
    public final List orderItems;

    public AllocateTask(VehicleAllocateFragment fragment, List orderItems) {
        super("", 0L, "");

        this.fragment = fragment;
        this.orderItems = orderItems;
    }

    @Override
    public void run()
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
