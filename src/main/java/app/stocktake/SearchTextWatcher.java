/*
 * Debounces typing in the search field. Each change cancels any pending search message and
 * schedules message 1 two seconds later, so searchHandler runs a single query once typing pauses.
 */
package app.stocktake;

import android.text.Editable;
import android.text.TextWatcher;

public final class SearchTextWatcher implements TextWatcher {
    public final StocktakeFragment2 fragment;

    public SearchTextWatcher(StocktakeFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        fragment.searchHandler.removeCallbacksAndMessages(null);
        fragment.searchHandler.sendEmptyMessageDelayed(1, 2000L);
    }
}
