/*
 * Watches the remark field and calls the owner's submitQuantities after an edit, so the remark is
 * stored together with the quantities.
 */
package app.stockin2;

import android.text.Editable;
import android.text.TextWatcher;

/** Remark typed in the gift stock-in line editor: saved into the row while the field has focus. */
public final class RemarkWatcher implements TextWatcher {
    public final StockInEditFragment owner;

    public RemarkWatcher(StockInEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Changes made while the field lacks focus, for example text set from code, are ignored,
        // so only edits in the focused field trigger a save.
        if (!owner.remarkEdit.hasFocus()) {
            return;
        }
        owner.submitQuantities();
    }
}
