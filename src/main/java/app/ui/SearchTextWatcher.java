/*
 * Debounces the warehouse search box: every edit cancels pending messages and schedules message 1
 * two seconds later, so the query runs only after typing pauses.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

public final class SearchTextWatcher implements TextWatcher {
    public final WarehouseSelectFragment fragment;

    public SearchTextWatcher(WarehouseSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable text) {
        // Removing everything first restarts the 2000 ms wait on each keystroke; typing a, b and c
        // within two seconds leads to one search.
        this.fragment.searchHandler.removeCallbacksAndMessages((Object) null);
        this.fragment.searchHandler.sendEmptyMessageDelayed(1, 2000);
    }

    @Override
    public void beforeTextChanged(CharSequence text, int index, int before, int after) {

    }

    @Override
    public void onTextChanged(CharSequence text, int index, int before, int after) {

    }
}
