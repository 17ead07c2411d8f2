/*
 * Search-field button listener that passes the entered query to the stock search fragment's
 * searchStock on each tap.
 */
package app.ui;

import com.ixrilor.android.control.LKQueryEditText;

public final class QueryEditListener implements LKQueryEditText.ButtonClickListener {
    public final StockSearchFragment owner;

    @Override
    public void onButtonClick(String query) {
        this.owner.searchStock(query);
    }

    public QueryEditListener(StockSearchFragment fragment) {
        this.owner = fragment;
    }
}
