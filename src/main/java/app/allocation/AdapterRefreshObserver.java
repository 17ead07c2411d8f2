package app.allocation;

public final class AdapterRefreshObserver implements e8.d {
    public final TransferEditFragment owner;

    @Override
    public final void m(g8.b_2 disposable) {
    }

    @Override
    public final void p(Object number) {
        // Only the completion signal matters; the emitted value is ignored.
        owner.adapter.notifyDataSetChanged();
    }

    @Override
    public final void n(Throwable throwable) {
    }

    @Override
    public final void b() {
    }

    public AdapterRefreshObserver(final TransferEditFragment owner) {
        this.owner = owner;
    }
}
