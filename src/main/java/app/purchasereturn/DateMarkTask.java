/*
 * Runs on the UI thread with a dataset already loaded. It collects the "rq" date of every row in
 * the first table and passes the list to the search fragment's date dialog to mark.
 */
package app.purchasereturn;

import app.table.Dataset;
import app.table.Row;

import java.util.ArrayList;
import java.util.Date;

/**
 * UI-thread part of DataLoadTask (mode 0): marks the days that hold purchase-return bills ("rq" of
 * the first table) on the open date dialog of the purchase-return search.
 */
public final class DateMarkTask implements Runnable {
    public final ReturnSearchFragment fragment;
    public final Dataset result;

    public DateMarkTask(ReturnSearchFragment fragment, Dataset result) {
        this.fragment = fragment;
        this.result = result;
    }

    @Override
    public final void run() {
        ArrayList<Date> dates = new ArrayList<>();
        // Only the first table is read; each row adds one date.
        for (Row row : result.getTable(0).rows) {
            dates.add(row.getDate("rq"));
        }
        // If the dialog is closed or its binding is not yet made, the dates are dropped.
        if (fragment.dateDialog != null && fragment.dateDialog.binding != null) {
            fragment.dateDialog.setSelectedDates(dates);
        }
    }
}
