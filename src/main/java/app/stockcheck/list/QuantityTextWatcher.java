/*
 * Turns edits of the big-unit field into a new bigUnitCount and a recalculated, saved total for
 * its StocktakeItemView.
 */
package app.stockcheck.list;

import android.text.Editable;
import android.text.TextWatcher;

import app.stockcheck.list.StocktakeAdapter.StocktakeItemView;
import app.util.ConvertUtils;

public final class QuantityTextWatcher implements TextWatcher {
    private final StocktakeItemView item;

    @Override
    public void afterTextChanged(Editable e) {
        // Text set while bigUnitInput lacks focus is ignored, such as bind clearing the fields.
        if (!item.bigUnitInput.hasFocus()) return;

        item.bigUnitCount = ConvertUtils.toDecimal(e);
        item.recalcQuantity();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    public QuantityTextWatcher(StocktakeItemView item) {
        this.item = item;
    }
}
