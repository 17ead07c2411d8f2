/*
 * Callback of a SalesOrders order load. On success it passes the current user id and the order's
 * salesmanId to UserRights.checkUserSalesRight, whose ActionCallback, built with this callback and
 * the order, carries the flow on. On error it only shows a toast with the message.
 */
package app.melrozo.config;

import app.allocate.print.ActionCallback;
import app.sync.SalesOrders;
import app.sync.UserRights;
import app.util.UiHelper;

/**
 * After an out-bill of a scanned link loads, checks the user's right on the bill's salesman;
 * ActionCallback then opens the page that handles the bill type.
 */
public final class OrderDataCallback implements SalesOrders.OrderCallback {

    public final ShortLinkFetcher owner;

    public OrderDataCallback(ShortLinkFetcher owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(SalesOrder order) {
        // Globals.defaultId is null until login has filled it.
        UserRights.checkUserSalesRight(Globals.defaultId, order.salesmanId, new ActionCallback(0, this, order));
    }

    @Override
    public void onError(Exception error) {
        UiHelper.toast("获取单据数据失败。" + error.getMessage());
    }
}
