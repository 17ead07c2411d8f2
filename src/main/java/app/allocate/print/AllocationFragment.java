/*
 * Shows the orders to be assigned to a vehicle, with per-vehicle capacity and load figures, and
 * starts the allocation or dispatch screen for the checked orders. It uses view injection:
 * onCreate installs busRegistry as the active notifier, and onViewCreated fires it. That call runs
 * onViewChanged, which binds every view, wires the listeners, computes the figures from the local
 * database and starts loading orders. Order details are fetched from a remote service on a
 * background task and pushed as a new fragment on the UI thread. onDestroyView drops every view
 * reference so the next onViewChanged rebinds fresh ones.
 */
package app.allocate.print;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixrilor.android.control.PinnedSectionListView;
import com.ixrilor.android.control.RefreshHeaderView;
import com.ixrilor.android.control.StatisticsQuantityView;
import com.ixrilor.android.control.SuperSwipeRefreshLayout;
import com.ixrilor.melrozo.R;

import app.api.result.ApiResult;
import app.base.BaseFragment;
import app.base.CallbackDispatcher;
import app.base.ClickDispatcher;
import app.base.ClickHandler;
import app.db.DbHelper;
import app.dialog.ConfirmDialog;
import app.dialog.SingleDateSelectDialog;
import app.dialog.VehicleChooseDialog;
import app.json.JsonUtil;
import app.melrozo.config.Globals;
import app.main.MainActivity;
import app.order.adapter.OrderAdapterWithTag;
import app.order.adapter.ProductItemAdapter;
import app.order.adapter.ProductSpinnerAdapter;
import app.sync.DataSyncManager;
import app.table.Row;
import app.table.Table;
import app.ui.AllocationDetailFragment;
import app.ui.CargoDetailPreviewFragment;
import app.ui.item.ProgressItemView;
import app.util.CommonUtils;
import app.util.IdGenerator;
import app.util.UiHelper;

import java.math.BigDecimal;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import app.table.Dataset;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AllocationFragment extends AllocationOfCargoTaskFragment implements HasViews, OnViewChangedListener {

    /**
     * Comes from the parent's onCreateView or is inflated locally, and it is set to null in
     * onDestroyView, after which internalFindViewById returns null.
     */
    public View rootView;

    /**
     * Per-instance notifier that listeners are registered on during onCreate and that is fired
     * from onViewCreated.
     */
    public final OnViewChangedNotifier busRegistry = new OnViewChangedNotifier();

    /**
     * 同步方式获取订单明细
     *
     * @param row
     */
    public static void loadOrderDetail(final AllocationFragment fragment, final Row row) {
        // Blocks on a network call in the calling thread, so it is run through
        // loadOrderDetailAsync; the loading dialog shown here is dismissed in the finally block on
        // every outcome.
        UiHelper.showLoading(fragment.mainActivity, "提示", "正在加载订单明细...");
        Dataset table;
        // The request is a JSON list holding one map, for example a row id X becomes
        // [{"ddzbid":"X"}], which is DES-encrypted before being sent.
        Map<String, String> params = new HashMap();
        List list  =new ArrayList();
        params.put("ddzbid",row.getUuid("id").toString());
        list.add(params);
        String s=   JsonUtil.toJson(list);
        try {
            ApiResult apiResult;
            DataSyncManager dataSyncManager = new DataSyncManager();
            String key = CommonUtils.encryptDes(s);
            apiResult =
                dataSyncManager.callServiceApi("api_XSDD2_getDdzbInfo",
                    key);
            // resultCode 0 means success; mode 0 shows the data set in an
            // AllocationDetailFragment, and any other mode shows it in a
            // CargoDetailPreviewFragment.
            if (apiResult.resultCode == 0) {
                BaseFragment frg;
                if (fragment.mode == 0) {
                    AllocationDetailFragment detail = new AllocationDetailFragment();
                    table = apiResult.dataSet;
                    detail.cargoList = table;
                    frg = detail;
                } else {
                    CargoDetailPreviewFragment detail = new CargoDetailPreviewFragment();
                    table = apiResult.dataSet;
                    detail.dataHolder = table;
                    frg = detail;
                }
                // Pushed through runOnUiThread because this method runs on a background thread.
                fragment.mainActivity.runOnUiThread(() -> fragment.mainActivity.pushFragment(frg, false));
            } else {
                UiHelper.showAlert(fragment.getActivity(), "在线加载订单失败：" + apiResult.message);
            }
        } catch (Exception e) {
            // Unknown host, refused connection and execution failures all show the poor-network
            // message; any other exception shows its own message.
            if (e instanceof UnknownHostException || e instanceof ConnectException || e instanceof ExecutionException)
            UiHelper.showAlert(fragment.mainActivity, "加载订单失败：网络状态差，请检查您的网络或稍后再试。");
            else
            UiHelper.showAlert(fragment.mainActivity, "加载订单失败：" + e.getMessage());
        } finally {
            UiHelper.dismissLoading();
        }
    }

    public AllocationFragment() {
        new HashMap<>();
    }

    /**
     * 异步方式获取订单明细
     *
     * @param ddid 订单行
     */
    public final void loadOrderDetailAsync(final Row ddid) {
        // Task with an empty id, zero delay and an empty serial, so it is queued at once without
        // being grouped with other tasks.
        BackgroundExecutor.Task btask = new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public final void execute() {
                try {
                    loadOrderDetail(AllocationFragment.this, ddid);
                } catch (Throwable ex) {
                    // Any Throwable from the load goes to the default uncaught-exception handler
                    // instead of ending inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), ex);
                }
            }
        };
        BackgroundExecutor.execute(btask);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /* 父类未提供视图时加载默认布局 */
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to the fragment_allocation_of_cargo_task layout when the parent supplies no
        // view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_allocation_of_cargo_task, container, false);
        }
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires the registered listeners once the view exists, which lets onViewChanged resolve
        // views through internalFindViewById.
        busRegistry.notifyViewChanged(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Swapping in busRegistry makes the registration below attach this fragment to its own
        // notifier; the previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(busRegistry);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Both adapters are created here so they already exist when onViewChanged attaches them to
        // the lists and sets orderAdapter.listener.
        salesmanAdapter = new ProductItemAdapter(this.getActivity(), this, 0);
        orderAdapter = new OrderAdapterWithTag(this.getActivity(), this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public final void onDestroyView() {
        // Clearing the references stops the fragment from holding destroyed views; they are found
        // again in the next onViewChanged.
        super.onDestroyView();
        rootView = null;
        salesmanListView = null;
        refreshLayout = null;
        grid = null;
        rgTab = null;
        dateLabel = null;
        warehouseView = null;
        clDataView = null;
        statisticsQuantity = null;
        taskDW = null;
        taskRJ = null;
        actionButton = null;
        summaryLabel = null;
        summaryValue = null;
        summaryUnit = null;
        summaryCount = null;
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return (rootView == null) ? null : (T) rootView.findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        // Views that may be absent from the layout get a listener only after a null check.
        salesmanListView = (ListView) finder.internalFindViewById(R.id.salseIdCategory);
        refreshLayout = (SuperSwipeRefreshLayout) finder.internalFindViewById(R.id.superSwipeRefreshLayout_loadData);
        grid = (PinnedSectionListView) finder.internalFindViewById(R.id.grid);
        rgTab = (RadioGroup) finder.internalFindViewById(R.id.rgTab);
        RadioButton rb1 = (RadioButton) finder.internalFindViewById(R.id.rbtnDPH);
        RadioButton rb2 = (RadioButton) finder.internalFindViewById(R.id.rbtnYPH);
        RadioButton rb3 = (RadioButton) finder.internalFindViewById(R.id.rbtnYFH);
        dateLabel = (TextView) finder.internalFindViewById(R.id.tv_date);
        warehouseView = (TextView) finder.internalFindViewById(R.id.tvCK);
        clDataView = (TextView) finder.internalFindViewById(R.id.tvCL);
        LinearLayout ll1 = (LinearLayout) finder.internalFindViewById(R.id.ll_stock_info);
        LinearLayout ll2 = (LinearLayout) finder.internalFindViewById(R.id.ll_bottom_info);
        statisticsQuantity = (StatisticsQuantityView) finder.internalFindViewById(R.id.statisticsQuantity);
        taskDW = (ProgressItemView) finder.internalFindViewById(R.id.taskDW);
        taskRJ = (ProgressItemView) finder.internalFindViewById(R.id.taskRJ);
        actionButton = (Button) finder.internalFindViewById(R.id.btn_fc);
        summaryLabel = (TextView) finder.internalFindViewById(R.id.textView_distribution_name);
        summaryValue = (TextView) finder.internalFindViewById(R.id.tv_dps_count);
        summaryUnit = (TextView) finder.internalFindViewById(R.id.textView_distribution_unit);
        summaryCount = (TextView) finder.internalFindViewById(R.id.tv_dps_count_unit);
        View tvScan = finder.internalFindViewById(R.id.tvScan);
        View tvTitleBack = finder.internalFindViewById(R.id.textView_title_back);
        if (tvScan != null) {
            tvScan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onExit();
                }
            });
        }

        if (tvTitleBack != null) {
            tvTitleBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        if (actionButton != null) {
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Mode 0 needs the Field2 right and every other mode needs Field3; without it
                    // a non-cancelable dialog with only an OK button and no listener is shown.
                    if (mode == 0 && !hasPermission("Field2")) {
                        String msg = "您没有" + "配货" + "的权限。";
                        msg += getString(R.string.no_permissions);
                        ConfirmDialog svd = new ConfirmDialog(mainActivity);
                        svd.titleText = "提示";
                        svd.contentText = msg;
                        svd.okText = "确定";
                        svd.cancelText = null;
                        svd.setCancelable(false);
                        svd.listener = null;
                        svd.setOnCancelListener(null);
                        svd.show();
                    } else if (mode != 0 && !hasPermission("Field3")) {
                        String msg = "您没有" + "调度" + "的权限。";
                        msg += getString(R.string.no_permissions);
                        ConfirmDialog svd = new ConfirmDialog(mainActivity);
                        svd.titleText = "提示";
                        svd.contentText = msg;
                        svd.okText = "确定";
                        svd.cancelText = null;
                        svd.setCancelable(false);
                        svd.listener = null;
                        svd.setOnCancelListener(null);
                        svd.show();
                    } else {
                        // Disabled while the selection is processed and re-enabled at the end of
                        // the handler whatever the outcome.
                        actionButton.setEnabled(false);

                        Table data = orderAdapter.data;

                        ArrayList<Row> selectedRows = new ArrayList();

                        // Only rows that are checked and have a non-empty ID are kept, for example
                        // three checked rows where one has the empty id give two selected rows.
                        if (data != null) {
                            for (int i = 0; i < data.rows.size(); i++) {
                                Row row = (Row) data.rows.get(i);

                                if (row.getBoolean("isChecked")) {
                                    if (!row.getUuid("ID").equals(IdGenerator.emptyId())) {
                                        selectedRows.add(row);
                                    }
                                }
                            }
                        }
                        // With nothing selected, mode 0 and mode 1 each show their own toast, and
                        // any other mode shows none.
                        if (data==null||selectedRows.size()<=0) {
                            if(mode == 0){
                                UiHelper.toast("请选择待分车的单据。");
                            }
                            if(mode == 1){
                                UiHelper.toast("请选择需要调度的单据。");
                            }
                        } else {
                            boolean halt = false;
                            UUID vId = vehicle.id;

                            // In dispatch mode, the chosen vehicle cannot be the one currently
                            // selected in the list, so the transfer is stopped with an alert.
                            if (mode == 1 &&  vId.equals(selectedSalesmanId)) {
                                UiHelper.showAlert(mainActivity, "同一车辆无法进行单据调拨。请选择不同的车辆直接进行调度。");
                                halt = true;
                            }

                            if (!halt) {
                                // The warehouse is checked before the vehicle, and only one
                                // missing value is reported per click.
                                if (carrier == null) {
                                    UiHelper.toast("请选择发货仓库");
                                } else if (vehicle == null) {
                                    UiHelper.toast("请选项要调拨入库的车辆");
                                } else {
                                    // The allocation screen receives the selected rows, the
                                    // vehicle, the warehouse and the mode as printCount, with a
                                    // title chosen by mode.
                                    VehicleAllocateFragment task = new VehicleAllocateFragment();
                                    task.orderItems = selectedRows;
                                    task.vehicleInfo = vehicle;
                                    task.stockInfo = carrier;
                                    task.printCount = mode;
                                    task.title = (mode == 0) ? "订单配货" : "订单调度";

                                    // Passes the vehicle capacity and load values computed in
                                    // onViewChanged plus the running totals, and the three
                                    // quantity strings read from the statistics view.
                                    Bundle extras = new Bundle();
                                    extras.putDouble("clrj", capacityVolume.doubleValue());
                                    extras.putDouble("cldw", capacityWeight.doubleValue());
                                    extras.putDouble("clcprj", loadedVolume.doubleValue());
                                    extras.putDouble("clcpdw", loadedWeight.doubleValue());
                                    extras.putDouble("yxrj", totalAmount.doubleValue());
                                    extras.putDouble("yxdw", totalWeight.doubleValue());
                                    extras.putString("yxdsl", statisticsQuantity.getBigAmount());
                                    extras.putString("yxzsl", statisticsQuantity.getMiddleAmount());
                                    extras.putString("yxxsl", statisticsQuantity.getSmallAmount());


                                    task.setArguments(extras);

                                    mainActivity.pushFragment(task, false);
                                }
                            }
                        }

                        actionButton.setEnabled(true);
                    }
                }
            });
        }

        if (dateLabel != null) {
            dateLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new date dialog is made on each click; DateRangeListener supplies the
                    // range, and DateRangeSelectListener receives the chosen date.
                    mDateDialog = new SingleDateSelectDialog();
                    mDateDialog.rangeSource = new DateRangeListener(AllocationFragment.this);
                    mDateDialog.listener = new DateRangeSelectListener(AllocationFragment.this);
                    mDateDialog.show(getParentFragmentManager(), "selectData");
                }
            });
        }

        if (clDataView != null) {
            clDataView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shown on the current activity's support fragment manager, which requires
                    // that activity to be a MainActivity.
                    VehicleChooseDialog vcd = new VehicleChooseDialog();
                    vcd.chooseListener = new AllocationListener(AllocationFragment.this);
                    vcd.show(((MainActivity) UiHelper.currentActivity).getSupportFragmentManager(), "selectclda");
                }
            });
        }


        if (grid != null) {
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Row item = (Row) orderAdapter.getItem(position);

                    if (item != null) {
                        // rowType 0 rows toggle their check flag, stored as "1" or "0", except in
                        // mode 2; every other row type opens the order detail if the Field4 right
                        // is held.
                        if (item.getInt("rowType") == 0) {
                            if (mode != 2) {
                                item.setString("isChecked", item.getBoolean("isChecked") ? "0" : "1");

                                toggleOrderChecked(item);
                            }
                        } else {
                            if (!hasPermission("Field4")) {
                                String msg = "您没有" + "配货查看明细" + "的权限。";
                                msg += getString(R.string.no_permissions);
                                ConfirmDialog svd = new ConfirmDialog(mainActivity);
                                svd.titleText = "提示";
                                svd.contentText = msg;
                                svd.okText = "确定";
                                svd.cancelText = null;
                                svd.setCancelable(false);
                                svd.listener = null;
                                svd.setOnCancelListener(null);
                                svd.show();
                            } else {
                                loadOrderDetailAsync(item);
                            }
                        }
                    }
                }
            });
        }

        if (salesmanListView != null) {
            salesmanListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    selectSalesman(position);
                }
            });
        }

        // Marked here, before the view data is filled in below.
        initialized = true;

        title = "订单配货";

        // carrier and vehicle must already be set here, since both are dereferenced without a null
        // check.
        warehouseView.setText(carrier.name);
        clDataView.setText(vehicle.path);

        UUID vehicleId = vehicle.id;
        UUID currentId = Globals.defaultId;

        // Sums RJ over the vehicle's XS_CLDA rows with SFZF=0; when no row comes back, the
        // capacity is zero.
        Row row1 = DbHelper.query("select sum(DW) DW,sum(RJ) RJ from XS_CLDA where SFZF=0 and ID = ? ",
                new String[]{vehicleId.toString()}).getTable(0).getRow(0);
        capacityVolume = (row1 == null) ? BigDecimal.ZERO : row1.getDecimal("RJ");

        // Same query, read for the DW column, which gives capacityWeight.
        row1 = DbHelper.query("select sum(DW) DW,sum(RJ) RJ from XS_CLDA where SFZF=0 and ID = ? ",
                new String[]{vehicle.id.toString()}).getTable(0).getRow(0);
        capacityWeight = (row1 == null) ? BigDecimal.ZERO : row1.getDecimal("DW");

        // Available stock per row is ZRKC + RKSL - CKSL + TZSL, multiplied by DWZL (0 when null)
        // and summed over the stock of the warehouse linked to the vehicle; for example rows (10,
        // 2.5) and (4, 1) give 29.
        Table table = DbHelper.query("select (kc.ZRKC + kc.RKSL - kc.CKSL + kc.TZSL) KYKC, ifnull(C.DWZL,0) dwzl from xs_kc kc left join xs_ck ck on kc.ckid = ck.id left join xs_clda clda on clda.ckid = ck.zcckid left join XS_CPDA C on C.ID = kc.CPID where clda.id = ? ",
                new String[]{vehicle.id.toString()}).getTable(0);
        if (table == null) {
            loadedVolume = BigDecimal.ZERO;
        } else {
            loadedVolume = BigDecimal.ZERO;
            for (Row r : (ArrayList<Row>) table.rows) {
                BigDecimal kykc = r.getDecimal("KYKC");
                BigDecimal dwzl = r.getDecimal("DWZL");
                loadedVolume = loadedVolume.add(kykc.multiply(dwzl));
            }
        }

        // Same sum as above, which is then turned into loadedWeight.
        Table table2 = DbHelper.query("select (kc.ZRKC + kc.RKSL - kc.CKSL + kc.TZSL) KYKC, ifnull(C.DWZL,0) dwzl from xs_kc kc left join xs_ck ck on kc.ckid = ck.id left join xs_clda clda on clda.ckid = ck.zcckid left join XS_CPDA C on C.ID = kc.CPID where clda.id = ? ",
                new String[]{vehicle.id.toString()}).getTable(0);
        if (table2 == null) {
            loadedWeight = BigDecimal.ZERO;
        } else {
            loadedWeight = BigDecimal.ZERO;
            for (Row r : (ArrayList<Row>) table2.rows) {
                BigDecimal kykc = r.getDecimal("KYKC");
                BigDecimal dwzl = r.getDecimal("DWZL");
                loadedWeight = loadedWeight.add(kykc.multiply(dwzl));
            }
        }
        // Divided by 1000 and rounded half-up to three decimals, so a sum of 29 becomes 0.029.
        loadedWeight = loadedWeight.divide(BigDecimal.valueOf(1000), 3, BigDecimal.ROUND_HALF_UP);

        footerView = LayoutInflater.from(mainActivity).inflate(R.layout.no_more_data_footer_view, grid, false);

        salesmanListView.setAdapter(salesmanAdapter);

        // Adding the footer before setAdapter makes ListView wrap the adapter with footer support,
        // and it is removed right after so nothing shows at first.
        grid.addFooterView(footerView,null,false);
        grid.setAdapter(orderAdapter);
        grid.removeFooterView(footerView);

        grid.setShadowVisible(false);

        orderAdapter.listener = new CallbackDispatcher(8, this);

        // Pulling down refreshes through SwipeRefreshListener, and pushing up loads more through
        // PagingListener, which uses the load-more footer.
        popupView = new RefreshHeaderView(getContext());
        refreshLayout.setHeaderView(popupView);
        loadCallback = new SwipeRefreshListener(this);
        refreshLayout.setOnPullRefreshListener(loadCallback);

        View footer = LayoutInflater.from(refreshLayout.getContext()).inflate(R.layout.system_information_load_more, null);
        refreshLayout.setFooterView(footer);
        refreshLayout.setOnPushLoadMoreListener(new PagingListener(this));

        // Default range runs from two years before now to one year after now.
        Date today = CommonUtils.now();
        startDate = CommonUtils.addYears(-2, today);
        endDate = CommonUtils.addYears(1, today);
        refreshDateLabel();

        // Filled from the rows of cachedTable.
        ArrayAdapter adapter = new ProductSpinnerAdapter(getActivity());
        adapter.clear();
        adapter.addAll(cachedTable.rows);

        // A pending query sets the mode ("phfc" to 0, "cldd" to 1, anything else leaves it),
        // clears the list with an empty one-column table and opens selectedOrder; both are then
        // reset so this runs once.
        if (!currentQuery.isEmpty()) {
            String tkey = currentQuery;

            switch (tkey) {
                case "phfc":
                    mode = 0;
                    break;
                case "cldd":
                    mode = 1;
                    break;
            }

            Table emptyTable = new Table();
            emptyTable.addColumn("ddbh");
            orderAdapter.updateData(emptyTable, false);

            openOrderDetail(selectedOrder);

            currentQuery = "";
            selectedOrder = null;
        }
        // Registered only after any pending query has set the mode.
        rgTab.setOnCheckedChangeListener(this);

        // With no orders loaded yet, all data is reloaded; otherwise the existing orders for
        // selectedSalesmanId are shown again.
        if ((orderTable == null) || (orderTable.getRowCount() == 0)) {
            reloadData();
        } else {
            loadOrders(selectedSalesmanId, false);
        }

        // The value text dispatches through ClickHandler kind 18, the hint text leaves the screen
        // and the query input's button is handled by QueryTextWatcher.
        binding.valueText.setOnClickListener(new ClickHandler(18, this));

        binding.hintText.setOnClickListener(v -> onExit());

        binding.queryInput.setButtonClick(new QueryTextWatcher(this));
    }
}
