package app.refund;

import app.melrozo.config.Globals;
import app.melrozo.config.SalesOrder;
import app.sync.SalesOrders;
import app.sync.UserRights;
import app.ui.ActionResultHandler;
import app.util.UiHelper;

/**
 * Loads the full bill for an order once the order lookup succeeds.
 */
public final class BillLoadCallback implements SalesOrders.OrderCallback {

  public final RefundAuditFragment fragment;

  public BillLoadCallback(final RefundAuditFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onSuccess(final SalesOrder saleOrder) {
    // The user's right on the order's salesman is checked; the handler keeps the order for the
    // follow-up.
    UserRights.checkUserSalesRight(Globals.defaultId, saleOrder.salesmanId, new ActionResultHandler(1, this, saleOrder));
  }

  @Override
  public final void onError(final Exception e) {
    // Errors only show a toast; nothing is retried.
    UiHelper.toast("获取单据数据失败。" + e.getMessage());
  }
}
