/*
 * Handles the answer to a sales order query for one refund bill. On success it saves the order's
 * records in a database transaction, then starts a freeze-store check on the bill's id. On failure
 * it only shows a toast.
 */
package app.refund;

import app.db.DbHelper;
import app.melrozo.config.SalesOrder;
import app.sync.SalesOrders;
import app.table.Row;
import app.util.UiHelper;

public final class BillQueryCallback implements SalesOrders.OrderCallback {
    public final RefundAuditFragment parent;
    public final SalesOrders service;
    /**
     * Bill row whose id key feeds the freeze check.
     */
    public final Row bill;

    public BillQueryCallback(RefundAuditFragment parent, SalesOrders service, Row bill) {
        this.parent = parent;
        this.service = service;
        this.bill = bill;
    }

    @Override
    public final void onError(Exception e) {
        UiHelper.toast("获取单据失败：" + e.getMessage());
    }

    @Override
    public final void onSuccess(SalesOrder order) {
        // 把单据保存记入数据库
        try {
            DbHelper.beginTransaction();
            SalesOrders.saveOrderRecords(order);
            DbHelper.commit();
            // Runs only after the commit returns.
            SalesOrders.checkOrderFreezeStore(this.bill.getUuid("id"), new ItemAuditCallback(this.parent, this.bill));
        } catch (Exception ex) {
            // Undoes the uncommitted save when saving or committing throws.
            DbHelper.rollback();
            UiHelper.showAlert(this.parent.mainActivity, ex.getMessage());
        }
    }
}
