/*
 * Steps the big-unit or mid-unit count of a StocktakeItemView up or down, chosen by the action
 * code. Any other code opens the edit page through submitPandian. Each branch writes the item's
 * public count fields and editor text directly.
 */
package app.stockcheck.list;

import android.view.View;

import app.stockcheck.list.StocktakeAdapter.StocktakeItemView;
import app.util.ConvertUtils;

import java.math.BigDecimal;

public final class UnitStepClickListener implements View.OnClickListener {
    private final StocktakeItemView item;

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                // Focus moves to the stepped field first; QuantityTextWatcher ignores big-unit
                // changes unless bigUnitInput has focus.
                item.bigUnitInput.requestFocus();
                item.bigUnitCount = item.bigUnitCount.add(BigDecimal.ONE);
                item.binding.quantityEditor.setAddress(ConvertUtils.decimalToString(item.bigUnitCount));
                break;
            case 1:
                item.midUnitInput.requestFocus();
                item.midUnitCount = item.midUnitCount.add(BigDecimal.ONE);
                item.binding.quantityEditor.setPassword(ConvertUtils.decimalToString(item.midUnitCount));
                break;
            case 2:
                item.midUnitInput.requestFocus();
                if (item.midUnitCount.compareTo(BigDecimal.ZERO) != 0) {
                    // Clamps at zero like the other decrements: 2 becomes 1 and 0.5 becomes 0. A
                    // zero count leaves the text as it is.
                    item.midUnitCount = item.midUnitCount.subtract(BigDecimal.ONE).compareTo(BigDecimal.ZERO) <= 0 ? BigDecimal.ZERO : item.midUnitCount.subtract(BigDecimal.ONE);
                    item.binding.quantityEditor.setPassword(ConvertUtils.decimalToString(item.midUnitCount));
                }
                break;
            default:
                // editButton uses code 3 and lands here.
                StocktakeItemView.submitPandian(item);
                break;
        }
    }

    private final int action;

    public UnitStepClickListener(StocktakeItemView item, int action) {
        this.action = action;
        this.item = item;

    }
}
