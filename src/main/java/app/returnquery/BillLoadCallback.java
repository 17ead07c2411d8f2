/*
 * Finishes an item tap once a bill has been fetched from the server. On success the downloaded
 * order is saved and the bill detail opens; on failure a toast shows the error message.
 */
package app.returnquery;

import app.sync.SalesOrders;

import app.melrozo.config.SalesOrder;

import app.table.Row;

import app.util.UiHelper;

import java.util.UUID;

public final class BillLoadCallback implements SalesOrders.OrderCallback {
    public final ReturnOrderBaseFragment fragment;
    public final SalesOrders loader;
    public final UUID billId;
    public final Row bill;

    public BillLoadCallback(ReturnOrderBaseFragment fragment, SalesOrders so, UUID id, Row row) {
        this.fragment = fragment;
        this.loader = so;
        this.billId = id;
        this.bill = row;
    }

    @Override
    public final void onSuccess(SalesOrder order) {
        // Saving comes before openBillDetail, so the detail screen is built only after the
        // download has been stored.
        loader.saveOrderRecords(order);
        fragment.openBillDetail(billId, bill);
    }

    @Override
    public final void onError(Exception e) {
        UiHelper.toast(android.support.v4.media.c_2.m("加载单据名称失败。")
                .append(e.getMessage()).toString());
    }
}
