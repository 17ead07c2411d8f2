/*
 * Saves the sale data after each text change, but only while remarkEdit has focus, so changes made
 * while it is unfocused, such as text set from code, don't trigger a save.
 */
package app.sale.edit;

import android.text.Editable;
import android.text.TextWatcher;

public final class SearchTextWatcher implements TextWatcher {
    public final SaleEditFragment owner;

    public SearchTextWatcher(SaleEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!owner.remarkEdit.hasFocus()) {
            return;
        }
        owner.saveSaleData();
    }
}
