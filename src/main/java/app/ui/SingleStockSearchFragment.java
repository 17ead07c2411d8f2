package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.android.control.ImageText;
import com.ixrilor.android.control.LKEmpty;
import com.ixrilor.android.control.LKQueryEditText;
import com.ixrilor.melrozo.R;

import java.util.HashMap;
import java.util.UUID;

import app.base.ClickDispatcher;
import app.base.ClickHandler;
import app.dialog.ConfirmDialog;
import app.melrozo.config.Globals;
import app.order.adapter.MixedTypeRowAdapter;
import app.sync.DataHelper;
import app.table.Row;
import androidx.recyclerview.widget.DividerItemDecoration;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

/**
 * Single-product stock search; it checks the user's permission before wiring any views.
 */
public final class SingleStockSearchFragment extends StockSearchFragment implements HasViews, OnViewChangedListener {

    public View rootView;
    public final OnViewChangedNotifier tracker = new OnViewChangedNotifier();

    /**
     * Called to do initial creation of a fragment.
     *
     * @param savedInstanceState If the fragment is being re-created from
     * a previous saved state, this is the state.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Same scope swap as the desk page: this fragment's tracker is current only while binding
        // and super.onCreate run.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(tracker);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    /**
     * Called when the view previously created by onCreateView has
     * been detached from the fragment.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        rootView = null;
    }

    /**
     * 检查权限并初始化搜索列表
     */
    @Override
    public final void onViewChanged(HasViews view) {
        // Permission row for this user and feature id; access is refused only when a row exists
        // and Field2 is false, so a missing row allows access.
        Row row = DataHelper.queryUserPermission(Globals.defaultId, UUID.fromString("1454E873-1EA7-4C48-B316-EA2C8449FC89"));
        boolean isActive = false;
        if (row != null && !row.getBoolean("Field2"))
            isActive = true;
        if (isActive) {
            String text = "您没有单品库存搜索的权限。" + getString(R.string.no_permissions);
            ConfirmCallback2 listener = new ConfirmCallback2(this);
            ConfirmDialog builder = new ConfirmDialog(mainActivity);
            builder.titleText = "提示";
            builder.contentText = text;
            builder.okText = "确定";
            builder.cancelText = null;
            // The dialog cannot be dismissed, has no cancel button, and the OK listener is the
            // only way out.
            builder.setCancelable(false);
            builder.listener = listener;
            builder.setOnCancelListener(null);
            builder.show();

            // Returns before title, adapter and search handlers are set, so a refused user gets no
            // working search view.
            return;
        }
        title = "查看商品库存";
        ((ImageText) binding.textViewTitleBack).setOnClickListener(new ClickHandler(9, this));
        // initialized is set before the adapter is created; it marks that the permission check
        // passed.
        isRefreshable = true;
        //初始化RowAdapter
        presenter = new MixedTypeRowAdapter();
        LKEmpty view1 = new LKEmpty(getContext());
        view1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        presenter.setEmptyView(view1);
        getContext();
        ((DelayBindRecyclerView) binding.grid).setLayoutManager(new LinearLayoutManager(getContext()));
        ((DelayBindRecyclerView) binding.grid).setAdapter(presenter);
        ((DelayBindRecyclerView) binding.grid).addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        ((LKQueryEditText) binding.queryEdit).setButtonClick(new QueryEditListener(this));
        binding.tvScan.setOnClickListener(new ClickDispatcher(9, this));
    }

    public SingleStockSearchFragment() {
        new HashMap<>();
    }

    /**
     * Called to have the fragment instantiate its user interface view.
     *
     * @param inflater The LayoutInflater object that can be used to inflate
     * any views in the fragment,
     * @param container If non-null, this is the parent view that the fragment's
     * UI should be attached to.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     * from a previous saved state as given here.
     * @return Return the View for the fragment's UI.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's layout is used when it provides one; this fragment's own layout is inflated
        // only as a fallback.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_single_stock_search, container, false);
        }
        return rootView;
    }

    // 通知已注册的绑定视图已可用
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        tracker.notifyViewChanged(this);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        View rootView = this.rootView;
        return rootView == null ? null : rootView.findViewById(id);
    }

}
