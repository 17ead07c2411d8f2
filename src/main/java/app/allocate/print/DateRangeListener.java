/*
 * When a date range is chosen, any pending date query on the owner is cancelled. A new
 * QueryDateRangeTask is then submitted to the application executor, and its Future is stored in
 * the owner's pendingTask.
 */
package app.allocate.print;

import com.ixrilor.melrozo.application.CurrentApplication;

import app.dialog.DateSelectDialog;

import java.util.Date;
import java.util.concurrent.Future;

public final class DateRangeListener implements DateSelectDialog.RangeCallback {
    public final AllocationOfCargoTaskFragment owner;

    public DateRangeListener(AllocationOfCargoTaskFragment owner) {
        this.owner = owner;
    }

    public final void onRangeSelected(Date start, Date end) {
        // Cancel a still-running query before starting one for the new range.
        Future<Void> future = this.owner.pendingTask;
        if (future != null && !future.isCancelled()) {
            // cancel(true) may interrupt a task that is already running. On a task that has
            // already finished it has no effect.
            this.owner.pendingTask.cancel(true);
        }
        QueryDateRangeTask task = new QueryDateRangeTask(this.owner, start, end);
        this.owner.pendingTask = CurrentApplication.executor.submit(task);
    }
}
