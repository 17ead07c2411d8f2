/*
 * Copies the number typed into the owner's smallUnitInput into smallUnitCount, converted with
 * ConvertUtils.toDecimal, then asks the owner to recalculate its quantity. Edits made without
 * focus are skipped, so programmatic text changes do not alter the count.
 */
package app.stockcheck.list;

import android.text.Editable;
import android.text.TextWatcher;

import app.util.ConvertUtils;

public final class SecondaryQtyWatcher implements TextWatcher {
    public final StocktakeAdapter.StocktakeItemView owner;

    public SecondaryQtyWatcher(StocktakeAdapter.StocktakeItemView owner) {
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
        if (!(owner.smallUnitInput.hasFocus())) {
            return;
        }
        owner.smallUnitCount = ConvertUtils.toDecimal(editable);
        owner.recalcQuantity();
    }
}
