/*
 * Text watcher on the fieldThree input of an OrderDetailEditItem's horizontal include that asks
 * the owner to recalculate after an edit.
 */
package app.ui.item;

import android.text.Editable;
import android.text.TextWatcher;

/** Recalculates when the third stock input is edited by the user. */
public final class ThirdFieldWatcher implements TextWatcher {
    public final OrderDetailEditItem owner;

    public ThirdFieldWatcher(final OrderDetailEditItem owner) {
        this.owner = owner;
    }

    @Override
    public final void afterTextChanged(final Editable editable) {
        // Because of the focus check, text changes made while focus is on another view, for
        // example values set by code, do not start a recalculation.
        if (owner.binding.horizontalInclude.fieldThree.hasFocus()) owner.recalculate();
    }

    @Override
    public final void beforeTextChanged(final CharSequence charSequence, final int i, final int i1, final int i2) {}

    @Override
    public final void onTextChanged(final CharSequence charSequence, final int i, final int i1, final int i2) {}
}
