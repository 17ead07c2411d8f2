/*
 * Runs off the main thread and sets a showTip extra on each top-level category row when the cart
 * holds a positive quantity of a product whose category's parent is that row. Its subscriber then
 * redraws the list.
 */
package app.alterex;

import androidx.fragment.app.u0_2;

import app.db.DbHelper;
import app.table.Row;
import app.table.Table;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * 后台线程中标记含有已录入商品的类别
 */
public final class ShowTipTask implements ObservableOnSubscribe<Integer> {
    public final StorageInEditFragment owner;

    public ShowTipTask(StorageInEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void subscribe(ObservableEmitter<Integer> e) {
        Table item = this.owner.categoryAdapter.data;
        int count = item.getRowCount();
        int cartCount = this.owner.cartData.getRowCount();

        for (int i = 0; i < count; i++) {
            Row row = item.getRow(i);
            // Reset first, so a category whose items left the cart loses its marker.
            row.putExtra(Boolean.FALSE, "showTip");
            String flbid = row.getString("id");

            for (int j = 0; j < cartCount; j++) {
                // The cart may change on another thread during this scan; if its size differs from
                // the snapshot, the search for this row stops.
                if (cartCount != this.owner.cartData.getRowCount()) {
                    break;
                }

                Row cartRow = this.owner.cartData.getRow(j);
                String cartFlbid = DbHelper.getCategory(cartRow.getUuid("cplbid")).parentId.toString();

                if (flbid.equals(cartFlbid) ) {
                    int quantity = cartRow.getInt("quantity");

                    if (quantity > 0) {
                        row.putExtra(Boolean.TRUE, "showTip");
                        break;
                    }
                }
            }
        }

        u0_2.m(1, e);
    }
}
