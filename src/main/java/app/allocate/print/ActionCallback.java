/*
 * Bridges one permission or confirmation result to the right follow-up step, using an integer kind
 * to decide how the untyped target and payload are cast. When kind is 1, a granted result for a
 * bill with warehouseType 301 loads its detail list off the main thread. Any other kind saves the
 * bill locally and pushes a detail fragment for types 301, 308 or 310. A denied result, or an
 * unhandled type, ends in a toast instead. A confirmation hands the payload's data set to the
 * allocation fragment for printing.
 */
package app.allocate.print;

import app.api.result.ApiResult;
import app.dialog.ConfirmDialog;
import app.melrozo.config.Globals;
import app.melrozo.config.OrderDataCallback;
import app.melrozo.config.SalesOrder;
import app.melrozo.config.ShortLinkFetcher;
import app.stock.model.Customer;
import app.stock.model.Warehouse;
import app.audit.ProductDetailFragment;
import app.audit.ProductListFragment;
import app.refund.ReturnAuditDetailFragment;
import app.refund.ThshDetailFragment;
import app.orderdetail.CkzbListTask;
import app.orderdetail.DetailLoadCallback;
import app.orderdetail.OrderDetailCallback;
import app.orderdetail.PsbhSearchFragment;
import app.sync.SalesOrders;
import app.sync.UserRights;
import app.util.IdGenerator;
import app.util.UiHelper;

import java.util.UUID;
import app.sync.WarehouseQuery;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class ActionCallback implements UserRights.PermissionCallback, ConfirmDialog.ConfirmListener {
    /**
     * Only onResult reads kind: 1 takes the order-detail branch, and every other value falls to
     * the default order-data branch.
     */
    public final int kind;
    /**
     * Typed as Object, so the caller must pass the target type that matches kind, or the casts in
     * onResult or onConfirm throw ClassCastException.
     */
    public final Object target;
    public final Object payload;

    @Override
    public final void onResult(final boolean ok) {
        // Assigned only on paths that do not return early, so it is always set before the final
        // toast.
        String message;
        switch (kind) {
            case 1: {
                OrderDetailCallback self = (OrderDetailCallback) target;
                SalesOrder bill = (SalesOrder) payload;
                if (ok) {
                    // Only warehouseType 301 is handled on this path; any other type drops to the
                    // "this App cannot handle the bill" message.
                    if (bill.warehouseType == 301) {
                        PsbhSearchFragment fragment = self.fragment;
                        UUID mainId = bill.id;
                        int x = PsbhSearchFragment.DEFAULT_TYPE;
                        // CkzbListTask runs on the io scheduler, and results are delivered on the
                        // Android main thread so DetailLoadCallback can update the fragment.
                        Observable.create(new CkzbListTask(mainId))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new DetailLoadCallback(fragment));
                        // Returning here skips the toast at the end of the method.
                        return;
                    }
                    message = "本App无法处理该单据的业务。";
                } else {
                    message = "您无权限查看此单据。";
                }
                break;
            }
            default: {
                OrderDataCallback self = (OrderDataCallback) target;
                SalesOrder bill = (SalesOrder) payload;
                if (ok) {
                    int code = bill.warehouseType;
                    // Types 308 and 301 go to the product-detail branch below, 310 opens the
                    // return detail, and any other type gets the "cannot handle" message.
                    if (code != 308 && code != 301) {
                        if (code == 310) {
                            ShortLinkFetcher owner = self.owner;
                            // The bill is prepared and its records saved before its out and in
                            // warehouses are looked up and the fragment is shown.
                            bill.prepare();
                            SalesOrders.saveOrderRecords(bill);
                            Warehouse warehouse = WarehouseQuery.loadWarehouse(bill.outWarehouseId);
                            Warehouse sourceWarehouse = WarehouseQuery.loadWarehouse(bill.inWarehouseId);
                            Customer customer;
                            try {
                                // An empty customer id means no customer, and a failed load is
                                // also turned into null, so the fragment's detailModel may be
                                // null.
                                if (bill.customerId.equals(IdGenerator.emptyId())) {
                                    customer = null;
                                } else {
                                    customer = Customer.load(bill.customerId);
                                }
                            } catch (Exception e) {
                                customer = null;
                            }
                            int mode = ReturnAuditDetailFragment.defaultMode;
                            ReturnAuditDetailFragment fragment = new ThshDetailFragment();
                            fragment.warehouse = warehouse;
                            fragment.sourceWarehouse = sourceWarehouse;
                            fragment.billId = bill.id;
                            fragment.detailModel = customer;
                            fragment.editable = bill.freezeStore;
                            // Pushed through the fetcher's owner with false as the second
                            // argument, and then the method returns before the toast.
                            owner.owner.pushFragment(fragment, false);
                            return;
                        }
                        message = "本App无法处理该单据的业务。";
                    } else {
                        ShortLinkFetcher owner = self.owner;
                        bill.prepare();
                            SalesOrders.saveOrderRecords(bill);
                        Warehouse warehouse = WarehouseQuery.loadWarehouse(bill.outWarehouseId);
                        Warehouse sourceWarehouse = WarehouseQuery.loadWarehouse(bill.inWarehouseId);
                        String appKey = Globals.appKey;
                        int mode = ProductListFragment.MODE_NONE;
                        ProductListFragment fragment = new ProductDetailFragment();
                        // The customer here is built in memory from Globals.appKey and the bill's
                        // customerId rather than loaded like the 310 path.
                        Customer customer = new Customer();
                        customer.name = appKey;
                        customer.id = bill.customerId;
                        fragment.billId = bill.id;
                        fragment.storeInfo = customer;
                        fragment.selectedProduct = warehouse;
                        fragment.targetProduct = sourceWarehouse;
                        fragment.isTransfer = bill.freezeStore;
                        owner.owner.pushFragment(fragment, false);
                        return;
                    }
                } else {
                    message = "您无权限查看此单据。";
                }
            }
        }
        // Reached only when no branch opened a screen, showing either the no-permission or the
        // cannot-handle message.
        UiHelper.toast(message);
    }

    @Override
    public final void onConfirm(final boolean ok) {
        // Casts assume the object was built with an AllocateHandler target and an ApiResult
        // payload, and the data set is printed whatever the ok flag is.
        AllocateVehicleFragment.AllocateHandler self = (AllocateVehicleFragment.AllocateHandler) target;
        ApiResult apiResult = (ApiResult) payload;
        self.fragment.printReceipts(apiResult.dataSet);
    }

    /**
     * Stores the three values unchanged; nothing here checks that target and payload match kind.
     */
    public ActionCallback(final int kind, final Object target, final Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }
}
