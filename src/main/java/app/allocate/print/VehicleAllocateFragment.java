/*
 * Extends AllocateVehicleFragment to bind the allocation screen's views, fill them from the order
 * rows and fragment arguments, and move slow work onto BackgroundExecutor. onCreate registers this
 * fragment with its own lifecycleHolder, and onViewCreated fires that notifier, so onViewChanged
 * runs once the view exists. onViewChanged looks up the views, attaches the click handlers,
 * computes the displayed totals, restores the print-count choice, starts AllocateTask and builds
 * the menu popup. fetchAllocationData runs on the background thread and fills firstCopyTemplate
 * and secondCopyTemplate from two service calls, then reports the outcome to the fragment's
 * handler as message 4 or 5. printReceipts and submitAllocation override the parent so that the
 * parent's versions run on a background thread, reached through static helpers and private
 * super-call wrappers.
 */
package app.allocate.print;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.api.result.ApiResult;
import app.base.CallbackDispatcher;
import app.dialog.ConfirmDialog;
import app.dialog.SpinnerPopup;
import app.json.JsonUtil;
import app.melrozo.config.AppConfig;
import app.melrozo.config.Globals;
import app.melrozo.config.OrderType;
import app.sync.DataSyncManager;
import app.table.Dataset;
import app.table.Row;
import app.table.Table;
import app.ui.EventDispatcher;
import app.ui.RadioCheckListener;
import app.util.CommonUtils;
import app.util.ConvertUtils;
import app.util.NumberUtil;
import app.util.RadioViewUtils;
import app.util.UiHelper;

import com.ixrilor.melrozo.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

/**
 * 订单配货界面
 *
 */
public final class VehicleAllocateFragment extends AllocateVehicleFragment implements HasViews, OnViewChangedListener {

    // 视图绑定通知器
    public final OnViewChangedNotifier lifecycleHolder = new OnViewChangedNotifier();
    // 根视图
    public View rootView;
    private Map<String, HashMap<String, String>> maps = new HashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;

        // The parent may already supply a view; the layout is inflated here only when it returns
        // null.
        view = super.onCreateView(inflater, container, savedInstanceState);
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_order_allocate_vehicle, container, false);
        }
        // Kept so internalFindViewById can resolve ids against this fragment's own hierarchy.
        rootView = view;
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged on the listeners registered into lifecycleHolder during onCreate,
        // which is how this fragment's views get bound.
        lifecycleHolder.notifyViewChanged(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier scope = lifecycleHolder;
        // Makes lifecycleHolder the current notifier so the registration below attaches this
        // fragment to it; the previous notifier is put back after super.onCreate, so the swap
        // covers only this fragment's creation.
        OnViewChangedNotifier previousScope = OnViewChangedNotifier.replaceNotifier(scope);

        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousScope);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops every view reference once the view is destroyed; onViewChanged assigns them all
        // again when a new view is created.
        rootView = null;
        stockNameText = null;
        vehicleNameText = null;
        orderCountText = null;
        amountText = null;
        rjText = null;
        dwText = null;
        summaryQuantityView = null;
        dwProgressPanel = null;
        rjProgressPanel = null;
        submitButton = null;
        firstCopyText = null;
        secondCopyText = null;
        loadErrorText = null;
        summaryModeGroup = null;
        printCountGroup = null;
        printContainer = null;
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // Null before onCreateView and after onDestroyView, so lookups made at those times return
        // null instead of failing.
        View result = rootView;
        if (result == null) {
            return null;
        }
        return result.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews container) {
        // 获取视图
        View menuView = container.internalFindViewById(R.id.menu_more);
        View backView = container.internalFindViewById(R.id.textView_title_back);

        // These view fields belong to the parent class; they are reassigned here on every new
        // view.
        stockNameText = container.internalFindViewById(R.id.tv_stock_name);
        vehicleNameText = container.internalFindViewById(R.id.tv_cl_name);
        orderCountText = container.internalFindViewById(R.id.tv_dj_count);
        amountText = container.internalFindViewById(R.id.tv_je);
        rjText = container.internalFindViewById(R.id.tv_bc_rj);
        dwText = container.internalFindViewById(R.id.tv_bc_dw);
        summaryQuantityView = container.internalFindViewById(R.id.tv_bc_sl);
        dwProgressPanel = container.internalFindViewById(R.id.taskDW);
        rjProgressPanel = container.internalFindViewById(R.id.taskRJ);
        submitButton = container.internalFindViewById(R.id.btn_submit);
        firstCopyText = container.internalFindViewById(R.id.tv_content_stock);
        secondCopyText = container.internalFindViewById(R.id.tv_content_customer);
        loadErrorText = container.internalFindViewById(R.id.tv_hint);
        summaryModeGroup = container.internalFindViewById(R.id.rg_summary_mode);
        printCountGroup = container.internalFindViewById(R.id.rg_print_count);
        printContainer = container.internalFindViewById(R.id.fl_content);

        // 绑定事件
        if (menuView != null) {
            menuView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    SpinnerPopup popup;

                    // userInfo is built at the end of onViewChanged, before any tap can reach this
                    // handler, and is shown anchored on binding.imageView.
                    popup = userInfo;
                    popup.showAt(binding.imageView, Gravity.CENTER);
                }
            });
        }

        if (submitButton != null) {
            submitButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 重复点击
                    if (UiHelper.isThrottled(1000)) {
                        return;
                    }
                    // 请求中
                    if (requesting) {
                        return;
                    } else {
                        requesting = true;
                    }

                    // 提交
                    ConfirmDialog dialog = new ConfirmDialog(mainActivity);
                    dialog.titleText = "询问";
                    dialog.contentText = "确定要提交订单配货吗？";
                    dialog.okText = "提交";
                    dialog.cancelText = "取消";
                    dialog.setCancelable(false);
                    // The dialog's result is routed back to this fragment through
                    // CallbackDispatcher with code 9.
                    dialog.listener = new CallbackDispatcher(9, VehicleAllocateFragment.this);
                    dialog.setOnCancelListener(null);
                    dialog.show();
                }
            });
        }
        if (loadErrorText != null) {
            loadErrorText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String text;

                    text = loadErrorText.getText().toString();
                    // A retry starts only while the hint shows the load-error text; swapping in
                    // the loading text first means further taps do nothing until the fetch reports
                    // again.
                    if (text.contains("加载出错")) {
                        loadErrorText.setText("数据加载中...");
                        BackgroundExecutor.execute(new AllocateTask(VehicleAllocateFragment.this, orderItems));
                    }
                }
            });
        }
        // 返回
        if (backView != null) {
            backView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }

        // 更新界面
        stockNameText.setSelected(true);
        stockNameText.setText(stockInfo.name);
        vehicleNameText.setText(vehicleInfo.path);

        orderCountText.setText(orderItems.size() + "单");
        BigDecimal amount = BigDecimal.ZERO;
        // Order totals: ZDTHDD orders count negative and HHDD or ZDHHD orders count zero. Example:
        // a normal order of 100, a ZDTHDD order of 30 and an HHDD order of 50 give 100 - 30 + 0 =
        // 70.
        for (Row order : orderItems) {
            BigDecimal zje = order.getDecimal("zje");
            int orderType = order.getInt("ddlx");
            if (orderType == OrderType.ZDTHDD.code) {
                zje = zje.negate();
            }
            if (orderType == OrderType.HHDD.code || orderType == OrderType.ZDHHD.code) {
                zje = BigDecimal.ZERO;
            }
            amount = amount.add(zje);
        }

        amountText.setText(NumberUtil.format(amount));

        // getArguments returns null when no arguments were set; the instanceof check then skips
        // the block, and the total fields keep their existing values.
        Object extras = getArguments();

        if (extras instanceof Bundle) {
            Bundle bundle = (Bundle) extras;
            // The keys land in fields whose names differ from them: rjText shows "yxrj" and dwText
            // shows "yxdw", while the panels below read "cldw", "clcpdw", "clrj" and "clcprj".
            totalDw = bundle.getDouble("yxrj");
            totalRj = bundle.getDouble("yxdw");
            totalQuantity = bundle.getDouble("clrj");
            totalAmount = bundle.getDouble("cldw");
            totalPrice = bundle.getDouble("clcprj");
            totalCost = bundle.getDouble("clcpdw");
            rjText.setText(totalDw + "");
            dwText.setText(totalRj + "");
            summaryQuantityView.setBigValue(bundle.getString("yxdsl"));
            summaryQuantityView.setMiddleValue(bundle.getString("yxzsl"));
            summaryQuantityView.setSmallValue(bundle.getString("yxxsl"));
        }
        // 更新百分比
        dwProgressPanel.setData("吨位", totalAmount, totalCost + totalRj, "吨");
        rjProgressPanel.setData("容积", totalQuantity, totalPrice + totalDw, "立方");

        // 汇总方式切换
        summaryModeGroup.setOnCheckedChangeListener(new RadioCheckListener(this, 1));

        firstCopyText.setVisibility(View.VISIBLE);
        secondCopyText.setVisibility(View.GONE);

        String count;
        int type;

        // No saved value selects the first button; saved values 0, 1 and 2 select the matching
        // index, and any other number falls through the default label to index 0.
        count = AppConfig.getPrintCount();
        if (count == null) {
            RadioViewUtils.setCheckedIndex(printCountGroup, 0);
        } else {
            type = ConvertUtils.toInt(count);
            switch (type) {
            default:
            case 0: {
                RadioViewUtils.setCheckedIndex(printCountGroup, 0);
                break;
            }
            case 1: {
                RadioViewUtils.setCheckedIndex(printCountGroup, 1);
                break;
            }
            case 2: {
                RadioViewUtils.setCheckedIndex(printCountGroup, 2);
                break;
            }
            }
        }

        // 汇总
        BackgroundExecutor.execute(new AllocateTask(this, orderItems));

        // The menu popup lists two rows, with an "MC" label and "ISCHECK" set to "0", is half the
        // screen width wide and reports selections through EventDispatcher with code 10.
        userInfo = new SpinnerPopup(this.mainActivity);
        {
            Table dataSet;
            Row item;

            dataSet = SpinnerPopup.createColumns();

            item = dataSet.newRow();
            item.setString("MC", "打印按仓库汇总");
            item.setString("ISCHECK", "0");
            dataSet.addRow(item);

            item = dataSet.newRow();
            item.setString("MC", "打印按客户汇总");
            item.setString("ISCHECK", "0");
            dataSet.addRow(item);

            userInfo.fixedWidth = UiHelper.screenWidth() / 2;
            userInfo.dataSet = dataSet;
            userInfo.buildPopup();
            userInfo.listener = new EventDispatcher(10, this);
        }
    }

    /**
     * Runs on a background thread. Each order row becomes one map of ids (order id, the stock and
     * vehicle ids, and two Globals ids), and the whole list is serialized to JSON once. The JSON
     * is encrypted and sent to the first API, then encrypted again and sent to the second, and
     * each reply message is stored in its template field. Any non-zero result code throws, so the
     * second call is not made after the first one fails.
     */
    public static void fetchAllocationData(VehicleAllocateFragment fragment, List orderItems) {
        // 仅在汇总数据未加载时查询
        if ((fragment.firstCopyTemplate.isEmpty()) || (fragment.secondCopyTemplate.isEmpty())) {
            List<Map<String, String>> list = new ArrayList<>();
            for (Row order : (List<Row>) orderItems) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("ddzbid", order.getString("id"));
                map.put("ckckid", fragment.stockInfo.id.toString());
                map.put("clid", fragment.vehicleInfo.id.toString());
                map.put("yhid", Globals.defaultId.toString());
                map.put("psywyid", Globals.companyId.toString());
                list.add(map);
            }

            String json = JsonUtil.toJson(list);
            try {
                String encryptedParam;
                ApiResult result;

                encryptedParam = CommonUtils.encryptDes(json);
                {
                    DataSyncManager manager;

                    manager = new DataSyncManager();
                    result = manager.callServiceApi("api_PSData2_queryZhuangchedanCangkuhuizong", encryptedParam);
                }
                if (result.resultCode == 0) {
                    fragment.firstCopyTemplate = (result.message);
                } else {
                    String errorMessage = result.message;

                    throw new Exception(errorMessage);
                }

                // The same JSON is encrypted again here rather than reusing the first cipher text.
                encryptedParam = CommonUtils.encryptDes(json);
                {
                    DataSyncManager manager;

                    manager = new DataSyncManager();
                    result = manager.callServiceApi("api_PSData2_queryZhuangchedanKehuhuizong", encryptedParam);
                }
                if (result.resultCode == 0) {
                    fragment.secondCopyTemplate = (result.message);
                } else {
                    String errorMessage = result.message;

                    throw new Exception(errorMessage);
                }
                // Message 4 is sent only after both templates have been stored.
                fragment.handler.sendEmptyMessage(4);
            } catch (Exception e) {
                // Message 5 covers every failure in the block, including encryption errors and
                // non-zero result codes; by then the first template may already be set.
                fragment.handler.sendEmptyMessage(5);
            }
        }
    }

    public VehicleAllocateFragment() {
    }

    /**
     * These static helpers let a background task reach the parent's printReceipts and
     * submitAllocation through the private super-call wrappers, bypassing the overrides below.
     */
    public static void runSuperPrintReceipts(VehicleAllocateFragment fragment, Dataset template) {
        fragment.superPrintReceipts(template);
    }

    public static void runSuperSubmitAllocation(VehicleAllocateFragment fragment, String templateName, int printFormat) {
        fragment.superSubmitAllocation(printFormat, templateName);
    }

    @Override
    public final void printReceipts(final Dataset template) {
        // 后台执行
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    runSuperPrintReceipts(VehicleAllocateFragment.this, template);
                } catch (Throwable ex) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), ex);
                }
            }
        });
    }

    @Override
    public final void submitAllocation(int printFormat, final String templateName) {
        // 异步提交
        BackgroundExecutor.execute(new CrashSafeTask(this, templateName, printFormat));
    }

    /**
     * Calls the parent implementation directly; calling printReceipts here would resubmit to the
     * executor again and again.
     */
    private void superPrintReceipts(Dataset template) {
        super.printReceipts(template);
    }

    private void superSubmitAllocation(int printFormat, String templateName) {
        super.submitAllocation(printFormat, templateName);
    }
}
