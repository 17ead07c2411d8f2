/*
 * Runs a three-tab cargo allocation screen where the checked tab sets mode (0, 1 or 2), and mode
 * picks the left-hand list source, the service endpoints, the status codes and the summary layout.
 * Tab changes and onShow go through onCheckedChanged into reloadData, which fills salesmanAdapter
 * and then selects the first entry, so selectSalesman calls loadOrders with that entry's ywyid.
 * Fetched rows pass through buildOrderRows, which adds rowId and isChecked columns before
 * orderAdapter receives them. Checking rows in toggleOrderChecked drives refreshSummary, which
 * totals checked rows into the capacity gauges. Requests run on RxJava io threads and their
 * results are applied on the main thread, where they update the shared mode, pageIndex, date and
 * adapter state.
 */
package app.allocate.print;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixrilor.android.control.LKQueryEditText;
import com.ixrilor.android.control.PinnedSectionListView;
import com.ixrilor.android.control.StatisticsQuantityView;
import com.ixrilor.android.control.SuperSwipeRefreshLayout;
import com.ixrilor.melrozo.R;
import com.ixrilor.melrozo.application.CurrentApplication;

import app.api.result.ApiResult;
import app.base.BaseFragment;
import app.databinding.QueryHolder;
import app.dialog.ConfirmDialog;
import app.dialog.SingleDateSelectDialog;
import app.melrozo.config.Globals;
import app.melrozo.config.OrderType;
import app.melrozo.config.ShortLinkFetcher;
import app.order.adapter.OrderAdapter;
import app.order.adapter.OrderAdapterWithTag;
import app.order.adapter.ProductItemAdapter;
import app.stock.model.Attachment;
import app.stock.model.BillRef;
import app.stock.model.Warehouse;
import app.sync.DataHelper;
import app.sync.DataSyncManager;
import app.sync.DfpddQuerySource;
import app.sync.LoadingObserver;
import app.table.Row;
import app.table.Table;
import app.ui.item.ProgressItemView;
import app.util.CommonUtils;
import app.util.DimenUtils;
import app.util.IdGenerator;
import app.util.RadioViewUtils;
import app.util.UiHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Future;
import com.ixrilor.android.control.RefreshHeaderView;
import app.json.JsonUtil;
import androidx.viewbinding.ViewBindings;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Implements the radio group callback so tab selection lands in onCheckedChanged; onShow also
 * calls that method directly to force a reload.
 */
public class AllocationOfCargoTaskFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {

    public static final int NO_ID = 0;

    /**
     * Both dates are sent as ksrq/jsrq via CommonUtils.formatDay in every list and order request;
     * refreshDateLabel shows a single date only when both fall on the same day.
     */
    public Date startDate;
    public Date endDate;

    public Table cachedTable;
    /**
     * Assigned the left-hand list table in loadOnlineSalesmen's onNext, and cleared by onShow
     * before each reload.
     */
    public Table orderTable; // 业务员的表。

    /**
     * May be null; when set, it is notified after selectSalesman has started loading orders for
     * the new selection.
     */
    public SwipeRefreshListener loadCallback;

    public ListView salesmanListView;
    public SuperSwipeRefreshLayout refreshLayout;
    public PinnedSectionListView grid;
    public RadioGroup rgTab;

    public TextView dateLabel;
    public TextView warehouseView;
    public TextView clDataView;
    public TextView queryButton;
    public TextView scanButton;

    public StatisticsQuantityView statisticsQuantity;
    public ProgressItemView taskDW;
    public ProgressItemView taskRJ;

    public Button actionButton;

    public ProductItemAdapter salesmanAdapter;
    /**
     * Its data holds rows built by buildOrderRows; onCheckedChanged keeps its mode in step with
     * the tab.
     */
    public OrderAdapterWithTag orderAdapter;

    public TextView summaryLabel;
    public TextView summaryValue;
    public TextView summaryUnit;
    public TextView summaryCount;

    /**
     * vehicle.id is sent as clid by loadOrders in mode 0, so vehicle must be set before a mode 0
     * order load runs.
     */
    public Warehouse carrier;
    public Attachment vehicle;

    /**
     * Set only in onCreateView; loadOrders reads the query text from binding.queryInput.
     */
    public QueryHolder binding = null;

    public View footerView = null;

    /**
     * Totals are recomputed from checked rows on every refreshSummary; the capacity and loaded
     * values are what those totals are added to for the gauges.
     */
    public BigDecimal totalAmount = BigDecimal.ZERO;
    public BigDecimal totalWeight = BigDecimal.ZERO;
    public BigDecimal capacityVolume = BigDecimal.ZERO;
    public BigDecimal capacityWeight = BigDecimal.ZERO;
    public BigDecimal loadedVolume = BigDecimal.ZERO;
    public BigDecimal loadedWeight = BigDecimal.ZERO;

    /**
     * Starts as the empty id and then holds the ywyid of the left-list row most recently selected.
     */
    public UUID selectedSalesmanId = IdGenerator.emptyId();

    /**
     * Checked tab index from rgTab: 0 and 1 show the action button, while 2 hides it together with
     * the statistics view.
     */
    public int mode = 0;

    /**
     * One-based page number, reset to 1 on each new selection and advanced only when a load-more
     * page actually returns rows.
     */
    public int pageIndex = 1;

    public String currentQuery = "";

    public OrderDetail selectedOrder = null;

    /**
     * True after scanned rows have been added; cleared on every tab change. While it is true,
     * openOrderDetail scrolls to an existing row instead of fetching one.
     */
    public boolean hasScanFilter = false;

    public SingleDateSelectDialog mDateDialog = null;

    /**
     * buildOrderRows fills this once, with the column layout of the first table it builds and no
     * rows.
     */
    public Table baseTable = null; // --------重新查询后保存初始值-----------

    public Future<Void> pendingTask = null;

    public RefreshHeaderView popupView = null;

    /**
     * Set on the io thread after a successful order fetch has been emitted.
     */
    public boolean dataLoaded = false;

    public boolean initialized;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment returns the view
        // itself.
        View view = inflater.inflate(R.layout.fragment_allocation_of_cargo_task, container, false);
        // 逐个校验布局中的必需控件，缺失时报告其资源名
        int id;
        // Each break leaves id holding the view that could not be found and jumps past the return
        // to the throw below; only when every lookup succeeds is the root returned.
        missingId:
        {
            id = R.id.btn_fc;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.grid;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.ll_bottom_info;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.llHeader;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.llQueryMain;
            // Only the query input and the three text views are kept for QueryHolder; the other
            // lookups just check that the view exists.
            LKQueryEditText queryInput = (LKQueryEditText) ViewBindings.findChildViewById(view, id);
            if (queryInput == null) break missingId;
            id = R.id.ll_stock_info;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.rbtnDPH;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.rbtnYFH;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.rbtnYPH;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.rgTab;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.salseIdCategory;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.statisticsQuantity;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.superSwipeRefreshLayout_loadData;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.tab1;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.tab2;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.tab3;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.taskDW;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.taskRJ;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.textView_distribution_name;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.textView_distribution_unit;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.textView_title_back;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.tvCK;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.tvCL;
            TextView tvCL = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvCL == null) break missingId;
            id = R.id.tv_date;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.tv_dps_count;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.tv_dps_count_unit;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.tv_ps_count;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.tvQuery;
            TextView tvQuery = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvQuery == null) break missingId;
            id = R.id.tvScan;
            TextView tvScan = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvScan == null) break missingId;

            // The cast requires the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            LinearLayout root = (LinearLayout) view;
            binding = new QueryHolder(root, queryInput, tvCL, tvQuery, tvScan);
            return root;
        }
        // getResourceName turns the numeric id into its readable resource name, so the message
        // names the missing view.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // A tab change drops the scan filter, so openOrderDetail goes back to fetching orders.
        hasScanFilter = false;
        mode = RadioViewUtils.getCheckedIndex(rgTab);
        // Without the permission, both prompts are shown and the query and scan buttons are
        // disabled. The method then returns before the adapter mode or the data change.
        if (!hasPermission("Field1")) {
            String alert = "您没有配货搜索的权限。" + getString(R.string.no_permissions);
            ConfirmDialog dialog = new ConfirmDialog(mainActivity);
            dialog.titleText = "提示";
            dialog.contentText = alert;
            dialog.okText = "确定";
            dialog.cancelText = null;
            dialog.setCancelable(false);
            dialog.listener = null;
            dialog.setOnCancelListener(null);
            dialog.show();
            ConfirmDialog dialog2 = new ConfirmDialog(mainActivity);
            dialog2.titleText = "提示";
            dialog2.contentText = alert;
            dialog2.okText = "确定";
            dialog2.cancelText = null;
            dialog2.setCancelable(false);
            dialog2.listener = null;
            dialog2.setOnCancelListener(null);
            dialog2.show();
            queryButton.setEnabled(false);
            scanButton.setEnabled(false);
            return;
        }

        // Mode 2 has no action button or statistics. Mode 0 labels the button 配货 and mode 1 labels
        // it 调度.
        if (mode == 2) {
            actionButton.setVisibility(View.GONE);
            statisticsQuantity.setVisibility(View.GONE);
        } else {
            actionButton.setVisibility(View.VISIBLE);
            statisticsQuantity.setVisibility(View.VISIBLE);

            if (mode == 0)
                actionButton.setText("配货");
            else
                actionButton.setText("调度");
        }

        // Clears any pull-to-refresh or load-more indicator before the lists are replaced.
        stopRefreshing();
        // Guarded because the order adapter may not exist yet when this runs.
        OrderAdapter adapter = orderAdapter;
        if (adapter != null) {
            adapter.mode = mode;
        }
        reloadData();
    }

    @Override
    public final void onShow() {
        // Dropping the cached list table makes the reload below start from nothing.
        orderTable = null;
        // Posted with a 200 ms delay on CurrentApplication.handler, then replays the current tab's
        // change so the screen reloads each time it is shown; onCheckedChanged reads rgTab itself
        // rather than the passed id.
        CurrentApplication.handler.postDelayed(() -> {
            onCheckedChanged(rgTab, rgTab.getCheckedRadioButtonId());
        }, 200);
    }

    /**
     * Looks up the permission row for Globals.defaultId and a fixed permission UUID. A missing row
     * grants access; otherwise the boolean column named by field1 decides.
     */
    public static boolean hasPermission(String field1) {
        Row permissionRow = DataHelper.queryUserPermission(Globals.defaultId,
                UUID.fromString("3369c8cf-0c2d-41c8-a2c5-f7b8e3b8547a"));
        if (permissionRow == null) {
            // 此权限默认开通。
            return true;
        }
        return permissionRow.getBoolean(field1);
    }

    /**
     * When scanned rows are present, this first tries to find a row whose ddbh equals
     * order.orderNo and scrolls to it. Otherwise it fetches the order by id on an io thread and
     * appends the result through addOrderRows on the main thread.
     */
    public final void openOrderDetail(final OrderDetail order) {
        if (hasScanFilter) {
            // 有扫码过滤条件时，在列表中定位该单据。
            Table table = orderAdapter.data;
            // The search runs only if the table has a ddbh column; otherwise control falls through
            // to the fetch.
            if (table.columnNames.contains("ddbh")) {
                ArrayList<Row> all = (ArrayList<Row>) table.findRows(order.orderNo, "ddbh");
                if (all.size() > 0) {
                    // 找到定位过去。
                    grid.smoothScrollToPosition(table.rows.indexOf(all.get(0)));
                    return;
                }
            }
        }
        UUID billId = order.id;
        final LoadingObserver.QueryListener listener = new LoadingObserver.QueryListener() {
            @Override
            public void onQueryFinished(Table table) {
                addOrderRows(table);
            }
        };
        DfpddQuerySource source = new DfpddQuerySource(billId);
        Observable.create(source).subscribeOn(Schedulers.io())
                // 指定下游在main UI线程执行
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver(listener));
    }

    /**
     * Produces one four-column row per input row, in the same order. Mode 0 copies ywyid/ywyxm;
     * other modes map clid→ywyid and ch→ywyxm, so selectSalesman reads the same columns in every
     * mode. ddsl becomes hj, which setSummaryText later displays.
     */
    public static Table buildSalesmanRows(AllocationOfCargoTaskFragment fragment, Table table) {
        // 目标为：将配送单表信息转换成“业务员完成情况表”
        Table dataTable = new Table();
        dataTable.addColumn("ywyid");
        dataTable.addColumn("ywyxm");
        dataTable.addColumn("px");
        dataTable.addColumn("hj");
        for (Row row : table.rows) {
            Row r = dataTable.newRow();
            if (fragment.mode == 0) {
                r.setObject(row.getObject("ywyid"), "ywyid");
                r.setObject(row.getObject("ywyxm"), "ywyxm");
            } else {
                r.setObject(row.getObject("clid"), "ywyid");
                r.setObject(row.getObject("ch"), "ywyxm");
            }
            r.setObject(row.getObject("px"), "px");
            r.setObject(row.getObject("ddsl"), "hj");
            dataTable.addRow(r);
        }
        return dataTable;
    }

    public final void refreshSummary() {

        if (JsonUtil.isDebug)
            Log.e("ActiveAndroid", "initVehicleInfo");

        Table table = orderAdapter.data;

        // Both totals are reset so each call sums from scratch over the current rows.
        totalAmount = totalWeight = BigDecimal.ZERO;
        int order = 0;
        int sheet = 0;
        int lineCount = 0;
        for (Row row : table.rows) {
            // Rows whose ddlx equals OrderType.ZDTHDD.code are left out of every total and count.
            if (row.getInt("ddlx") == OrderType.ZDTHDD.code) {
                continue;
            }
            if (!row.getBoolean("isChecked")) {
                continue;
            }
            // Rows with the empty ID are the group header rows (toggleOrderChecked treats them as
            // parents), so only child rows contribute. cpzl is divided by 1000 and rounded half-up
            // to 3 places, e.g. 1234.5678 → 1.235.
            if (!row.getUuid("ID").equals(IdGenerator.emptyId())) {
                totalAmount = totalAmount.add(row.getDecimal("cprj"));
                totalWeight = totalWeight.add(row.getDecimal("cpzl").divide(BigDecimal.valueOf(1000), 3, BigDecimal.ROUND_HALF_UP));

                order += row.getInt("dsl");
                sheet += row.getInt("zsl");
                lineCount += row.getInt("xsl");
            }
        }
        // Only mode 0 writes the totals into the summary views; modes 1 and 2 keep the text set by
        // setSummaryText.
        if (mode == 0) {

            // The compareTo check prints plain "0" for a zero of any scale. Other values lose
            // trailing zeros and avoid exponent form, e.g. 10.00 → stripTrailingZeros 1E+1 →
            // toPlainString "10".
            summaryLabel.setText(totalAmount.compareTo(BigDecimal.ZERO) == 0 ? "0" : totalAmount.stripTrailingZeros().toPlainString());
            summaryLabel.setTextSize(DimenUtils.getDimen(mainActivity, R.dimen.text_size_medium));
            summaryUnit.setText("立方");

            summaryValue.setText(String.format("    %s", totalWeight.compareTo(BigDecimal.ZERO) == 0 ? "0" : totalWeight.stripTrailingZeros().toPlainString()));
            summaryCount.setText("吨");

        }
        statisticsQuantity.setAmounts(order, sheet, lineCount);

        // Each gauge shows capacity against the already-loaded amount plus the checked total, e.g.
        // loadedWeight 2 plus totalWeight 1.235 gives 3.235 tons.
        taskDW.setData("吨位",
                capacityWeight.doubleValue(),
                loadedWeight.add(totalWeight).doubleValue(), "吨");
        taskRJ.setData("容积",
                capacityVolume.doubleValue(),
                loadedVolume.add(totalAmount).doubleValue(), "立方");
    }

    public final void loadOrders(UUID id, boolean isLoadMore) {

        //获得查询的编码
        String keyword = binding.queryInput.getQueryStr();

        // 获得当前信息的最大项，用于下面添加数据时设置关键值
        int maxId = 1;
        // New rows are numbered from one past the current largest rowId, so appended rows never
        // reuse a rowId already in the list.
        Table table = orderAdapter.data;
        if (table != null)
            maxId = table.getMaxRowId() + 1;

        // Copied into an effectively final local so the anonymous subscriber can capture it.
        final int finalMaxId = maxId;

        ObservableOnSubscribe<Table> observableSource = new ObservableOnSubscribe<Table>() {
            @Override
            public final void subscribe(ObservableEmitter<Table> emitter) {
                // 发送选择出来的业务员的id，作为查询的参数
                ArrayList<Map<String, String>> params = new ArrayList<Map<String, String>>();
                Map<String, String> param = new HashMap<String, String>();
                param.put("ksrq", CommonUtils.formatDay(startDate));
                param.put("jsrq", CommonUtils.formatDay(endDate));
                param.put("yhid", Globals.defaultId.toString());
                // Mode 0 sends id as ywyid with status 101 and vehicle.id as clid. The other modes
                // send id as clid with status 104 (mode 1) or 105 (mode 2), matching the codes
                // used by reloadData.
                if (mode == 0) {
                    param.put("ywyid", id.toString());
                    param.put("zt", "101");
                    param.put("clid", vehicle.id.toString());
                } else {
                    param.put("clid", id.toString());
                    param.put("zt", mode == 1 ? "104" : "105");
                }
                // Load-more requests the next page without changing pageIndex, e.g. pageIndex 1
                // requests page 2. pageIndex becomes 2 only if that page has rows, so an empty
                // page is asked for again next time.
                param.put("pageIndex", (isLoadMore ? pageIndex + 1 : pageIndex) + "");
                param.put("queryStr", keyword);
                params.add(param); //参数
                String json = JsonUtil.toJson(params);
                String url = mode == 0 ? "api_PSData2_queryDfpddPageListForMelrozo" : "api_PSData2_queryClYfpddPageListForMelrozo";
                DataSyncManager manager = new DataSyncManager(mainActivity);
                // The JSON parameter list is passed through CommonUtils.encryptDes before being
                // sent to the chosen endpoint.
                ApiResult result = manager.callServiceApi(url, CommonUtils.encryptDes(json));
                // resultCode 0 means success; any other code becomes onError carrying the server
                // message.
                if (result.resultCode == 0) {
                    Table table = new Table();
                    // A response with no tables is treated as an empty table, so the observer
                    // still receives a result.
                    if (result.dataSet.getTableCount() != 0) {
                        table = result.dataSet.getTable(0);
                    }
                    Table dpsTable = null;
                    // Only a non-empty load-more page continues numbering from finalMaxId; fresh
                    // loads and empty pages restart rowIds at 1.
                    if (isLoadMore && table.getRowCount() > 0) {
                        pageIndex++;
                        dpsTable = buildOrderRows(AllocationOfCargoTaskFragment.this, table, finalMaxId);
                    } else {
                        dpsTable = buildOrderRows(AllocationOfCargoTaskFragment.this, table, 1);
                    }

                    emitter.onNext(dpsTable);
                    emitter.onComplete();
                    dataLoaded = true;
                } else {
                    emitter.onError(new Throwable(result.message));
                }
            }
        };

        Observable.create(observableSource).subscribeOn(Schedulers.io())
                // 指定下游在main UI线程执行，返回数据后刷新界面
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Table>() {
                    @Override
                    public final void onSubscribe(Disposable d) {
                        // The loading dialog opened here is dismissed in both onError and
                        // onComplete.
                        UiHelper.showLoading(UiHelper.currentActivity, "提示", "正在加载...请稍等。");
                    }

                    @Override
                    public final void onNext(Table value) {
                        Table table = value;
                        String msg = "loadOrderInfoOnLineData table " + table.getRowCount();
                        if (JsonUtil.isDebug)
                            Log.e("ActiveAndroid", msg);

                        // An empty load-more page leaves the list unchanged and shows the
                        // no-more-data footer; every other result goes to updateData with the same
                        // append flag.
                        if (isLoadMore) {
                            if (table.getRowCount() <= 0) {
                                UiHelper.toastOnUiThread(mainActivity, "没有更多数据了");
                                refreshLayout.showNoMoreData(footerView);

                            } else {
                                /** 将查询到的订单数据添加到orderAdapter中 */
                                orderAdapter.updateData(table, isLoadMore);
                            }
                        } else {
                            orderAdapter.updateData(table, isLoadMore);
                        }
                        // Totals are recomputed after every result, including an empty one.
                        refreshSummary();
                    }

                    @Override
                    public final void onError(Throwable e) {
                        // Failures stop the refresh indicators, close the loading dialog and show
                        // the error message to the user.
                        stopRefreshing();
                        UiHelper.dismissLoading();
                        UiHelper.showAlert(getActivity(), "在线获取订单数据异常：" + e.getMessage());
                    }

                    @Override
                    public final void onComplete() {
                        stopRefreshing();
                        UiHelper.dismissLoading();
                    }
                });
    }

    /**
     * Copies every source column and adds rowId and isChecked (initially "0"); modes 1 and 2 also
     * add ywyxm/ywyid filled from ch/clid, so grouping by ywyid works in every mode. rowId is set
     * only on rows with rowType 1, counting up from maxId: types [0,1,1] with maxId 5 give no
     * rowId, 5, 6.
     */
    public static Table buildOrderRows(AllocationOfCargoTaskFragment fragment, Table table, int maxId) {
        Table dataTable = new Table();
        for (String oneCell : (ArrayList<String>) table.columnNames) {
            dataTable.addColumn(oneCell);
        }
        dataTable.addColumn("rowId");
        dataTable.addColumn("isChecked");

        if (fragment.mode != 0) {
            dataTable.addColumn("ywyxm");
            dataTable.addColumn("ywyid");
        }

        for (Row src : table.rows) {

            Row row = dataTable.newRow();
            for (String cell : (ArrayList<String>) table.columnNames) {
                Object value = src.getObject(cell);
                row.setObject(value, cell);
            }
            row.setString("isChecked", "0");

            int type = src.getInt("rowType");
            if (type == 1) {
                row.setString("rowId", "" + maxId);
                maxId++;
            }

            if (fragment.mode != 0) {
                row.setObject(src.getObject("ch"), "ywyxm");
                row.setObject(src.getObject("clid"), "ywyid");
            }
            dataTable.addRow(row);

        }
        // Only the first call stores an empty clone of the column layout; later calls leave
        // baseTable as it is.
        if (fragment.baseTable == null) {
            fragment.baseTable = dataTable.clone();
            fragment.baseTable.rows.clear();
        }
        return dataTable;
    }

    /**
     * Both lists are emptied first. Mode 0 loads its list through PdywyListFetcher with
     * DataLoadCallback; modes 1 and 2 load online with status 104 or 105.
     */
    public final void reloadData() {
        orderAdapter.clear();
        salesmanAdapter.clear();
        stopRefreshing();
        if (mode == 0) {
            // 待配货tab
            PdywyListFetcher fetcher = new PdywyListFetcher(this);
            Observable.create(fetcher).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DataLoadCallback(this));
        } else {
            if (mode == 1) {
                loadOnlineSalesmen(104);
            } else {
                loadOnlineSalesmen(105);
            }
        }
    }

    /**
     * Sends the date range, user id and status with no paging or query text, and reshapes the
     * first returned table through buildSalesmanRows.
     */
    public final void loadOnlineSalesmen(final int status) {
        ObservableOnSubscribe<Table> observableSource = new ObservableOnSubscribe<Table>() {
            @Override
            public final void subscribe(ObservableEmitter<Table> emitter) {
                ArrayList<Map<String, String>> params = new ArrayList<Map<String, String>>();
                Map<String, String> param = new HashMap<String, String>();
                param.put("ksrq", CommonUtils.formatDay(startDate));
                param.put("jsrq", CommonUtils.formatDay(endDate));

                param.put("yhid", Globals.defaultId.toString());

                param.put("zt", "" + status);

                params.add(param); //参数
                String json = JsonUtil.toJson(params);
                DataSyncManager manager = new DataSyncManager(mainActivity);
                ApiResult result = manager.callServiceApi("api_PSData2_queryYfpclListForMelrozo", CommonUtils.encryptDes(json));

                if (result.resultCode == 0) {

                    Table table = buildSalesmanRows(AllocationOfCargoTaskFragment.this, result.dataSet.getTable(0));
                    emitter.onNext(table);
                    emitter.onComplete();
                } else {
                    emitter.onError(new Throwable(result.message));
                }
            }
        };

        Observable.create(observableSource).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Table>() {
                    @Override
                    public final void onComplete() {
                        stopRefreshing();
                    }

                    // No loading dialog is shown for this request, unlike loadOrders.
                    @Override
                    public final void onSubscribe(Disposable d) {
                    }

                    @Override
                    public final void onError(Throwable e) {
                        stopRefreshing();
                        UiHelper.toast("在线加载数据异常：" + e.getMessage());
                    }

                    @Override
                    public final void onNext(Table value) {
                        Table table = value;
                        // An empty list clears the orders and shows "0". Otherwise the first entry
                        // is selected, which starts its order load.
                        orderTable = table;
                        //设置数据并刷新ListView
                        salesmanAdapter.setData(table);

                        // 清空订单列表
                        if (orderTable == null || orderTable.getRowCount() <= 0) {
                            orderAdapter.clear();
                            setSummaryText("0");
                        } else {
                            selectSalesman(0);
                        }
                    }
                });

    }

    /**
     * Marks the row as selected and redraws. An empty list or missing row only resets the summary
     * to "0"; otherwise the row's ywyid starts a fresh first-page order load.
     */
    public final void selectSalesman(int position) {
        salesmanAdapter.selectedPosition = position;
        salesmanAdapter.notifyDataSetChanged();
        Table table = salesmanAdapter.data;
        if (table == null || table.getRowCount() <= 0) {
            setSummaryText("0");
            return;
        }
        Row row = (Row) salesmanAdapter.getItem(position);

        if (row == null) {
            setSummaryText("0");
            return;
        }

        selectedSalesmanId = row.getUuid("ywyid");
        String salesmanName = row.getString("ywyxm");
        final UUID id = selectedSalesmanId;
        // Catches only exceptions raised while the request is set up on this thread; failures on
        // the io thread reach the observer's onError instead.
        try {
            pageIndex = 1;
            loadOrders(id, false);
        } catch (RuntimeException e) {
            UiHelper.showAlert(mainActivity, e.getMessage());
        }
        if (loadCallback != null) {
            loadCallback.onSalesmanSelected();
        }
        // Shows the selected row's hj value, which is its ddsl count.
        setSummaryText(row.getString("hj"));
    }

    /**
     * Changes text only in modes 1 and 2, labelling the count 已配 or 已发 in orders. Mode 0 ignores
     * the call because refreshSummary writes its totals into these same views, using a larger
     * label size that this method resets.
     */
    public final void setSummaryText(String text) {

        if (mode == 1) {
            summaryLabel.setText("已配：");
            summaryLabel.setTextSize(DimenUtils.getDimen(mainActivity, R.dimen.text_size_normal));
            summaryUnit.setText("");
            summaryValue.setText(text);
            summaryCount.setText(" 单");
        } else if (mode == 2) {
            summaryLabel.setText("已发：");
            summaryLabel.setTextSize(DimenUtils.getDimen(mainActivity, R.dimen.text_size_normal));
            summaryUnit.setText("");
            summaryValue.setText(text);
            summaryCount.setText(" 单");
        }
    }

    /**
     * 扫码结果回调。
     *
     * @param barCode 扫描到的条码。
     */
    @Override
    public final void onScanResult(String barCode) {
        // HTTP links are resolved by ShortLinkFetcher into a BillRef; any other code is just shown
        // as an alert.
        if (UiHelper.isHttpUrl(barCode)) {
            // 网页条码需要解析。
            ShortLinkFetcher.fetchShortLink(barCode, new ShortLinkFetcher.ShortLinkCallback() {
                @Override
                public final void onLoaded(BillRef billRef) {
                    // In modes 0 and 1, an xs_ddzb bill is added to the list, xs_ckzb falls
                    // through to the toast, and other table names are ignored silently. In mode 2,
                    // every bill gets the toast.
                    if (mode < 2) {
                        switch (billRef.tableName.toLowerCase()) {
                            case "xs_ckzb":
                                break;
                            case "xs_ddzb":
                                addOrder(billRef);
                                return;
                            default:
                                return;
                        }
                    }
                    UiHelper.toast("当前模块无法处理该单据。请退出当前模块重新扫描。");
                }
            });
        } else {
            UiHelper.showAlert(mainActivity, barCode);
        }
    }

    /**
     * Fetches the scanned bill on an io thread; AddOrderCallback handles the result on the main
     * thread.
     */
    private void addOrder(final BillRef ref) {
        DataFetchSource source = new DataFetchSource(ref);
        Observable.create(source).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AddOrderCallback(this));
    }

    /**
     * Rows are grouped by ywyid, with a parent row holding the empty ID. A parent click copies the
     * parent's isChecked to every row in its group. A child click sets the parent to 1 only when
     * every child is checked and to 0 otherwise, e.g. with two of three children checked and the
     * third now checked, the parent becomes 1.
     */
    public final void toggleOrderChecked(Row clickedRow) {

        UUID clickedOrderID = clickedRow.getUuid("ID");

        Table table = orderAdapter.data;
        boolean currentChecked = clickedRow.getBoolean("isChecked");

        if (clickedOrderID.equals(IdGenerator.emptyId())) {
            // 父节点，点击选中全部。
            for (Row row : table.rows) {
                if (row.getUuid("ywyid").equals(clickedRow.getUuid("ywyid"))) {
                    if (row.getBoolean("isChecked") != currentChecked) {
                        // 全部自己的子项，都选择上。
                        row.setString("isChecked", currentChecked ? "1" : "0");
                    }
                }
            }
        } else {
            //当前行是子节点的情况
            boolean flag = true;
            boolean parentChecked = false;
            Row parentItem = null;
            /** 遍历全部的表格数据，算出传入的item单据业务员的状态 */
            for (Row row : table.rows) {
                if (!row.getUuid("ywyid").equals(clickedRow.getUuid("ywyid"))) {
                    continue;
                }
                if (row.getUuid("ID").equals(IdGenerator.emptyId())) {
                    parentChecked = row.getBoolean("isChecked");
                    parentItem = row;
                } else {
                    // 只有子项全部选择完毕的情况下，才改变父节点的状态。
                    if (!row.getBoolean("isChecked")) {
                        // 有一种没选中～～～
                        flag = false;
                        // One unchecked child is enough to decide the parent is unchecked, so the
                        // scan stops here.
                        break;
                    }
                }
            }


            if (parentItem != null) {
                // 需要改变父项的状态。
                if (flag && parentChecked != flag) {
                    // 选上全部
                    parentItem.setString("isChecked", "1");
                }
                if (!flag && parentChecked != flag) {
                    // 取消全部
                    parentItem.setString("isChecked", "0");
                }
            }
        }

        // Totals are recomputed before the adapter redraws so the gauges match the new check
        // states.
        refreshSummary();

        // 通知
        orderAdapter.notifyDataSetChanged();
    }

    public final void refreshDateLabel() {
        // The label shows the single date when both ends are on the same day and "全部" otherwise;
        // either way the lists are reloaded for the range.
        boolean isSameDayRange = CommonUtils.isSameDay(startDate, endDate);
        if (isSameDayRange) {
            dateLabel.setText(CommonUtils.formatDate(startDate, "yyyy-MM-dd"));
        } else {
            dateLabel.setText("全部");
        }

        reloadData();

    }

    public final void onExit() {
        // Closes any loading dialog still open, then asks mainActivity to request the camera
        // permission.
        UiHelper.dismissLoading();
        mainActivity.requestCameraPermission();
    }

    /** Adds the rows of a scanned order (queryDfpddByDdzbid) to the order list. */
    public final void addOrderRows(Table table) {
        Table current = orderAdapter.data;
        // New rows continue from the current largest rowId. Passing current != null as the append
        // flag makes a first scan behave like a fresh load.
        int maxId = current == null ? 1 : current.getMaxRowId() + 1;
        orderAdapter.updateData(buildOrderRows(this, table, maxId), current != null);
        // From now on openOrderDetail looks for an order among the loaded rows before fetching it.
        hasScanFilter = true;
        refreshSummary();
    }

    /**
     * Clears both the pull-to-refresh and the load-more indicators; called before reloads and at
     * the end of every request.
     */
    public final void stopRefreshing() {
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoadMore(false);
    }

}
