/*
 * Result callback for a sale row. It reloads the row's fields from the row, recalculates its
 * totals, and then tells the row's listener to refresh if one is set.
 */
package app.sale;

import app.base.CallbackDispatcher;
import app.melrozo.config.ResultListener;
import app.table.Row;

public final class RefreshListener implements ResultListener {
    public final SaleItemAdapter.ItemView owner;

    public RefreshListener(SaleItemAdapter.ItemView ownerView) {
        this.owner = ownerView;
    }
    @Override
    public final void onResult(int i, Row record) { SaleItemAdapter.ItemView.bindRecordFields(owner);
        SaleItemAdapter.ItemView.recalculate(owner);
        SaleItemAdapter.ItemView.ItemListener itemListener = this.owner.listener;
        // The listener must be a CallbackDispatcher, or this cast fails.
        if (itemListener != null) {
            ((CallbackDispatcher) itemListener).onRefresh();}}
}
