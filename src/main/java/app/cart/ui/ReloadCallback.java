/*
 * Reloads a return detail row view after a result: it rewrites the quantity split, date and price
 * from the row, recomputes totals and notifies the change listener.
 */
package app.cart.ui;

import app.melrozo.config.ResultListener;
import app.table.Row;
import app.ui.EventDispatcher;

public final class ReloadCallback implements ResultListener {
    public final ReturnDetailAdapter.ReturnDetailItemView owner;

    @Override
    public final void onResult(int i, Row row) {
        // bindFields reads view.row with no null check, so this must only fire after bind has
        // attached a row.
        ReturnDetailAdapter.ReturnDetailItemView.bindFields(owner);
        ReturnDetailAdapter.ReturnDetailItemView.recalculate(owner);
        ReturnDetailAdapter.ReturnDetailItemView.ChangeListener dispatcher = owner.changeListener;
        if (dispatcher != null) {
            ((EventDispatcher) dispatcher).onChanged();
        }
    }

    public ReloadCallback(ReturnDetailAdapter.ReturnDetailItemView owner) {
        this.owner = owner;
    }
}
