/*
 * Runs on the UI thread after a date query. It collects the "rq" date of every row in table 0 and
 * hands the list to a date dialog of the target. Kind 0 uses AllocationOfCargoTaskFragment's
 * single-date dialog. Every other kind uses JalroRaListFragment's range dialog.
 */
package app.allocate.print;

import app.base.BaseFragment;
import app.dialog.DateRangeDialog;
import app.jalrora.JalroRaListFragment;
import app.table.Dataset;
import app.table.Row;
import app.table.Table;

import java.util.ArrayList;
import java.util.Date;
import app.dialog.SingleDateSelectDialog;

/** Passes the "rq" dates of the first result table to the date picker of the page selected by kind. */
public final class UiUpdateTask implements Runnable {
    /**
     * The target must have the type its kind expects. A mismatch throws ClassCastException when
     * run casts it.
     */
    public final int kind;
    public final BaseFragment target;
    public final Dataset result;

    public UiUpdateTask(BaseFragment target, Dataset result, int kind) {
        this.kind = kind;
        this.target = target;
        this.result = result;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                AllocationOfCargoTaskFragment fragment = (AllocationOfCargoTaskFragment) this.target;
                Table table = this.result.getTable(0);
                // One date per row, in row order.
                ArrayList<Date> dates = new ArrayList<>();
                for (Row row : table.rows) {
                    dates.add(row.getDate("rq"));
                }
                SingleDateSelectDialog popup = fragment.mDateDialog;
                // The dates are used only when the dialog, its binding and its calendar view all
                // exist. Otherwise they are dropped.
                if (popup != null && popup.binding != null && popup.binding.calendarView != null) {
                    popup.highlightDates = dates;
                    // highlightDates is assigned whenever the calendar exists. markDates runs only
                    // while the dialog is added to its host.
                    if (popup.isAdded()) {
                        popup.markDates();
                    }
                }
                break;
            }
            case 1: {
                JalroRaListFragment vFragment = (JalroRaListFragment) this.target;
                Table table = this.result.getTable(0);
                ArrayList<Date> dates = new ArrayList<>();
                for (Row row : table.rows) {
                    dates.add(row.getDate("rq"));
                }
                DateRangeDialog dialog = vFragment.datePicker;
                // A missing range dialog means the dates are ignored.
                if (dialog != null) {
                    dialog.setSelectedDates(dates);
                }
                break;
            }
            default: {
                // Any kind other than 0 and 1 is handled exactly like kind 1.
                JalroRaListFragment pFragment = (JalroRaListFragment) this.target;
                Table table = this.result.getTable(0);
                ArrayList<Date> dates = new ArrayList<>();
                for (Row row : table.rows) {
                    dates.add(row.getDate("rq"));
                }
                DateRangeDialog dialog = pFragment.datePicker;
                if (dialog != null) {
                    dialog.setSelectedDates(dates);
                }
                break;
            }
        }
    }
}
