/*
 * Concrete check-review screen that binds its views through a view-changed notifier, checks the
 * user's permission, and then wires back navigation, pull-to-refresh, item clicks and the list
 * before the first load. onCreate registers this fragment with its own notifier, and onViewCreated
 * fires it, which runs onViewChanged against rootView. When permission is denied, only a notice
 * dialog is shown and none of the list wiring runs.
 */
package app.stock.count;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import adapter.StockCheckAdapter;
import app.base.CallbackDispatcher;
import app.base.MultiCallbackDispatcher;
import app.melrozo.config.Globals;
import app.dialog.ConfirmDialog;
import app.main.MainActivity;
import app.sync.DataHelper;
import app.table.Row;
import app.util.UiHelper;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.android.control.RefreshHeaderView;
import com.ixrilor.android.control.SuperSwipeRefreshLayout;
import com.ixrilor.melrozo.R;

import java.util.HashMap;
import java.util.UUID;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import app.widget.DividerDecoration;

public final class StockCheckMainFragment extends StockCheckFragment implements HasViews, OnViewChangedListener {
    public View rootView;
    /**
     * Holds the listener registered in onCreate. Firing it in onViewCreated is what binds the
     * views.
     */
    public final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();

    public StockCheckMainFragment() {
        new HashMap<>();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates its binding and returns that root. The fragment layout is
        // inflated only if the base returns null.
        View created = super.onCreateView(inflater, container, savedInstanceState);
        if (created == null) {
            created = inflater.inflate(R.layout.fragment_pdsh_main, container, false);
        }
        this.rootView = created;
        return this.rootView;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // this fragment's scope is current only while the base class initialises
        OnViewChangedNotifier temp = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        getActivity();
        // The adapter must exist before onViewChanged, which sets its click listener and attaches
        // it to the list.
        this.adapter = new StockCheckAdapter(this);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier keeps later registrations out of lifecycleHelper.
        OnViewChangedNotifier.replaceNotifier(temp);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // View references are cleared once the view is destroyed, and internalFindViewById then
        // returns null until a new view is created.
        this.rootView = null;
        this.recyclerView = null;
        this.swipeRefreshLayout = null;
        this.headerText = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        this.lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // Looks views up in rootView, so before onCreateView or after onDestroyView the result is
        // null.
        View view = this.rootView;
        return view == null ? null : view.findViewById(id);
    }

    @Override 
    public final void onViewChanged(HasViews finder) {
        boolean allowed = false;
        this.recyclerView = (DelayBindRecyclerView) finder.internalFindViewById(R.id.list_view);
        this.swipeRefreshLayout = (SuperSwipeRefreshLayout) finder.internalFindViewById(R.id.swipeLayout);
        this.headerText = (TextView) finder.internalFindViewById(R.id.tvHeader);
        if (this.mainActivity == null) {
            this.mainActivity = (MainActivity) getActivity();
        }
        this.title = "库存盘点审核";
        permissionKey = "field3";
        Row row = DataHelper.queryUserPermission(Globals.defaultId, UUID.fromString("2604AE3B-036A-4DE8-9699-D759073C0413"));
        // A missing permission row counts as allowed. An existing row allows access only when its
        // permissionKey column is true.
        if (row == null || row.getBoolean(permissionKey)) {
            allowed = true;
        }
        if (!allowed) {
            // without the permission only a notice is shown
            MainActivity mainActivity = this.mainActivity;
            String message = android.support.v4.media.c_2.n("您没有", "", "的权限。").append(getString(R.string.no_permissions)).toString();
            CallbackDispatcher listener = new CallbackDispatcher(23, this);
            ConfirmDialog dialog = new ConfirmDialog(mainActivity);
            dialog.titleText = "提示";
            dialog.contentText = message;
            dialog.okText = "确定";
            dialog.cancelText = null;
            // Because it is not cancelable, back or an outside touch cannot close the dialog, and
            // its outcome goes to listener.
            dialog.setCancelable(false);
            dialog.listener = listener;
            dialog.setOnCancelListener(null);
            dialog.show();
        } else {
            // Kind 0 routes the back button to onBackPressed, which refuses to leave while
            // loading.
            this.binding.btnBack.setOnClickListener(new ClickRouter(0, this));
            this.title = "库存盘点审核";
            this.headerAnimator = UiHelper.createFadeOutAnimation(this.headerText);
            // headerView is created before the pull listener is attached, because RefreshListener
            // forwards pull-enable changes to it.
            this.headerView = new RefreshHeaderView(getContext());
            this.binding.swipeLayout.setHeaderView(this.headerView);
            this.binding.swipeLayout.setOnPullRefreshListener(new RefreshListener(this));
            this.adapter.itemClickListener = new MultiCallbackDispatcher(19, this);
            getContext();
            this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            this.recyclerView.addItemDecoration(new DividerDecoration());
            this.recyclerView.setAdapter(this.adapter);
            // The first load runs without the header animation.
            loadList(false);
        }
    }

}
