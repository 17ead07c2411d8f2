/*
 * Background task that loads the days between fromDate and toDate holding bills of the fragment's
 * type for the default id. It then posts the result to the UI thread as a UiTaskRunnable of case
 * 4. Failures are only reported, and the dialog gets no dates.
 */
package app.returnquery;

import app.main.UiTaskRunnable;
import app.melrozo.config.Globals;
import app.sync.SalesOrders;
import app.sync.DataHelper;
import app.table.Dataset;

import java.util.Date;

/**
 * Loads the days in [fromDate, toDate] that hold bills of the fragment's type (queryDiaoboRqList)
 * and hands them to the date dialog on the UI thread (UiTaskRunnable's return-order case marks them).
 * Started for each calendar page the date dialog shows.
 */
public final class BillDateLoader implements Runnable {
    public final ReturnOrderBaseFragment fragment;
    public final Date fromDate;
    public final Date toDate;

    public BillDateLoader(ReturnOrderBaseFragment fragment, Date fromDate, Date toDate) {
        this.fragment = fragment;
        this.fromDate = fromDate;
        this.toDate = toDate;
    }

    @Override
    public final void run() {
        try {
            Dataset dates = SalesOrders.queryDiaoboDates(Globals.defaultId, fromDate, toDate, fragment.type);
            // Nothing is posted when this thread was interrupted or the fragment has no activity.
            if (!Thread.currentThread().isInterrupted() && fragment.mainActivity != null) {
                fragment.mainActivity.runOnUiThread(new UiTaskRunnable(fragment, dates, 4));
            }
        } catch (Exception e) {
            DataHelper.reportError("获取单据日期错误", e.getMessage());
        }
    }
}
