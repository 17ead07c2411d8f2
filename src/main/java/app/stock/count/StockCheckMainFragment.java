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
import notifier.BindingScope;
import app.sync.DataHelper;
import app.table.Row;
import app.util.UiHelper;
import views.ViewBindable;
import views.ViewFinder;
import widget.DividerDecoration;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.android.control.RefreshHeaderView;
import com.ixrilor.android.control.SuperSwipeRefreshLayout;
import com.ixrilor.melrozo.R;

import java.util.HashMap;
import java.util.UUID;

public final class StockCheckMainFragment extends StockCheckFragment implements ViewFinder, ViewBindable {
    public View rootView;
    public final BindingScope lifecycleHelper = new BindingScope(1);

    public StockCheckMainFragment() {
        new HashMap<>();
    }

    @Override
    public final View H(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View created = super.H(inflater, container, savedInstanceState);
        if (created == null) {
            created = inflater.inflate(R.layout.fragment_pdsh_main, container, false);
        }
        this.rootView = created;
        return this.rootView;
    }

    @Override
    public final void G(Bundle savedInstanceState) {
        // this fragment's scope is current only while the base class initialises
        BindingScope temp = BindingScope.current;
        BindingScope.current = this.lifecycleHelper;
        BindingScope.register(this);
        r();
        this.adapter = new StockCheckAdapter(this);
        super.G(savedInstanceState);
        BindingScope.current = temp;
    }

    @Override
    public final void J() {
        this.J = true;
        this.rootView = null;
        this.recyclerView = null;
        this.swipeRefreshLayout = null;
        this.headerText = null;
    }

    @Override
    public final void R() {
        this.lifecycleHelper.notifyViews(this);
    }

    @Override
    public final <T extends View> T findViewById(int id) {
        View view = this.rootView;
        return view == null ? null : view.findViewById(id);
    }

    @Override 
    public final void bindViews(ViewFinder finder) {
        boolean allowed = false;
        this.recyclerView = (DelayBindRecyclerView) finder.findViewById(R.id.list_view);
        this.swipeRefreshLayout = (SuperSwipeRefreshLayout) finder.findViewById(R.id.swipeLayout);
        this.headerText = (TextView) finder.findViewById(R.id.tvHeader);
        if (this.mainActivity == null) {
            this.mainActivity = (MainActivity) r();
        }
        this.title = "库存盘点审核";
        permissionKey = "field3";
        Row row = DataHelper.queryUserPermission(Globals.defaultId, UUID.fromString("2604AE3B-036A-4DE8-9699-D759073C0413"));
        if (row == null || row.getBoolean(permissionKey)) {
            allowed = true;
        }
        if (!allowed) {
            // without the permission only a notice is shown
            MainActivity mainActivity = this.mainActivity;
            String message = android.support.v4.media.c_2.n("您没有", "", "的权限。").append(A(R.string.no_permissions)).toString();
            CallbackDispatcher listener = new CallbackDispatcher(23, this);
            ConfirmDialog dialog = new ConfirmDialog(mainActivity);
            dialog.titleText = "提示";
            dialog.contentText = message;
            dialog.okText = "确定";
            dialog.cancelText = null;
            dialog.setCancelable(false);
            dialog.listener = listener;
            dialog.setOnCancelListener(null);
            dialog.show();
        } else {
            this.binding.btnBack.setOnClickListener(new ClickRouter(0, this));
            this.title = "库存盘点审核";
            this.headerAnimator = UiHelper.createFadeOut(this.headerText);
            this.headerView = new RefreshHeaderView(t());
            this.binding.swipeLayout.setHeaderView(this.headerView);
            this.binding.swipeLayout.setOnPullRefreshListener(new RefreshListener(this));
            this.adapter.itemListener = new MultiCallbackDispatcher(19, this);
            t();
            this.recyclerView.setLayoutManager(new LinearLayoutManager(1));
            this.recyclerView.g(new DividerDecoration());
            this.recyclerView.setAdapter(this.adapter);
            loadList(false);
        }
    }

}
