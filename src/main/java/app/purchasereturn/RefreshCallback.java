package app.purchasereturn;

/**
 * Once the tips are computed, redraws the category list; the emitted count is unused.
 */
public final class RefreshCallback implements e8.d {
    public final PurchaseReturnFragment fragment;

    public RefreshCallback(PurchaseReturnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void m(g8.b_2 subscription) {
    }

    @Override
    public void p(Object obj) {
        @SuppressWarnings("unused")
        Integer n = (Integer) obj;

        fragment.categoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void n(Throwable error) {
    }

    @Override
    public void b() {
    }
}
