/*
 * Handles the result of loading a sales order for an audit bill: on success it saves the order's
 * records inside one database transaction, then starts the store-freeze check for that bill. Any
 * exception rolls back, hides the loading indicator and shows the message.
 */
package app.audit;

import app.melrozo.config.SalesOrder;
import app.sync.SalesOrders;
import app.table.Row;
import app.util.UiHelper;

import app.db.DbHelper;

public final class ReviewLoadCallback implements SalesOrders.OrderCallback {

    public final AuditListFragment owner;
    public final SalesOrders requestHelper;
    public final Row billRow;

    public ReviewLoadCallback(AuditListFragment owner, SalesOrders requestHelper, Row billRow) {
        this.owner = owner;
        this.requestHelper = requestHelper;
        this.billRow = billRow;
    }

    @Override
    public final void onSuccess(SalesOrder salesOrder) {
        try {
            // Saving inside a transaction lets the rollback below discard partially written
            // records.
            DbHelper.beginTransaction();
            requestHelper.saveOrderRecords(salesOrder);
            DbHelper.commit();
            // The check starts only after the commit.
            SalesOrders.checkOrderFreezeStore(billRow.getUuid("id"), new ReviewStatusCallback(owner, billRow));
        } catch (Exception e) {
            DbHelper.rollback();
            UiHelper.dismissLoading();
            UiHelper.showAlert(owner.mainActivity, e.getMessage());
        }
    }

    @Override
    public final void onError(Exception error) {
        // No follow-up call runs here, so loading must be dismissed now.
        UiHelper.dismissLoading();
        UiHelper.toast("获取单据失败：" + error.getMessage());
    }
}
