/*
 * Bottom-sheet dialog listing vehicles in a pull-to-refresh list with paging and a search box.
 * Queries run on the shared executor as VehicleQueryTask, which posts its outcome to QueryHandler.
 * The handler replaces or extends the adapter's rows and stops the refresh indicators.
 * VehicleSearchWatcher debounces typing into message 3, which restarts from page 1, and
 * VehicleSelectListener handles a tap on a row. pageIndex is shared with the task, which derives
 * the requested page from it.
 */
package app.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.recycler.ActionMenu;
import app.allocate.print.CargoListFragment;
import app.api.result.ApiResult;
import app.base.ClickDispatcher;
import app.base.ClickHandler;
import app.databinding.ProductRefreshBinding;
import app.table.Row;
import app.table.Table;
import app.util.UiHelper;

import com.ixrilor.android.control.SuperSwipeRefreshLayout;
import com.ixrilor.melrozo.R;
import com.ixrilor.melrozo.application.CurrentApplication;

import java.lang.ref.WeakReference;
import java.util.concurrent.Future;
import androidx.databinding.DataBindingUtil;

public class VehicleChooseDialog extends BottomSheetDialogBase implements SuperSwipeRefreshLayout.OnPullRefreshListener, SuperSwipeRefreshLayout.OnPushLoadMoreListener {

    public static final int DEFAULT_PAGE_INDEX = 0;
    public ProductRefreshBinding binding = null;
    public RecyclerView recyclerView;
    public SuperSwipeRefreshLayout refreshLayout;
    public ActionMenu<Row> adapter;
    public VehicleChooseListener chooseListener = null;
    public Future<Void> queryFuture = null;
    /**
     * Number of the last page shown; a load-more request raises it only when the reply actually
     * returns rows.
     */
    public int pageIndex = 0;
    public QueryHandler handler = null;

    public interface VehicleChooseListener {
    }

    /**
     * Messages that arrive after the weakly held dialog has been cleared are dropped.
     */
    public final class QueryHandler extends Handler {
        public WeakReference<VehicleChooseDialog> owner = null;

        public QueryHandler(VehicleChooseDialog dialog) {
            this.owner = new WeakReference<VehicleChooseDialog>(dialog);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (this.owner.get() == null) {
                return;
            }

            VehicleChooseDialog dialog = this.owner.get();
            // 3: search text changed, 1: request failed, 2: query result
            if (message.what == 3) {
                dialog.pageIndex = 1;
                dialog.loadVehicles(false);
            } else if (message.what == 1) {
                UiHelper.showAlert(getActivity(), "在线获取车辆数据异常：" + message.obj);
                dialog.refreshLayout.setRefreshing(false);
                dialog.refreshLayout.setLoadMore(false);
            } else {
                // Any code other than 3 or 1 is taken as a query reply carrying an ApiResult.
                ApiResult apiResult = (ApiResult) message.obj;
                if (apiResult.resultCode == 0) {
                    Bundle data = message.getData();
                    Table table = CargoListFragment.buildCarRows(apiResult.dataSet.getTable(0));
                    // Set by VehicleQueryTask from the request that produced this reply, and
                    // chooses between appending and replacing.
                    if (data.getBoolean("loadMore")) {
                        if (table.getRowCount() > 0) {
                            // Example: after a refresh pageIndex is 1, so the task asked for page
                            // 2 and a non-empty reply moves pageIndex to 2. An empty reply leaves
                            // it at 1, so the next pull asks for page 2 again.
                            dialog.pageIndex++;
                            // Appending relies on the list already holding at least one row. That
                            // row's table receives a copy of each new row, and the list then
                            // points at that table's rows.
                            Table existing = dialog.adapter.items.get(0).table;
                            for (Row row : table.rows) {
                                existing.addRow(existing.copyRow(row));
                            }

                            dialog.adapter.items = existing.rows;
                            dialog.adapter.refresh();
                        } else {
                            UiHelper.toast("没有更多数据了。");
                        }
                    } else {
                        dialog.adapter.items = table.rows;
                        dialog.adapter.refresh();
                    }
                } else {
                    UiHelper.showAlert(getActivity(), "在线获取车辆数据异常：" + apiResult.message);
                }

                // Both indicators are stopped after every reply, successful or not, so the list
                // can be pulled again.
                dialog.refreshLayout.setRefreshing(false);
                dialog.refreshLayout.setLoadMore(false);
            }
        }
    }

    public final void onCancel() {
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = (ProductRefreshBinding) DataBindingUtil.inflate(layoutInflater,
                R.layout.custom_choose_vehicle_dialog_layout, viewGroup, false);
        getDialog().requestWindowFeature(1);
        this.refreshLayout = this.binding.refreshLayout;
        this.recyclerView = this.binding.recyclerView;
        this.binding.adapterHolder.titleText.setText("选择车辆");
        this.binding.adapterHolder.backView.setOnClickListener(new ClickHandler(3, this));
        // Created before loadVehicles and the search watcher, because both post work that ends on
        // this handler.
        this.handler = new QueryHandler(this);
        this.adapter = new ActionMenu(getContext(), null,
                R.layout.custom_choose_vehicle_dialog_list_item, new VehicleItemBinder());
        this.adapter.itemClickListener = new VehicleSelectListener(this);

        LayoutInflater inflater = getLayoutInflater();

        View emptyView = inflater.inflate(R.layout.system_information_load_more, null);
        this.refreshLayout.setFooterView(emptyView);
        this.refreshLayout.setOnPullRefreshListener(this);
        this.refreshLayout.setOnPushLoadMoreListener(this);
        getContext();
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        this.recyclerView.setAdapter(this.adapter);
        this.binding.searchEdit.addTextChangedListener(new VehicleSearchWatcher(this));
        this.binding.countText.setOnClickListener(new ClickDispatcher(2, this));
        // The first load runs with pageIndex still 0, so it requests page 0; later refreshes
        // request page 1.
        loadVehicles(false);
        return this.binding.getRoot();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Size the dialog to 70% of the screen height
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        int screenHeight = CurrentApplication.getContext().getResources().getDisplayMetrics().heightPixels;
        UiHelper.screenWidth();
        // On a screen 1920 pixels tall this gives 1344 pixels.
        double heightRatio = screenHeight * 0.7;
        attributes.height = (int) heightRatio;
        window.setAttributes(attributes);
        window.setBackgroundDrawable(new ColorDrawable(-1));
    }

    /**
     * An older query is cancelled with interruption before the new one is submitted. The search
     * text is read here on the calling thread, not inside the task.
     */
    public final void loadVehicles(boolean isLoadMore) {
        if (this.queryFuture != null && !this.queryFuture.isCancelled()) {
            this.queryFuture.cancel(true);
        }

        String searchQuery = this.binding.searchEdit.getText().toString();
        VehicleQueryTask task = new VehicleQueryTask(this, searchQuery, isLoadMore);
        this.queryFuture = CurrentApplication.executor.submit(task);
    }

    @Override
    public final void onPullEnable(boolean isEnabled) {
    }

    @Override
    public final void onRefresh() {
        // Pull-to-refresh restarts at page 1 and replaces the list instead of appending to it.
        this.pageIndex = 1;
        loadVehicles(false);
    }

    @Override
    public final void onPullDistance(int distance) {
    }

    @Override
    public final void onLoadMore() {
        // Leaves pageIndex unchanged: the task asks for pageIndex + 1, and the handler advances it
        // only if rows come back.
        loadVehicles(true);
    }

    @Override
    public final void onPushDistance(int distance) {
    }

    @Override
    public final void onPushEnable(boolean enable) {
    }
}
