/*
 * Sets showTip on each category row of the owner's category adapter. The flag is true when some
 * product in productTable has quantity above 0 and belongs to a sub-category whose parent is that
 * category.
 */
package app.audit;

import androidx.fragment.app.u0_2;

import app.db.DbHelper;
import app.table.Row;
import app.table.Table;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

// 为每个商品类别标记是否含有数量大于 0 的商品（showTip）
public final class AuditTipTask implements ObservableOnSubscribe<Integer> {
    public final StockInEditFragment owner;

    public AuditTipTask(StockInEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void subscribe(ObservableEmitter<Integer> emitter) {
        Table categories = owner.categoryAdapter.data;
        int categoryCount = categories.getRowCount();
        int productCount = owner.productTable.getRowCount();

        for (int i = 0; i < categoryCount; i++) {
            Row category = categories.getRow(i);
            // Reset first, so a category stays false unless a matching product is found during
            // this pass.
            category.putExtra(false, "showTip");
            String categoryId = category.getString("id");

            // 商品表的行数发生变化时停止比较
            for (int j = 0; j < productCount && productCount == owner.productTable.getRowCount(); j++) {
                // The scan ends early once productTable's row count differs from the count taken
                // before the loops; after that, every later category is left false.
                Row product = owner.productTable.getRow(j);
                // For example, a product under a sub-category of category X with quantity 3 sets
                // X's tip and ends the scan for X.
                if (categoryId.equals(DbHelper.getCategory(product.getUuid("cplbid")).parentId.toString()) && product.getInt("quantity") > 0) {
                    category.putExtra(true, "showTip");
                    break;
                }
            }
        }

        u0_2.m(1, emitter);
    }
}
