/*
 * Refreshes the fragment's product list on each emission. The emitted integer is ignored: the
 * adapter's contents are replaced with the current bill rows and the summary is recomputed. Errors
 * and completion are ignored, so a failed source leaves the list unchanged.
 */
package app.refund;

import app.sale.TaggedSaleItemAdapter;
import app.table.Table;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class ProductRefreshObserver implements Observer<Integer> {
    public final ReturnAuditDetailFragment fragment;

    public ProductRefreshObserver(ReturnAuditDetailFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {}

    @Override
    public final void onNext(Integer integer) {
        TaggedSaleItemAdapter adapter = fragment.adapter;
        adapter.freezeStore = fragment.editable;
        Table table = fragment.bill;
        adapter.clear();
        adapter.addAll(table.rows);
        fragment.loadSummary();
    }


    @Override
    public final void onError(Throwable e) {}

    @Override
    public final void onComplete() {}
}
