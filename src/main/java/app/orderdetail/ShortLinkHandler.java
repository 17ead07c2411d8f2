/*
 * Routes a resolved short link by its lowercased table name. xs_ckzb loads a sales order through
 * SalesOrders with an OrderDetailCallback, xs_ddzb opens order lines through loadOrderDetail, and
 * other names are ignored.
 */
package app.orderdetail;

import app.sync.SalesOrders;

import java.util.UUID;

import app.util.ConvertUtils;
import app.util.UiHelper;
import app.melrozo.config.ShortLinkFetcher;
import app.stock.model.BillRef;

public final class ShortLinkHandler implements ShortLinkFetcher.ShortLinkCallback {
    public final PsbhSearchFragment fragment;

    public ShortLinkHandler(PsbhSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoaded(BillRef shortLink) {
        PsbhSearchFragment _this = fragment;
        // A null link only shows a toast.
        if (shortLink == null) {
            UiHelper.toast("shortLink is null");
            return;
        }
        // Lowercasing makes the match case-insensitive, so XS_DDZB still takes the second case.
        String page = shortLink.tableName.toLowerCase();

        switch (page) {
            case "xs_ckzb": {
                UiHelper.showLoading(_this.mainActivity, "正在加载", "");
                UUID ids = ConvertUtils.toUuidOrNil(shortLink.billId);
                SalesOrders order = new SalesOrders();
                // Exceptions thrown directly by loadOrder are caught here and shown with the same
                // failure text that OrderDetailCallback.onError uses.
                try {
                    order.loadOrder(ids, new OrderDetailCallback(_this));
                } catch (Exception ex) {
                    UiHelper.toast(android.support.v4.media.c_2.m("获取单据数据失败。")
                            .append(ex.getMessage()).toString());
                }
                break;
            }
            case "xs_ddzb":
                PsbhSearchFragment.loadOrderDetail(ConvertUtils.toUuidOrNil(shortLink.billId), _this.mainActivity);
                break;
            default: {
                break;
            }
        }
    }
}
