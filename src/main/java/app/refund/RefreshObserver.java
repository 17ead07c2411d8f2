/*
 * Refreshes the detail screen after each emitted event. It rebuilds the adapter's rows from the
 * fragment's bill table and then recomputes the summary.
 */
package app.refund;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import app.sale.TaggedSaleItemAdapter;
import app.table.Table;

public final class RefreshObserver implements Observer<Object> {

  public final ReturnAuditDetailFragment fragment;

  public RefreshObserver(final ReturnAuditDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onSubscribe(final Disposable subscription) {}

  @Override
  public final void onNext(final Object event) {
    final TaggedSaleItemAdapter adapter = fragment.adapter;

    // freezeStore is copied from editable before the rows are added.
    adapter.freezeStore = fragment.editable;
    final Table bill = fragment.bill;
    // Clearing first keeps rows from piling up when the observer fires more than once.
    adapter.clear();
    adapter.addAll(bill.rows);

    // The summary reads the same bill table, so it must run after the table is filled.
    fragment.loadSummary();
  }

  @Override
  public final void onError(final Throwable e) {}

  @Override
  public final void onComplete() {}
}
