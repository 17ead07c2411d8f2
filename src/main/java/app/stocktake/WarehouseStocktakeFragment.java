/*
 * Concrete warehouse picker built on StocktakeFragment2 using AndroidAnnotations view
 * notification. onCreate registers the fragment with its own OnViewChangedNotifier, and
 * onViewCreated fires onViewChanged. That callback finds the views, checks the user's permission,
 * and wires the list, buttons, refresh header and search watcher before the first load.
 * selectWarehouse moves the base class's sync onto a BackgroundExecutor task.
 */
package app.stocktake;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixrilor.android.control.LKEmpty;
import com.ixrilor.melrozo.R;

import app.base.ClickDispatcher;
import app.base.ClickHandler;
import app.melrozo.config.Globals;
import app.dialog.ConfirmDialog;
import app.main.MainActivity;
import app.stock.model.Warehouse;
import app.stockcheck.list.TaggedViewHolderFactory;
import app.sync.DataHelper;
import app.table.Row;

import java.util.HashMap;
import java.util.UUID;
import com.ixrilor.android.control.RefreshHeaderView;
import app.base.CallbackDispatcher;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

public final class WarehouseStocktakeFragment extends StocktakeFragment2 implements HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();
    public View rootView;

    public WarehouseStocktakeFragment() {
        // the map is created but not kept
        new HashMap<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // make this fragment's notifier current while creating, then restore the previous one
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        // Registration happens while lifecycleHelper is current, so this notifier is the one that
        // later calls onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        getActivity();
        // The adapter is created here so it already exists when onViewChanged configures the list.
        adapter = new TaggedViewHolderFactory(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The base class inflates ImageTextEditBinding and sets binding; the fragment_pandian
        // layout is inflated only if that returns null.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_pandian, container, false);
        }
        rootView = view;
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The views found in onViewChanged are cleared here, while binding and adapter are kept.
        rootView = null;
        listView = null;
        swipeRefreshLayout = null;
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        listView = finder.internalFindViewById(R.id.list_view);
        swipeRefreshLayout = finder.internalFindViewById(R.id.swipeLayout);

        // mainActivity may not be set yet when the views arrive, so it is taken from the hosting
        // activity.
        if (this.mainActivity == null) {
            this.mainActivity = (MainActivity) getActivity();
        }

        title = "选择盘点仓库";
        permissionField = "field2";
        // A missing permission row grants access; otherwise the row's field2 value must be true.
        Row item = DataHelper.queryUserPermission(Globals.defaultId, UUID.fromString("2604AE3B-036A-4DE8-9699-D759073C0413"));
        boolean access = item == null || item.getBoolean(permissionField);
        // Without access, a non-cancelable dialog with only an OK button is shown and setup stops,
        // so the list is never wired or loaded; OK is routed to CallbackDispatcher with code 22.
        if (!access) {
            String message = android.support.v4.media.c_2.n("您没有", "", "的权限。").append(getString(R.string.no_permissions)).toString();
            CallbackDispatcher onConfirm = new CallbackDispatcher(22, this);
            ConfirmDialog dialog = new ConfirmDialog(mainActivity);
            dialog.titleText = "提示";
            dialog.contentText = message;
            dialog.okText = "确定";
            dialog.cancelText = null;
            dialog.setCancelable(false);
            dialog.listener = onConfirm;
            dialog.setOnCancelListener(null);
            dialog.show();
            return;
        }

        title = "选择盘点仓库";
        Context context = this.getContext();
        LKEmpty tv = new LKEmpty(context);
        tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(tv);
        adapter.itemClickListener = new ProductSelectListener2(this);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.setAdapter(adapter);
        binding.counterView.setOnClickListener(new ClickHandler(26, this));
        binding.textView.setOnClickListener(new ClickDispatcher(26, this));
        // The first load is unfiltered, and the refresh header and search watcher are attached
        // after it starts.
        loadProducts("");

        refreshHeader = new RefreshHeaderView(getContext());
        swipeRefreshLayout.setHeaderView(refreshHeader);
        swipeRefreshLayout.setOnPullRefreshListener(new RefreshListener(this));

        binding.inputEdit.addTextChangedListener(new SearchTextWatcher(this));
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // This returns null before onCreateView or after onDestroyView, so the lookups in
        // onViewChanged depend on rootView already being set.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public final void selectWarehouse(Warehouse warehouse) {
        // The base call syncs before posting the UI update, so it runs as a background task; any
        // throwable is handed to the default uncaught exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public final void execute() {
                try {
                    WarehouseStocktakeFragment.super.selectWarehouse(warehouse);
                } catch (Throwable e) {
                    Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
                    handler.uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
