/*
 * Date-dialog select listener that only keeps a reference to the owning task fragment.
 */
package app.allocate.print;

import app.dialog.DateSelectDialog;

public final class DateRangeSelectListener implements DateSelectDialog.SelectListener {
    public final AllocationOfCargoTaskFragment fragment;

    public DateRangeSelectListener(AllocationOfCargoTaskFragment owner) {
        this.fragment = owner;
    }
}
