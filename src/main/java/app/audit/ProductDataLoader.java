/*
 * Installs a table returned to a ProductListFragment as its dataSet off the main thread, then
 * signals ListReloadObserver to redraw.
 */
package app.audit;

import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;
import androidx.fragment.app.u0_2;
import app.table.Table;

public final class ProductDataLoader implements ObservableOnSubscribe<Integer> {
    public final ProductListFragment fragment;
    public final Table products;

    public ProductDataLoader(ProductListFragment fragment, Table products) {
        this.fragment = fragment;
        this.products = products;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        // The field is assigned before the emitter is signalled because the observer reads
        // fragment.dataSet rather than the emitted value.
        this.fragment.dataSet = this.products;
        u0_2.m(1, emitter);
    }
}
