/*
 * Takes the result of a short-link lookup and loads the bill it points to, choosing the loader by
 * the bill's table name. Both paths hand their results to callbacks that wrap a new
 * ShortLinkFetcher built from the owner's activity.
 */
package app.ui;

import java.util.UUID;

import app.melrozo.config.OrderCallback;
import app.melrozo.config.OrderDataCallback;
import app.melrozo.config.OrderLoader;
import app.melrozo.config.ShortLinkFetcher;
import app.stock.model.BillRef;
import app.sync.SalesOrders;
import app.util.ConvertUtils;
import app.util.UiHelper;

public final class ShortLinkListener implements ShortLinkFetcher.ShortLinkCallback {

    /**
     * Supplies mainActivity for the fetcher built in onLoaded.
     */
    public final OrderMainFragment owner;

    public ShortLinkListener(OrderMainFragment o) {
        this.owner = o;
    }

    /**
     * 加载完成
     *
     * @param shortLinkBill 短连接数据
     */
    @Override
    public final void onLoaded(BillRef shortLinkBill) {
        OrderMainFragment o = owner;
        // A null bill only shows a toast, and nothing is loaded.
        if (shortLinkBill == null) {
            UiHelper.toast("shortLink is null");
            return;
        }
        ShortLinkFetcher loader = new ShortLinkFetcher(o.mainActivity);
        String tableName = shortLinkBill.tableName;
        // Matching is case-insensitive through toLowerCase; any other table name opens nothing.
        switch (tableName.toLowerCase()) {
            case "xs_ckzb": {
                UUID orderId = ConvertUtils.toUuidOrNil(shortLinkBill.billId);
                SalesOrders salesOrders = new SalesOrders();
                // Only exceptions thrown synchronously by loadOrder land here, where they become a
                // toast carrying their message.
                try {
                    salesOrders.loadOrder(orderId, new OrderDataCallback(loader));
                } catch (Exception e) {
                    UiHelper.toast("获取单据数据失败。" + e.getMessage());
                }
                break;
            }
            case "xs_ddzb": {
                UUID orderId = ConvertUtils.toUuidOrNil(shortLinkBill.billId);
                OrderLoader orderLoader = new OrderLoader(orderId);
                // The sales order is loaded asynchronously on a background scheduler, and the
                // result is delivered to OrderCallback on the main thread.
                io.reactivex.Observable.create(orderLoader).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new OrderCallback(loader));
                break;
            }
        }
    }
}
