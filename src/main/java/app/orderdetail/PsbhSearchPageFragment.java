/*
 * Wires the views of PsbhSearchFragment through an androidannotations view notifier. onCreate
 * creates both adapters, and onViewCreated fires the notifier. onViewChanged then looks up views
 * and attaches click handlers. After a permission lookup it either blocks the screen with a dialog
 * or sets up the tabs, adapters, recycler view and calendar listeners. The day buttons move the
 * shared calendar field and reload the list, while calendar paging and state changes go to
 * loadCalendarRange.
 */
package app.orderdetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.order.adapter.TaggedMixedItemAdapter;
import app.list.DataHolder;
import app.dialog.CalendarDialog;
import app.dialog.ConfirmDialog;
import app.base.MultiCallbackDispatcher;
import app.melrozo.config.Globals;
import app.sync.DataHelper;
import app.util.CommonUtils;
import app.util.RadioViewUtils;
import app.table.Row;

import com.ixrilor.android.control.LKEmpty;
import com.ixrilor.melrozo.R;

import java.util.Calendar;
import java.util.HashMap;
import java.util.UUID;
import org.androidannotations.api.view.OnViewChangedNotifier;
import com.necer.calendar.Miui10Calendar;
import androidx.recyclerview.widget.DividerItemDecoration;
import com.necer.enumeration.CalendarState;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class PsbhSearchPageFragment extends PsbhSearchFragment implements HasViews, OnViewChangedListener {

    public View rootView;

    /**
     * Owned by this fragment; onViewCreated fires it so that onViewChanged runs once the views
     * exist.
     */
    public final OnViewChangedNotifier viewLifecycle = new OnViewChangedNotifier();

    public PsbhSearchPageFragment() {
        new HashMap<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Swapping in this fragment's notifier makes registerOnViewChangedListener bind to
        // viewLifecycle; the previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewLifecycle);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        getActivity();
        // Both adapters are created before any view exists, so onViewChanged can configure them.
        searchAdapter = new TaggedMixedItemAdapter(this);
        getActivity();
        dataAdapter = new DataHolder(this);

        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent returns the data-binding root; inflating the layout directly is only a
        // fallback for a null result.
        rootView = super.onCreateView(inflater, container, savedInstanceState);

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_psbh_search, container, false);

        }

        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // View references are dropped once the view is destroyed; internalFindViewById then
        // returns null until a new view is created.
        rootView = null;
        dateText = null;
        recyclerView = null;
        tabGroup = null;
        leftButton = null;
        rightButton = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged on this fragment after the parent's own setup.
        viewLifecycle.notifyViewChanged(this);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // Returns null while no view exists, which is why the optional views below are
        // null-checked.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews view) {
        dateText = view.internalFindViewById(R.id.dtpDate);
        EditText searchEditText = view.internalFindViewById(R.id.txtSearch);

        recyclerView = view.internalFindViewById(R.id.grid);

        tabGroup = view.internalFindViewById(R.id.rgTab);

        leftButton = view.internalFindViewById(R.id.btnLeft);
        rightButton = view.internalFindViewById(R.id.btnRight);

        View backButton = view.internalFindViewById(R.id.textView_title_back);
        View scanButton = view.internalFindViewById(R.id.tvScan);

        // Each click handler is attached only if its view was found.
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }

        if (dateText != null) {
            dateText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog opens on the calendar field's year, month and day, and
                    // Calendar.MONTH is zero-based. Selection goes through a
                    // MultiCallbackDispatcher built with 20 and this fragment, and range changes
                    // go through RangeSelectListener.
                    datePicker = new CalendarDialog(getActivity(), new CalendarEventHandler(PsbhSearchPageFragment.this), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                    datePicker.selectionListener = new MultiCallbackDispatcher(20, PsbhSearchPageFragment.this);
                    datePicker.rangeChangedListener = new RangeSelectListener(PsbhSearchPageFragment.this);
                    datePicker.show();
                }
            });
        }

        if (scanButton != null) {
            scanButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onScan();
                }
            });
        }

        if (leftButton != null) {
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Steps the shared day back by one, then refreshes the label, the calendar and
                    // the list. Calendar.add rolls across month and year boundaries, so 1 March
                    // becomes the last day of February.
                    calendar.add(Calendar.DATE, -1);
                    updateDate(calendar);

                    loadData();
                }
            });
        }

        if (rightButton != null) {
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same as the left button, but one day forward.
                    calendar.add(Calendar.DATE, 1);
                    updateDate(calendar);

                    loadData();
                }
            });
        }

        // Set before the permission check, so it is true even when access is denied.
        dataReady = true;

        // A missing permission row counts as allowed; otherwise the Field1 flag decides.
        Row row = DataHelper.queryUserPermission(Globals.defaultId, UUID.fromString("53FFC62D-3E3D-4559-883E-A38A23849805"));
        boolean allowPermission = row == null || row.getBoolean("Field1");

        // Denied users get a dialog that cannot be cancelled and has only a confirm button; none
        // of the tab, adapter or calendar wiring below runs.
        if (!allowPermission) {
            String message = android.support.v4.media.c_2.m("您没有配送备货的权限。")
                    .append(getString(R.string.no_permissions)).toString();
            CalendarEventHandler handler = new CalendarEventHandler(this);
            ConfirmDialog dialog = new ConfirmDialog(mainActivity);
            dialog.titleText = "提示";
            dialog.contentText = message;
            dialog.okText = "确定";
            dialog.cancelText = null;
            dialog.setCancelable(false);
            dialog.listener = handler;
            dialog.setOnCancelListener(null);
            dialog.show();
        } else {
            title = "配送备货";
            dateText.setText(CommonUtils.todayString());

            // tabType is seeded from the checked tab; StatusFilterListener receives later changes.
            tabGroup.setOnCheckedChangeListener(new StatusFilterListener(this));
            tabType = RadioViewUtils.getCheckedIndex(tabGroup);

            // Each adapter gets its own empty view instance.
            LKEmpty emptyView1 = new LKEmpty(getContext());
            emptyView1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            LKEmpty emptyView2 = new LKEmpty(getContext());
            emptyView2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Search rows use RangeSelectListener as their click handler, and order rows use
            // CalendarEventHandler.
            searchAdapter.itemClickListener = new RangeSelectListener(this);
            searchAdapter.setEmptyView(emptyView1);

            dataAdapter.itemClickListener = new CalendarEventHandler(this);
            dataAdapter.setEmptyView(emptyView2);

            //初始化recyclerView
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
            // initialize the calendar
            Miui10Calendar calendarView = binding.calendar;
            // A calendar in month view is collapsed to week view before its listeners are
            // attached.
            if (calendarView.calendarState == CalendarState.MONTH) {
                calendarView.toWeek();
            }
            // Date changes go to DetailLoadCallback; page swipes and state changes both end in
            // loadCalendarRange, via PsbhPageChangeListener and PsbhDdsbLoader.
            binding.calendar.setOnCalendarChangedListener(new DetailLoadCallback(this));
            binding.calendar.addOnPageChangeListener(new PsbhPageChangeListener(this));
            binding.calendar.setOnCalendarStateChangedListener(new PsbhDdsbLoader(this));
        }
    }
}
