/*
 * Downloads date-ranged records off the UI thread and posts them to the UI through the application
 * handler as a UiUpdateTask. taskType 0 casts the target to a ScrapSearchFragment, fetches by date
 * and posts update type 0 only when the first table has rows. Every other taskType casts it to a
 * PsbhSearchFragment and fetches with its tab and page code. That branch posts type 2 whenever any
 * table came back, even an empty one. Download failures are printed and dropped, so the UI is left
 * untouched.
 */
package app.scrap;

import app.base.BaseFragment;

import com.ixrilor.melrozo.application.CurrentApplication;

import app.table.Dataset;
import app.table.Table;
import app.orderdetail.PsbhSearchFragment;
import app.sync.DataHelper;

import java.util.Date;

// 后台加载数据的线程
public final class BackgroundLoadTask implements Runnable {
    /**
     * Chooses both the download and the fragment type the target is cast to, so a target of the
     * other kind fails the cast.
     */
    public final int taskType;
    public final BaseFragment target;
    public final Date startDate;
    public final Date endDate;

    public BackgroundLoadTask(BaseFragment target, Date startDate, Date endDate, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0: {
                ScrapSearchFragment fragment = (ScrapSearchFragment) target;
                try {
                    Dataset dataset = DataHelper.downloadRecordsByDate(startDate, endDate);
                    if (dataset.getTableCount() > 0) {
                        Table table = dataset.getTable(0);
                        // An empty result posts nothing, so calendar marks from an earlier range
                        // stay as they were.
                        if (table.getRowCount() > 0) CurrentApplication.handler.post(new UiUpdateTask(0, fragment, dataset));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            default: {
                PsbhSearchFragment fragment = (PsbhSearchFragment) target;
                try {
                    Dataset dataset1 = DataHelper.downloadDeliveryRecords(fragment.tabType, fragment.pageCode, startDate, endDate);
                    if (dataset1.getTableCount() > 0) {
                        // Unlike the type 0 path, rows are not counted, so an empty table still
                        // reaches the UI and clears old marks.
                        CurrentApplication.handler.post(new UiUpdateTask(2, fragment, dataset1));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
