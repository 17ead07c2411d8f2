/*
 * Result callback for a cart item. It ignores the returned code and row, reloads the item's
 * display from the item's own row and then saves it.
 */
package app.sale;

import app.melrozo.config.ResultListener;
import app.table.Row;

public final class DataChangeListener implements ResultListener {
    public final CartListAdapter.CartItemView owner;

    public DataChangeListener(CartListAdapter.CartItemView view) {
        this.owner = view;
    }
    @Override
    public final void onResult(int i, Row result) { CartListAdapter.CartItemView.refreshFromRow(owner);
        owner.saveRow();}
}
