/*
 * Provides the base screen for a calendar-driven stock list. It inflates a layout of day buttons,
 * a date label, a list and a week calendar, checks each required child and wraps them in
 * viewHolder. It then loads records for a date range on a background executor. The range comes
 * from the dates on the calendar's current page, falling back to the last 30 days. Each new load
 * cancels an unfinished earlier one through the shared loadTask.
 */
package app.stocktake;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.android.control.ImageText;
import com.ixrilor.melrozo.R;
import com.ixrilor.melrozo.application.CurrentApplication;
import com.necer.calendar.Miui10Calendar;

import java.util.Date;
import java.util.concurrent.Future;

import app.base.BaseFragment;
import app.databinding.CalendarImageHolder;
import app.dialog.CalendarDialog;
import app.order.adapter.TaggedStockRowAdapter;
import app.util.CommonUtils;
import org.joda.time.LocalDate;
import androidx.viewbinding.ViewBindings;

public class InventoryListFragment extends BaseFragment {
        public DelayBindRecyclerView recyclerView;
        public TextView dateView;
        public Button leftButton;
        public Button rightButton;
        public CalendarImageHolder viewHolder = null;
        public TaggedStockRowAdapter listAdapter;
        public CalendarDialog datePicker = null;
        /**
         * This is the day that the date label and the left/right buttons work from; it starts at
         * the current time.
         */
        public java.util.Calendar calendar = java.util.Calendar.getInstance();
        /**
         * Holds the last submitted load, kept so the next load can cancel it.
         */
        public Future loadTask = null;

        public InventoryListFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            int missingId;
            View view = inflater.inflate(R.layout.fragment_order_list, container, false);
            Miui10Calendar calendarView;
            ImageText titleBack;
            // Children are checked in a fixed order and the first missing one is reported, e.g. a
            // layout that has btnLeft but lacks btnRight fails naming btnRight.
            if ((Button) ViewBindings.findChildViewById(view, R.id.btnLeft) == null) {
                missingId = R.id.btnLeft;
            } else if ((Button) ViewBindings.findChildViewById(view, R.id.btnRight) == null) {
                missingId = R.id.btnRight;
            } else if ((TextView) ViewBindings.findChildViewById(view, R.id.dtpDate) == null) {
                missingId = R.id.dtpDate;
            } else if ((DelayBindRecyclerView) ViewBindings.findChildViewById(view, R.id.grid) == null) {
                missingId = R.id.grid;
            } else if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_head) == null) {
                missingId = R.id.ll_head;
            } else if ((calendarView = (Miui10Calendar) ViewBindings.findChildViewById(view, R.id.miCalendar)) == null) {
                missingId = R.id.miCalendar;
            } else if ((titleBack = (ImageText) ViewBindings.findChildViewById(view, R.id.textView_title_back)) != null) {
                // The root itself must be a LinearLayout because the holder takes it as one.
                LinearLayout layout = (LinearLayout) view;
                this.viewHolder = new CalendarImageHolder(layout, calendarView, titleBack, 1);
                return layout;
            } else {
                missingId = R.id.textView_title_back;
            }

            // A bad layout fails here with the resource name of the missing id, rather than later
            // at first use.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }

        @Override
        public final void onBackPressed() {
            this.mainActivity.popFragment(null, false);
        }

        public final void loadCurrentDateRange() {
            // A null list means the calendar has no page yet; the range is then 30 days before now
            // through now.
            java.util.List dates = this.viewHolder.calendar.getCurrPagerDateList();
            if (dates == null) {
                loadOrders(CommonUtils.addDays(-30, CommonUtils.now()), CommonUtils.now());
                return;
            }

            // The endpoints are the first and last entries of the page, e.g. a week page yields
            // its first day through its seventh; Joda's toDate gives each one at the start of its
            // day.
            LocalDate startDate = (LocalDate) dates.get(0);
            LocalDate endDate = (LocalDate) dates.get(dates.size() - 1);
            loadOrders(startDate.toDate(), endDate.toDate());
        }

        public final void loadOrders(final Date start, final Date end) {
            Future task = this.loadTask;
            // An unfinished task is interrupted with cancel(true) so that only the newest range's
            // loader keeps running; a finished or already cancelled task is left alone.
            if (task != null && !task.isDone() && !this.loadTask.isCancelled())
            {
                this.loadTask.cancel(true);
            }
            this.loadTask = CurrentApplication.executor.submit(new StocktakeDateLoader(this, start, end));
        }
}
