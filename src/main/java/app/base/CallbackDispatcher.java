/*
 * Routes callbacks from many UI listener interfaces to a single screen object. Each instance pairs
 * an integer kind with a target, and each callback switches on kind, casts target to the screen
 * type for that branch and acts on it: it pops the fragment, starts a submit, shows a permission
 * dialog or reloads a list. The caller must build the dispatcher with a kind and target that
 * belong together; a mismatched pair fails with ClassCastException at the cast. Any kind a method
 * does not list falls into its default branch. Slow work goes to the application executor or to an
 * RxJava io thread, and results are observed on the Android main thread.
 */
package app.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;


import app.order.adapter.SecondCategoryAdapter.CategoryItemView;
import app.order.adapter.OrderAdapter;
import app.order.adapter.PhotoListAdapter;

import app.allocate.print.AllocateVehicleFragment;

import app.allocation.TransferEditFragment;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.android.control.LKQueryEditText;
import calendar.CalendarView;
import com.ixrilor.melrozo.R;
import com.ixrilor.melrozo.application.CurrentApplication;

import app.melrozo.config.Globals;
import app.melrozo.config.Sale;

import app.sync.DataHelper;
import app.sync.SalesTypeLoader;

import app.dialog.ConfirmDialog;
import app.dialog.SelectListDialog;
import app.dialog.SpinnerPopup;

import app.select.GoodsInFragment;

import app.product.inbound.ProductInboundEditFragment;

import app.ui.item.CgOrderItem;
import app.ui.item.TextItemView;

import java.util.Date;
import java.util.UUID;


import app.table.Row;

import app.cart.ProductAdapter;

import app.purchasereturn.PurchaseReturnFragment;
import app.purchasereturn.ReturnSearchFragment;

import app.jalrora.BaseJalroRaDetailFragment;
import app.jalrora.RedFlushConfirmListener;

import app.util.callback.ValueConsumer;

import app.refund.InboundEditFragment;
import app.refund.RefundAuditFragment;
import app.refund.ReturnAuditDetailFragment;

import app.returnquery.ReturnPrintFragment;

import app.sale.SaleItemAdapter;

import app.sale.edit.SaleEditFragment;

import app.scrap.ScrapPreviewFragment;

import app.ui.OrderPrintInfoFragment;
import app.ui.PrinterInfoFragment;
import app.ui.PrinterSetupFragment;

import app.alterex.StockInAuditFragment2;
import app.audit.StockInEditFragment;

import app.stock.count.StockCheckFragment;

import app.stockin.OrderDetailLoader;
import app.stockin.OrderInfoCallback;
import app.stockin.PurchaseOrderFragment;

import app.stocktake.InventoryListFragment;
import app.stocktake.StocktakeFragment2;


import app.transfer.ui.TransferEditAdapter;

import app.util.CommonUtils;
import app.util.IdGenerator;
import app.util.TextEllipsis;
import app.util.UiHelper;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;


/**
 * Shared listener that forwards callbacks to one of several screens; {@link #kind} selects the receiver.
 */
public final class CallbackDispatcher implements ConfirmDialog.ConfirmListener, PrinterInfoFragment.ItemCallback, SpinnerPopup.ItemSelectListener, PrinterInfoFragment.ResultCallback, CalendarView.DateListener, PhotoListAdapter.PhotoClickListener, DelayBindRecyclerView.DelayBindAdapter.ItemClickListener, ProductAdapter.ProductItemView.ChangeListener, OrderAdapter.OrderListener, SaleItemAdapter.ItemView.ItemListener, ValueConsumer, SelectListDialog.ItemSelectListener, LKQueryEditText.ButtonClickListener {
    /**
     * Picks the branch in every callback. A given number has meaning only in the methods that list
     * it; for example, 9 is handled only in onConfirm, and elsewhere it reaches the default
     * branch.
     */
    public final int kind;

    /**
     * The receiver of the callback; its runtime type must match the cast made in the branch that
     * kind selects.
     */
    public final Object target;

    /**
     * Neither value is checked here, so a bad kind and target pair only shows up when a callback
     * fires.
     */
    public CallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onConfirm(boolean ok) {
        switch (kind) {
            // Stores the answer as 1 for OK and 0 otherwise; StateResetCancelListener also writes
            // 0 on cancel, so a refusal and a cancel look the same to the holder.
            case 0:
                ((DialogHolder) target).pendingRequest = ok ? 1 : 0;
                return;
            // On OK it shows a loading dialog and submits; the endpoint depends on printCount, so
            // 0 takes the first name and any other count takes the second. On refusal it only sets
            // requesting back to false.
            case 9: {
                AllocateVehicleFragment fragment = (AllocateVehicleFragment) target;
                if (ok) {
                    UiHelper.showLoading(fragment.mainActivity, "提示", "正在提交...");
                    fragment.submitAllocation(0, fragment.printCount == 0 ? "api_PSData2_psCheckDdphJckc" : "api_PSData2_checkDdphJckcDiaodu");
                } else {
                    fragment.requesting = false;
                }
                return;
            }
            // Here the target is the handler, and its fragment is reached through it; this pop
            // passes true, while every other pop branch passes false.
            case 10:
                ((AllocateVehicleFragment.AllocateHandler) target).fragment.mainActivity.popFragment(null, true);
                return;
            // This branch, like kinds 20, 22, 23, 25 and the default, pops the screen whatever the
            // answer, so OK and cancel both close it.
            case 11: {
                BaseFragment fragment = (RefundAuditFragment) target;
                fragment.mainActivity.popFragment(null, false);
                return;
            }
            case 20: {
                BaseFragment fragment = (ReturnSearchFragment) target;
                fragment.mainActivity.popFragment(null, false);
                return;
            }
            case 22: {
                BaseFragment fragment = (StocktakeFragment2) target;
                fragment.mainActivity.popFragment(null, false);
                return;
            }
            case 23: {
                BaseFragment fragment = (StockCheckFragment) target;
                fragment.mainActivity.popFragment(null, false);
                return;
            }
            case 25: {
                BaseFragment fragment = (StockInAuditFragment2) target;
                fragment.mainActivity.popFragment(null, false);
                return;
            }
            // Every kind not listed above, including 0's neighbours such as 1 or 12, is treated as
            // a GoodsInFragment.
            default: {
                BaseFragment fragment = (GoodsInFragment) target;
                fragment.mainActivity.popFragment(null, false);
                return;
            }
        }
    }

    /**
     * Ignores kind, so target must always be a SaleItemAdapter.ItemView and value a String. Empty
     * text hides the message view (8 is View.GONE); anything else shows it (0 is View.VISIBLE) and
     * sets the text.
     */
    @Override
    public final void accept(Object value) {
        SaleItemAdapter.ItemView itemView = (SaleItemAdapter.ItemView) target;
        String text = (String) value;
        if (TextEllipsis.isEmpty(text)) {
            itemView.binding.messageText.setVisibility(8);
        } else {
            itemView.binding.messageText.setVisibility(0);
            itemView.binding.messageText.setText(text);
        }
    }

    /**
     * Ignores kind and needs a Row target; a false answer does nothing at all.
     */
    public final void onRedispatchRequested(boolean ok) {
        final Row row = (Row) target;
        if (ok) {
            Row permission =
                    DataHelper.queryUserPermission(Globals.defaultId, UUID.fromString("D5095329-76DA-4AEC-BEBB-9C053A47B687"));
            // a missing permission row counts as granted
            boolean hasPermit = permission == null || permission.getBoolean("Field2");
            // The denial dialog has only an OK button, cannot be cancelled and has no listener, so
            // dismissing it just closes it.
            if (!hasPermit) {
                Activity activity = UiHelper.currentActivity;
                String msg = android.support.v4.media.c_2.m("您没有单据补打的权限。")
                        .append(UiHelper.currentActivity.getString(R.string.no_permissions)).toString();
                ConfirmDialog dialog = new ConfirmDialog(activity);
                dialog.titleText = "提示";
                dialog.contentText = msg;
                dialog.okText = "确定";
                dialog.cancelText = null;
                dialog.setCancelable(false);
                dialog.listener = null;
                dialog.setOnCancelListener(null);
                dialog.show();
            } else {
                // The Runnable captures the final row; UiHelper.currentActivity is read when the
                // task runs, not when it is queued.
                CurrentApplication.executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // reprint the chosen bill
                        UiHelper.printOrderRecord(row, UiHelper.currentActivity);
                    }
                });
            }
        }
    }

    @Override
    public final void onItemSelected(int position) {
        // This preset text is what gets toasted when the permission passes but the "hcdid" check
        // fails; a failed permission check replaces it first.
        String message = "该单已经红冲, 无法再红冲。";
        switch (kind) {
            // Stores the chosen index, then fills title and icon from columns "MC" and "ICON" of
            // printerTable at that index, so position must be a valid row.
            case 2: {
                PrinterSetupFragment fragment = (PrinterSetupFragment) target;
                fragment.selectedIndex = position;
                fragment.titleText.setText(fragment.printerTable.getRow(position).getString("MC"));
                fragment.statusIcon.setImageResource(fragment.printerTable.getRow(position).getInt("ICON"));
                return;
            }
            // With permission granted and "hcdid" equal to IdGenerator.emptyId(), it asks for
            // confirmation through RedFlushConfirmListener. With permission granted but another
            // id, it toasts the preset text; with permission denied, it toasts the replacement
            // text. The id is read from the static paramMap, so the fragment only provides the
            // context and the listener.
            case 26: {
                BaseJalroRaDetailFragment fragment = (BaseJalroRaDetailFragment) target;
                Row permission =
                        DataHelper.queryUserPermission(Globals.defaultId, UUID.fromString("18380534-3241-4342-8FE4-C3FCD580D4DA"));
                if (!(permission == null || permission.getBoolean("Field6"))) {
                    message = "无红冲权限，请到后台用户管理，库管权限开启。";
                } else if (BaseJalroRaDetailFragment.paramMap.getUuid("hcdid").equals(IdGenerator.emptyId())) {
                    Context context = fragment.getContext();
                    RedFlushConfirmListener listener = new RedFlushConfirmListener(fragment);
                    ConfirmDialog dialog = new ConfirmDialog(context);
                    dialog.titleText = "询问？";
                    dialog.contentText = "您确定要红冲该单吗？";
                    dialog.okText = "红冲";
                    dialog.cancelText = "取消";
                    dialog.setCancelable(true);
                    dialog.listener = listener;
                    dialog.setOnCancelListener(null);
                    dialog.show();
                    return;
                }
                UiHelper.toast(message);
                return;
            }
            // Same flow as kind 26, but it reads the static ReturnPrintFragment.currentBill and
            // uses the returnquery package's RedFlushConfirmListener.
            default: {
                ReturnPrintFragment fragment = (ReturnPrintFragment) target;
                Row permission =
                        DataHelper.queryUserPermission(Globals.defaultId, UUID.fromString("18380534-3241-4342-8FE4-C3FCD580D4DA"));
                if (!(permission == null || permission.getBoolean("Field6"))) {
                    message = "无红冲权限，请到后台用户管理，库管权限开启。";
                } else if (ReturnPrintFragment.currentBill.getUuid("hcdid").equals(IdGenerator.emptyId())) {
                    Context context = fragment.getContext();
                    app.returnquery.RedFlushConfirmListener listener = new app.returnquery.RedFlushConfirmListener(fragment);
                    ConfirmDialog dialog = new ConfirmDialog(context);
                    dialog.titleText = "询问？";
                    dialog.contentText = "您确定要红冲该单吗？";
                    dialog.okText = "红冲";
                    dialog.cancelText = "取消";
                    dialog.setCancelable(true);
                    dialog.listener = listener;
                    dialog.setOnCancelListener(null);
                    dialog.show();
                    return;
                }
                UiHelper.toast(message);
                return;
            }
        }
    }

    @Override
    public final void onItemSelected(Row row) {
        switch (kind) {
            case 15: {
                SaleEditFragment fragment = (SaleEditFragment) target;
                try {
                    // saleType is assigned only after loadSalesType returns, so if the load
                    // throws, the old sale type stays in place.
                    Sale saleType = fragment.saleType = SalesTypeLoader.loadSalesType(row.getInt("id"));
                    fragment.binding.bodyBinding.setEditState(saleType);
                    // The price is recalculated before the totals are refreshed and the data
                    // saved, so both see the new prices.
                    fragment.recalculatePrice();
                    fragment.refreshTotalDisplay();
                    fragment.saveSaleData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            // Every kind except 15 hands the row to the static helper on TransferItemView, passing
            // target as the view.
            default:
                TransferEditAdapter.TransferItemView.selectSaleTypeFrom((TransferEditAdapter.TransferItemView) target, row);
                return;
        }
    }

    @Override
    public final void onItemClick(DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder holder) {
        switch (kind) {
            // Clicks on TextItemView rows are ignored. While the refresh layout is still loading,
            // it only toasts a request to wait. A CgOrderItem loads its order detail on an io
            // thread and passes it to OrderInfoCallback on the main thread; any other view type
            // does nothing.
            case 6: {
                PurchaseOrderFragment fragment = (PurchaseOrderFragment) target;
                View itemView = holder.itemView;
                if (!(itemView instanceof TextItemView)) {
                    if (fragment.binding.refreshLayout.loading) {
                        UiHelper.toastOnUiThread(fragment.getActivity(), "请等待数据下载完成再进行操作。");
                    } else if (itemView instanceof CgOrderItem) {
                        Row order = ((CgOrderItem) itemView).getDataRow();
                        OrderDetailLoader orderDetailLoader = new OrderDetailLoader(order);
                        Observable.create(orderDetailLoader)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new OrderInfoCallback(fragment));
                    }
                }
                return;
            }
            // The holder's view must be a CategoryItemView. It stores the category "ID", then
            // moves the adapter's selection and redraws so the highlight follows, hides the panel
            // and rebinds products. subCategoryId is set before bindProductList runs.
            case 13: {
                InboundEditFragment fragment = (InboundEditFragment) target;
                fragment.subCategoryId = ((CategoryItemView) holder.itemView).getDataRow().getUuid("ID");
                fragment.productAdapter.selectedPosition = holder.getAdapterPosition();
                fragment.productAdapter.notifyDataSetChanged();
                fragment.binding.productPanel.setVisibility(8);
                fragment.bindProductList();
                return;
            }
            // Same sequence as kind 13, using PurchaseReturnFragment's groupAdapter and
            // filterPanel and ending with loadProductList.
            case 19: {
                PurchaseReturnFragment fragment = (PurchaseReturnFragment) target;
                fragment.subCategoryId = ((CategoryItemView) holder.itemView).getDataRow().getUuid("ID");
                fragment.groupAdapter.selectedPosition = holder.getAdapterPosition();
                fragment.groupAdapter.notifyDataSetChanged();
                fragment.filterPanel.setVisibility(8);
                fragment.loadProductList();
                return;
            }
            // All other kinds follow the same sequence on StockInEditFragment, with
            // productListView as the adapter.
            default: {
                StockInEditFragment fragment = (StockInEditFragment) target;
                fragment.subCategoryId = ((CategoryItemView) holder.itemView).getDataRow().getUuid("ID");
                fragment.productListView.selectedPosition = holder.getAdapterPosition();
                fragment.productListView.notifyDataSetChanged();
                fragment.binding.productListPanel.setVisibility(8);
                fragment.bindProductList();
                return;
            }
        }
    }

    /**
     * The calendar argument is ignored; the target's own calendar jumps to the date as formatted
     * by CommonUtils.formatDay.
     */
    @Override
    public final void onDateSelected(CalendarView calendar, Date date) {
        switch (kind) {
            case 4:
                ((OrderPrintInfoFragment) target).calendarHolder.calendar.jumpDate(CommonUtils.formatDay(date));
                return;
            default:
                ((InventoryListFragment) target).viewHolder.calendar.jumpDate(CommonUtils.formatDay(date));
                return;
        }
    }

    /**
     * An empty query only toasts the query_shangPing_where_empty message; otherwise the screen's
     * method runs, and the query text itself is never passed on.
     */
    @Override
    public final void onButtonClick(String query) {
        switch (kind) {
            case 17: {
                TransferEditFragment fragment = (TransferEditFragment) target;
                if (TextEllipsis.isEmpty(query)) {
                    UiHelper.toastResource(R.string.query_shangPing_where_empty);
                } else {
                    fragment.resetCategoryFilter();
                }
                return;
            }
            default: {
                ProductInboundEditFragment fragment = (ProductInboundEditFragment) target;
                if (TextEllipsis.isEmpty(query)) {
                    UiHelper.toastResource(R.string.query_shangPing_where_empty);
                } else {
                    fragment.selectCategoryById();
                }
                return;
            }
        }
    }

    /**
     * Not tied to an interface here. Kind 7 recomputes the scrap preview totals; every other kind
     * reloads the audit detail summary.
     */
    public final void onRefresh() {
        switch (kind) {
            case 7:
                ((ScrapPreviewFragment) target).updateTotals();
                return;
            default:
                ((ReturnAuditDetailFragment) target).loadSummary();
                return;
        }
    }
}
