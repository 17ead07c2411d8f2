/*
 * Refreshes the owning TransferEditFragment's category adapter on each onNext, whatever the
 * emitted number, so the list redraws after TipFlagUpdater recomputes its flags. The subscribe,
 * error and completion callbacks do nothing.
 */
package app.allocation;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class AdapterRefreshObserver implements Observer<Integer> {
    public final TransferEditFragment owner;

    @Override
    public final void onSubscribe(Disposable disposable) {
    }

    @Override
    public final void onNext(Integer number) {
        owner.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onError(Throwable throwable) {
    }

    @Override
    public final void onComplete() {
    }

    public AdapterRefreshObserver(final TransferEditFragment owner) {
        this.owner = owner;
    }
}
