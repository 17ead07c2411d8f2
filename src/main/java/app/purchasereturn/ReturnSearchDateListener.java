/*
 * Passes the range picked in the date dialog to querByDateRange. The constructor accepts only
 * ReturnSearchScreen but stores it under the base fragment type.
 */
package app.purchasereturn;

import app.dialog.DateRangeDialog;

import java.util.Date;

public final class ReturnSearchDateListener implements DateRangeDialog.DateRangeListener {
    public final ReturnSearchFragment fragment;

    public ReturnSearchDateListener(ReturnSearchScreen screen) {
        fragment = screen;
    }

    @Override
    public final void onRangeSelected(Date startDate, Date endDate) {
        fragment.querByDateRange(startDate, endDate);
    }
}
