/*
 * Keeps the owner's loose count in step with its loose-count field. After each edit it parses the
 * text and has the owner recompute the row's total quantity. Nothing happens while no row is
 * attached.
 */
package app.ui.item;

import android.text.Editable;
import android.text.TextWatcher;

public final class SmallCountWatcher implements TextWatcher {
    public final CgrkDetailItemView owner;

    public SmallCountWatcher(CgrkDetailItemView owner) {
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

        String text = owner.looseCountEdit.getText().toString();
        // Empty text is zero; invalid or too large numbers are ignored and keep the previous count.
        try {
            owner.looseCount = text.isEmpty() ? 0 : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return;
        }
        // Reached only on a successful parse, so the total is recombined with the new loose count.
        CgrkDetailItemView.writeBack(owner);
    }
}
