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

import app.binding.BindingScope;
import app.cartedit.DataItemViewFactory;
import app.dialog.ConfirmDialog;
import app.melrozo.config.Globals;
import app.layout.FooterHolder;
import app.main.MainActivity;
import app.sync.DataHelper;
import app.table.Row;
import app.task.TaskRunner;
import app.ui.EventDispatcher;
import app.views.ViewBindable;
import app.views.ViewFinder;
import app.widget.DividerDecoration;

import java.util.HashMap;
import java.util.UUID;

public final class ProductMoveAuditFragment extends AuditListFragment implements ViewFinder, ViewBindable {

    public View rootView;

    @Override
    public final void R() {
        bindingScope.notifyViewChanged(this);
    }

    public final BindingScope bindingScope = new BindingScope(1);

    @Override
    public final <V extends View> V findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public final void bindViews(ViewFinder viewFinder) {
        recyclerView = (DelayBindRecyclerView) viewFinder.findViewById(R.id.lvYHSH);
        swipeLayout = (SuperSwipeRefreshLayout) viewFinder.findViewById(R.id.swipeLayout);
        titleBar = (ImageText) viewFinder.findViewById(R.id.textView_title_back);
        View tvScan = viewFinder.findViewById(R.id.tvScan);
        if (tvScan != null) {
            tvScan.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    onOkClick();
                }
            });
        }
        if (titleBar != null) {
            titleBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    openSearch();
                }
            });
        }
        this.viewsReady = true;

        titleBar.setText(mode == 0 ? "选择要货申请单" : "选择调拨申请单");
        // Access is denied only when a permission record exists without Field2 set
        boolean hasPermission = true;
        Row permission = DataHelper.queryUserPermission(Globals.defaultId, UUID.fromString("16324016-4EEF-4AB3-9EB0-0BD4F4C31643"));
        if (permission != null && !permission.getBoolean("Field2")) {
            hasPermission = false;
        }

        if (!hasPermission) {
            String message = c_2.m("您没有要货审核的权限。").append(this.A(R.string.no_permissions)).toString();
            EventDispatcher onOk = new EventDispatcher(26, this);
            ConfirmDialog dialog = new ConfirmDialog(this.activity);
            dialog.title = "提示";
            dialog.message = message;
            dialog.okText = "确定";
            dialog.cancelText = null;
            dialog.setCancelable(false);
            dialog.okListener = onOk;
            dialog.setOnCancelListener(null);
            dialog.show();
        } else {
            if (this.activity == null) {
                this.activity = (MainActivity) this.r();
            }

            this.footer = FooterHolder.inflate(LayoutInflater.from(this.t()));
            this.emptyView = new LKEmpty(this.t());
            this.emptyView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            this.progressView = new RefreshHeaderView(this.t());
            this.swipeLayout.setHeaderView(this.progressView);
            this.swipeLayout.setOnPullRefreshListener(new RefreshListener(this));
            this.adapter.setEmptyView(this.emptyView);
            this.adapter.loadMoreListener = new AuditLoadMoreListener(this);
            this.adapter.itemClickListener = new ItemClickHandler(this);
            this.recyclerView.setLayoutManager(new LinearLayoutManager(this.t()));
            this.recyclerView.setAdapter(this.adapter);
            this.recyclerView.g(new DividerDecoration());
            this.loadAuditList(false);
        }
    }

    @Override
    public final void refreshList(final Row master, final boolean append) {
        TaskRunner.submit(new TaskRunner.BackgroundTask("", 0L, "") {
            @Override
            public final void execute() {
                try {
                    ProductMoveAuditFragment.super.refreshList(master, append);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public final void J() {
        J = true;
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
    public final View H(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.H(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_product_move_audit, container, false);
        }

        return this.rootView;
    }

    @Override
    public final void G(Bundle savedInstanceState) {
        BindingScope bindingHelper = bindingScope;
        BindingScope previous = BindingScope.current;
        BindingScope.current = bindingHelper;
        BindingScope.register(this);
        this.r();
        this.adapter = new DataItemViewFactory(this);
        super.G(savedInstanceState);
        BindingScope.current = previous;
    }
}
