/*
 * Binds the stock-in search views. onCreate creates the adapter and installs its own notifier
 * around the base onCreate. onViewCreated fires onViewChanged, which looks up every view into the
 * base class's fields. It then either blocks the page behind a permission dialog or sets up the
 * list and starts the first load. internalFindViewById resolves ids against the root inflated in
 * onCreateView. onDestroyView clears those fields so nothing keeps the old views.
 */
package app.jalrora;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.MultiCallbackDispatcher;
import app.core.FooterHolder;
import app.dialog.ConfirmDialog;
import app.melrozo.config.Globals;
import app.order.adapter.TaggedRecyclerAdapter;
import app.sync.DataHelper;
import app.table.Row;
import app.util.CommonUtils;
import app.widget.HeaderItemDecoration;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.android.control.LKEmpty;
import com.ixrilor.android.control.RefreshHeaderView;
import com.ixrilor.android.control.SuperSwipeRefreshLayout;
import com.ixrilor.melrozo.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.Date;
import java.util.UUID;

/**
 * 入库搜索：the view side of JalroRaListFragment (the home grid "rkcx" and keypad key open it).
 * Binds the date range, the bill-type tabs (全部 / 201 / 206 / 208, RadioTypeChangeListener), the
 * paged bill list (kgQueryRKZBList2) with pull-to-refresh, and opens a bill's detail on tap.
 */
public final class StockInSearchFragment extends JalroRaListFragment implements HasViews, OnViewChangedListener {

    public View rootView;
    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The adapter is created before the base onCreate, so anything the base class does there
        // already finds it.
        adapter = new TaggedRecyclerAdapter(this);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier stops later view registrations from landing on this
        // fragment.
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_put_storage_search, container, false);
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // All wiring in onViewChanged happens on this call, after onCreateView has set rootView.
        notifier.notifyViewChanged(this);
    }

    @Override
    public final void onDestroyView() {
        // The base teardown runs first, and then every bound view field is nulled, so code running
        // later sees null views.
        super.onDestroyView();
        rootView = null;
        recyclerView = null;
        startDateView = null;
        endDateView = null;
        refreshLayout = null;
        container = null;
        typeGroup = null;
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // Null before onCreateView and after onDestroyView, so lookups then give null instead of
        // throwing.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        recyclerView = (DelayBindRecyclerView) finder.internalFindViewById(R.id.grid);
        startDateView = (TextView) finder.internalFindViewById(R.id.dtpDate);
        endDateView = (TextView) finder.internalFindViewById(R.id.dtpDate2);
        refreshLayout = (SuperSwipeRefreshLayout) finder.internalFindViewById(R.id.ssr);
        container = (LinearLayout) finder.internalFindViewById(R.id.llGridMainHeader);
        typeGroup = (RadioGroup) finder.internalFindViewById(R.id.rgTab);
        // The back view and the date fields get listeners only if they are present. Both date
        // fields open the same date picker.
        View backView = finder.internalFindViewById(R.id.textView_title_back);
        if (backView != null) {
            backView.setOnClickListener(v -> onBackPressed());
        }
        if (startDateView != null) {
            startDateView.setOnClickListener(v -> showDatePicker());
        }
        if (endDateView != null) {
            endDateView.setOnClickListener(v -> showDatePicker());
        }

        // 入库搜索权限（库管入库菜单 Field1）；没有权限记录时视为允许
        Row permission = DataHelper.queryUserPermission(Globals.defaultId, UUID.fromString("18380534-3241-4342-8FE4-C3FCD580D4DA"));
        // Only an existing permission row whose Field1 is false blocks the page.
        if (!(permission == null || permission.getBoolean("Field1"))) {
            ConfirmDialog dialog = new ConfirmDialog(mainActivity);
            dialog.titleText = "提示";
            dialog.contentText = "您没有入库搜索的权限。" + getString(R.string.no_permissions);
            dialog.okText = "确定";
            dialog.cancelText = null;
            dialog.setCancelable(false);
            // OK is routed through MultiCallbackDispatcher with code 23. With cancelText null, the
            // dialog shows only its OK button.
            dialog.listener = new MultiCallbackDispatcher(23, this);
            dialog.setOnCancelListener(null);
            dialog.show();
            // Returning here leaves the list, the tabs and pull-to-refresh unwired, and nothing is
            // loaded.
            return;
        }

        emptyView = FooterHolder.inflate(LayoutInflater.from(getContext()));
        // 默认查询最近一个月
        Date startDate = CommonUtils.addDays(-31, CommonUtils.now());
        startDateView.setText(CommonUtils.formatDay(startDate));
        endDateView.setText(CommonUtils.todayString());

        LKEmpty empty = new LKEmpty(getContext());
        empty.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(empty);
        adapter.itemClickListener = new JalroRaItemClickListener(this);
        adapter.loadMoreListener = new LoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new HeaderItemDecoration(container));

        typeGroup.setOnCheckedChangeListener(new RadioTypeChangeListener(this));

        loadingHelper = new RefreshHeaderView(getContext());
        // Pull-down refresh shows loadingHelper as its header and goes to RefreshListener. Paging
        // is driven by the adapter's loadMoreListener, while push-to-load gets an
        // EmptyRefreshListener.
        refreshLayout.setHeaderView(loadingHelper);
        refreshLayout.setOnPullRefreshListener(new RefreshListener(this));
        refreshLayout.setOnPushLoadMoreListener(new EmptyRefreshListener());

        // The first load starts only after the adapter, tabs and refresh listeners are all set, so
        // its results have a list to fill.
        reloadData();
    }
}
