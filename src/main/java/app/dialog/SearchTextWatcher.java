/*
 * Debounces typing. Each edit drops everything queued on the picker's handler and posts message 1
 * again. Only the last edit in a burst starts a search, 2000 ms after that edit.
 */
package app.dialog;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Search box of the salesman picker: the search runs once typing has paused for 2 s (message 1
 * of the picker's handler clicks its search button).
 */
public final class SearchTextWatcher implements TextWatcher {
    public final SalesmanPickerDialog owner;

    public SearchTextWatcher(SalesmanPickerDialog owner) {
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
        owner.handler.removeCallbacksAndMessages(null);
        owner.handler.sendEmptyMessageDelayed(1, 2000L);
    }
}
