/*
 * Handles clicks for one row's big-unit step buttons, with the action code fixed at construction.
 * Code 0 adds one to bigUnitQty, code 1 subtracts one but never goes below zero, and any other
 * code opens the initial-stock dialog.
 */
package app.cart3;

import android.view.View;

import java.math.BigDecimal;

import app.util.ConvertUtils;

public final class StepClickListener implements View.OnClickListener {

    public final InitialStockItemView row;
    public final int action;

    public StepClickListener(InitialStockItemView parent, int action) {
        this.action = action;
        this.row = parent;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                // Focus moves to the big-unit field first, so that field is the active input when
                // its text changes.
                this.row.bigUnitEdit.requestFocus();
                // The value and the bound text are updated together.
                var qty = row.bigUnitQty = row.bigUnitQty.add(BigDecimal.ONE);
                row.binding.includedBinding.setAddress(ConvertUtils.decimalToString(qty));
                break;
            case 1:
                this.row.bigUnitEdit.requestFocus();
                if (row.bigUnitQty.compareTo(BigDecimal.ZERO) != 0) {
                    // For example, 1 becomes 0, and 0.3 becomes 0 rather than -0.7. A value of
                    // exactly zero is skipped by the check above it.
                    qty = row.bigUnitQty.subtract(BigDecimal.ONE).compareTo(BigDecimal.ZERO) <= 0 ? BigDecimal.ZERO : row.bigUnitQty.subtract(BigDecimal.ONE);
                    row.bigUnitQty = qty;
                    row.binding.includedBinding.setAddress(ConvertUtils.decimalToString(qty));
                }
                break;
            default:
                InitialStockItemView.showInitialStockDialog(row);
                break;
        }
    }

}
