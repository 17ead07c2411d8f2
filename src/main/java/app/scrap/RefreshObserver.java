package app.scrap;

/**
 * Redraws the category list when a TipUpdateSource run ends; its errors are dropped.
 */
public final class RefreshObserver implements e8.d {
    public final ProductListFragment owner;

    @Override
    public final void p(Object object) {
        owner.categoryAdapter.notifyDataSetChanged();
    }

    public RefreshObserver(ProductListFragment fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public final void m(g8.b_2 disposable) {
    }

    @Override
    public final void b() {
    }

    @Override
    public final void n(Throwable e) {
    }
}
