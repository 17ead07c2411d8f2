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
import binding.BindingScope;
import calendarview.CalendarLayout;
import enums.CalendarState;
import views.ViewBindable;
import views.ViewFinder;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Objects;
import java.util.UUID;

public final class OrderPrintInfoFragment2 extends OrderPrintInfoFragment implements ViewFinder, ViewBindable {
    public final BindingScope lifecycleHolder = new BindingScope(1);

    public OrderPrintInfoFragment2() {
        new HashMap<>();
    }

    @Override
    public final void G(Bundle savedInstanceState) {
        BindingScope holder = this.lifecycleHolder;
        BindingScope ctx = BindingScope.current;
        BindingScope.current = holder;
        BindingScope.register(this);

        final androidx.fragment.app.q_2 r = this.r();

        // The adapter is created before super.G so it already exists when the superclass runs.
        this.orderAdapter = new LogListAdapter(r, this);

        super.G(savedInstanceState);
        BindingScope.current = ctx;
    }

    public View rootView;

    @Override
    public final View H(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass layout is used when it supplies one; the print-info layout is inflated
        // only when it returns null.
        View v = rootView = super.H(inflater, container, savedInstanceState);
        if (v == null) {
            v = rootView = inflater.inflate(R.layout.fragment_order_print_info, container, false);
        }
        return v;
    }

    @Override
    public final void J() {
        // Releases view references so the fragment keeps no views once its view is gone.
        this.J = true;

        rootView = null;

        this.gridView = null;
        this.dateText = null;
        this.leftButton = null;
        this.rightButton = null;
    }

    @Override
    public final void R() {
        this.lifecycleHolder.notifyViewChanged(this);
    }

    @Override
    public final void initViews(ViewFinder finder) {
        this.gridView = (ListView) finder.findViewById(R.id.grid);
        this.dateText = (TextView) finder.findViewById(R.id.dtpDate);
        this.leftButton = (Button) finder.findViewById(R.id.btnLeft);
        this.rightButton = (Button) finder.findViewById(R.id.btnRight);

        View v5 = finder.findViewById(R.id.textView_title_back);
        if (v5 != null) {
            v5.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    goBack();
                }
            });
        }
        View v6 = this.dateText;
        if (v6 != null) {
            v6.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    CalendarDialog calendarDialog = new CalendarDialog(
                            Objects.requireNonNull(r()),
                            new CallbackDispatcher(4, OrderPrintInfoFragment2.this),
                            calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.DAY_OF_MONTH)
                    );
                    // The calendar dialog is stored in loadingDialog, which gives the fragment a
                    // handle on it.
                    loadingDialog = calendarDialog;
                    calendarDialog.selectionListener = new EventDispatcher(3, OrderPrintInfoFragment2.this);
                    calendarDialog.rangeChangedListener = new MultiCallbackDispatcher(3, OrderPrintInfoFragment2.this);
                    calendarDialog.show();
                }
            });
        }
        View v7 = this.leftButton;
        if (v7 != null) {
            v7.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Moves one day back, keeps the calendar view in step with the new date and
                    // then reloads the data.
                    calendar.add(Calendar.DATE, -1);
                    calendarHolder.calendarView.jumpDate(CommonUtils.formatDay(calendar.getTime()));
                    loadDates();
                }
            });
        }
        View v8 = this.rightButton;
        if (v8 != null) {
            v8.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Moves one day forward; the steps match the left button.
                    calendar.add(Calendar.DATE, 1);
                    calendarHolder.calendarView.jumpDate(CommonUtils.formatDay(calendar.getTime()));
                    loadDates();
                }
            });
        }
        AdapterView gv = this.gridView;
        if (gv != null) {
            gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public final void onItemClick(AdapterView<?> adapterView, View view, int position, long j) {
                    OrderPrintInfoFragment2 frag = OrderPrintInfoFragment2.this;
                    // Preview is refused only when a permission row exists and its Field1 is
                    // false; when no row is found, access is allowed.
                    Row userGrade = DataHelper.queryUserPermission(Globals.defaultId, UUID.fromString("D5095329-76DA-4AEC-BEBB-9C053A47B687"));
                    if (!(userGrade != null && !userGrade.getBoolean("Field1"))) {
                        // Marks the tapped row as selected and redraws the list so the highlight
                        // is shown.
                        frag.orderAdapter.selectedPosition = position;
                        frag.orderAdapter.notifyDataSetInvalidated();

                        Row row = (Row) frag.orderAdapter.getItem(position);

                        CurrentApplication currentApplication = UiHelper.application;
                        String orderText = row.getString("djnr");
                        StringBuilder sb = new StringBuilder();
                        sb.append("打印时间：");
                        sb.append(CommonUtils.currentDateTime());
                        sb.append(" 第");
                        sb.append(row.getString("dycs"));
                        sb.append("次打印");
                        sb.append("\r\n");
                        PrintPreviewDialog previewDialog = new PrintPreviewDialog();
                        previewDialog.title = "打印预览";
                        // The "{打印次数}" placeholder in the stored order text is replaced by a line
                        // holding the current time and the print count from "dycs".
                        previewDialog.content = orderText.replace("{打印次数}", sb.toString());
                        // When printing is chosen, the callback receives the chosen row.
                        previewDialog.printListener = new CallbackDispatcher(1, row);
                        previewDialog.j0(((MainActivity) UiHelper.currentActivity).q(), "edit");
                    } else {
                        StringBuilder msg = new StringBuilder();
                        msg.append("您没有单据补打预览的权限。");
                        msg.append(frag.A(R.string.no_permissions));
                        MainActivity mainActivity = frag.mainActivity;
                        String text = msg.toString();
                        ConfirmDialog confirmDialog = new ConfirmDialog(mainActivity);
                        confirmDialog.titleText = "提示";
                        confirmDialog.contentText = text;
                        confirmDialog.okText = "确定";
                        confirmDialog.cancelText = null;
                        // A dialog with only an OK button that cannot be dismissed by cancelling.
                        confirmDialog.setCancelable(false);
                        confirmDialog.listener = null;
                        confirmDialog.setOnCancelListener(null);
                        confirmDialog.show();
                    }
                }
            });
        }

        this.pageTitle = "单据补打";
        this.gridView.setAdapter(this.orderAdapter);
        CalendarLayout calendarView = this.calendarHolder.calendarView;
        // The calendar is folded to week view when it opens in month view.
        if (calendarView.state == CalendarState.MONTH) {
            calendarView.toWeek();
        }
        calendarHolder.calendarView.setOnCalendarChangedListener(new ReportDataCallback(this));
        calendarHolder.calendarView.addPageChangeListener(new PageChangeListener(this));
        calendarHolder.calendarView.setOnCalendarStateChangedListener(new DataDownloadTask(this));
    }

    @Override
    public final <T extends View> T findViewById(final int id) {
        final View rootView = this.rootView;
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }
}
