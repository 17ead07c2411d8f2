/*
 * Only afterTextChanged acts. It reparses the whole box text on every change, not just the edited
 * part, so largeCount always follows what the box shows. The view's static applyQuantity then does
 * the recalculating and saving.
 */
package stockin.ui;

import android.text.Editable;
import android.text.TextWatcher;

import app.util.ConvertUtils;

/**
 * Reads the large-unit box of a stock-in audit cart line into largeCount and recalculates and saves the row
 * after each edit (also after the plus / minus buttons write the box).
 */
public final class InputListner1 implements TextWatcher {
    public final CartRecyclerAdapter.CartItemView view;

    public InputListner1(CartRecyclerAdapter.CartItemView view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // nothing to save before a row is bound
        if (view.row == null) {
            return;
        }
        // The entire current text is converted; how blank or non-numeric text turns out is decided
        // by ConvertUtils.toDecimal.
        view.largeCount = ConvertUtils.toDecimal(editable.toString());
        CartRecyclerAdapter.CartItemView.applyQuantity(view);
    }
}
