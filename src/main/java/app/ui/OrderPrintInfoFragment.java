/*
 * Inflates the order print info layout, checks that its required child views exist, and loads the
 * dates of the visible calendar page on a background executor. onCreateView must run first,
 * because it stores the calendar in calendarHolder, and loadDates reads the date range from there
 * before passing it to loadOrders. loadOrders cancels any unfinished earlier DateLoader held in
 * loadTask and then submits a new one. The fragment and the worker share that Future, so a later
 * load interrupts the earlier one before it can post stale results.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrilor.melrozo.R;
import com.ixrilor.melrozo.application.CurrentApplication;
import com.necer.calendar.Miui10Calendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Future;

import app.base.BaseFragment;
import app.databinding.CalendarHolder;
import app.dialog.CalendarDialog;
import app.order.adapter.LogListAdapter;

import androidx.viewbinding.ViewBindings;

import app.melrozo.config.Globals;
import app.main.UiTaskRunnable;
import app.sync.DataHelper;
import app.table.Dataset;

import org.joda.time.LocalDate;

public class OrderPrintInfoFragment extends BaseFragment {

    public static final int defaultMode = 0;

    public LogListAdapter orderAdapter;

    public Button prevButton;
    public Button nextButton;
    public CalendarHolder calendarHolder =null;
    public Calendar calendar=Calendar.getInstance();

    public CalendarDialog loadingDialog=null;

    public ListView orderList;
    public TextView dateText;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the caller attaches the returned view to the container
        // itself.
        View view=inflater.inflate(R.layout.fragment_order_print_info, container, false);
        // 逐个检查布局中必需的控件
        int id = R.id.btnLeft;
        if (ViewBindings.findChildViewById(view, R.id.btnLeft) != null) {
            id = R.id.btnRight;
            if (ViewBindings.findChildViewById(view, R.id.btnRight) != null) {
                id = R.id.dtpDate;
                if (ViewBindings.findChildViewById(view, R.id.dtpDate) != null) {
                    id = R.id.grid;
                    if (ViewBindings.findChildViewById(view, R.id.grid) != null) {
                        id = R.id.llHeader;
                        if (ViewBindings.findChildViewById(view, R.id.llHeader) != null) {
                            id = R.id.mCalendar;
                            // Only the calendar lookup result is kept. It is cast to
                            // Miui10Calendar and later wrapped in calendarHolder, which loadDates
                            // depends on.
                            Miui10Calendar calendarView = (Miui10Calendar) ViewBindings.findChildViewById(view, R.id.mCalendar);
                            if (calendarView != null) {
                                id = R.id.textView_title_back;
                                if (ViewBindings.findChildViewById(view, R.id.textView_title_back) != null) {
                                    // The layout root must be a LinearLayout, otherwise this cast
                                    // throws a ClassCastException before anything is stored.
                                    LinearLayout layout = (LinearLayout) view;
                                    calendarHolder = new CalendarHolder(layout, calendarView);
                                    return layout;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the id still held in id
        // into a readable name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    public Future loadTask=null;

    public final void loadDates(){

        // Uses the dates on the calendar's current page. When the calendar gives none, it falls
        // back to a range of one month that ends today.
        List list=calendarHolder.calendar.getCurrPagerDateList();
        if(list==null){
            list=new ArrayList<>();
            Calendar d= Calendar.getInstance();
            // Calendar months are zero-based while LocalDate expects 1 to 12, hence the +1.
            list.add(new LocalDate(d.get(Calendar.YEAR),d.get(Calendar.MONTH)+1,d.get(Calendar.DATE)));
            // Calendar.add clamps the day, so the 31st of a month becomes the last day of a
            // shorter previous month.
            d.add(Calendar.MONTH,-1);
            // The earlier date goes in at index 0 so the list stays ascending; the line below
            // reads the first element as the start and the last as the end.
            list.add(0,new LocalDate(d.get(Calendar.YEAR),d.get(Calendar.MONTH)+1,d.get(Calendar.DATE)));
        }

        // The range runs from the first to the last page date. LocalDate.toDate gives midnight of
        // each day in the default time zone, so the last day's own time span begins at endDate.
        loadOrders(((LocalDate) list.get(0)).toDate(),((LocalDate) list.get(list.size()-1)).toDate());
    }

    public final void loadOrders(Date startDate,Date endDate){
        // Only a running task is cancelled. cancel(true) interrupts its thread, and DateLoader
        // checks the interrupt flag before posting, so a replaced load does not mark dates.
        if(loadTask!=null&&!loadTask.isDone()&&!loadTask.isCancelled())
            loadTask.cancel(true);
        // The task runs on the application-wide executor, not on the UI thread.
        loadTask= CurrentApplication.executor.submit(new DateLoader(this, startDate, endDate));
    }

    /**
     * Finds the days in [startDate, endDate] that hold printed bills (DataHelper.downloadBillContents,
     * listDjnrRq) and hands them to UiTaskRunnable's case 2 on the UI thread, which marks them on
     * the week calendar and in an open date dialog.
     */
    public static final class DateLoader implements Runnable {
        /**
         * The fragment is kept so that mainActivity can be read at posting time, after the
         * download finishes.
         */
        public final OrderPrintInfoFragment fragment;
        public final Date startDate;
        public final Date endDate;

        public DateLoader(OrderPrintInfoFragment fragment, Date startDate, Date endDate) {
            this.fragment = fragment;
            this.startDate = startDate;
            this.endDate = endDate;
        }

        @Override
        public void run() {
            try {
                Dataset dataset = DataHelper.downloadBillContents(Globals.defaultId, startDate, endDate);
                // The post happens only if the first table has rows, no newer load has interrupted
                // this thread, and the fragment still has an activity. An empty result changes
                // nothing on screen.
                if (dataset != null && dataset.getTableCount() > 0 && dataset.getTable(0).getRowCount() > 0
                        && !Thread.currentThread().isInterrupted() && fragment.mainActivity != null) {
                    fragment.mainActivity.runOnUiThread(new UiTaskRunnable(fragment, dataset, 2));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
