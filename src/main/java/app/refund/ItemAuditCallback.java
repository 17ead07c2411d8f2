/*
 * Takes the boolean result of a sales-order check for one bill row and passes both to the
 * fragment's openAuditBill. A failure is shown as an alert on the current activity.
 */
package app.refund;

import app.sync.SalesOrders;
import app.table.Row;
import app.util.UiHelper;

public final class ItemAuditCallback implements SalesOrders.BooleanCallback {

  public final RefundAuditFragment fragment;
  public final Row bill;

  public ItemAuditCallback(final RefundAuditFragment fragment, final Row bill) {
    this.fragment = fragment;
    this.bill = bill;
  }

  @Override
  public final void onSuccess(final boolean value) {
    fragment.openAuditBill(bill, value);
  }

  @Override
  public final void onError(final Exception e) {
    UiHelper.showAlert(UiHelper.currentActivity, e.getMessage());
  }
}
