/*
 * Runnable that does one of several screen updates, chosen by kind, on the target and payload it
 * was given. Kind 0 passes scanned text to the main screen's current fragment, and kind 1 fetches
 * company info online for the printer setup screen. Kinds 2 and 3 mark dates on the order print
 * and inventory calendars, and any other kind selects dates on the return order date picker.
 * Target and payload are cast to the types each kind needs, so a mismatched pair throws
 * ClassCastException when the task runs.
 */
package app.main;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;

import app.returnquery.ReturnOrderBaseFragment;
import app.stocktake.InventoryListFragment;
import app.sync.DataHelper;
import app.table.Dataset;
import app.table.Row;
import app.ui.OrderPrintInfoFragment;
import app.ui.PrinterSetupFragment;
import app.util.CommonUtils;
import app.util.UiHelper;
import com.necer.painter.InnerPainter;

import java.io.Serializable;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;

/**
 * 按功能编号执行不同任务
 */
public final class UiTaskRunnable implements Runnable {

    /**
     * 执行的哪个功能  0 扫码结果显示到屏幕
     */
    public final int kind;

    /**
     * 需要执行的对象
     */

    public final Object target;
    /**
     * Data for the task: a String for kinds 0 and 1, and a Dataset for every other kind.
     */
    public final Serializable payload;

    /**
     * 初始化 执行线程
     * @param object 执行的对象
     * @param args 参数
     * @param mode 扫描结果显示到屏幕  0
     */
    public UiTaskRunnable(Object object, Serializable args, int mode) {
        this.kind = mode;
        this.target = object;
        this.payload = args;
    }

    /**
     * 开始执行
     */
    @Override
    public final void run() {
        switch (kind) {
            //0 这里是扫码结果显示到屏幕上
            case 0:
                ((MainActivity) this.target).currentFragment.onScanResult((String) this.payload);
                break;



            case 1:
                // The online lookup runs inside run() itself, on whichever thread executes this
                // task.
                PrinterSetupFragment printerSetupFragment = (PrinterSetupFragment) this.target;
                String id = (String) this.payload;
                try {
                    UiHelper.showLoading(printerSetupFragment.mainActivity, "提示", "正在在线获取公司信息...");
                    // If this lookup or building the message fails, no message is sent. The catch
                    // blocks below close the loading indicator and show an alert; on success the
                    // indicator is not closed here.
                    String data = DataHelper.uploadCompanyInfo(printerSetupFragment.mainActivity, id);
                    //发送到主线程 刷新界面信息
                    Message sendMsg = printerSetupFragment.configHandler.obtainMessage();
                    Bundle bundle = new Bundle();
                    bundle.putString("data", data);
                    sendMsg.setData(bundle);
                    sendMsg.what = 1;
                    sendMsg.sendToTarget();
                } catch (UnknownHostException | ConnectException e) {
                    // Host-lookup and connection failures get a network-specific alert. Java
                    // requires these to be caught before the general Exception catch below.
                    UiHelper.dismissLoading();
                    UiHelper.showAlert(printerSetupFragment.mainActivity, "获取公司信息失败。请确认网络连接是否正常。");
                    // Both failure paths also report the error message under the same label.
                    DataHelper.reportError(e.getMessage(), "配置网址失败");
                } catch (Exception e2) {
                    UiHelper.dismissLoading();
                    UiHelper.showAlert(printerSetupFragment.mainActivity, "获取公司信息失败，错误信息：" + e2.getMessage());
                    DataHelper.reportError(e2.getMessage(), "配置网址失败");
                }
                break;



            case 2:
                OrderPrintInfoFragment orderPrintInfoFragment = (OrderPrintInfoFragment) this.target;
                Dataset loadingDataset = (Dataset) this.payload;
                ArrayList<Date> list = new ArrayList<>();
                // Each row of the first table supplies its rq date. The list keeps duplicates and
                // row order.
                for (Row row : (ArrayList<Row>) loadingDataset.getTable(0).rows) {
                    list.add(row.getDate("rq"));
                }
                // The dialog's calendar is marked only when the loading dialog exists, while the
                // inline calendar below is always painted.
                if (orderPrintInfoFragment.loadingDialog != null) {
                    orderPrintInfoFragment.loadingDialog.calendarView.setMarkDates(list);
                }
                InnerPainter calendarPainter = (InnerPainter) orderPrintInfoFragment.calendarHolder.calendar.getCalendarPainter();
                ArrayList<String> arrayList2 = new ArrayList<>();
                HashMap<String, Integer> hashMap = new HashMap<>();
                // Each date becomes a day string that is used both as a point and as a map key
                // coloured red. Two rows on the same day give two points but only one map entry.
                for (Date date : list) {
                    String formatDay = CommonUtils.formatDay(date);
                    arrayList2.add(formatDay);
                    hashMap.put(formatDay, Color.RED);
                }
                // With no rows, the painter receives an empty point list and an empty colour map.
                calendarPainter.setPointList(arrayList2);
                calendarPainter.setReplaceLunarColorMap(hashMap);
                break;
            case 3:
                InventoryListFragment inventoryListFragment = (InventoryListFragment) this.target;
                Dataset orderListDataset = (Dataset) this.payload;
                ArrayList<Date> arrayList3 = new ArrayList<>();
                for (Row row2 : (ArrayList<Row>) orderListDataset.getTable(0).rows) {
                    arrayList3.add(row2.getDate("rq"));
                }
                if (inventoryListFragment.datePicker != null) {
                    inventoryListFragment.datePicker.calendarView.setMarkDates(arrayList3);
                }
                // Unlike kind 2, an empty result leaves the calendar painter untouched.
                if (arrayList3.size() > 0) {
                    InnerPainter calendarPainter2 = (InnerPainter) inventoryListFragment.viewHolder.calendar.getCalendarPainter();
                    ArrayList<String> arrayList4 = new ArrayList<>();
                    HashMap<String, Integer> hashMap2 = new HashMap<>();
                    for (Date date2 : arrayList3) {
                        String formatDay2 = CommonUtils.formatDay(date2);
                        arrayList4.add(formatDay2);
                        hashMap2.put(formatDay2, Color.RED);
                    }
                    calendarPainter2.setPointList(arrayList4);
                    calendarPainter2.setReplaceLunarColorMap(hashMap2);
                    break;
                }
                break;
            // Kind 4, or any value not handled above, ends up here.
            default:
                ReturnOrderBaseFragment returnOrderBaseFragment = (ReturnOrderBaseFragment) this.target;
                Dataset dataset = (Dataset) this.payload;
                ArrayList<Date> arrayList5 = new ArrayList<>();
                for (Row row3 : (ArrayList<Row>) dataset.getTable(0).rows) {
                    arrayList5.add(row3.getDate("rq"));
                }
                // The dates become the picker's selection only when the picker exists.
                if (returnOrderBaseFragment.datePicker != null) {
                    returnOrderBaseFragment.datePicker.setSelectedDates(arrayList5);
                    return;
                }
                return;
        }
    }
}
