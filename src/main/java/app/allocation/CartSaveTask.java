package app.allocation;

import androidx.fragment.app.u0_2;

import app.table.Table;

/**
 * Makes the given table the fragment's cart on the background thread, then emits 1 to the
 * observer.
 */
public final class CartSaveTask implements e8.b_2<Integer> {
    public final AllocationBaseFragment fragment;
    public final Table items;

    public CartSaveTask(AllocationBaseFragment fragment, Table items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public final void a(n8.b_2.a_2 emitter) {
        fragment.cartItems = items;
        u0_2.m(1, emitter);
    }
}
