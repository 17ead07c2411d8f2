/*
 * Receives the boolean from the freeze-store check and passes it with the bill row to
 * owner.auditBill. On error it clears the loading indicator and shows an alert on the current
 * activity.
 */
package app.audit;

import app.sync.SalesOrders;
import app.table.Row;
import app.util.UiHelper;

public final class ReviewStatusCallback implements SalesOrders.BooleanCallback {

    public final AuditListFragment owner;
    public final Row billRow;

    public ReviewStatusCallback(AuditListFragment owner, Row billRow) {
        this.owner = owner;
        this.billRow = billRow;
    }

    @Override
    public final void onSuccess(boolean result) {
        owner.auditBill(billRow, result);
    }

    @Override
    public final void onError(Exception error) {
        UiHelper.dismissLoading();
        UiHelper.showAlert(UiHelper.currentActivity, error.getMessage());
    }
}
