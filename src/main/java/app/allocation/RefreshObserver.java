package app.allocation;

/**
 * Once the cart is saved, this observer rebuilds the item adapter from the cart and reloads the
 * product list; errors and subscription are ignored.
 */
public final class RefreshObserver implements e8.d {
    public final AllocationBaseFragment fragment;

    public RefreshObserver(AllocationBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void n(Throwable e) {
    }

    @Override
    public final void p(Object o) {
        Integer refreshResult = (Integer) o;
        AllocationBaseFragment fragment = this.fragment;
        // The payment flag is copied before the rows are re-added, so the adapter renders them
        // under the current warehouse's rule.
        fragment.itemAdapter.paymentAllowed = fragment.warehouseInfo.allowsPayment;
        fragment.itemAdapter.clear();
        fragment.itemAdapter.addAll(fragment.cartItems.rows);
        fragment.reloadProductList();
    }

    @Override
    public final void b() {
    }

    @Override
    public final void m(g8.b_2 d) {
    }
}
