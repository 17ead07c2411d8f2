/*
 * Runs a store search with the current search-box text, after clearing every pending handler
 * message so a queued message 1 doesn't repeat the search.
 */
package app.dialog;

import android.view.View;

public final class SearchClickListener implements View.OnClickListener {
    public final ChooseStoreDialog owner;

    public SearchClickListener(ChooseStoreDialog _owner) {
        owner = _owner;
    }

    @Override
    public void onClick(View v) {
        owner.handler.removeCallbacksAndMessages(null);
        owner.loadStores(owner.binding.searchBox.getText().toString());
    }
}
