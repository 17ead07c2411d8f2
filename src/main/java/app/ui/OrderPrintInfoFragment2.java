/*
 * Order reprint screen. It binds its views through an OnViewChangedNotifier and wires back,
 * date-picker, previous/next-day and list-item handlers. Creation runs in order: onCreate
 * registers this fragment with its own notifier, onCreateView keeps the root view, and
 * onViewCreated fires onViewChanged. onViewChanged then looks up each view through
 * internalFindViewById and attaches the listeners. Tapping a row shows a print preview only when
 * the permission check allows it; otherwise a notice dialog appears. onDestroyView drops every
 * view reference so nothing points at a destroyed hierarchy.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrilor.melrozo.R;
import com.ixrilor.melrozo.application.CurrentApplication;

import app.base.CallbackDispatcher;
import app.base.MultiCallbackDispatcher;
import app.dialog.CalendarDialog;
import app.dialog.ConfirmDialog;
import app.melrozo.config.Globals;
import app.main.MainActivity;
import app.order.adapter.LogListAdapter;
import app.sync.DataHelper;
import app.table.Row;
import app.util.CommonUtils;
import app.util.UiHelper;
import org.androidannotations.api.view.OnViewChangedNotifier;
import com.necer.calendar.Miui10Calendar;
import com.necer.enumeration.CalendarState;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Objects;
import java.util.UUID;

public final class OrderPrintInfoFragment2 extends OrderPrintInfoFragment implements HasViews, OnViewChangedListener {
    public final OnViewChangedNotifier lifecycleHolder = new OnViewChangedNotifier();

    public OrderPrintInfoFragment2() {
        new HashMap<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier ctx = OnViewChangedNotifier.replaceNotifier(this.lifecycleHolder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);

        final androidx.fragment.app.FragmentActivity r = this.getActivity();

        // The list adapter is built from the hosting activity and this fragment; onViewChanged
        // attaches it to the list.
        this.orderAdapter = new LogListAdapter(r, this);

        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(ctx);
    }

    public View rootView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is used when it supplies one; otherwise the order print info layout is
        // inflated here, and either way it becomes rootView for later lookups.
        View v = rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (v == null) {
            v = rootView = inflater.inflate(R.layout.fragment_order_print_info, container, false);
        }
        return v;
    }

    @Override
    public final void onDestroyView() {
        // Clearing these fields after the parent tears down means the fragment keeps no destroyed
        // views; onViewChanged binds them again when a new view is created.
        super.onDestroyView();

        rootView = null;

        this.orderList = null;
        this.dateText = null;
        this.prevButton = null;
        this.nextButton = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Passes this fragment as the view finder, so every lookup in onViewChanged goes through
        // internalFindViewById and yields null when rootView is null, hence the null checks below.
        this.lifecycleHolder.notifyViewChanged(this);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        this.orderList = (ListView) finder.internalFindViewById(R.id.grid);
        this.dateText = (TextView) finder.internalFindViewById(R.id.dtpDate);
        this.prevButton = (Button) finder.internalFindViewById(R.id.btnLeft);
        this.nextButton = (Button) finder.internalFindViewById(R.id.btnRight);

        View v5 = finder.internalFindViewById(R.id.textView_title_back);
        if (v5 != null) {
            v5.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    onBackPressed();
                }
            });
        }
        View v6 = this.dateText;
        if (v6 != null) {
            v6.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The picker opens on the date held in calendar; Calendar.MONTH is zero-based,
                    // so January is passed as 0.
                    CalendarDialog calendarDialog = new CalendarDialog(
                            Objects.requireNonNull(getActivity()),
                            new CallbackDispatcher(4, OrderPrintInfoFragment2.this),
                            calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.DAY_OF_MONTH)
                    );
                    // The open picker is kept in loadingDialog.
                    loadingDialog = calendarDialog;
                    calendarDialog.selectionListener = new EventDispatcher(3, OrderPrintInfoFragment2.this);
                    calendarDialog.rangeChangedListener = new MultiCallbackDispatcher(3, OrderPrintInfoFragment2.this);
                    calendarDialog.show();
                }
            });
        }
        View v7 = this.prevButton;
        if (v7 != null) {
            v7.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Calendar.add rolls across month and year ends, so stepping back from March 1
                    // gives the last day of February; the calendar widget then jumps to the
                    // formatted day before loadDates reloads the list.
                    calendar.add(Calendar.DATE, -1);
                    calendarHolder.calendar.jumpDate(CommonUtils.formatDay(calendar.getTime()));
                    loadDates();
                }
            });
        }
        View v8 = this.nextButton;
        if (v8 != null) {
            v8.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Same as the previous-day button, one day forward; December 31 becomes
                    // January 1 of the next year.
                    calendar.add(Calendar.DATE, 1);
                    calendarHolder.calendar.jumpDate(CommonUtils.formatDay(calendar.getTime()));
                    loadDates();
                }
            });
        }
        AdapterView gv = this.orderList;
        if (gv != null) {
            gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public final void onItemClick(AdapterView<?> adapterView, View view, int position, long j) {
                    OrderPrintInfoFragment2 frag = OrderPrintInfoFragment2.this;
                    // Looks up the default user's permission row for a fixed permission id.
                    Row userGrade = DataHelper.queryUserPermission(Globals.defaultId, UUID.fromString("D5095329-76DA-4AEC-BEBB-9C053A47B687"));
                    // Access is refused only when a row exists and Field1 is false; a missing row
                    // or Field1 true opens the preview.
                    if (!(userGrade != null && !userGrade.getBoolean("Field1"))) {
                        // Recording the position and invalidating the adapter redraws the list so
                        // the tapped row shows as selected.
                        frag.orderAdapter.selectedPosition = position;
                        frag.orderAdapter.notifyDataSetInvalidated();

                        Row row = (Row) frag.orderAdapter.getItem(position);

                        CurrentApplication currentApplication = UiHelper.application;
                        // The row's djnr text is a template; its "{打印次数}" placeholder becomes a
                        // header line. For example, with dycs "3" it reads "打印时间：" plus the
                        // current date-time, then " 第3次打印" and CRLF.
                        String orderText = row.getString("djnr");
                        StringBuilder sb = new StringBuilder();
                        sb.append("打印时间：");
                        sb.append(CommonUtils.currentDateTime());
                        sb.append(" 第");
                        sb.append(row.getString("dycs"));
                        sb.append("次打印");
                        sb.append("\r\n");
                        // A PrintPreviewFragment is held as a PrintPreviewDialog, so it must be
                        // that type or a subclass; the row goes to its callback dispatcher.
                        PrintPreviewDialog previewDialog = new PrintPreviewFragment();
                        previewDialog.title = "打印预览";
                        previewDialog.content = orderText.replace("{打印次数}", sb.toString());
                        previewDialog.callback = new CallbackDispatcher(1, row);
                        // Shown through the current activity's fragment manager, so that activity
                        // must be a MainActivity, under the tag "edit".
                        previewDialog.show(((MainActivity) UiHelper.currentActivity).getSupportFragmentManager(), "edit");
                    } else {
                        StringBuilder msg = new StringBuilder();
                        msg.append("您没有单据补打预览的权限。");
                        msg.append(frag.getString(R.string.no_permissions));
                        MainActivity mainActivity = frag.mainActivity;
                        String text = msg.toString();
                        ConfirmDialog confirmDialog = new ConfirmDialog(mainActivity);
                        confirmDialog.titleText = "提示";
                        confirmDialog.contentText = text;
                        confirmDialog.okText = "确定";
                        // With no cancel text, no listener and cancelling disabled, the notice can
                        // only be dismissed with its OK button.
                        confirmDialog.cancelText = null;
                        confirmDialog.setCancelable(false);
                        confirmDialog.listener = null;
                        confirmDialog.setOnCancelListener(null);
                        confirmDialog.show();
                    }
                }
            });
        }

        // Unlike the handlers above, this line sets the adapter without a null check.
        this.title = "单据补打";
        this.orderList.setAdapter(this.orderAdapter);
        Miui10Calendar calendarView = this.calendarHolder.calendar;
        // A calendar opened in month view is collapsed to week view.
        if (calendarView.calendarState == CalendarState.MONTH) {
            calendarView.toWeek();
        }
        // These three listeners handle date changes, page swipes and month/week switches.
        calendarHolder.calendar.setOnCalendarChangedListener(new ReportDataCallback(this));
        calendarHolder.calendar.addOnPageChangeListener(new PageChangeListener(this));
        calendarHolder.calendar.setOnCalendarStateChangedListener(new DataDownloadTask(this));
    }

    @Override
    public final <T extends View> T internalFindViewById(final int id) {
        // Before onCreateView or after onDestroyView there is no root view, so every lookup
        // returns null.
        final View rootView = this.rootView;
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }
}
