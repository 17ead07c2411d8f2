/*
 * An Observable source that, when subscribed, installs the given table as the fragment's cartItems
 * and then passes the value 1 and the emitter to u0_2.m.
 */
package app.allocation;

import androidx.fragment.app.u0_2;

import app.table.Table;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class CartSaveTask implements ObservableOnSubscribe<Integer> {
    public final AllocationPreviewFragment2 fragment;
    public final Table items;

    public CartSaveTask(AllocationPreviewFragment2 fragment, Table items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public final void subscribe(ObservableEmitter<Integer> emitter) {
        // The assignment runs on whichever thread the subscription runs on, before anything is
        // emitted.
        fragment.cartItems = items;
        u0_2.m(1, emitter);
    }
}
