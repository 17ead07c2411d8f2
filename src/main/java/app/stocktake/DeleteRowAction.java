/*
 * Removes one chosen item from the category chooser, keyed by the row's id column, then resyncs
 * the checked flags. The stream completes without emitting anything, so a subscriber can react
 * only in onComplete.
 */
package app.stocktake;

import app.table.Row;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;

public final class DeleteRowAction implements ObservableOnSubscribe<Void> {
    public final BaseChooseProductCategoryFragment fragment;
    public final Row row;

    public DeleteRowAction(BaseChooseProductCategoryFragment baseChooseProductCategoryFragment, Row row) {
        this.fragment = baseChooseProductCategoryFragment;
        this.row = row;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        this.fragment.removeChosenItem(this.row.getUuid("id"));
        this.fragment.syncCheckedState();
        emitter.onComplete();
    }
}
