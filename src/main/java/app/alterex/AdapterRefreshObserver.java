/*
 * Receives the completion signal of the background category-tip pass started by
 * StorageInEditFragment.refreshSalesTotals and, on the main thread, redraws the category list so
 * its tip markers show.
 */
package app.alterex;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class AdapterRefreshObserver implements Observer<Object> {

    public final StorageInEditFragment owner;

    public AdapterRefreshObserver(StorageInEditFragment arg) {
        this.owner = arg;
    }

    @Override
    public final void onSubscribe(Disposable d) {

    }

    @Override
    public final void onNext(Object o) {
        // 完成后刷新
        this.owner.categoryAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onError(Throwable e) {

    }

    @Override
    public final void onComplete() {
    }
}
