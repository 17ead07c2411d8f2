/*
 * Refills a ProductListFragment's list after ProductDataLoader has installed a returned table, in
 * the same way as ListRefreshObserver. onNext ignores the emitted value and reads
 * fragment.dataSet, so the loader must assign that field before it emits; errors and completion
 * are ignored.
 */
package app.audit;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import app.cartedit.TaggedProductListAdapter;
import app.table.Table;

public final class ListReloadObserver implements Observer {
   public final ProductListFragment fragment;

   public ListReloadObserver(ProductListFragment fragment) {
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
      ProductListFragment target = this.fragment;
      TaggedProductListAdapter adapter = target.adapter;
      adapter.freezeStore = target.isTransfer;
      Table products = target.dataSet;
      adapter.clear();
      adapter.addAll(products.rows);
      // Totals are recomputed only after the adapter holds the new rows.
      this.fragment.loadSummary();
   }
}
