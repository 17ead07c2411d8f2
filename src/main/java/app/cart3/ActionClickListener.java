/*
 * Handles clicks for one InitialStockItemView row, and the action code fixed at construction
 * chooses what happens. Code 0 opens a date picker whose choice goes to a DateSelectListener for
 * the same row. Codes 1 and 2 step remainderQty up or down by one and push the new text into the
 * binding. Any other code opens the row's initial-stock dialog.
 */
package app.cart3;

import android.view.View;

import java.math.BigDecimal;

import app.dialog.DateCalendarDialogFragment;
import app.main.MainActivity;
import app.util.ConvertUtils;
import app.util.UiHelper;

public final class ActionClickListener implements View.OnClickListener {

    public final InitialStockItemView row;
    public final int action;

    public ActionClickListener(InitialStockItemView parent, int action) {
        this.action = action;
        this.row = parent;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                // The listener is attached before show, so the chosen date reaches this row.
                var dcd = new DateCalendarDialogFragment();
                dcd.dateListener = new DateSelectListener(row);
                var mainActivity = (MainActivity) UiHelper.currentActivity;
                dcd.show(mainActivity.getSupportFragmentManager(), "dateSelect");
                break;
            case 1:
                this.row.smallUnitEdit.requestFocus();
                // The field and the local value are updated in one assignment, so the text shown
                // always matches the stored quantity.
                var qty = row.remainderQty = row.remainderQty.add(BigDecimal.ONE);
                row.binding.includedBinding.setServer(ConvertUtils.decimalToString(qty));
                break;
            case 2:
                this.row.smallUnitEdit.requestFocus();
                // A quantity that is already zero is left as it is, and the binding is not
                // touched.
                if (row.remainderQty.compareTo(BigDecimal.ZERO) != 0) {
                    // The result is clamped at zero. For example, 0.5 minus one gives -0.5, which
                    // is at most zero, so the result is 0 rather than a negative count.
                    qty = row.remainderQty.subtract(BigDecimal.ONE).compareTo(BigDecimal.ZERO) <= 0 ? BigDecimal.ZERO : row.remainderQty.subtract(BigDecimal.ONE);
                    row.remainderQty = qty;
                    row.binding.includedBinding.setServer(ConvertUtils.decimalToString(qty));
                }
                break;
            default:
                InitialStockItemView.showInitialStockDialog(row);
                break;
        }
    }

}
