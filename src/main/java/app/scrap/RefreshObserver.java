/*
 * Redraws the owning fragment's category list each time an item arrives; the item itself is never
 * read, and the subscribe, completion and error callbacks do nothing.
 */
package app.scrap;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
public final class RefreshObserver implements Observer {
    public final ProductListFragment owner;

    @Override
    public final void onNext(Object object) {
        owner.categoryAdapter.notifyDataSetChanged();
    }

    public RefreshObserver(ProductListFragment fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(Throwable e) {
    }
}
