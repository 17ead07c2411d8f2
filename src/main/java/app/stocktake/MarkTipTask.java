/*
 * Computes off the main thread which first-level categories get a tip mark, then emits one value
 * so RefreshCallback redraws the list. It reads the fragment's categoryAdapter data and
 * entryRecords, and writes showTip into each category row. When either table is null nothing is
 * marked, but the value is still emitted so the subscriber always gets an answer.
 */
package app.stocktake;

import app.db.DbHelper;
import app.table.Row;
import app.table.Table;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.UUID;

/**
 * Sets showTip on each first-level category of the count entry that holds a counted row (sfpd) of
 * this stocktake, matched on the row's category CPLBID or that category's parent.
 */
public final class MarkTipTask implements ObservableOnSubscribe<Integer> {
    public final StocktakeFragment fragment;

    public MarkTipTask(StocktakeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void subscribe(ObservableEmitter<Integer> emitter) {
        Table categories = fragment.categoryAdapter.data;
        Table entries = fragment.entryRecords;
        if (categories != null && entries != null) {
            for (Row category : categories.rows) {
                boolean counted = false;
                String categoryId = category.getString("id");
                // The !counted test ends the scan at the first match, for example a counted row
                // whose CPLBID equals the category id or whose category's parent does.
                for (int i = 0; i < entries.getRowCount() && !counted; i++) {
                    Row entry = entries.getRow(i);
                    if (!entry.getBoolean("sfpd")) {
                        continue;
                    }
                    UUID cplbid = entry.getUuid("CPLBID");
                    // Ids are compared as text ignoring case, so an upper-case id string still
                    // matches the lower-case form produced by UUID.toString.
                    counted = categoryId.equalsIgnoreCase(cplbid.toString())
                            || categoryId.equalsIgnoreCase(DbHelper.getCategory(cplbid).parentId.toString());
                }
                // Every category is written, true or false, so a mark from an earlier run is
                // cleared once no counted row matches.
                category.putExtra(counted, "showTip");
            }
        }
        emitter.onNext(1);
        emitter.onComplete();
    }
}
