/*
 * Handles both buttons of the product list screen: confirm filters the fragment's selection and
 * then either returns it or warns, and any other kind calls the fragment's onExit.
 */
package app.scrap;

import android.view.View;

import app.table.Row;
import app.util.UiHelper;

import java.math.BigDecimal;
import java.util.Iterator;

/**
 * One listener type for two buttons; kind selects the action, 0 for confirm and anything else for
 * scan.
 */
public final class ProductClickHandler implements View.OnClickListener {
    public final ProductListFragment owner;

    public final int kind;

    public ProductClickHandler(ProductListFragment fragment, int kind) {
        this.kind = kind;
        owner = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                ProductListFragment fragment = owner;

                // Removing through the iterator edits selectedRows in place, so zero-quantity rows
                // stay dropped even when the alert is shown.
                Iterator iterator = fragment.selectedRows.rows.iterator();

                Row row;
                while (iterator.hasNext()) {
                    row = (Row) iterator.next();

                    BigDecimal quantity = row.getDecimal("Quantity");
                    // compareTo ignores scale, so 0.00 counts as zero here, where
                    // equals(BigDecimal.ZERO) would not.
                    if (quantity.compareTo(BigDecimal.ZERO) == 0) {
                        iterator.remove();
                    }
                }

                // Rows with quantities 0 and 3 leave one row, so the selection is returned.
                if (0 < fragment.selectedRows.getRowCount()) {
                    fragment.returnSelectedData();
                } else {
                    String tips = "请录入要申报的商品信息。";
                    UiHelper.showAlert(fragment.mainActivity, tips);
                }
            }
            break;
            default: {
                ProductListFragment fragment = owner;

                fragment.onExit();
            }
            break;
        }
    }
}
