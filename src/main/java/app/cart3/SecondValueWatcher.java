/*
 * Takes each edit of the middle-unit field as the new midUnitQty and has the row recalculate.
 */
package app.cart3;

import android.text.Editable;
import android.text.TextWatcher;

import app.util.ConvertUtils;

public final class SecondValueWatcher implements TextWatcher {

    public final InitialStockItemView row;

    public SecondValueWatcher(InitialStockItemView row) {
        this.row = row;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public final void afterTextChanged(Editable s) {
        // There is no focus check here, so text set by the step buttons also reaches recalculate.
        row.midUnitQty = ConvertUtils.toDecimal(s);
        InitialStockItemView.recalculate(this.row);
    }

}
