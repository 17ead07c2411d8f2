package app.allocate.print;

import app.dialog.DateSelectDialog;

public final class DateRangeSelectListener implements DateSelectDialog.SelectListener {
    public final AllocationOfCargoTaskFragment owner;

    public DateRangeSelectListener(CargoTaskFragment owner) {
        this.owner = owner;
    }
}
