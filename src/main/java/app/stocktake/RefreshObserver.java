package app.stocktake;

public final class RefreshObserver implements e8.d {
    public final BaseChooseProductCategoryFragment fragment;

    public RefreshObserver(BaseChooseProductCategoryFragment baseChooseProductCategoryFragment) {
        this.fragment = baseChooseProductCategoryFragment;
    }

    @Override
    public final void b() {
        this.fragment.chosenListAdapter.d();
        this.fragment.smallCategoryAdapter.d();
    }

    @Override
    public final void n(Throwable th) {
    }

    @Override
    public final void m(g8.b_2 disposable) {
    }

    @Override
    public final void p(Object t) {
    }
}
