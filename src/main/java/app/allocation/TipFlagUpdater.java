/*
 * Marks each category row in the fragment's adapter data with a "showTip" extra. The flag is true
 * when at least one cart row has a positive quantity and its product category's parent id equals
 * that row's id. It then hands the emitter to a helper, whose value an observer such as
 * AdapterRefreshObserver uses as a cue to redraw.
 */
package app.allocation;

import androidx.fragment.app.u0_2;
import app.db.DbHelper;
import app.table.Row;
import app.table.Table;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

// 根据购物车中已有商品的类别id来更新商品分类列表中标签图标的显示
public final class TipFlagUpdater implements ObservableOnSubscribe<Integer> {
    public final TransferEditFragment owner;

    @Override
    public final void subscribe(ObservableEmitter<Integer> emitter) {
        Table listTable = owner.adapter.data;
        int count = listTable.getRowCount();
        int cartCount = owner.cartItems.getRowCount();
        for (int i = 0; i < count; ++i) {
            Row listRow = listTable.getRow(i);

            // Every row is reset first, so a category whose cart items were removed loses its tip.
            listRow.putExtra(false, "showTip");

            final String id = listRow.getString("id");

            // The scan stops early if the cart's row count changes during the loop, which avoids
            // reading past a shrunk table.
            for (int j = 0; j < cartCount && cartCount == owner.cartItems.getRowCount(); ++j) {
                Row cartRow = owner.cartItems.getRow(j);
                // Each cart row's category is looked up in the database and compared by parentId
                // text. The first positive-quantity match sets the flag and breaks out of the
                // loop.
                if (id.equals(DbHelper.getCategory(cartRow.getUuid("cplbid")).parentId.toString())) {
                    if (cartRow.getInt("quantity") > 0) {
                        listRow.putExtra(true, "showTip");
                        break;
                    }
                }
            }
        }
        u0_2.m(1, emitter);
    }

    public TipFlagUpdater(final TransferEditFragment owner) {
        this.owner = owner;
    }
}
