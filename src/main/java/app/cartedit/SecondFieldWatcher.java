/*
 * On each edit of its field, parses the text into the owner's k_middle value and has the owner
 * recalculate its amount; there is no focus check, so text set by code also triggers it.
 */
package app.cartedit;

import android.text.Editable;
import android.text.TextWatcher;

import app.util.ConvertUtils;

public final class SecondFieldWatcher implements TextWatcher {
    public final CartAdapter.CartItemView owner;

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable s) {
        this.owner.k_middle = ConvertUtils.toDecimal(s);
        this.owner.recalcAmount();
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public SecondFieldWatcher(CartAdapter.CartItemView itemView) {
        this.owner = itemView;
    }
}
