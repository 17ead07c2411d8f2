/*
 * Copies remarkInput into the owner's looseCount and asks the view to recalculate. Changes
 * arriving before a row is bound, or while the field has no focus, are dropped, so text placed
 * there by the adapter is not counted.
 */
package app.stockcheck.list;

import android.text.Editable;
import android.text.TextWatcher;

public final class ItemThirdWatcher implements TextWatcher {
    public final StockCheckItemView owner;

    public ItemThirdWatcher(StockCheckItemView owner) {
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
        if (owner.dataRow == null || !owner.binding.includeEdit.remarkInput.hasFocus()) {
            return;
        }
        owner.looseCount = android.support.v4.media.c_2.c(owner.binding.includeEdit.remarkInput);
        owner.recalculate();
    }
}
