/*
 * Responds to a result by running bindRow on the owner, then binding the owner's own row again at
 * position 0 with enabled true. The code and row delivered with the result are ignored.
 */
package app.stockcheck.list;

import app.melrozo.config.ResultListener;
import app.table.Row;

public final class RefreshListener implements ResultListener {
    public final StocktakeAdapter.StocktakeItemView owner;

    public RefreshListener(StocktakeAdapter.StocktakeItemView owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int i, Row row) {
        StocktakeAdapter.StocktakeItemView.bindRow(owner);
        owner.bind(0, owner.row, true);
    }
}
