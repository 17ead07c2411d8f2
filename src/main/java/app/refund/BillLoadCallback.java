package app.refund;

import app.melrozo.config.Globals;
import app.melrozo.config.SalesOrder;
import sync.BillService;
import sync.RestServices;
import app.ui.ActionResultHandler;
import app.util.UiHelper;

/**
 * Loads the full bill for an order once the order lookup succeeds.
 */
public final class BillLoadCallback implements BillService.OrderCallback {

  public final RefundAuditFragment fragment;

  public BillLoadCallback(final RefundAuditFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onSuccess(final SalesOrder saleOrder) {
    // The request is made for the default id and the order's id; the handler keeps the order for
    // the follow-up.
    RestServices.fetchBill(Globals.defaultId, saleOrder.id, new ActionResultHandler(1, this, saleOrder));
  }

  @Override
  public final void onError(final Exception e) {
    // Errors only show a toast; nothing is retried.
    UiHelper.toast("获取单据数据失败。" + e.getMessage());
  }
}
