/*
 * Routes callbacks from many list, dialog, calendar and search widgets to the fragment or view
 * that owns them, so one class stands in for many listener types. Each instance is built with a
 * kind and a target; each callback switches on the kind and casts the target to the type its
 * branch expects. Kinds that match no case in a method fall to that method's default branch, and
 * three methods ignore the kind altogether. Most branches only forward to a method on the target;
 * the printer, sale-type and refund-audit branches do more work inline.
 */
package app.ui;

import android.view.View;

import app.allocate.print.AllocateVehicleFragment;
import app.allocate.print.PrintObserver;
import app.allocate.print.PrintStatusObserver;
import app.allocate.print.PrintTextSubscriber;
import app.allocate.print.PrintTextSubscriberAlt;
import app.audit.AuditListFragment;
import app.cart.ui.ReturnDetailAdapter;
import app.dialog.CalendarDialog;
import app.dialog.ConfirmDialog;
import app.dialog.DateRangeDialog;
import app.dialog.SelectListDialog;
import app.dialog.SpinnerPopup;
import app.melrozo.config.AppConfig;
import app.melrozo.config.PrinterType;
import app.melrozo.config.Sale;
import app.order.adapter.SecondCategoryAdapter;
import app.product.inbound.ProductInboundEditFragment;
import app.product.inbound.SubmitFragment;
import app.purchasereturn.ReturnTotalFragment;
import app.jalrora.JalroRaListFragment;
import app.syvitia.FirstJalroRaMainFragment;
import app.refund.BillQueryCallback;
import app.refund.InboundEditFragment;
import app.refund.ItemAuditCallback;
import app.refund.RefundAuditFragment;
import app.returnquery.ReturnOrderBaseFragment;
import app.sale.CartListAdapter;
import app.scrap.BaseListFragment;
import app.scrap.ProductListFragment;
import app.scrap.ScrapSearchFragment;
import app.stock.StockManageFragment;
import app.alterex.StockInDetailFragment;
import app.alterex.StorageInEditFragment;
import app.stockin.PurchaseInboundEditFragment;
import app.stockin.PurchaseOrderFragment;
import app.stocktake.InventoryListFragment;
import app.sync.SalesOrders;
import app.sync.SalesTypeLoader;
import app.table.Row;
import app.transfer.TransferEditFragment;
import app.ui.item.CgrkDetailItemView;
import app.util.CommonUtils;
import app.util.TextEllipsis;
import app.util.UiHelper;
import stockin.ui.ProductListAdapter;
import app.db.DbHelper;
import calendar.CalendarView;
import com.ixrilor.melrozo.R;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public final class EventDispatcher implements SpinnerPopup.ItemSelectListener, PrinterInfoFragment.ItemCallback, ConfirmDialog.ConfirmListener, CalendarDialog.DatesSelectedListener, com.ixrilor.android.control.DelayBindRecyclerView.DelayBindAdapter.ItemClickListener, com.ixrilor.android.control.DelayBindRecyclerView.LoadMoreListener, com.ixrilor.android.control.LKQueryEditText.ButtonClickListener, CalendarView.RangeListener, SelectListDialog.ItemSelectListener, ReturnDetailAdapter.ReturnDetailItemView.ChangeListener, ProductListAdapter.ProductRowView.RowListener, DateRangeDialog.DateRangeCallback, CgrkDetailItemView.ChangeListener {
    /**
     * Set by whoever builds the dispatcher; the one number selects the branch in every interface
     * method the instance is registered for, e.g. 2 sends onConfirm to OrderDetailFragment, while
     * an unlisted kind reaches each method's default branch.
     */
    public final int kind;
    /**
     * Receives the forwarded calls; its runtime type must match the cast in the chosen branch, or
     * that cast throws ClassCastException when the event arrives.
     */
    public final Object target;

    public EventDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemSelected(int position) {
        // Default branch serves AllocateVehicleFragment: position 0 prints the first copy text, 1
        // prints the second, and any other position does nothing.
        switch (this.kind) {
            default:
                AllocateVehicleFragment allocateVehicleFragment = (AllocateVehicleFragment) this.target;
                if (position == 0) {
                    // The text is copied into a String on the calling thread before the work moves
                    // to the io scheduler, so the background subscriber never reads the view.
                    String content = allocateVehicleFragment.firstCopyText.getText().toString();
                    PrintTextSubscriber textSubscriber = new PrintTextSubscriber(content);
                    // Only subscribeOn is applied, so the print work starts on an io thread and
                    // the observer gets its events on whatever thread the subscriber emits from.
                    io.reactivex.Observable.create(textSubscriber).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new PrintObserver(allocateVehicleFragment));
                } else if (position == 1) {
                    String content = allocateVehicleFragment.secondCopyText.getText().toString();
                    PrintTextSubscriberAlt textSubscriberAlt = new PrintTextSubscriberAlt(content);
                    io.reactivex.Observable.create(textSubscriberAlt).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new PrintStatusObserver(allocateVehicleFragment));
                }
                break;
            // Kind 0: the chosen position indexes both the config table rows that fill the label
            // and icon and the printer codes in PrinterType.byCode.
            case 0:
                PrinterSetupFragment fragment = (PrinterSetupFragment) this.target;
                fragment.regionText.setText(fragment.configTable.getRow(position).getString("MC"));
                fragment.backIcon.setImageResource(fragment.configTable.getRow(position).getInt("ICON"));

                // Nothing is written when the user picks the printer already in use; otherwise the
                // new code is saved to the private XML config and the in-memory printer is
                // replaced, so the two stay in step.
                if (position != AppConfig.getPrinter().code) {
                    if (PrinterType.byCode == null) {
                        PrinterType.byCode = new HashMap<>();
                    }

                    PrinterType printerType = PrinterType.byCode.get(position);
                    AppConfig.writeXmlAttribute(AppConfig.privateConfigPath, "Application/Config/Printer", "Value", (new Integer(printerType.code)).toString());
                    AppConfig.printer = printerType;
                }
                break;
        }

    }

    @Override
    public final void onItemSelected(Row row) {
        // Default branch: the row's id selects a sale type, which is stored on the fragment before
        // the edit state, prices and totals are refreshed and the result is saved.
        switch (this.kind) {
            default:
                TransferEditFragment transferEditFragment = (TransferEditFragment) this.target;
                // Any exception is printed and swallowed; since saleType is assigned first, a
                // failure in a later step leaves the new type stored while the remaining steps are
                // skipped.
                try {
                    Sale sales = transferEditFragment.saleType = SalesTypeLoader.loadSalesType(row.getInt("id"));
                    transferEditFragment.binding.editIncludeBinding.setEditState(sales);
                    transferEditFragment.loadSalePrice();
                    transferEditFragment.updateTotalPrice();
                    transferEditFragment.saveEditResult();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Kind 14 hands the picked row to the cart row view's static binder.
            case 14:
                CartListAdapter.CartItemView.bindSelectSaleType((CartListAdapter.CartItemView) this.target, row);
        }

    }

    @Override
    public final void onChanged() {
        // No argument is passed on, so each target has to recompute its totals or summary from
        // state it already holds.
        switch (this.kind) {
            default:
                SubmitFragment submitFragment = (SubmitFragment) this.target;
                submitFragment.refreshTotals();
                break;
            case 16:
                ReturnTotalFragment returnTotalFragment = (ReturnTotalFragment) this.target;
                returnTotalFragment.loadTotals();
                break;
            case 20:
                StockInDetailFragment stockInDetailFragment = (StockInDetailFragment) this.target;
                stockInDetailFragment.loadSummary();
        }

    }

    @Override
    public final void onConfirm(boolean confirmed) {
        // Only kind 2 looks at the confirmed flag; every other branch pops the current fragment
        // whatever the answer.
        switch (this.kind) {
            default:
                AuditListFragment auditListFragment = (AuditListFragment) this.target;
                auditListFragment.mainActivity.popFragment(null, false);
                break;
            case 2:
                OrderDetailFragment orderDetailFragment = (OrderDetailFragment) this.target;
                // A yes submits the order changes; a no only re-enables the submit button so it
                // can be pressed again.
                if (confirmed) {
                    orderDetailFragment.submitOrderChanges();
                } else {
                    orderDetailFragment.submitButton.setEnabled(true);
                }
                break;
            case 4:
                PrinterInfoFragment printerInfoFragment = (PrinterInfoFragment) this.target;
                printerInfoFragment.mainActivity.popFragment(null, false);
                break;
            case 9:
                BaseListFragment baseListFragment = (BaseListFragment) this.target;
                baseListFragment.mainActivity.popFragment(null, false);
                break;
            case 25:
                ReturnOrderBaseFragment returnOrderBaseFragment = (ReturnOrderBaseFragment) this.target;
                returnOrderBaseFragment.mainActivity.popFragment(null, false);
        }

    }

    @Override
    public final void onLoadMore() {
        // The kind is ignored here. The page index is raised before loadOrders runs, so the
        // request targets the next page, e.g. index 0 becomes 1 before the call.
        PurchaseOrderFragment purchaseOrderFragment = (PurchaseOrderFragment) this.target;
        ++purchaseOrderFragment.pageIndex;
        purchaseOrderFragment.loadOrders(true);
    }

    @Override
    public final void onDatesSelected(List dates) {
        Date date1;
        Date date2;
        // Both branches take the first list entry as the range start and the second as its end, so
        // the list must hold at least two Dates; kind 3 goes to OrderPrintInfoFragment, all others
        // to InventoryListFragment.
        switch (this.kind) {
            case 3:
                OrderPrintInfoFragment orderPrintInfoFragment = (OrderPrintInfoFragment) this.target;
                date1 = (Date) dates.get(0);
                date2 = (Date) dates.get(1);
                orderPrintInfoFragment.loadOrders(date1, date2);
                break;
            default:
                InventoryListFragment inventoryListFragment = (InventoryListFragment) this.target;
                date1 = (Date) dates.get(0);
                date2 = (Date) dates.get(1);
                inventoryListFragment.loadOrders(date1, date2);
        }

    }

    @Override
    public final void onButtonClick(String keyword) {
        // The keyword is only tested for emptiness and never handed on. Kinds 7, 13, 19 and the
        // default show a toast and stop when it is empty; kind 17 searches even on an empty
        // keyword.
        switch (this.kind) {
            case 7:
                ProductListFragment productListFragment = (ProductListFragment) this.target;
                if (TextEllipsis.isEmpty(keyword)) {
                    UiHelper.toastResource(R.string.query_shangPing_where_empty);
                    return;
                } else {
                    productListFragment.resetSelection();
                    return;
                }
            case 13:
                InboundEditFragment inboundEditFragment = (InboundEditFragment) this.target;
                if (TextEllipsis.isEmpty(keyword)) {
                    UiHelper.toastResource(R.string.query_shangPing_where_empty);
                    return;
                } else {
                    inboundEditFragment.resetFilter();
                    return;
                }
            case 17:
                StockManageFragment stockManageFragment = (StockManageFragment) this.target;
                stockManageFragment.performSearch();
                break;
            case 19:
                StorageInEditFragment storageInEditFragment = (StorageInEditFragment) this.target;
                if (TextEllipsis.isEmpty(keyword)) {
                    UiHelper.toastResource(R.string.query_shangPing_where_empty);
                    return;
                } else {
                    storageInEditFragment.runQuery();
                    return;
                }
            default:
                FirstJalroRaMainFragment firstJalroRaMainFragment = (FirstJalroRaMainFragment) this.target;
                if (TextEllipsis.isEmpty(keyword)) {
                    UiHelper.toastResource(R.string.query_shangPing_where_empty);
                    return;
                } else {
                    firstJalroRaMainFragment.refreshCategoryFromSearch();
                    return;
                }
        }

    }

    @Override
    public final void onItemClick(com.ixrilor.android.control.DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder holder) {
        // Kind 5 and the default run the same steps on two fragments: take the category row's ID
        // from the clicked item view, mark that position selected, redraw the adapter so the
        // highlight moves, hide the category panel, then load the product list.
        switch (this.kind) {
            case 5:
                PurchaseInboundEditFragment inboundEditFragment = (PurchaseInboundEditFragment) this.target;
                // holder.itemView must be a SecondCategoryAdapter.CategoryItemView, or this cast
                // fails.
                inboundEditFragment.productTypeId = ((SecondCategoryAdapter.CategoryItemView) holder.itemView).getDataRow().getUuid("ID");
                inboundEditFragment.productAdapter.selectedPosition = holder.getAdapterPosition();
                inboundEditFragment.productAdapter.notifyDataSetChanged();
                inboundEditFragment.binding.rootLayout.setVisibility(View.GONE);
                inboundEditFragment.bindProductList();
                break;
            case 11:
                RefundAuditFragment fragment = (RefundAuditFragment) this.target;
                // Clicks are refused with a toast asking the user to wait while either refresh
                // view is still loading, so no audit starts before the download ends.
                if (!fragment.emptyRefresh.loading && !fragment.listRefresh.loading) {
                    Row row = fragment.adapter.getItem(holder.getAdapterPosition());
                    // Only rows of type 0 are handled; rows of any other type are ignored.
                    if (row.getInt("type") == 0) {
                        SalesOrders se = new SalesOrders();
                        // If the order is not yet in the local xs_ckzb table it is fetched first,
                        // with BillQueryCallback taking the result; if it is, the freeze-store
                        // check runs at once through ItemAuditCallback.
                        if (!DbHelper.exists("select 1 from xs_ckzb where id = ?", new String[]{row.getUuid("id").toString()})) {
                            se.loadOrder(row.getUuid("id"), new BillQueryCallback(fragment, se, row));
                        } else {
                            SalesOrders.checkOrderFreezeStore(row.getUuid("id"), new ItemAuditCallback(fragment, row));
                        }
                    }
                } else {
                    UiHelper.toastOnUiThread(fragment.getActivity(), "请等待数据下载完成再进行操作。");
                }
                break;
            default:
                ProductInboundEditFragment productInboundEditFragment = (ProductInboundEditFragment) this.target;
                productInboundEditFragment.selectedProductId = ((SecondCategoryAdapter.CategoryItemView) holder.itemView).getDataRow().getUuid("ID");
                productInboundEditFragment.productAdapter.selectedPosition = holder.getAdapterPosition();
                productInboundEditFragment.productAdapter.notifyDataSetChanged();
                productInboundEditFragment.categoryPanel.setVisibility(View.GONE);
                productInboundEditFragment.loadProductList();
        }
    }

    @Override
    public final void onRangeSelected(CalendarView view, Date start, Date end) {
        // The kind and the calendar view are ignored; the chosen range goes straight to the scrap
        // search.
        ScrapSearchFragment scrapSearchFragment = (ScrapSearchFragment) this.target;
        scrapSearchFragment.loadDetails(start, end);
    }

    @Override
    public final void onRangeConfirmed(Date start, Date end) {
        JalroRaListFragment jalroRaListFragment = (JalroRaListFragment) this.target;
        // Both ends are shown as yyyy-MM-dd text, and reloadData runs only after both views are
        // updated.
        String startDateStr = CommonUtils.formatDate(start, "yyyy-MM-dd");
        String endDateStr = CommonUtils.formatDate(end, "yyyy-MM-dd");
        jalroRaListFragment.startDateView.setText(startDateStr);
        jalroRaListFragment.endDateView.setText(endDateStr);
        jalroRaListFragment.reloadData();
    }
}
