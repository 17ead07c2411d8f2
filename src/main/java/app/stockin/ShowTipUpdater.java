/*
 * Recomputes the showTip flag on every category row in categoryAdapter: it is true when some
 * entered row with positive quantity belongs to a subcategory whose parent is that category.
 */
package app.stockin;

import androidx.fragment.app.u0_2;

import app.db.DbHelper;
import app.table.Row;
import app.table.Table;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class ShowTipUpdater implements ObservableOnSubscribe<Integer> {
    public final PurchaseInboundEditFragment fragment;
    @Override
    public final void subscribe(ObservableEmitter<Integer> paramEmitter) {
        Table categories = fragment.categoryAdapter.data;
        int recordCount = categories.getRowCount();
        int quantity = fragment.editRows.getRowCount();
        for (int i = 0; i < recordCount; i++) {
            Row row = categories.getRow(i);
            // Each row is reset to false first, so a category whose rows dropped to zero quantity
            // loses its marker; for example, a row of quantity 3 in a child of category A marks A.
            row.putExtra(false, "showTip");
            String rid = row.getString("id");
            for (int index = 0; index < quantity; index++) {
                // Stops when editRows no longer has the row count read before the loop, so getRow
                // is not called on a table that has changed size.
                if (quantity != fragment.editRows.getRowCount()) {
                    break;
                }
                Row detail = fragment.editRows.getRow(index);
                if (rid.equals(DbHelper.getCategory(detail.getUuid("cplbid")).parentId.toString()) && detail.getInt("quantity") > 0) {
                    row.putExtra(true, "showTip");
                    break;
                }
            }
        }
        u0_2.m(1, paramEmitter);

    }

    public ShowTipUpdater(PurchaseInboundEditFragment fragment) {
        this.fragment = fragment;
    }
}
