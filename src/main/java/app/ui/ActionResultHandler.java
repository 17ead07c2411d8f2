/*
 * Handles the yes/no answer of a permission check for a scanned sales bill, opening a detail
 * screen or showing a toast. The kind field picks the route: kind 1 sends bills with warehouseType
 * 310 to a refund detail screen through a BillLoadCallback, and any other kind sends types 308 and
 * 301 to a product detail screen through a ReviewDataCallback. When access is granted and the type
 * fits, the order is prepared and saved locally before the new fragment is pushed. Any other
 * outcome ends in a toast.
 */
package app.ui;

import app.audit.AuditListFragment;
import app.audit.ProductDetailFragment;
import app.audit.ProductListFragment;
import app.audit.ReviewDataCallback;
import app.base.BaseFragment;
import app.melrozo.config.SalesOrder;
import app.refund.BillLoadCallback;
import app.refund.ReturnAuditDetailFragment;
import app.refund.ThshDetailFragment;
import app.stock.model.Customer;
import app.stock.model.Warehouse;
import app.sync.SalesOrders;
import app.sync.UserRights;
import app.sync.WarehouseQuery;
import app.util.IdGenerator;
import app.util.UiHelper;

public final class ActionResultHandler 
        implements UserRights.PermissionCallback {

    /**
     * Selects the branch in onResult: 1 is the refund route, and every other value is the review
     * route.
     */
    public final int kind;
    /**
     * Must be a BillLoadCallback when kind is 1 and a ReviewDataCallback otherwise, or the cast in
     * onResult throws ClassCastException.
     */
    public final Object _this;
    /**
     * Must always be a SalesOrder, because both branches cast it.
     */
    public final Object parameter;

    public ActionResultHandler(int kind, Object _this, Object payload) { 
        this.kind = kind;
        this._this = _this;
        this.parameter = payload; 
    }

    /**
     * result false means access was refused, so only the no-permission toast is shown.
     */
    @Override public final void onResult(boolean result) { 
        String message;
        
        switch (kind) {
        case 1: {
            var callback = (BillLoadCallback) _this;
            var order = (SalesOrder) parameter;
            
            if (result) {
                switch (order.warehouseType) {
                case 310: {
                    BaseFragment fragment = callback.fragment;
                    // The order is prepared and its records saved before the detail screen opens,
                    // so that screen can read them from local storage.
                    order.prepare();
                    SalesOrders.saveOrderRecords(order);
                    // An empty in-warehouse id means there is no source warehouse, so
                    // sourceWarehouse stays null rather than being looked up.
                    Warehouse store = order.inWarehouseId.equals(IdGenerator.emptyId()) ? null : WarehouseQuery.loadWarehouse(order.inWarehouseId);
                    Customer customer;
                    try {
                        customer = Customer.load(order.customerId);
                    } catch (Exception ex) {
                        customer = null;
                    }
                    ReturnAuditDetailFragment detail = new ThshDetailFragment();
                    detail.detailModel = customer;
                    detail.billId = order.id;
                    detail.warehouse = WarehouseQuery.loadWarehouse(order.outWarehouseId);
                    detail.sourceWarehouse = store;
                    fragment.mainActivity.pushFragment(detail, false);
                    // Returns early so the toast below is shown only when nothing was opened.
                    return;
                }
                // These types belong to the review route, so the toast points the user to the
                // other bill type.
                case 308:
                case 301:
                    message = "该模块无法处理该单据的业务。请扫描退货申请单二维码。";
                    break;
                default:
                    message = "本App无法处理该单据的业务。";
                    break;
                }
            } else {
                message = "您无权限查看此单据。";
            }
            UiHelper.toast(message);
            return;
        }
        // Covers every kind except 1.
        default: {
            var callback = (ReviewDataCallback) _this;
            var order = (SalesOrder) parameter;

            if (result) {
                switch (order.warehouseType) {
                case 308:
                case 301: {
                    AuditListFragment fragment = callback.fragment;
                    order.prepare();
                    SalesOrders.saveOrderRecords(order);
                    // The customer is built in memory rather than loaded: its id comes from the
                    // order and its name from Globals.appKey.
                    Customer customer = new Customer();
                    customer.name = app.melrozo.config.Globals.appKey;
                    customer.id = order.customerId;
                    ProductListFragment detail = new ProductDetailFragment();
                    detail.selectedProduct = WarehouseQuery.loadWarehouse(order.outWarehouseId);
                    detail.billId = order.id;
                    detail.storeInfo = customer;
                    detail.targetProduct = WarehouseQuery.loadWarehouse(order.inWarehouseId);
                    // The move type comes from the list fragment's current mode, and the transfer
                    // flag comes from the order's freezeStore.
                    detail.moveType = fragment.mode;
                    detail.isTransfer = order.freezeStore;
                    fragment.mainActivity.pushFragment(detail, false);
                    return;
                }
                case 310:
                    message = "该模块无法处理该单据的业务。请扫描要货申请单二维码。";
                    break;
                default:
                    message = "本App无法处理该单据的业务。";
                    break;
                }
            } else {
                message = "您无权限查看此单据。";
            }
            UiHelper.toast(message);
            return;
        }
        }
    }
}
