/*
 * On any result, refills the owning cart row view from its data through fillFromRow and then saves
 * the row with saveRow.
 */
package app.cartedit;

import app.melrozo.config.ResultListener;
import app.table.Row;

public final class RefreshCallback implements ResultListener {
    public final CartAdapter.CartItemView owner;

    @Override // app.melrozo.config.ResultListener
    public final void onResult(int id, Row row) {
        CartAdapter.CartItemView.fillFromRow(this.owner);
        this.owner.saveRow();
    }

    public RefreshCallback(CartAdapter.CartItemView itemView) {
        this.owner = itemView;
    }
}
