/*
 * Lists purchase orders page by page in a pull-to-refresh recycler. onCreateView first checks a
 * permission row. Without permission it shows a dialog that cannot be cancelled and builds no
 * list; otherwise it wires the header, footer, refresh and load-more listeners and the adapter,
 * then loads page 1. loadOrders requests pageIndex on an IO thread and delivers the table on the
 * main thread, where page 1 replaces the adapter data and later pages are appended. pageIndex is
 * shared with the listeners, which move it before each load, and it is stepped back when a later
 * page is empty or fails.
 */
package app.stockin;

import android.animation.AnimatorSet;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixrilor.android.control.LKEmpty;
import com.ixrilor.android.control.RefreshHeaderView;
import com.ixrilor.melrozo.R;

import app.api.result.ApiResult;
import app.base.BaseFragment;
import app.base.CallbackDispatcher;
import app.base.ClickDispatcher;
import app.base.MultiCallbackDispatcher;
import app.databinding.RecyclerRefreshBinding;
import app.dialog.ConfirmDialog;
import app.melrozo.config.Globals;
import app.order.adapter.OrderAdapter2;
import app.sync.DataHelper;
import app.sync.DataSyncManager;
import app.table.Row;
import app.table.Table;
import app.ui.EventDispatcher;
import app.util.CommonUtils;
import app.util.UiHelper;

import java.util.UUID;
import androidx.recyclerview.widget.DividerItemDecoration;
import app.core.FooterHolder;
import com.google.gson.JsonObject;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PurchaseOrderFragment extends BaseFragment {

    public static final int INITIAL_VALUE = 0x0;
    public RecyclerRefreshBinding binding = null;
    public FooterHolder footerBinding = null;
    /**
     * Holds only the page 1 table; later pages go straight into the adapter's data source and are
     * never added here.
     */
    public Table orderList = null;
    public OrderAdapter2 adapter;
    /**
     * 1-based page number. LoadMoreListener increments it before loading, pull refresh resets it
     * to 1, and loadOrders decrements it after an empty later page or an error.
     */
    public int pageIndex = 1;
    /**
     * Stays null when permission is denied, because the list is never set up in that case.
     */
    public RefreshHeaderView headerView = null;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = RecyclerRefreshBinding.inflate(inflater, container, false);
        adapter = new OrderAdapter2();

        // A missing permission row counts as allowed; otherwise the boolean in Field2 decides.
        Row row = DataHelper.queryUserPermission(Globals.defaultId, UUID.fromString("18380534-3241-4342-8FE4-C3FCD580D4DA"));
        boolean state = (row == null ? true : row.getBoolean("Field2"));
        if (state == false) {
            int titleId = R.string.no_permissions;
            String content = "您没有采购入库的权限。" + getString(titleId);


            ConfirmDialog dialog = new ConfirmDialog(mainActivity);
            dialog.titleText = "提示";
            dialog.contentText = content;
            dialog.okText = "确定";
            // There is no cancel button and the dialog is not cancelable, so the only way out is
            // the OK path routed through the dispatcher created with 8.
            dialog.cancelText = null;
            dialog.setCancelable(false);
            dialog.listener = new MultiCallbackDispatcher(8, this);
            dialog.setOnCancelListener(null);
            dialog.show();
        } else {
            // 下拉刷新头部
            headerView = new RefreshHeaderView(requireContext());
            binding.refreshLayout.setHeaderView(headerView);


            // The footer is inflated once, and the same view is later passed to showNoMoreData.
            this.footerBinding = FooterHolder.inflate(LayoutInflater.from(requireContext()));
            binding.refreshLayout.setFooterView((LinearLayout) this.footerBinding.root);

            //下拉刷新
            binding.refreshLayout.setOnPullRefreshListener(new PullRefreshListener(this));

            //加载更多
            binding.refreshLayout.setOnPushLoadMoreListener(new LoadMoreListener(this));

            // Fades out emptyText; onNext starts it once rows arrive while that text is still
            // visible.
            this.loadingAnimator = UiHelper.createFadeOutAnimation(binding.emptyText);
            LinearLayoutManager manager = new LinearLayoutManager(requireContext());
            binding.recyclerView.setLayoutManager(manager);

            LKEmpty emptyView = new LKEmpty(requireContext());
            emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The adapter shows this full-size placeholder while it has no rows.
            adapter.setEmptyView(emptyView);

            binding.recyclerView.setAdapter(adapter);
            binding.recyclerView.addItemDecoration(new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));

            adapter.itemClickListener = new CallbackDispatcher(6, this);
            adapter.loadMoreListener = new EventDispatcher(6, this);
            binding.imageText.setOnClickListener(new ClickDispatcher(12, this));

            // Resets to the first page and clears any cached rows so the initial load replaces
            // rather than appends.
            this.pageIndex = 1;
            if (this.orderList != null)
                this.orderList.rows.clear();

            this.loadOrders(false);

        }
        return binding.getRoot();
    }

    @Override
    public final void onRefresh() {
        // Reloads whatever page pageIndex currently points to, with the loading dialog shown.
        loadOrders(false);
    }

    public AnimatorSet loadingAnimator;

    /**
     * The refresh flag only suppresses the loading dialog in onSubscribe; every shown caller
     * passes false.
     */
    public final void loadOrders(boolean refresh) {
        ObservableOnSubscribe<Table> source = new ObservableOnSubscribe<Table>() {
            @Override
            public void subscribe(ObservableEmitter<Table> emitter) {
                JsonObject form = new JsonObject();
                form.addProperty("yhid", Globals.defaultId.toString());
                // pageIndex is read at subscription time on the IO thread, so callers must set it
                // before calling loadOrders.
                form.addProperty("pageIndex", PurchaseOrderFragment.this.pageIndex + "");

                String params = CommonUtils.encryptDes(form.toString());
                try {
                    DataSyncManager manager = new DataSyncManager();
                    ApiResult result = manager.callServiceApi("api_KgDataDownload2_kgQueryCGDZBList", params);
                    if (result.resultCode == 0) {
                        // On page 1, or before any list exists, the server table always replaces
                        // orderList and is emitted even when empty, so the adapter is cleared too.
                        if (PurchaseOrderFragment.this.pageIndex == 1 || PurchaseOrderFragment.this.orderList == null) {
                            PurchaseOrderFragment.this.orderList = result.dataSet.getTable(0);
                            emitter.onNext(orderList);
                        } else {
                            // 本页无数据时回退页码
                            if (result.dataSet.getTable(0).getRowCount() <= 0) {
                                PurchaseOrderFragment.this.pageIndex--;
                            } else {
                                Table orders = result.dataSet.getTable(0);
                                emitter.onNext(orders);
                            }
                        }
                        emitter.onComplete();
                    } else {
                        emitter.onError(new Throwable(result.message));
                    }
                } catch (Exception ex) {
                    emitter.onError(ex);
                }
            }
        };

        Observable<Table> observable = Observable.create(source);

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        if (!refresh)
                            UiHelper.showLoading(UiHelper.currentActivity, "加载", "正在加载...请稍等。");
                    }

                    @Override
                    public void onNext(Object data) {
                        Table table = (Table) data;
                        //加载更多
                        if (PurchaseOrderFragment.this.pageIndex > 1) {
                            if (table.getRowCount() > 0) {
                                PurchaseOrderFragment.this.adapter.dataSource.addRows(table.rows);
                                PurchaseOrderFragment.this.adapter.notifyDataSetChanged();

                            } else { //表示无更多数据
                                PurchaseOrderFragment.this.pageIndex--;
                                binding.refreshLayout.showNoMoreData((LinearLayout) footerBinding.root);
                            }
                        } else {
                            // Page 1 replaces the adapter's whole data source with the new table.
                            PurchaseOrderFragment.this.adapter.setDataSource(table, false);
                        }

                        // The placeholder text fades out only once a non-empty table arrives while
                        // it is still visible.
                        if (PurchaseOrderFragment.this.binding.emptyText.getVisibility() == View.VISIBLE && table.getRowCount() > 0) {
                            AnimatorSet loadingAnimator = PurchaseOrderFragment.this.loadingAnimator;
                            if (loadingAnimator != null)
                                loadingAnimator.start();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A failed load-more keeps its page number for the next try.
                        if (PurchaseOrderFragment.this.pageIndex > 1)
                            PurchaseOrderFragment.this.pageIndex--;
                        // Stops both the refresh and load-more spinners and closes the dialog
                        // before showing the error text, the same cleanup onComplete does.
                        binding.refreshLayout.setRefreshing(false);
                        binding.refreshLayout.setLoadMore(false);
                        UiHelper.dismissLoading();
                        UiHelper.toast(throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        binding.refreshLayout.setRefreshing(false);
                        binding.refreshLayout.setLoadMore(false);
                        UiHelper.dismissLoading();
                    }
                });
    }

    @Override
    public final void onBackPressed() {
        // Leaving is refused while the refresh layout reports a load in progress; otherwise the
        // fragment is popped.
        if (binding.refreshLayout.loading) { //当前正在下载数据
            UiHelper.toastOnUiThread(getActivity(), "请等待数据下载完成再进行操作。");
        } else {
            this.mainActivity.popFragment(null, true);
        }
    }
}
