/*
 * Keeps the owning row view's box count in step with its box-count field. After each edit it
 * parses the text and has the owner recompute the row's total quantity. Edits are ignored while
 * the owner has no data row attached.
 */
package app.ui.item;

import android.text.Editable;
import android.text.TextWatcher;

public final class BoxCountWatcher implements TextWatcher {
    public final CgrkDetailItemView owner;

    public BoxCountWatcher(CgrkDetailItemView owner) {
        this.owner = owner;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (owner.dataRow == null)
            return;

        String text = owner.boxCountEdit.getText().toString();
        // Empty text counts as zero; non-numeric or overflowing text is ignored and keeps the count.
        try {
            owner.boxCount = text.isEmpty() ? 0 : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return;
        }
        // Reached only after a successful parse, so writeBack recombines the counts using the new
        // box count.
        CgrkDetailItemView.writeBack(owner);
    }
}
