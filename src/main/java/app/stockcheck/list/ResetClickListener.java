/*
 * Handles four actions chosen by the action code: clearing a row's count, stepping the big-unit
 * count down, opening the edit page, or filling the count from the row's "zmsl" quantity. Like the
 * other listeners, it writes StocktakeItemView's public count fields and editor text directly. It
 * then relies on recalcQuantity to total and save the result.
 */
package app.stockcheck.list;

import android.view.View;

import app.stockcheck.list.StocktakeAdapter.StocktakeItemView;
import app.util.ConvertUtils;
import app.util.IdGenerator;

import java.math.BigDecimal;

public final class ResetClickListener implements View.OnClickListener {
    private final StocktakeItemView item;

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                // The row is reset before the fields are cleared. With all three fields empty,
                // saveRow keeps sfpd at "0" and removes the row's linked copy from gwcDataTable.
                item.row.setString("spsl", "0");
                item.row.setString("sfpd", "0");
                item.binding.quantityEditor.setAddress("");
                item.binding.quantityEditor.setPassword("");
                item.binding.quantityEditor.setServer("");
                item.binding.quantityEditor.fieldOne.setText("");
                item.binding.quantityEditor.fieldTwo.setText("");
                item.binding.quantityEditor.fieldThree.setText("");
                item.bigUnitCount = BigDecimal.ZERO;
                item.midUnitCount = BigDecimal.ZERO;
                item.smallUnitCount = BigDecimal.ZERO;
                item.recalcQuantity();
                break;
            case 1:
                item.bigUnitInput.requestFocus();
                if (item.bigUnitCount.compareTo(BigDecimal.ZERO) != 0) {
                    // Same clamp as the other decrements: 2 becomes 1, 0.5 becomes 0, and a zero
                    // count is not touched.
                    item.bigUnitCount = item.bigUnitCount.subtract(BigDecimal.ONE).compareTo(BigDecimal.ZERO) <= 0 ? BigDecimal.ZERO : item.bigUnitCount.subtract(BigDecimal.ONE);
                    item.binding.quantityEditor.setAddress(ConvertUtils.decimalToString(item.bigUnitCount));
                }
                break;
            case 2:
                StocktakeItemView.submitPandian(item);
                break;
            default:
                if (item.row == null) return;
                // This splits "zmsl" using the row's own rates rather than the product's:
                // "ProductConvertRate" small units per big unit and "zjhsbl" per mid unit.
                int bigUnitRate = item.row.getInt("zjhsbl");
                BigDecimal midUnitRate = item.row.getDecimal("ProductConvertRate");
                int totalQuantity = item.row.getInt("zmsl");// 库存数量
                int bigUnitCount = 0;
                int midUnitCount = 0;
                int smallUnitCount = 0;

                // A zero quantity writes "0" into each field, so saveRow still marks the row
                // counted, with a total of 0.
                if (totalQuantity == 0) {
                    item.binding.quantityEditor.fieldOne.setText("0");
                    item.binding.quantityEditor.fieldTwo.setText("0");
                    item.binding.quantityEditor.fieldThree.setText("0");
                    item.bigUnitCount = BigDecimal.ZERO;
                    item.midUnitCount = BigDecimal.ZERO;
                    item.smallUnitCount = BigDecimal.ZERO;
                } else {

                    // A big-unit rate of 1 puts everything in small units.
                    if (midUnitRate.intValue() == 1) {
                        smallUnitCount = totalQuantity;
                    } else if (item.row.getUuid("zjldwid").compareTo(IdGenerator.emptyId()) != 0 && bigUnitRate != 0) {
                        bigUnitCount = totalQuantity / midUnitRate.intValue();
                        midUnitCount = (totalQuantity - bigUnitCount * midUnitRate.intValue()) / bigUnitRate;
                        smallUnitCount = totalQuantity - bigUnitCount * midUnitRate.intValue() - midUnitCount * bigUnitRate;
                    } else {
                        // Without a mid unit, 25 at rate 12 gives big 2 and small 1.
                        bigUnitCount = totalQuantity / midUnitRate.intValue();
                        smallUnitCount = totalQuantity - bigUnitCount * midUnitRate.intValue();
                    }
                    // Zero parts show as empty text. Because the total here is nonzero, at least
                    // one field is non-empty, and saveRow reads that as counted.
                    item.binding.quantityEditor.fieldOne.setText(bigUnitCount == 0 ? "" : item.formatQuantity(bigUnitCount));
                    item.binding.quantityEditor.fieldTwo.setText(midUnitCount == 0 ? "" : item.formatQuantity(midUnitCount));
                    item.binding.quantityEditor.fieldThree.setText(smallUnitCount == 0 ? "" : smallUnitCount + "");
                    item.bigUnitCount = new BigDecimal(bigUnitCount + "");
                    item.midUnitCount = new BigDecimal(midUnitCount + "");
                    item.smallUnitCount = new BigDecimal(smallUnitCount + "");
                }
                // Runs on both branches, so the filled total is saved.
                item.recalcQuantity();
        }

    }

    private final int action;

    public ResetClickListener(StocktakeItemView view, int action) {
        this.action = action;
        this.item = view;

    }
}
