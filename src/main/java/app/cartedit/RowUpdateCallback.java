/*
 * After an edit result, re-applies the product row's stored values to its view, recalculates its
 * total and stock warning, and asks the list fragment to reload its summary.
 */
package app.cartedit;

import app.audit.ProductListFragment;
import app.audit.QueryActionListener;
import app.melrozo.config.ResultListener;
import app.table.Row;

public final class RowUpdateCallback implements ResultListener {
    public final ProductItemView owner;

    @Override // app.melrozo.config.ResultListener
    public final void onResult(int id, Row row) {
        ProductItemView.bindRowData(this.owner);
        ProductItemView.recalculateTotal(this.owner);
        ProductItemView.ItemListener itemListener = this.owner.listener;
        // listener must be a QueryActionListener whose target is a ProductListFragment, or the
        // casts throw ClassCastException.
        if (itemListener != null) {
            QueryActionListener actionListener = (QueryActionListener) itemListener;
            ((ProductListFragment) actionListener.target).loadSummary();
        }
    }

    public RowUpdateCallback(ProductItemView productItemView) {
        this.owner = productItemView;
    }
}
