/*
 * Redraws a cart line after its editor returns. Both the position and the row arguments are
 * ignored; everything is read from the view's own row.
 */
package stockin.ui;

import app.melrozo.config.ResultListener;
import app.table.Row;

/**
 * Result of the line editor (stockin.StockInEditFragment) opened from a stock-in audit cart line:
 * the line is redrawn from its edited row and saved.
 */
public final class AuditCallback implements ResultListener {
    public final CartRecyclerAdapter.CartItemView view;

    public AuditCallback(CartRecyclerAdapter.CartItemView view) {
        this.view = view;
    }

    @Override
    public final void onResult(int position, Row row) {
        view.updatePriceFields();
        // The quantity is read back from the row before the unit fields are redrawn from it.
        // Saving comes last, so the recomputed amount is what gets stored.
        view.quantity = view.row.getInt("Quantity");
        view.updateQuantityFields(view.quantity);
        view.updateUnitFields();
        view.updateAmount();
        view.saveRow();
    }
}
