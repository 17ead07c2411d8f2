/*
 * Refreshes a cart product row from its data in a fixed order once a result arrives, then commits
 * the row; the result code and row passed in are not read.
 */
package app.cart.ui;

import app.melrozo.config.ResultListener;
import app.table.Row;

public final class QuantityRefreshCallback implements ResultListener {
    public final CartAdapter.ProductRow owner;

    @Override
    public final void onResult(int i, Row row) {
        CartAdapter.ProductRow productRow = this.owner;
        productRow.refreshPrice();
        // The Quantity column is read, stored on the row and split in one step, before the count
        // fields and amount are refreshed.
        productRow.splitQuantity(productRow.quantity = productRow.rowData.getInt("Quantity"));
        productRow.refreshCountFields();
        productRow.refreshAmount();
        productRow.recalculate();
        this.owner.commitRow();
    }

    public QuantityRefreshCallback(CartAdapter.ProductRow owner) {
        this.owner = owner;
    }
}
