/*
 * One listener class serves several buttons of a cart line, chosen by the mode fixed at
 * construction. The small-unit modes change only smallCount and the header text; the box's text
 * watcher then recalculates and saves. The add-line mode edits the row's table directly and
 * reports the new index to the view's optional listener.
 */
package stockin.ui;

import android.view.View;

import app.melrozo.config.ResultListener;
import app.table.Row;
import app.util.ConvertUtils;

import java.math.BigDecimal;

/**
 * Row actions of a stock-in audit cart line (CartRecyclerAdapter.CartItemView): mode 0 adds a new
 * empty line of the same product under this one (another production date), mode 1 / 2 step the
 * small-unit count up / down (not below zero), any other mode opens the line editor.
 */
public final class ClickListener1 implements View.OnClickListener {
    public final CartRecyclerAdapter.CartItemView view;
    public final int mode;

    public ClickListener1(CartRecyclerAdapter.CartItemView view, int mode) {
        this.view = view;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                // The clone keeps the product and the other fields; quantity and amount are
                // zeroed, and the copy is marked as newly added.
                Row newRow = view.row.clone();
                newRow.setString("quantity", "0");
                newRow.setString("amount", "0");
                newRow.putExtra("1", "newAddRow");
                // The new row goes right after the source row; for example, a source at index 3
                // puts the new line at 4.
                int insertIndex = view.row.table.indexOfRow(view.row) + 1;
                view.row.table.insertRow(insertIndex, newRow);
                ResultListener listener = view.addRowListener;
                // The listener is optional: without it the table still changes, but nothing is
                // notified.
                if (listener != null) {
                    listener.onResult(insertIndex, newRow);
                }
                break;
            }
            case 1:
                view.smallEdit.requestFocus();
                view.smallCount = view.smallCount.add(BigDecimal.ONE);
                view.binding.includeHeader.setServer(ConvertUtils.decimalToString(view.smallCount));
                break;
            case 2:
                view.smallEdit.requestFocus();
                // At zero the minus does nothing and the box is left untouched, so no
                // recalculation fires. Otherwise one is taken off, and a result at or below zero,
                // for example 0.5 minus 1, is clamped to zero.
                if (view.smallCount.compareTo(BigDecimal.ZERO) != 0) {
                    BigDecimal decreased = view.smallCount.subtract(BigDecimal.ONE);
                    view.smallCount = decreased.compareTo(BigDecimal.ZERO) <= 0 ? BigDecimal.ZERO : decreased;
                    view.binding.includeHeader.setServer(ConvertUtils.decimalToString(view.smallCount));
                }
                break;
            default:
                CartRecyclerAdapter.CartItemView.openAuditDialog(view);
        }
    }
}
