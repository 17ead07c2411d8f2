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
import app.date.CalendarDate;
import app.dialog.CalendarDialog;
import app.json.JsonUtil;
import app.order.adapter.TaggedStockRowAdapter;
import app.util.CommonUtils;

/**
 * Base list fragment with a week calendar; it holds at most one order-loading task at a time.
 */
public class InventoryListFragment extends BaseFragment {
        public DelayBindRecyclerView recyclerView;
        public TextView dateView;
        public Button leftButton;
        public Button rightButton;
        public CalendarImageHolder viewHolder = null;
        public TaggedStockRowAdapter listAdapter;
        public CalendarDialog datePicker = null;
        public java.util.Calendar calendar = java.util.Calendar.getInstance();
        public Future loadTask = null;

        public InventoryListFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            int missingId;
            View view = inflater.inflate(R.layout.fragment_order_list, container, false);
            Miui10Calendar calendarView;
            ImageText titleBack;
            // Each view is checked in turn, and the first one missing names the id reported in the
            // exception.
            if ((Button) JsonUtil.findView(view, R.id.btnLeft) == null) {
                missingId = R.id.btnLeft;
            } else if ((Button) JsonUtil.findView(view, R.id.btnRight) == null) {
                missingId = R.id.btnRight;
            } else if ((TextView) JsonUtil.findView(view, R.id.dtpDate) == null) {
                missingId = R.id.dtpDate;
            } else if ((DelayBindRecyclerView) JsonUtil.findView(view, R.id.grid) == null) {
                missingId = R.id.grid;
            } else if ((LinearLayout) JsonUtil.findView(view, R.id.ll_head) == null) {
                missingId = R.id.ll_head;
            } else if ((calendarView = (Miui10Calendar) JsonUtil.findView(view, R.id.miCalendar)) == null) {
                missingId = R.id.miCalendar;
            } else if ((titleBack = (ImageText) JsonUtil.findView(view, R.id.textView_title_back)) != null) {
                LinearLayout layout = (LinearLayout) view;
                this.viewHolder = new CalendarImageHolder(layout, calendarView, titleBack, 1);
                return layout;
            } else {
                missingId = R.id.textView_title_back;
            }

            // Inflating a layout without every required view fails here instead of failing later
            // on a null view.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }

        @Override
        public final void onBackPressed() {
            this.mainActivity.goBack(null, false);
        }

        public final void loadCurrentDateRange() {
            // With no page date list, the last 30 days up to now are loaded.
            java.util.List dates = this.viewHolder.calendar.getCurrPagerDateList();
            if (dates == null) {
                loadOrders(CommonUtils.addDays(-30, CommonUtils.now()), CommonUtils.now());
                return;
            }

            // The first and last dates of the page bound the range, e.g. a week page from Monday
            // to Sunday.
            CalendarDate startDate = (CalendarDate) dates.get(0);
            CalendarDate endDate = (CalendarDate) dates.get(dates.size() - 1);
            loadOrders(startDate.toDate(), endDate.toDate());
        }

        public final void loadOrders(final Date start, final Date end) {
            // A load still running is cancelled, so a result for a stale range does not arrive
            // after a newer request.
            Future task = this.loadTask;
            if (task != null && !task.isDone() && !this.loadTask.isCancelled())
            {
                this.loadTask.cancel(true);
            }
            this.loadTask = CurrentApplication.executor().submit(new androidx.emoji2.text.f_2(2, this, start, end));
        }
}
