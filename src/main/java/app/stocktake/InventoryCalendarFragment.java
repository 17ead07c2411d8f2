/*
 * A calendar-driven stocktake search screen built on InventoryListFragment. onCreate installs this
 * fragment's notifier and creates the list adapter, onCreateView reuses the parent's inflation,
 * and onViewCreated fires onViewChanged, which binds the date label and day buttons and then
 * checks a user permission. If the permission row denies access, a blocking dialog is shown and
 * the list is never set up. Otherwise the list, the week calendar and its listeners are wired and
 * the first date range is loaded. onDestroyView drops the bound view references.
 */
package app.stocktake;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.android.control.LKEmpty;
import com.ixrilor.melrozo.R;

import java.util.HashMap;
import java.util.UUID;

import app.base.CallbackDispatcher;
import app.base.ClickDispatcher;
import app.dialog.CalendarDialog;
import app.dialog.ConfirmDialog;
import app.melrozo.config.Globals;
import app.main.MainActivity;
import app.order.adapter.TaggedStockRowAdapter;
import app.sync.DataHelper;
import app.table.Row;
import app.ui.EventDispatcher;
import app.util.CommonUtils;
import androidx.recyclerview.widget.DividerItemDecoration;
import org.androidannotations.api.view.OnViewChangedNotifier;
import com.necer.enumeration.CalendarState;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class InventoryCalendarFragment extends InventoryListFragment implements HasViews, OnViewChangedListener {

    /**
     * This notifier is installed during onCreate and fired from onViewCreated, which makes
     * onViewChanged run once the views exist.
     */
    public final OnViewChangedNotifier eventBus = new OnViewChangedNotifier();
    /**
     * This is the view returned by onCreateView; internalFindViewById searches it and yields null
     * while it is null, before creation or after onDestroyView.
     */
    public View rootView;

    @Override
    public final void onViewChanged(HasViews finder) {
        // Each lookup may yield null, which is why every listener below is attached only behind a
        // null check.
        this.recyclerView = (DelayBindRecyclerView) finder.internalFindViewById(R.id.grid);
        this.dateView = (TextView) finder.internalFindViewById(R.id.dtpDate);
        this.leftButton = (Button) finder.internalFindViewById(R.id.btnLeft);
        this.rightButton = (Button) finder.internalFindViewById(R.id.btnRight);

        View targetView = this.dateView;
        if(targetView != null) {
            targetView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    InventoryCalendarFragment fragment = InventoryCalendarFragment.this;
                    // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, so the dialog
                    // opens on the day currently held, with MONTH zero-based as in
                    // java.util.Calendar.
                    fragment.datePicker = new CalendarDialog(fragment.getActivity(), new CallbackDispatcher(21, fragment), fragment.calendar.get(1), fragment.calendar.get(2), fragment.calendar.get(5));
                    fragment.datePicker.selectionListener = new EventDispatcher(18, fragment);
                    fragment.datePicker.show();
                }
            });
        }

        targetView = this.leftButton;
        if(targetView != null) {
            targetView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    InventoryListFragment fragment = InventoryCalendarFragment.this;
                    // Field 5 is DAY_OF_MONTH, so this steps back one day and rolls over month and
                    // year as needed, e.g. the 1st becomes the last day of the previous month; the
                    // calendar widget is then moved to the same day so both stay in step.
                    fragment.calendar.add(5, -1);
                    fragment.viewHolder.calendar.jumpDate(CommonUtils.formatDay(fragment.calendar.getTime()));
                }
            });
        }

        targetView = this.rightButton;
        if(targetView != null) {
            targetView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    InventoryListFragment fragment = InventoryCalendarFragment.this;
                    // This is the same as the left button, but one day forward.
                    fragment.calendar.add(5, 1);
                    fragment.viewHolder.calendar.jumpDate(CommonUtils.formatDay(fragment.calendar.getTime()));
                }
            });
        }

        // Looks up the current user's permission row for a fixed permission id.
        Row pandian = DataHelper.queryUserPermission(Globals.defaultId, UUID.fromString("2604AE3B-036A-4DE8-9699-D759073C0413"));
        boolean noPermission = false;
        // Only an existing row with Field1 false blocks the screen; a missing row leaves the
        // screen open.
        if(pandian != null && !pandian.getBoolean("Field1")) {
            noPermission = true;
        }

        if(noPermission) {
            MainActivity activity = this.mainActivity;
            StringBuilder builder = android.support.v4.media.c_2.m("您没有库存盘点搜索的权限。");
            String message = builder.append(this.getString(R.string.no_permissions)).toString();
            ConfirmCallback listener = new ConfirmCallback(this);
            ConfirmDialog dialog = new ConfirmDialog(activity);
            dialog.titleText = "提示";
            dialog.contentText = message;
            dialog.okText = "确定";
            dialog.cancelText = null;
            // The dialog cannot be cancelled and has no cancel button, so it closes only through
            // OK, whose handler is ConfirmCallback.
            dialog.setCancelable(false);

            dialog.listener = listener;
            dialog.setOnCancelListener(null);
            dialog.show();
        } else {
            this.title = "库存盘点搜索";

            this.viewHolder.imageText.setOnClickListener(new ClickDispatcher(23, this));

            LKEmpty emptyView = new LKEmpty(this.getContext());
            // -1 is MATCH_PARENT for both width and height, so the empty placeholder fills the
            // list area.
            emptyView.setLayoutParams((ViewGroup.LayoutParams) (new android.view.ViewGroup.LayoutParams(-1, -1)));
            this.listAdapter.setEmptyView(emptyView);

            this.listAdapter.itemClickListener = new ItemClickHandler(this);
            this.getContext();
            this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

            this.recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
            this.recyclerView.setAdapter(this.listAdapter);

            // A calendar still in month view is collapsed first and then pinned to week state, so
            // each pager page, and therefore each load, covers a week.
            if (viewHolder.calendar.calendarState == CalendarState.MONTH) {
                viewHolder.calendar.toWeek();
            }

            viewHolder.calendar.setCalendarState(CalendarState.WEEK);

            // Listeners are registered before the first load; this direct call fetches the page
            // shown now, and later reloads come from page changes.
            this.viewHolder.calendar.setOnCalendarChangedListener(new StockCheckDataObserver(this));
            this.viewHolder.calendar.addOnPageChangeListener(new CalendarPagerListener(this));
            this.loadCurrentDateRange();
        }

    }

    public InventoryCalendarFragment() {
        new HashMap<>();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's inflation also builds viewHolder, which onViewChanged relies on; the direct
        // inflate is only a fallback for a null return.
        if ((this.rootView = super.onCreateView(inflater, container, savedInstanceState)) == null) {
            this.rootView = inflater.inflate(R.layout.fragment_order_list, container, false);
        }

        return this.rootView;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier eventBus = this.eventBus;
        // replaceNotifier returns the notifier it displaced; restoring that at the end means only
        // registrations made in between attach to this fragment's notifier.
        OnViewChangedNotifier scope = OnViewChangedNotifier.replaceNotifier(eventBus);

        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.getActivity();
        // The adapter is created before super.onCreate, so it already exists when onViewChanged
        // hands it to the RecyclerView.
        listAdapter = new TaggedStockRowAdapter(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(scope);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // This fires onViewChanged after onCreateView, when rootView is set and the lookups can
        // succeed.
        this.eventBus.notifyViewChanged(this);
    }

    @Override
    public final void onDestroyView() {
        // Bound views are cleared so the fragment keeps no references into a destroyed hierarchy;
        // they are looked up again on the next onViewCreated.
        super.onDestroyView();
        this.rootView = null;

        this.recyclerView = null;
        this.dateView = null;
        this.leftButton = null;
        this.rightButton = null;
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        View root = this.rootView;
        return root == null ? null : root.findViewById(id);
    }
}
