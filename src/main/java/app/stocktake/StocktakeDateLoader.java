/*
 * Builds a one-column table, rq, of the days that have stocktakes and posts it to the UI thread.
 * Each day from fromDate to toDate inclusive is queried on its own. A day is kept when the result
 * code is 0 and the first returned table has at least one row. Because it checks for interruption,
 * it is meant to run on a worker thread, where a cancelled load can stop between requests.
 */
package app.stocktake;

import android.support.v4.media.c_2;

import com.google.gson.JsonObject;

import java.util.Date;

import app.api.result.ApiResult;
import app.main.UiTaskRunnable;
import app.melrozo.config.Globals;
import app.sync.DataHelper;
import app.table.Dataset;
import app.table.Table;
import app.util.CommonUtils;

/**
 * Finds the days in [fromDate, toDate] that hold stocktakes (kgQueryKCPDCXZBList, asked day by day:
 * the bill search takes one day, kssj) and hands their rows to UiTaskRunnable's inventory case on
 * the UI thread, which marks those days on the week calendar and in an open date dialog. Started by
 * InventoryListFragment.loadOrders for each calendar page.
 */
public final class StocktakeDateLoader implements Runnable {
    public final InventoryListFragment fragment;
    public final Date fromDate;
    public final Date toDate;

    public StocktakeDateLoader(InventoryListFragment fragment, Date fromDate, Date toDate) {
        this.fragment = fragment;
        this.fromDate = fromDate;
        this.toDate = toDate;
    }

    @Override
    public final void run() {
        try {
            Table days = new Table();
            days.addColumn("rq");
            // The loop compares formatted day strings rather than Date objects, so the time of day
            // is ignored. For example, fromDate Monday 18:00 and toDate Wednesday 09:00 still
            // cover Monday, Tuesday and Wednesday. This requires formatDay text to sort in date
            // order.
            String last = CommonUtils.formatDay(toDate);
            for (Date day = fromDate; CommonUtils.formatDay(day).compareTo(last) <= 0; day = CommonUtils.addDays(1, day)) {
                // Checked before each request, so a cancelled load stops between days and the days
                // already found are dropped.
                if (Thread.currentThread().isInterrupted()) {
                    return;
                }
                JsonObject params = new JsonObject();
                params.addProperty("kssj", CommonUtils.formatDay(day));
                ApiResult result = c_2.p("api_KgDataDownload2_kgQueryKCPDCXZBList", c_2.l(Globals.defaultId, params, "yhid"));
                // A failed or empty day is skipped and the scan goes on; only an exception ends
                // the whole scan.
                if (result.resultCode == 0 && result.dataSet.getTableCount() > 0 && result.dataSet.getTable(0).getRowCount() > 0) {
                    app.table.Row row = days.newRow();
                    row.setString("rq", CommonUtils.formatDay(day));
                    days.addRow(row);
                }
            }
            Dataset dataset = new Dataset();
            dataset.tables.add(days);
            // An empty table is still posted, so pages without stocktakes also get an answer.
            // Nothing is posted after an interruption or when the fragment has no activity.
            if (!Thread.currentThread().isInterrupted() && fragment.mainActivity != null) {
                fragment.mainActivity.runOnUiThread(new UiTaskRunnable(fragment, dataset, 3));
            }
        } catch (Exception e) {
            // Any exception, even one partway through the loop, is reported and nothing is posted.
            DataHelper.reportError("获取盘点单日期错误", e.getMessage());
        }
    }
}
