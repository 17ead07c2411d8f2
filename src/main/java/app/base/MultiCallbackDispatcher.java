/*
 * Does the same job as CallbackDispatcher for a second set of listener interfaces: one instance
 * carries a kind and a target, and each callback switches on kind and casts target to the screen
 * that branch expects. Confirm answers start RxJava print or save tasks on an io thread, observed
 * on the main thread, or pop or submit screens. Item clicks update category selections or submit
 * count rows. Date callbacks format dates and reload lists, and a printer choice is saved to the
 * private config file. Several callbacks ignore kind and always cast target to one type.
 */
package app.base;

import android.graphics.drawable.Drawable;

import app.order.adapter.SecondCategoryAdapter.CategoryItemView;

import app.allocate.print.AllocateVehicleFragment;

import app.allocation.StockQueryFragment;
import app.allocation.TransferEditFragment;

import org.joda.time.LocalDate;


import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.android.control.LKQueryEditText;
import calendar.CalendarView;
import com.ixrilor.melrozo.R;

import app.melrozo.config.AppConfig;
import app.melrozo.config.Globals;
import app.melrozo.config.PrinterType;

import app.sync.DataHelper;
import app.sync.DataSyncManager;

import app.dialog.CalendarDialog;
import app.dialog.ConfirmDialog;
import app.dialog.DateRangeDialog;
import app.dialog.ShareDialogFragment;
import app.dialog.SpinnerPopup;

import app.main.MainActivity;


import app.ui.item.CgrkDetailItemView;


import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;


import app.table.Row;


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


import app.transfer.ui.TransferItemAdapter;

import app.util.BluetoothHelper;
import app.util.CommonUtils;
import app.util.TextEllipsis;
import app.util.UiHelper;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;


/**
 * Shared listener that forwards callbacks to one of several screens; {@link #kind} selects the receiver.
 */
public final class MultiCallbackDispatcher implements ConfirmDialog.ConfirmListener, SpinnerPopup.ItemSelectListener, CalendarView.RangeListener, ShareDialogFragment.ShareListener, CgrkDetailItemView.ChangeListener, LKQueryEditText.ButtonClickListener, DelayBindRecyclerView.DelayBindAdapter.ItemClickListener, CalendarView.DateListener, DataSyncManager.SyncToken, TransferItemAdapter.TransferItemView.ItemListener, DateRangeDialog.DateRangeCallback, CalendarDialog.DatesSelectedListener {
    /**
     * Selects the branch per callback; numbers a method does not list reach its default branch.
     */
    public final int kind;

    /**
     * Must match the type cast in the branch that kind selects, or the callback throws
     * ClassCastException.
     */
    public final Object target;

    public MultiCallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onConfirm(boolean ok) {
        switch (kind) {
            // Stores OK as 1 and anything else as 0 in the shared holder, the same 0 that the
            // cancel listeners write.
            case 0:
                ((DialogHolder) target).pendingRequest = ok ? 1 : 0;
                return;
            // Pops the screen whatever the answer.
            case 8: {
                BaseFragment fragment = (PurchaseOrderFragment) target;
                fragment.mainActivity.popFragment(null, false);
                return;
            }
            // On OK it turns Bluetooth on before the print task is created, then runs the task on
            // an io thread and reports through PrintObserver on the main thread. A refusal does
            // nothing.
            case 11: {
                ScrapDetailFragment fragment = (ScrapDetailFragment) target;
                if (ok) {
                    BluetoothHelper.enableBluetooth();
                    ScrapPrintTask printTask = new ScrapPrintTask(fragment);
                    Observable.create(printTask)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new PrintObserver());
                }
                return;
            }
            // On OK it shows a loading dialog and submits with mode 1; unlike CallbackDispatcher's
            // kind 9, a refusal resets nothing.
            case 12: {
                AllocateVehicleFragment.AllocateHandler handler = (AllocateVehicleFragment.AllocateHandler) target;
                if (ok) {
                    UiHelper.showLoading(handler.fragment.mainActivity, "提示", "正在提交...");
                    handler.fragment.submitAllocation(1, "api_PSData2_psDdphPh");
                }
                return;
            }
            case 14: {
                BaseFragment fragment = (StockQueryFragment) target;
                fragment.mainActivity.popFragment(null, false);
                return;
            }
            // On OK the binding's mTitle value is passed to InboundSaveTask as the submit id, and
            // InboundAuditCallback gets the result on the main thread.
            case 21: {
                StockInAuditFragment fragment = (StockInAuditFragment) target;
                if (ok) {
                    String submitId = fragment.binding.mTitle;
                    InboundSaveTask saveTask = new InboundSaveTask(fragment, submitId);
                    Observable.create(saveTask)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new InboundAuditCallback(fragment));
                }
                return;
            }
            // Same print pattern as kind 11, with PrintReceiptTask and without turning Bluetooth
            // on first.
            case 22: {
                BaseJalroRaDetailFragment fragment = (BaseJalroRaDetailFragment) target;
                if (ok) {
                    PrintReceiptTask printTask = new PrintReceiptTask(fragment);
                    Observable.create(printTask)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new PrintObserver());
                }
                return;
            }
            case 23: {
                BaseFragment fragment = (JalroRaListFragment) target;
                fragment.mainActivity.popFragment(null, false);
                return;
            }
            // Any other kind prints through PrintContentTask on ReturnPrintFragment when the
            // answer is OK.
            default: {
                ReturnPrintFragment fragment = (ReturnPrintFragment) target;
                if (ok) {
                    PrintContentTask printTask = new PrintContentTask(fragment);
                    Observable.create(printTask)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new PrintObserver());
                }
                return;
            }
        }
    }

    @Override
    public final void onItemSelected(int position) {
        switch (kind) {
            // Copies column "MC" of pendingTable at the chosen row into the suffix text.
            case 1: {
                PrinterSetupFragment fragment = (PrinterSetupFragment) target;
                fragment.suffixText.setText(fragment.pendingTable.getRow(position).getString("MC"));
                return;
            }
            // Position 0 opens SysInitFragment, but only when permission Field1 allows it or no
            // permission row exists; otherwise it shows an alert built from a fixed prefix and the
            // no_permissions resource. Any other position opens WebViewFragment2.
            case 2: {
                BaseFragment fragment = (LoginFragment) target;
                if (position == 0) {
                    Row permission =
                            DataHelper.queryUserPermission(Globals.defaultId, UUID.fromString("E0497213-6B86-4A99-836F-D99554B3E2DA"));
                    // a missing permission row counts as granted
                    boolean canInit = permission == null || permission.getBoolean("Field1");
                    MainActivity activity = fragment.mainActivity;
                    if (canInit) {
                        activity.pushFragment(new SysInitFragment(), false);
                    } else {
                        UiHelper.showAlert(activity,
                                String.format("%s%s",
                                        "您没有初始化程序的权限。",
                                        activity.getString(R.string.no_permissions)));
                    }
                } else {
                    fragment.mainActivity.pushFragment(new WebViewFragment2(), false);
                }
                return;
            }
            // Fills title and icon from printerOrder at the chosen row. The same position is also
            // used as a printer code: if it differs from the current printer's code, the
            // PrinterType found under that key is written to the private config XML, and only then
            // set as AppConfig.printer. Choosing the current printer again writes nothing.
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
            // Stores the category "ID", moves and redraws firstCategoryAdapter's selection, hides
            // the second-category layout, then rebinds products.
            case 9: {
                ProductListFragment fragment = (ProductListFragment) target;
                fragment.selectedSubCategoryId = ((CategoryItemView) holder.itemView).getDataRow().getUuid("ID");
                fragment.firstCategoryAdapter.selectedPosition = holder.getAdapterPosition();
                fragment.firstCategoryAdapter.notifyDataSetChanged();
                fragment.secondCategoryLayout.setVisibility(8);
                fragment.bindProductList();
                return;
            }
            // The default label sits in the middle, but switch matching does not depend on order,
            // so 19 and 24 still reach their own cases; 16 and every unlisted kind land here.
            case 16:
            default: {
                TransferEditFragment fragment = (TransferEditFragment) target;
                fragment.subCategoryId = ((CategoryItemView) holder.itemView).getDataRow().getUuid("ID");
                fragment.recyclerAdapter.selectedPosition = holder.getAdapterPosition();
                fragment.recyclerAdapter.notifyDataSetChanged();
                fragment.binding.productPanel.setVisibility(8);
                fragment.bindProductList();
                return;
            }
            case 19: {
                // While loading it only toasts; otherwise it reads the row at the holder's
                // position, and only rows whose "type" is 0 start a SubmitTask, with
                // DetailCallback getting the result on the main thread.
                StockCheckFragment fragment = (StockCheckFragment) target;
                int position = holder.getAdapterPosition();
                if (fragment.swipeRefreshLayout.loading) {
                    UiHelper.toastOnUiThread(fragment.getActivity(), "请等待数据下载完成再进行操作。");
                } else {
                    Row data = fragment.adapter.getItem(position);
                    if (data.getInt("type") == 0) {
                        SubmitTask submitTask = new SubmitTask(data);
                        Observable.create(submitTask)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new DetailCallback(fragment, data));
                    }
                }
                return;
            }
            // Same category-selection sequence on FirstJalroRaMainFragment, hiding bottomContainer
            // before bindProductList.
            case 24: {
                FirstJalroRaMainFragment fragment = (FirstJalroRaMainFragment) target;
                fragment.productListId = ((CategoryItemView) holder.itemView).getDataRow().getUuid("ID");
                fragment.productListAdapter.selectedPosition = holder.getAdapterPosition();
                fragment.productListAdapter.notifyDataSetChanged();
                fragment.bottomContainer.setVisibility(8);
                fragment.bindProductList();
                return;
            }
        }
    }

    @Override
    public final void onRangeConfirmed(Date startDate, Date endDate) {
        // Both dates are formatted as yyyy-MM-dd and written into the start and end views before
        // the reload, so the reload sees the new range. Kind 18 calls resetAndLoad; any other kind
        // calls refreshList.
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

    /**
     * Ignores kind; the list must hold at least two Date entries, taken as start (index 0) and end
     * (index 1).
     */
    @Override
    public final void onDatesSelected(List datesList) {
        PsbhSearchFragment fragment = (PsbhSearchFragment) target;
        fragment.fetchDailyCounts((Date) datesList.get(0), (Date) datesList.get(1));
    }

    /**
     * Ignores both kind and the calendar argument; the scrap search calendar jumps to the
     * formatted day.
     */
    @Override
    public final void onDateSelected(CalendarView calendar, Date date) {
        ((ScrapSearchFragment) target).binding.calendar.jumpDate(CommonUtils.formatDay(date));
    }

    @Override
    public final void onButtonClick(String query) {
        // Kind 7 passes the query through unchecked, even when empty; the default branch rejects
        // an empty query with a toast and calls applySearch without the text.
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

    /**
     * Ignores kind and the calendar; it always reloads orders for the chosen range on
     * OrderPrintInfoFragment.
     */
    @Override
    public final void onRangeSelected(CalendarView calendar, Date lowerTime, Date higherTime) {
        OrderPrintInfoFragment fragment = (OrderPrintInfoFragment) target;
        fragment.loadOrders(lowerTime, higherTime);
    }

    /**
     * Kind 15 reloads the allocation preview summary; any other kind reloads StockInFragment's
     * stock data.
     */
    @Override
    public final void onChanged() {
        switch (kind) {
            case 15:
                ((app.allocation.AllocationPreviewFragment2) target).loadSummary();
                return;
            default:
                ((StockInFragment) target).loadStockData();
                return;
        }
    }
}
