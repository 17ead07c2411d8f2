/*
 * Refills a ProductListFragment's list after ProductListQuery has reloaded the bill's rows. Each
 * emitted item is only a signal: onNext reads the new table from fragment.dataSet, replaces the
 * adapter's contents with it and recomputes the totals. Errors and completion are ignored.
 */
package app.audit;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import app.cartedit.TaggedProductListAdapter;
import app.table.Table;

public final class ListRefreshObserver implements Observer {
    public final ProductListFragment fragment;

    public ListRefreshObserver(ProductListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSubscribe(Disposable d) {
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(Throwable err) {
    }

    @Override
    public final void onNext(Object o) {
        ProductListFragment fragment = this.fragment;
        TaggedProductListAdapter tagged = fragment.adapter;
        tagged.freezeStore = fragment.isTransfer;
        Table products = fragment.dataSet;
        tagged.clear();
        tagged.addAll(products.rows);
        this.fragment.loadSummary();
    }
}
