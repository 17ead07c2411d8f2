/*
 * Keeps the "bz" remark field of the shared static dataStore equal to the remark EditText after
 * every edit. The other two callbacks do nothing.
 */
package app.alterex;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher on remark EditText. Updates dataStore on every change.
 */
public final class RemarkTextWatcher implements TextWatcher {

    public final StockInAuditFragment fragment;

    public RemarkTextWatcher(StockInAuditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the whole text from fragment.remarkEdit rather than from the Editable passed in.
        StockInAuditFragment.dataStore.setString("bz", fragment.remarkEdit.getText().toString());
    }
}
