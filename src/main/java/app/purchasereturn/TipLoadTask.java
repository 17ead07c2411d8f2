/*
 * Recomputes a showTip extra on every category row in the adapter's table. The flag is true when
 * some cart row with a positive quantity has a category whose parent id equals that row's id. When
 * all rows are done, it hands the emitter to a helper together with the value 1.
 */
package app.purchasereturn;

import androidx.fragment.app.u0_2;

import app.db.DbHelper;
import app.table.Row;
import app.table.Table;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class TipLoadTask implements ObservableOnSubscribe<Integer> {
    public final PurchaseReturnFragment fragment;

    public TipLoadTask(PurchaseReturnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        Table it = fragment.categoryAdapter.data;

        int rows = it.getRowCount();
        int rowCount = fragment.cartData.getRowCount();
        for (int i = 0; i < rows; ++i) {
            Row row = it.getRow(i);
            // The flag is cleared first, so a category whose matching cart rows are gone loses its
            // tip.
            row.putExtra(false, "showTip");

            String id = row.getString("id");

            // The scan also stops once the cart's row count differs from the count read before the
            // loops. After that, every later category keeps showTip false, because the check fails
            // at once.
            for (int j = 0; j < rowCount
                    && rowCount == fragment.cartData.getRowCount(); ++j) {
                Row row2 = fragment.cartData.getRow(j);
                // The lookup runs for each pair of category and cart row, and break stops at the
                // first match.
                if (id.equals(DbHelper.getCategory(row2.getUuid("cplbid")).parentId.toString()) && row2.getInt("quantity") > 0) {
                    row.putExtra(true, "showTip");
                    break;
                }
            }
        }

        u0_2.m(1, emitter);
    }
}
