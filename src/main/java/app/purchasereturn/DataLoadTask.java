/*
 * Downloads stock-in records for one date range and, when the first returned table has rows, posts
 * a screen update through CurrentApplication.handler instead of updating the screen itself. Case 0
 * sends ReturnSearchFragment.stockTypeId and posts a DateMarkTask. Any other mode sends
 * JalroRaListFragment.rkType and posts a UiUpdateTask. All fields are final and set once in the
 * constructor, so each instance repeats one fixed query every time it is run.
 */
package app.purchasereturn;

import com.ixrilor.melrozo.application.CurrentApplication;

import app.allocate.print.UiUpdateTask;
import app.base.BaseFragment;
import app.jalrora.JalroRaListFragment;
import app.sync.DataHelper;
import app.table.Dataset;

import java.util.Date;

public final class DataLoadTask implements Runnable {
    public final BaseFragment fragment;
    public final Date startDate;
    public final Date endDate;
    /**
     * The mode also decides the cast. 0 requires a ReturnSearchFragment, and any other value
     * requires a JalroRaListFragment; a mismatch throws ClassCastException in run().
     */
    public final int mode;   // 0: ReturnSearchFragment, otherwise JalroRaListFragment

    public DataLoadTask(BaseFragment nFragment, Date pStartDate, Date pEndDate, int nMode) {
        this.mode = nMode;
        this.fragment = nFragment;
        this.startDate = pStartDate;
        this.endDate = pEndDate;
    }

    @Override
    public final void run() {
        Dataset dataset;
        switch(this.mode)
        {
            case 0:
                ReturnSearchFragment returnSearchFragment = (ReturnSearchFragment)this.fragment;
                Date startDate = this.startDate;
                Date endDate = this.endDate;
                String logTag = ReturnSearchFragment.moduleId;

                try {
                    dataset = DataHelper.downloadStockInRecords(returnSearchFragment.stockTypeId, startDate, endDate);

                    // Both checks must pass: a dataset with no tables, or a first table with no
                    // rows, posts nothing, so the screen keeps what it showed before.
                    if(dataset.getTableCount() > 0 && dataset.getTable(0).getRowCount() > 0)
                    {

                        // DateMarkTask marks the dates on this screen's dialog; UiUpdateTask mode 2
                        // targets JalroRaListFragment.
                        CurrentApplication.handler.post(new DateMarkTask(returnSearchFragment, dataset));
                    }
                } catch (Exception e) {
                    // A failed download is printed and the run ends without posting, so the
                    // fragment gets no update and no error callback.
                    e.printStackTrace();
                }

                break;
            default:
                JalroRaListFragment jalroRaListFragment = (JalroRaListFragment)this.fragment;
                Date startDate2 = this.startDate;
                Date endDate2 = this.endDate;
                String logTag2 = JalroRaListFragment.logTag;

                try {
                    dataset = DataHelper.downloadStockInRecords(jalroRaListFragment.rkType, startDate2, endDate2);

                    if(dataset.getTableCount() > 0 && dataset.getTable(0).getRowCount() > 0)
                    {
                        CurrentApplication.handler.post(new UiUpdateTask(jalroRaListFragment, dataset, 2));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }
}
