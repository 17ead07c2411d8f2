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
import app.decoration.ListDecoration;
import app.dialog.ConfirmDialog;
import app.melrozo.config.Globals;
import app.layout.FooterHolder;
import app.order.adapter.OrderAdapter2;
import app.sync.DataHelper;
import app.sync.DataSyncManager;
import app.table.Row;
import app.table.Table;
import app.ui.EventDispatcher;
import app.util.CommonUtils;
import app.util.UiHelper;

import java.util.UUID;

public class PurchaseOrderFragment extends BaseFragment {

    public static final int INITIAL_VALUE = 0x0;
    public RecyclerRefreshBinding binding = null;
    public FooterHolder footerBinding = null;
    public Table orderList = null;
    public OrderAdapter2 adapter;
    public int pageIndex = 1;
    public RefreshHeaderView headerView = null;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = RecyclerRefreshBinding.inflate(inflater, container, false);
        adapter = new OrderAdapter2();

        Row row = DataHelper.queryUserPermission(Globals.defaultId, UUID.fromString("18380534-3241-4342-8FE4-C3FCD580D4DA"));
        boolean state = (row == null ? true : row.getBoolean("Field2"));
        if (state == false) {
            int titleId = R.string.no_permissions;
            String content = "您没有采购入库的权限。" + A(titleId);


            ConfirmDialog dialog = new ConfirmDialog(activity);
            dialog.titleText = "提示";
            dialog.contentText = content;
            dialog.okText = "确定";
            dialog.cancelText = null;
            dialog.setCancelable(false);
            dialog.listener = new MultiCallbackDispatcher(8, this);
            dialog.setOnCancelListener(null);
            dialog.show();
        } else {
            // 下拉刷新头部
            headerView = new RefreshHeaderView(t());
            binding.refreshLayout.setHeaderView(headerView);


            this.footerBinding = FooterHolder.create(LayoutInflater.from(t()));
            binding.refreshLayout.setFooterView((LinearLayout) this.footerBinding.view);

            //下拉刷新
            binding.refreshLayout.setOnPullRefreshListener(new PullRefreshListener(this));

            //加载更多
            binding.refreshLayout.setOnPushLoadMoreListener(new LoadMoreListener(this));

            this.loadingAnimator = UiHelper.createFadeOut(binding.emptyText);
            LinearLayoutManager manager = new LinearLayoutManager(t());
            binding.recyclerView.setLayoutManager(manager);

            LKEmpty emptyView = new LKEmpty(t());
            emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            adapter.setEmptyView(emptyView);

            binding.recyclerView.setAdapter(adapter);
            binding.recyclerView.g(new ListDecoration());

            adapter.itemClickListener = new CallbackDispatcher(6, this);
            adapter.loadMoreListener = new EventDispatcher(6, this);
            binding.imageText.setOnClickListener(new ClickDispatcher(13, this));

            this.pageIndex = 1;
            if (this.orderList != null)
                this.orderList.rows.clear();

            this.loadOrders(false);

        }
        return binding.getRoot();
    }

    @Override
    public final void onRetry() {
        loadOrders(false);
    }

    public AnimatorSet loadingAnimator;

    public final void loadOrders(boolean refresh) {
        e8.b_2<Table> source = new e8.b_2<Table>() {
            @Override
            public void a(n8.b_2.a_2 emitter) {
                j3.o_2 form = new j3.o_2();
                form.g("yhid", Globals.defaultId.toString());
                form.g("pageIndex", PurchaseOrderFragment.this.pageIndex + "");

                String params = CommonUtils.encryptDes(form.toString());
                try {
                    DataSyncManager manager = new DataSyncManager();
                    ApiResult result = manager.callServiceApi("api_KgDataDownload2_kgQueryCGDZBList", params);
                    if (result.resultCode == 0) {
                        if (PurchaseOrderFragment.this.pageIndex == 1 || PurchaseOrderFragment.this.orderList == null) {
                            PurchaseOrderFragment.this.orderList = result.dataSet.get(0);
                            emitter.e(orderList);
                        } else {
                            // 本页无数据时回退页码
                            if (result.dataSet.get(0).getRowCount() <= 0) {
                                PurchaseOrderFragment.this.pageIndex--;
                            } else {
                                Table orders = result.dataSet.get(0);
                                emitter.e(orders);
                            }
                        }
                        emitter.b();
                    } else {
                        emitter.c(new Throwable(result.message));
                    }
                } catch (Exception ex) {
                    emitter.c(ex);
                }
            }
        };

        n8.b_2<Table> observable = new n8.b_2<>(source);

        observable.v(t8.a_2.b)
                .n(f8.a_2.a())
                .t(new e8.d() {
                    @Override
                    public void m(g8.b_2 disposable) {
                        if (!refresh)
                            UiHelper.showLoading(UiHelper.currentActivity, "加载", "正在加载...请稍等。");
                    }

                    @Override
                    public void p(Object data) {
                        Table table = (Table) data;
                        //加载更多
                        if (PurchaseOrderFragment.this.pageIndex > 1) {
                            if (table.getRowCount() > 0) {
                                PurchaseOrderFragment.this.adapter.dataSource.addRows(table.rows);
                                PurchaseOrderFragment.this.adapter.notifyDataChanged();

                            } else { //表示无更多数据
                                PurchaseOrderFragment.this.pageIndex--;
                                binding.refreshLayout.showNoMoreData((LinearLayout) footerBinding.view);
                            }
                        } else {
                            PurchaseOrderFragment.this.adapter.setDataSource(table, false);
                        }

                        if (PurchaseOrderFragment.this.binding.emptyText.getVisibility() == View.VISIBLE && table.getRowCount() > 0) {
                            AnimatorSet loadingAnimator = PurchaseOrderFragment.this.loadingAnimator;
                            if (loadingAnimator != null)
                                loadingAnimator.start();
                        }
                    }

                    @Override
                    public void n(Throwable throwable) {
                        binding.refreshLayout.setRefreshing(false);
                        binding.refreshLayout.setLoadMore(false);
                        UiHelper.dismissLoading();
                        UiHelper.toast(throwable.getMessage());
                    }

                    @Override
                    public void b() {
                        binding.refreshLayout.setRefreshing(false);
                        binding.refreshLayout.setLoadMore(false);
                        UiHelper.dismissLoading();
                    }
                });
    }

    @Override
    public final void onBackPressed() {
        if (binding.refreshLayout.loading) { //当前正在下载数据
            UiHelper.toastOnUiThread(r(), "请等待数据下载完成再进行操作。");
        } else {
            this.activity.popFragment(null, true);
        }
    }
}
