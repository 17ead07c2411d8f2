/*
 * Recomputes the showTip extra on every category row. A row is flagged when some cart row with
 * quantity above zero belongs to a category whose parentId matches the row's id. Once done it
 * emits 1, which AdapterRefreshCallback uses only as a redraw signal.
 */
package app.refund;

import app.db.DbHelper;
import app.table.Row;
import app.table.Table;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class TipFlagTask implements ObservableOnSubscribe<Integer> {
    public final InboundEditFragment fragment;

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        Table table = fragment.categoryAdapter.data;
        int tableLength = table.getRowCount();
        int cartCount = fragment.cartRows.getRowCount();
        // mark categories that contain products with quantity
        for (int i = 0; i < tableLength; i++) {
            Row row = table.getRow(i);
            // Each row is reset first, so categories whose cart quantities dropped to zero lose
            // their tip.
            row.putExtra(
                    false,
                    "showTip"
            );
            String categoryId = row.getString("id");
            for (int j = 0; j < cartCount; j++) {
                // If cartRows changed size since the count was taken, scanning stops for this
                // category and its flag stays false.
                if (cartCount != fragment.cartRows.getRowCount()) {
                    break;
                }
                Row product = fragment.cartRows.getRow(j);
                if (categoryId.equals(
                        DbHelper.getCategory(product.getUuid("cplbid")).parentId.toString()
                )) {

                    if (product.getInt("quantity") > 0) {
                        row.putExtra(
                                true,
                                "showTip"
                        );
                        break;
                    }
                }
            }
        }
        emitter.onNext(1);
        emitter.onComplete();
    }

    public TipFlagTask(InboundEditFragment fragment) {
        this.fragment = fragment;
    }
}
