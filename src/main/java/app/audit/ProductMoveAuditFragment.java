/*
 * Lists request bills for approval on top of AuditListFragment, with view binding done by hand
 * through the androidannotations notifier. onCreate registers this fragment with its own notifier
 * and creates the adapter, and onCreateView supplies the root view. onViewCreated then fires the
 * notifier, which calls onViewChanged to look up the views, wire clicks and check the user's
 * permission. Depending on that check, it either shows a blocking notice or sets up the list and
 * loads it. auditBill is moved onto a background executor, and onDestroyView drops the view
 * references.
 */
package app.audit;

import android.os.Bundle;
import android.support.v4.media.c_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.android.control.ImageText;
import com.ixrilor.android.control.LKEmpty;
import com.ixrilor.android.control.RefreshHeaderView;
import com.ixrilor.android.control.SuperSwipeRefreshLayout;
import com.ixrilor.melrozo.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import app.cartedit.DataItemViewFactory;
import app.dialog.ConfirmDialog;
import app.melrozo.config.Globals;
import app.core.FooterHolder;
import app.main.MainActivity;
import app.sync.DataHelper;
import app.table.Row;
import org.androidannotations.api.BackgroundExecutor;
import app.ui.EventDispatcher;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import app.widget.DividerDecoration;

import java.util.HashMap;
import java.util.UUID;

public final class ProductMoveAuditFragment extends AuditListFragment implements HasViews, OnViewChangedListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; while it is null, internalFindViewById
     * returns null for every id.
     */
    public View rootView;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs onViewChanged with this fragment as the view finder, so views can be found only
        // after onCreateView has stored rootView.
        bindingScope.notifyViewChanged(this);
    }

    /**
     * Notifier that onCreate makes current while registering this fragment, so the registration
     * lands here rather than on the notifier in use before.
     */
    public final OnViewChangedNotifier bindingScope = new OnViewChangedNotifier();

    @Override
    public final <V extends View> V internalFindViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        // The casts need the layout to hold these ids with these view types; a different type
        // throws ClassCastException.
        recyclerView = (DelayBindRecyclerView) viewFinder.internalFindViewById(R.id.lvYHSH);
        swipeLayout = (SuperSwipeRefreshLayout) viewFinder.internalFindViewById(R.id.swipeLayout);
        titleBar = (ImageText) viewFinder.internalFindViewById(R.id.textView_title_back);
        View tvScan = viewFinder.internalFindViewById(R.id.tvScan);
        if (tvScan != null) {
            tvScan.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    onScanClick();
                }
            });
        }
        if (titleBar != null) {
            titleBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        this.isRefreshable = true;

        // A mode of 0 picks the first title; any other value picks the second.
        titleBar.setText(mode == 0 ? "选择要货申请单" : "选择调拨申请单");
        // Access is denied only when a permission record exists without Field2 set
        boolean hasPermission = true;
        Row permission = DataHelper.queryUserPermission(Globals.defaultId, UUID.fromString("16324016-4EEF-4AB3-9EB0-0BD4F4C31643"));
        if (permission != null && !permission.getBoolean("Field2")) {
            hasPermission = false;
        }

        if (!hasPermission) {
            String message = c_2.m("您没有要货审核的权限。").append(this.getString(R.string.no_permissions)).toString();
            // With setCancelable(false) the back key cannot close the notice, and on this path the
            // list is never set up or loaded.
            EventDispatcher onOk = new EventDispatcher(26, this);
            ConfirmDialog dialog = new ConfirmDialog(this.mainActivity);
            dialog.titleText = "提示";
            dialog.contentText = message;
            dialog.okText = "确定";
            dialog.cancelText = null;
            dialog.setCancelable(false);
            dialog.listener = onOk;
            dialog.setOnCancelListener(null);
            dialog.show();
        } else {
            // getActivity fills mainActivity when the base class has left it unset.
            if (this.mainActivity == null) {
                this.mainActivity = (MainActivity) this.getActivity();
            }

            // Footer, empty view and refresh header are created fresh for each view; the empty
            // view fills its parent, since -1 is MATCH_PARENT.
            this.footer = FooterHolder.inflate(LayoutInflater.from(this.getContext()));
            this.emptyView = new LKEmpty(this.getContext());
            this.emptyView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            this.progressView = new RefreshHeaderView(this.getContext());
            this.swipeLayout.setHeaderView(this.progressView);
            // Pull-to-refresh, load-more and item clicks are wired before the first load, so its
            // results arrive in a fully set-up list.
            this.swipeLayout.setOnPullRefreshListener(new RefreshListener(this));
            this.adapter.setEmptyView(this.emptyView);
            this.adapter.loadMoreListener = new AuditLoadMoreListener(this);
            this.adapter.itemClickListener = new ItemClickHandler(this);
            this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
            this.recyclerView.setAdapter(this.adapter);
            this.recyclerView.addItemDecoration(new DividerDecoration());
            this.loadAuditList(false);
        }
    }

    @Override
    public final void auditBill(final Row master, final boolean append) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public final void execute() {
                try {
                    ProductMoveAuditFragment.super.auditBill(master, append);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public final void onDestroyView() {
        // Clears the view references so the destroyed hierarchy is not held; onViewChanged sets
        // them again for the next view.
        super.onDestroyView();
        this.rootView = null;
        this.recyclerView = null;
        this.swipeLayout = null;
        this.titleBar = null;
    }

    public ProductMoveAuditFragment() {
        super();
        new HashMap<>();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class's view is used when it returns one; the fragment_product_move_audit
        // layout is inflated only when it returns null.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_product_move_audit, container, false);
        }

        return this.rootView;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Order matters here. The private notifier must be current while this fragment registers,
        // and the adapter must exist before super.onCreate runs. The previous notifier is restored
        // afterwards so that later registrations go to it again.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(bindingScope);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.getActivity();
        this.adapter = new DataItemViewFactory(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
    }
}
