/*
 * Swaps the fragment's bill for the given table when subscribed, then passes the value 1 and the
 * emitter to u0_2.m.
 */
package app.refund;

import androidx.fragment.app.u0_2;

import app.table.Table;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class ScanResultCallback implements ObservableOnSubscribe<Integer> {

    public final ReturnAuditDetailFragment fragment;
    public final Table products;

    public ScanResultCallback(ReturnAuditDetailFragment fragment, Table products)
    {
        this.fragment = fragment;
        this.products = products;
    }

    @Override
    public final void subscribe(ObservableEmitter<Integer> emitter) {
        // The assignment runs on whatever thread the subscription uses, before anything is
        // emitted.
        fragment.bill = products;
        u0_2.m(1, emitter);
    }
}
