/*
 * Marks each category in the fragment's category adapter with showTip true when some selected row
 * with a positive quantity has a product category whose parent id equals that category's id, and
 * false otherwise, then passes 1 and the emitter to a helper.
 */
package app.scrap;

import androidx.fragment.app.u0_2;

import app.db.DbHelper;
import app.table.Row;
import app.table.Table;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class TipUpdateSource implements ObservableOnSubscribe<Integer> {
    public final ProductListFragment owner;

    @Override
    public final void subscribe(ObservableEmitter it) {
        Table categories = owner.categoryAdapter.data;
        int categoryCount = categories.getRowCount();
        int selectedCount = owner.selectedRows.getRowCount();

        for (int categoryIndex = 0; categoryIndex < categoryCount; ++categoryIndex) {
            Row category = categories.getRow(categoryIndex);
            // The flag is reset first, so a category that no longer matches loses its tip.
            category.putExtra(false, "showTip");
            String categoryId = category.getString("id");

            // The loop also stops if selectedRows changes size mid-scan; 3 categories and 5
            // selected rows mean up to 15 category lookups.
            for (int selectedIndex = 0; selectedIndex < selectedCount && selectedCount == owner.selectedRows.getRowCount(); ++selectedIndex) {
                Row selected = owner.selectedRows.getRow(selectedIndex);
                if (categoryId.equals(DbHelper.getCategory(selected.getUuid("cplbid")).parentId.toString()) && selected.getInt("quantity") > 0) {
                    category.putExtra(true, "showTip");
                    break;
                }
            }
        }

        u0_2.m(1, it);
    }

    public TipUpdateSource(ProductListFragment fragment) {
        super();
        this.owner = fragment;
    }
}
