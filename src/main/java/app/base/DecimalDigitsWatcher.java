/*
 * Cuts an EditTextDelayOnChanged's text after every edit so that no more than the control's digits
 * setting follow the decimal point.
 */
package app.base;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixrilor.android.control.EditTextDelayOnChanged;

public final class DecimalDigitsWatcher implements TextWatcher {
    public final EditTextDelayOnChanged delayedEditText;

    public DecimalDigitsWatcher(EditTextDelayOnChanged editTextDelayOnChanged) {
        this.delayedEditText = editTextDelayOnChanged;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Cut off decimals beyond the configured number of digits.
        int digits = this.delayedEditText.digits;
        // A digits value of 0 or less turns the limit off.
        if (digits > 0) {
            String trim = editable.toString().trim();
            int indexOf = trim.indexOf(".");
            // Example: digits 2 and text "3.14159" give a dot at 1 and length 7; 7 - 1 = 6 is more
            // than 3, so delete(4, 7) leaves "3.14".
            if (indexOf >= 0 && trim.length() - indexOf > digits + 1) {
                editable.delete(indexOf + digits + 1, trim.length());
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
