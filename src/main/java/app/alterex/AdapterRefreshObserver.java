package app.alterex;

/**
 * Refreshes the category list on the main thread after ShowTipTask has updated the tip flags.
 */
public final class AdapterRefreshObserver implements e8.d {

    public final StorageInEditFragment owner;

    public AdapterRefreshObserver(StorageInEditFragment arg) {
        this.owner = arg;
    }

    @Override
    public final void m(g8.b_2 d) {

    }

    @Override
    public final void p(Object o) {
        // 完成后刷新
        this.owner.categoryAdapter.notifyDataSetChanged();
    }

    @Override
    public final void n(Throwable e) {

    }

    @Override
    public final void b() {
    }
}
