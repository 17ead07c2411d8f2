package app.base;

import android.graphics.drawable.Drawable;

import adapter.CategoryAdapter;

import app.allocate.print.AllocateVehicleFragment;

import allocation.AllocationSummaryFragment;
import app.allocation.StockQueryFragment;
import app.allocation.TransferEditFragment;

import calendar.CalendarDate;

import calendarpick.DatePickDialog;
import calendarpick.DatePickFragment;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.android.control.LKQueryEditText;
import com.ixrilor.calendarview.CalendarView;
import com.ixrilor.melrozo.R;

import app.melrozo.config.AppConfig;
import app.melrozo.config.Globals;
import app.melrozo.config.PrinterType;

import app.sync.DataHelper;
import app.sync.DataSyncManager;

import app.dialog.CalendarDialog;
import app.dialog.ConfirmDialog;
import app.dialog.ConfirmDialog2;
import app.dialog.DateRangeDialog;
import app.dialog.ShareDialogFragment;
import app.dialog.SpinnerPopup;

import host.BaseActivity;

import imaging.PlaceholderProvider;

import app.ui.item.CgrkDetailItemView;

import itemedit.ItemEditFragment;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import looper.MainLooperScheduler;

import model.Data;

import observer.CompletionObserver;
import observer.ResultObserver;

import printing.PrintObserver;

import app.orderdetail.PsbhSearchFragment;

import app.purchasereturn.PurchaseReturnFragment;
import app.purchasereturn.ReturnSearchFragment;

import app.jalrora.BaseJalroRaDetailFragment;
import app.jalrora.PrintReceiptTask;
import app.jalrora.JalroRaListFragment;

import app.syvitia.FirstJalroRaMainFragment;

import app.returnquery.PrintContentTask;
import app.returnquery.ReturnOrderBaseFragment;
import app.returnquery.ReturnPrintFragment;

import app.scrap.ProductListFragment;
import app.scrap.ScrapDetailFragment;
import app.scrap.ScrapPrintTask;
import app.scrap.ScrapSearchFragment;

import app.ui.LoginFragment;
import app.ui.OrderPrintInfoFragment;
import app.ui.PrinterFragment;
import app.ui.PrinterSetupFragment;
import app.ui.SysInitFragment;
import app.ui.WebViewFragment2;

import app.alterex.InboundAuditCallback;
import app.alterex.InboundSaveTask;
import app.alterex.StockInAuditFragment;

import app.stock.count.DetailCallback;
import app.stock.count.StockCheckFragment;
import app.stock.count.SubmitTask;

import app.stockin.PurchaseInboundEditFragment;
import app.stockin.PurchaseOrderFragment;
import app.stockin.StockInFragment;

import task.TaskFlow;

import app.transfer.ui.TransferItemAdapter;

import app.util.BluetoothHelper;
import app.util.CommonUtils;
import app.util.TextEllipsis;
import app.util.UiHelper;

import worker.WorkerPools;

/**
 * Shared listener that forwards callbacks to one of several screens; {@link #kind} selects the receiver.
 */
public final class MultiCallbackDispatcher implements ConfirmDialog2.ResultListener, SpinnerPopup.ItemSelectedListener, CalendarView.RangeListener, ShareDialogFragment.ShareListener, CgrkDetailItemView.ChangeListener, LKQueryEditText.ButtonClickListener, ConfirmDialog.ConfirmListener, DelayBindRecyclerView.DelayBindAdapter.ItemClickListener, CalendarView.DateListener, DataSyncManager.SyncToken, TransferItemAdapter.TransferItemView.ItemListener, DateRangeDialog.DateRangeCallback, CalendarDialog.DatesSelectedListener, PlaceholderProvider {
    public final int kind;

    public final Object target;

    public MultiCallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onConfirm(boolean ok) {
        switch (kind) {
            case 0:
                ((DialogHolder) target).pendingRequest = ok ? 1 : 0;
                return;
            case 8: {
                BaseFragment fragment = (PurchaseOrderFragment) target;
                fragment.activity.popFragment(null, false);
                return;
            }
            case 11: {
                ScrapDetailFragment fragment = (ScrapDetailFragment) target;
                if (ok) {
                    BluetoothHelper.enableBluetooth();
                    ScrapPrintTask printTask = new ScrapPrintTask(fragment);
                    new TaskFlow<>(printTask)
                            .runOn(WorkerPools.io)
                            .deliverOn(MainLooperScheduler.get())
                            .start(new ResultObserver());
                }
                return;
            }
            case 12: {
                AllocateVehicleFragment.AllocateHandler handler = (AllocateVehicleFragment.AllocateHandler) target;
                if (ok) {
                    UiHelper.showLoading(handler.fragment.activity, "提示", "正在提交...");
                    handler.fragment.submitAllocation(1, "api_PSData2_psDdphPh");
                }
                return;
            }
            case 14: {
                BaseFragment fragment = (StockQueryFragment) target;
                fragment.activity.popFragment(null, false);
                return;
            }
            case 21: {
                StockInAuditFragment fragment = (StockInAuditFragment) target;
                if (ok) {
                    String submitId = fragment.binding.billId;
                    InboundSaveTask saveTask = new InboundSaveTask(fragment, submitId);
                    new TaskFlow<>(saveTask)
                            .runOn(WorkerPools.io)
                            .deliverOn(MainLooperScheduler.get())
                            .start(new InboundAuditCallback(fragment));
                }
                return;
            }
            case 22: {
                BaseJalroRaDetailFragment fragment = (BaseJalroRaDetailFragment) target;
                if (ok) {
                    PrintReceiptTask printTask = new PrintReceiptTask(fragment);
                    new TaskFlow<>(printTask)
                            .runOn(WorkerPools.io)
                            .deliverOn(MainLooperScheduler.get())
                            .start(new CompletionObserver());
                }
                return;
            }
            case 23: {
                BaseFragment fragment = (JalroRaListFragment) target;
                fragment.activity.popFragment(null, false);
                return;
            }
            default: {
                ReturnPrintFragment fragment = (ReturnPrintFragment) target;
                if (ok) {
                    PrintContentTask printTask = new PrintContentTask(fragment);
                    new TaskFlow<>(printTask)
                            .runOn(WorkerPools.io)
                            .deliverOn(MainLooperScheduler.get())
                            .start(new PrintObserver());
                }
                return;
            }
        }
    }

    @Override
    public final Drawable getPlaceholder(CalendarDate calendarDate, int width, int height) {
        switch (kind) {
            case 28:
                return ((DatePickFragment) target).style.placeholder;
            default:
                return ((DatePickDialog) target).style.placeholder;
        }
    }

    @Override
    public final void onItemSelected(int position) {
        switch (kind) {
            case 1: {
                PrinterSetupFragment fragment = (PrinterSetupFragment) target;
                fragment.suffixText.setText(fragment.pendingTable.getRow(position).getString("MC"));
                return;
            }
            case 2: {
                BaseFragment fragment = (LoginFragment) target;
                if (position == 0) {
                    Data permission =
                            DataHelper.queryUserPermission(Globals.defaultId, UUID.fromString("E0497213-6B86-4A99-836F-D99554B3E2DA"));
                    // a missing permission row counts as granted
                    boolean canInit = permission == null || permission.getBoolean("Field1");
                    BaseActivity activity = fragment.activity;
                    if (canInit) {
                        activity.pushFragment(new SysInitFragment(), false);
                    } else {
                        UiHelper.showAlert(activity,
                                String.format("%s%s",
                                        "您没有初始化程序的权限。",
                                        activity.getString(R.string.no_permissions)));
                    }
                } else {
                    fragment.activity.pushFragment(new WebViewFragment2(), false);
                }
                return;
            }
            default: {
                PrinterFragment fragment = (PrinterFragment) target;
                fragment.titleText.setText(fragment.printerOrder.getRow(position).getString("MC"));
                fragment.iconView.setImageResource(fragment.printerOrder.getRow(position).getInt("ICON"));
                if (position != AppConfig.getPrinter().code) {
                    if (PrinterType.byCode == null) {
                        PrinterType.byCode = new HashMap<>();
                    }
                    PrinterType printerType = PrinterType.byCode.get(position);
                    AppConfig.writeXmlAttribute(AppConfig.privateConfigPath,
                            "Application/Config/Printer", "Value", new Integer(printerType.code).toString());
                    AppConfig.printer = printerType;
                }
                return;
            }
        }
    }

    @Override
    public final void onItemClick(DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder holder) {
        switch (kind) {
            case 9: {
                ProductListFragment fragment = (ProductListFragment) target;
                fragment.selectedSubCategoryId = ((CategoryAdapter.CategoryItemView) holder.itemView).getDataRow().getUuid("ID");
                fragment.firstCategoryAdapter.selectedPosition = holder.position();
                fragment.firstCategoryAdapter.refresh();
                fragment.secondCategoryLayout.setVisibility(8);
                fragment.bindProductList();
                return;
            }
            case 16: {
                TransferEditFragment fragment = (TransferEditFragment) target;
                fragment.subCategoryId = ((CategoryAdapter.CategoryItemView) holder.itemView).getDataRow().getUuid("ID");
                fragment.recyclerAdapter.selectedPosition = holder.position();
                fragment.recyclerAdapter.refresh();
                fragment.binding.categoryPanel.setVisibility(8);
                fragment.bindProductList();
                return;
            }
            case 19: {
                StockCheckFragment fragment = (StockCheckFragment) target;
                int position = holder.position();
                if (fragment.refreshView.loading) {
                    UiHelper.toastOnUiThread(fragment.getActivity(), "请等待数据下载完成再进行操作。");
                } else {
                    Data data = fragment.adapter.getItem(position);
                    if (data.getInt("type") == 0) {
                        SubmitTask submitTask = new SubmitTask(data);
                        new TaskFlow<>(submitTask)
                                .runOn(WorkerPools.io)
                                .deliverOn(MainLooperScheduler.get())
                                .start(new DetailCallback(fragment, data));
                    }
                }
                return;
            }
            case 24: {
                FirstJalroRaMainFragment fragment = (FirstJalroRaMainFragment) target;
                fragment.productListId = ((CategoryAdapter.CategoryItemView) holder.itemView).getDataRow().getUuid("ID");
                fragment.productListAdapter.selectedPosition = holder.position();
                fragment.productListAdapter.refresh();
                fragment.bottomContainer.setVisibility(8);
                fragment.bindProductList();
                return;
            }
            default: {
                ItemEditFragment fragment = (ItemEditFragment) target;
                fragment.subCategoryId = ((CategoryAdapter.CategoryItemView) holder.itemView).getDataRow().getUuid("ID");
                fragment.categoryAdapter.selectedPosition = holder.position();
                fragment.categoryAdapter.refresh();
                fragment.binding.categoryPanel.setVisibility(8);
                fragment.bindProductList();
                return;
            }
        }
    }

    @Override
    public final void onRangeConfirmed(Date startDate, Date endDate) {
        switch (kind) {
            case 18: {
                ReturnSearchFragment fragment = (ReturnSearchFragment) target;
                String lowerTime = CommonUtils.formatDate(startDate, "yyyy-MM-dd");
                String higherTime = CommonUtils.formatDate(endDate, "yyyy-MM-dd");
                fragment.startDateView.setText(lowerTime);
                fragment.endDateView.setText(higherTime);
                fragment.resetAndLoad();
                return;
            }
            default: {
                ReturnOrderBaseFragment fragment = (ReturnOrderBaseFragment) target;
                String lowerTime = CommonUtils.formatDate(startDate, "yyyy-MM-dd");
                String higherTime = CommonUtils.formatDate(endDate, "yyyy-MM-dd");
                fragment.startDateView.setText(lowerTime);
                fragment.endDateView.setText(higherTime);
                fragment.refreshList();
                return;
            }
        }
    }

    @Override
    public final void onDatesSelected(List datesList) {
        PsbhSearchFragment fragment = (PsbhSearchFragment) target;
        fragment.fetchDailyCounts((Date) datesList.get(0), (Date) datesList.get(1));
    }

    @Override
    public final void onDateSelected(CalendarView calendar, Date date) {
        ((ScrapSearchFragment) target).binding.dateField.update(CommonUtils.formatDay(date));
    }

    @Override
    public final void onButtonClick(String query) {
        switch (kind) {
            case 7:
                ((PurchaseInboundEditFragment) target).applySearch(query);
                return;
            default: {
                PurchaseReturnFragment fragment = (PurchaseReturnFragment) target;
                if (TextEllipsis.isEmpty(query)) {
                    UiHelper.toastResource(R.string.query_shangPing_where_empty);
                } else {
                    fragment.applySearch();
                }
                return;
            }
        }
    }

    @Override
    public final void onDateRangePicked(CalendarView calendar, Date lowerTime, Date higherTime) {
        OrderPrintInfoFragment fragment = (OrderPrintInfoFragment) target;
        fragment.loadOrders(lowerTime, higherTime);
    }

    @Override
    public final void onChanged() {
        switch (kind) {
            case 6:
                ((StockInFragment) target).loadStockData();
                return;
            default:
                ((AllocationSummaryFragment) target).reload();
                return;
        }
    }
}
