/*
 * Copies the number typed into the owner's midUnitInput into midUnitCount, converted with
 * ConvertUtils.toDecimal, then asks the owner to recalculate its quantity. Only edits made while
 * the field has focus count, so text set by code leaves the count unchanged.
 */
package app.stockcheck.list;

import android.text.Editable;
import android.text.TextWatcher;

import app.util.ConvertUtils;

public final class PrimaryQtyWatcher implements TextWatcher {
    public final StocktakeAdapter.StocktakeItemView owner;

    public PrimaryQtyWatcher(StocktakeAdapter.StocktakeItemView owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (!(owner.midUnitInput.hasFocus())) {
            return;
        }
        owner.midUnitCount = ConvertUtils.toDecimal(editable);
        owner.recalcQuantity();
    }
}
