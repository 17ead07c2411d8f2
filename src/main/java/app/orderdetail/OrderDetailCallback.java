/*
 * Handles the result of loading one sales order. On success it passes the order to a sales-right
 * check for the current user. On failure it shows a toast.
 */
package app.orderdetail;

import app.melrozo.config.Globals;
import app.melrozo.config.SalesOrder;
import app.sync.SalesOrders;
import app.sync.UserRights;
import app.allocate.print.ActionCallback;

import app.util.UiHelper;

public final class OrderDetailCallback implements SalesOrders.OrderCallback {
    public final PsbhSearchFragment fragment;

    public OrderDetailCallback(PsbhSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(SalesOrder order) {
        // Passes Globals.defaultId and the order's salesmanId, and ActionCallback carries 1, this
        // callback and the order on to the next step.
        UserRights.checkUserSalesRight(Globals.defaultId, order.salesmanId, new ActionCallback(1, this, order));
    }

    @Override
    public final void onError(Exception error) {
        // The toast text starts with the fixed failure text and ends with the exception's message.
        UiHelper.toast(android.support.v4.media.c_2.m("获取单据数据失败。")
                .append(error.getMessage()).toString());
    }
}
