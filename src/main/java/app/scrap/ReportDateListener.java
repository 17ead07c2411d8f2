/*
 * Forwards dialog results to a ScrapSearchFragment: any confirmation pops the fragment whatever
 * isOk is, and a date selection reloads details with the first two chosen dates as start and end.
 */
package app.scrap;

import app.dialog.CalendarDialog;
import app.dialog.ConfirmDialog;

import java.util.Date;
import java.util.List;

public final class ReportDateListener implements ConfirmDialog.ConfirmListener, CalendarDialog.DatesSelectedListener {
    public final ScrapSearchFragment host;

    public ReportDateListener(ScrapSearchFragment host) {
        this.host = host;
    }

    @Override
    public final void onConfirm(boolean isOk) {
        host.mainActivity.popFragment(null, false);
    }

    @Override
    public final void onDatesSelected(List dates) {
        host.loadDetails((Date) dates.get(0), (Date) dates.get(1));
    }
}
