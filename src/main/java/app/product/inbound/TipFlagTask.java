/*
 * Runs over the editor's first-level categories and, for each, scans the current tab's lines for
 * one with a positive quantity whose product category has that category as parent. It sets the
 * "showTip" extra to match, then emits once so the observer redraws the list.
 */
package app.product.inbound;

import app.db.DbHelper;
import app.table.Row;
import app.table.Table;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Marks each first-level category ("showTip") that holds an entered line of the current tab with a
 * positive quantity; AdapterRefreshObserver then redraws the category list.
 */
public final class TipFlagTask implements ObservableOnSubscribe<Integer> {
    public final ProductInboundEditFragment fragment;

    public TipFlagTask(ProductInboundEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void subscribe(ObservableEmitter<Integer> emitter) {
        Table categories = fragment.categoryAdapter.data;
        // Lines of the tab at selectedPosition.
        Table lines = fragment.rowCollection.getTable(fragment.selectedPosition);
        // The count is taken once so the scan can notice rows being added or removed while it
        // runs.
        int lineCount = lines.getRowCount();
        for (int i = 0; i < categories.getRowCount(); i++) {
            Row category = categories.getRow(i);
            // Cleared first, so a category whose lines were removed loses its mark.
            category.putExtra(false, "showTip");
            String id = category.getString("id");
            for (int j = 0; j < lineCount; j++) {
                // the lines may change on the main thread meanwhile
                if (lineCount != lines.getRowCount()) {
                    break;
                }
                Row line = lines.getRow(j);
                // Parent ids are compared as strings with the category's "id"; the first
                // qualifying line ends the scan for that category.
                if (id.equals(DbHelper.getCategory(line.getUuid("cplbid")).parentId.toString()) && line.getInt("quantity") > 0) {
                    category.putExtra(true, "showTip");
                    break;
                }
            }
        }
        // The fixed value 1 only signals that the marks are set.
        emitter.onNext(1);
        emitter.onComplete();
    }
}
