/*
 * Watches the pack count field of a cart dialog row. After each change that passes its guards, the
 * count read from the field replaces the holder's packs value, and notifyQuantityChanged works
 * from it. The plus button writes the same field, so it reaches here as well.
 */
package ui.cart;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Takes the pack count typed in its field and writes the new total quantity back to the row.
 */
public final class LooseCountWatcher implements TextWatcher {
    public final CartDialogFragment.ProductRowViewHolder holder;

    public LooseCountWatcher(CartDialogFragment.ProductRowViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        CartDialogFragment.ProductRowViewHolder holder = this.holder;
        // Text that bind() sets while the field has no focus is not a user edit, and a row not
        // bound yet has nothing to update.
        if (holder.row == null || !holder.binding.bindingRef.fieldTwo.hasFocus()) {
            return;
        }
        // The value is read from the field itself, not from the Editable argument, and stored
        // before the notification so the update sees the new pack count.
        holder.packs = android.support.v4.media.c_2.c(holder.binding.bindingRef.fieldTwo);
        CartDialogFragment.ProductRowViewHolder.notifyQuantityChanged(holder);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
