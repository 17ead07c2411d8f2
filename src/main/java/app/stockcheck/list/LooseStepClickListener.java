/*
 * Zeroes a row's count or steps its small-unit count up or down, depending on the action code
 * given at construction. Each branch writes the StocktakeItemView's public count fields and editor
 * text directly. Any other code opens the edit page through submitPandian.
 */
package app.stockcheck.list;

import android.view.View;

import app.stockcheck.list.StocktakeAdapter.StocktakeItemView;
import app.util.ConvertUtils;
import app.util.UiHelper;

import com.ixrilor.melrozo.R;

import java.math.BigDecimal;

public final class LooseStepClickListener implements View.OnClickListener {
    private final StocktakeItemView item;

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                if (item.row == null) return;
                // Zeroing is refused with a toast while the row's "ycksl" value is nonzero.
                if (item.row.getInt("ycksl") != 0)
                    UiHelper.toastResource(R.string.dongjieKucunPandian_panling);
                else {
                    // The fields get "0", not empty text, before recalcQuantity runs. saveRow
                    // treats any non-empty field as counted, so the row ends with sfpd "1" and a
                    // total of 0.
                    item.binding.quantityEditor.fieldOne.setText("0");
                    item.binding.quantityEditor.fieldTwo.setText("0");
                    item.binding.quantityEditor.fieldThree.setText("0");
                    item.bigUnitCount = BigDecimal.ZERO;
                    item.midUnitCount = BigDecimal.ZERO;
                    item.smallUnitCount = BigDecimal.ZERO;
                    item.recalcQuantity();
                }
                break;
            case 1:
                item.smallUnitInput.requestFocus();
                item.smallUnitCount = item.smallUnitCount.add(BigDecimal.ONE);
                item.binding.quantityEditor.setServer(ConvertUtils.decimalToString(item.smallUnitCount));
                break;
            case 2:
                item.smallUnitInput.requestFocus();
                if (item.smallUnitCount.compareTo(BigDecimal.ZERO) != 0) {
                    // Clamps at zero: 3 becomes 2, and 0.5 would give -0.5, so it is set to 0. A
                    // count already at zero is left alone and its text is not rewritten.
                    item.smallUnitCount = item.smallUnitCount.subtract(BigDecimal.ONE).compareTo(BigDecimal.ZERO) <= 0 ? BigDecimal.ZERO : item.smallUnitCount.subtract(BigDecimal.ONE);
                    item.binding.quantityEditor.setServer(ConvertUtils.decimalToString(item.smallUnitCount));
                }
                break;
            default:
                // The editArea click uses code 3 and lands here.
                StocktakeItemView.submitPandian(item);

        }
    }

    private final int action;

    public LooseStepClickListener(StocktakeItemView item, int action) {
        super();
        this.item = item;
        this.action = action;
    }
}
