package app.audit;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.api.result.ApiResult;
import app.base.BaseFragment;
import app.cartedit.DataItemViewFactory;
import app.db.DbHelper;
import app.melrozo.config.Globals;
import app.melrozo.config.ShortLinkFetcher;
import app.stock.model.BillRef;
import app.stock.model.Customer;
import app.stock.model.Warehouse;
import app.sync.DataHelper;
import app.sync.SalesOrders;
import app.sync.WarehouseQuery;
import app.table.Row;
import app.table.Table;
import app.util.CommonUtils;
import app.util.ConvertUtils;
import app.util.UiHelper;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.android.control.ImageText;
import com.ixrilor.android.control.LKEmpty;
import com.ixrilor.android.control.RefreshHeaderView;
import com.ixrilor.android.control.SuperSwipeRefreshLayout;
import com.ixrilor.melrozo.R;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.viewbinding.ViewBindings;
import app.core.FooterHolder;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

// 要货审核列表
public class AuditListFragment extends BaseFragment {

    /**
     * 默认的单据类型
     */
    public static final int initialMode;

    public SuperSwipeRefreshLayout swipeLayout;

    public DelayBindRecyclerView recyclerView;

    public ImageText titleBar;

    /**
     * 表内数据
     */
    public Table dataTable = null;
    /**
     * 分页数
     */
    public int pageIndex = 1;
    // 显示底部控件的Holder
    public FooterHolder footer = null;
    /**
     * 适配器
     */
    public DataItemViewFactory adapter;
    /**
     * 空白页面
     */
    public LKEmpty emptyView = null;
    /**
     * 进度条
     */
    public RefreshHeaderView progressView = null;

    /**
     * 单据类型；
     * 0：要货审核
     * 1：调拨审核
     */
    public int mode = initialMode;

    static {
        initialMode = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_move_audit, container, false);
        // 检查布局中必需的控件是否存在
        int missingId = R.id.llHeader;
        if (ViewBindings.findChildViewById(view, R.id.llHeader) != null) {
            missingId = R.id.lvYHSH;
            if (ViewBindings.findChildViewById(view, R.id.lvYHSH) != null) {
                missingId = R.id.swipeLayout;
                if (ViewBindings.findChildViewById(view, R.id.swipeLayout) != null) {
                    missingId = R.id.textView_title_back;
                    if (ViewBindings.findChildViewById(view, R.id.textView_title_back) != null) {
                        missingId = R.id.tvScan;
                        if (ViewBindings.findChildViewById(view, R.id.tvScan) != null) {
                            return (ConstraintLayout) view;
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onRefresh() {
        // 下拉刷新
        pageIndex = 1;
        loadAuditList(false);
    }

    // 加载待审核的单据列表
    public final void loadAuditList(final boolean silent) {
        final ObservableOnSubscribe<Table> dataSource = new ObservableOnSubscribe<Table>() {
            @Override
            public final void subscribe(ObservableEmitter<Table> emitter) throws JSONException {
                // 使用 JSONObject 组装要查询的参数
                JSONObject json = new JSONObject();
                json.put("sfsh", "0"); // 是否审核，固定输入 0
                json.put("yhid", Globals.defaultId.toString()); // 用户ID
                json.put("pageIndex", pageIndex); // 要查询的页数

                ApiResult apiResult = android.support.v4.media.c_2.p("api_KgDataUpload2_kgQueryClyhshList2",
                        CommonUtils.encryptDes(json.toString()));
                Table resultTable;
                if (apiResult.resultCode == 0) {
                    resultTable = apiResult.dataSet.getTable(0);
                } else {
                    // 接口调用失败时从本地查询
                    String sql = "SELECT A.ID, A.CKDH, A.RQ, A.BZ, A.KHID, A.CZR, " +
                            "ifnull(B.KHMC,'') khmc, A.RKCKID,A.CKCKID, C.CKMC,D.YXFKC, " +
                            "0 TYPE, ifnull(D.CKMC,'未指定出库仓库') CKCKMC, E.CKMC RKCKMC, A.CKLXID " +
                            "FROM XS_CKZB A left JOIN XS_KHDA B ON " +
                            "A.KHID = B.ID INNER JOIN XS_CK C ON " +
                            "A.RKCKID = C.ID LEFT JOIN XS_CK D ON " +
                            "A.CKCKID = D.ID LEFT JOIN XS_CK E ON " +
                            "A.RKCKID = E.ID WHERE A.SFZF = 0 " +
                            "AND A.CKLXID in (308,301) " +
                            "AND A.IsExamine = ? AND A.CKDH<> '' " +
                            "AND (A.CKCKID = D.ID OR A.CKCKID = '00000000-0000-0000-0000-000000000000') " +
                            "ORDER BY A.RQ DESC ";
                    String[] formArgs = {ConvertUtils.booleanToString(false)};
                    resultTable = DbHelper.query(sql, formArgs).getTable(0);
                }
                emitter.onNext(resultTable);
                emitter.onComplete();
            }
        };

        Observable<Table> observable = Observable.create(dataSource);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public final void onSubscribe(Disposable disposable) {
                        if (!silent) {
                            UiHelper.showLoading(mainActivity, "稍等", "正在加载待审核的单据....");
                        }
                    }

                    @Override
                    public final void onNext(Object o) {
                        Table page = (Table) o;

                        // 加载的不是第一页
                        if (dataTable != null && pageIndex != 1) {
                            // 没有更多数据时移除底部控件
                            if (page.getRowCount() <= 0) {
                                swipeLayout.showNoMoreData((LinearLayout) footer.root);
                            } else {
                                dataTable.addRows(page.rows);
                                adapter.setDataSource(dataTable, true);
                            }
                        } else {
                            dataTable = page;
                            // 第一页直接加载
                            adapter.setDataSource(page, false);

                        }
                    }

                    @Override
                    public final void onError(Throwable error) {
                        // A failed load-more (the silent load) keeps its page number for the next try.
                        if (silent && pageIndex > 1)
                            pageIndex--;
                        UiHelper.dismissLoading();
                        swipeLayout.setRefreshing(false);
                    }

                    @Override
                    public final void onComplete() {
                        UiHelper.dismissLoading();
                        swipeLayout.setRefreshing(false);
                    }
                });

    }

    /**
     * 进入要货审核页面处理
     *
     * @param row        选中的条目。
     * @param viewOnly   是否用于查看。
     */
    public void auditBill(final Row row, boolean viewOnly) {
        // 查询单据的最新状态
        int itemCount = DataHelper.countBillItems(row.getUuid("ID"));
        final String operator;

        try {
            String response;
            ApiResult apiResult;
            apiResult = DataHelper.runWithTimeout(row.getUuid("ID"));
            if (apiResult == null) {
                throw new RuntimeException("返回值为null。");
            } else if (apiResult.resultCode == 0) {
                // 需要对单据明细的条数进行判断是否相同。
                response = apiResult.resultValue;
                if (TextUtils.isEmpty(response)) {
                    // 没有返回明细信息，不做比较
                } else {
                    JSONObject json = new JSONObject(response);
                    // 判断明细条数
                    if (json.getInt("mxts") == itemCount) {
                        // 条数一致
                    } else {
                        UiHelper.dismissLoading();
                        UiHelper.showAlert(getActivity(), "该单据不能审核。\n要审核的单据明细与后台的单据明细数量不一致，请重新数据下载后再审核。");
                        return;
                    }
                }
            } else {
                DataHelper.markBillInvalid(row.getUuid("ID"));
                UiHelper.dismissLoading();
                // 提示该单据的审核信息
                UiHelper.showAlert(getActivity(), "该单据不能审核。\n错误信息：" + apiResult.message);
                // 重新刷新列表
                loadAuditList(false);
                return;
            }
        } catch (Exception e) {
            UiHelper.showAlert(getActivity(), "获取单据状态出错，请检查网络状态。\n错误信息：" + e.getMessage());
            UiHelper.dismissLoading();
            return;
        }
        operator = row.getString("czr");

        final Customer customer = new Customer();
        customer.id = row.getUuid("khid");
        customer.name = operator;
        // 出库仓库
        Warehouse warehouse1 = WarehouseQuery.loadWarehouse(row.getUuid("ckckid"));
        Warehouse warehouse2 = new Warehouse();
        warehouse2.id = row.getUuid("rkckid");
        warehouse2.name = row.getString("rkckmc");

        // 将相关数据带入到审核界面中。进行审核
        ProductListFragment params = new ProductDetailFragment();
        final UUID zbid = row.getUuid("ID");
        params.billId = zbid;
        params.selectedProduct = warehouse1;
        params.storeInfo = customer;
        /**
         * 入库仓库
         */
        params.targetProduct = warehouse2;

        // 单据类型
        params.moveType = mode;

        // 是否只用于查看。
        params.isTransfer = viewOnly;

        mainActivity.runOnUiThread(() -> mainActivity.pushFragment(params, false));
        UiHelper.dismissLoading();
        // 记录审核前的明细条数
        DataHelper.reportError("要货审核前明细条数记录1", "zbid：" + zbid + "条数：" + itemCount);

    }

    /**
     * 关闭界面
     */
    @Override
    public final void onBackPressed() {
        if (!swipeLayout.loading) {
            mainActivity.popFragment(null, false);
        } else {
            UiHelper.toastOnUiThread(getActivity(), "请等待数据下载完成再进行操作。");
        }
    }

    /**
     * 扫码。
     */
    public final void onScanClick() {
        UiHelper.vibrate2();
        mainActivity.requestCameraPermission();
    }

    @Override
    public final void onScanResult(String paramString) {
        if (UiHelper.isHttpUrl(paramString)) {
            ShortLinkFetcher.fetchShortLink(paramString, new ShortLinkFetcher.ShortLinkCallback() {
                @Override
                public final void onLoaded(BillRef billRef) {
                    // 根据扫码标识判断单据类型
                    String tableName = billRef.tableName.toLowerCase();
                    switch (tableName) {
                        case "xs_ddzb":
                            UiHelper.toast("该模块无法处理该单据的业务。请扫描要货申请单二维码。");
                            break;
                        case "xs_ckzb":
                            // 出入库单据主表对应的uuid
                            UUID zbid = ConvertUtils.toUuidOrNil(billRef.billId);
                            // 查询该单据对应的信息
                            SalesOrders os = new SalesOrders();
                            try {
                                os.loadOrder(zbid, new ReviewDataCallback(AuditListFragment.this));
                            } catch (Exception e) {
                                UiHelper.toast("获取单据数据失败。" + e.getMessage());
                            }
                            break;
                    }
                }
            });
        } else {
            // 不是链接时直接提示扫描内容
            UiHelper.showAlert(mainActivity, paramString);
        }
    }
}
