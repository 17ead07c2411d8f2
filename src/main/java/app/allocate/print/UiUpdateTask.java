package app.allocate.print;

import app.base.BaseFragment;
import app.dialog.DateMarkDialog;
import app.dialog.DateRangeDialog;
import app.jalrora.JalroRaListFragment;
import app.table.Dataset;
import app.table.Row;
import app.table.Table;
import app.allocate.print.AllocateVehicleFragment;

import java.util.ArrayList;
import java.util.Date;

/** Passes the "rq" dates of the first result table to the date picker of the page selected by kind. */
public final class UiUpdateTask implements Runnable {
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
                ArrayList<Date> dates = new ArrayList<>();
                for (Row row : table.rows) {
                    dates.add(row.getDate("rq"));
                }
                DateMarkDialog popup = fragment.datePopup;
                if (popup != null && popup.binding.calendarView != null) {
                    popup.markedDates = dates;
                    if (popup.visible) {
                        popup.refreshMarks();
                    }
                }
                break;
            }
            case 1: {
                AllocateVehicleFragment vFragment = (AllocateVehicleFragment) this.target;
                Table table = this.result.getTable(0);
                ArrayList<Date> dates = new ArrayList<>();
                for (Row row : table.rows) {
                    dates.add(row.getDate("rq"));
                }
                DateRangeDialog dialog = vFragment.dateDialog;
                if (dialog != null) {
                    dialog.setMarkedDates(dates);
                }
                break;
            }
            default: {
                JalroRaListFragment pFragment = (JalroRaListFragment) this.target;
                Table table = this.result.getTable(0);
                ArrayList<Date> dates = new ArrayList<>();
                for (Row row : table.rows) {
                    dates.add(row.getDate("rq"));
                }
                DateRangeDialog dialog = pFragment.dateDialog;
                if (dialog != null) {
                    dialog.setMarkedDates(dates);
                }
                break;
            }
        }
    }
}
