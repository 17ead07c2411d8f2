/*
 * Saves the owner's record after each text change, but only while the remark field holds focus.
 */
package app.stocktake2;

import android.text.Editable;
import android.text.TextWatcher;

public final class FocusTextWatcher implements TextWatcher {
    public final StocktakeEditFragment owner;

    public FocusTextWatcher(StocktakeEditFragment owner) {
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
        // Changes that arrive while remarkEdit lacks focus, such as text set from code, skip the
        // save.
        if (!owner.remarkEdit.hasFocus()) {
            return;
        }
        owner.saveRecord();
    }
}
