/*
 * Forwards a count loader's result to the fragment's category list: each emitted Integer is
 * ignored and only triggers a redraw of categoryAdapter, while the other events do nothing.
 */
package app.audit;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public final class ListRefreshCallback implements Observer<Integer> {
    public final StockInEditFragment fragment;

    public ListRefreshCallback(StockInEditFragment fragment) {
        this.fragment = fragment;
    }

    public final void onError(Throwable throwable) {

    }

    public final void onComplete() {
    }

    public final void onNext(Integer integer) {

        fragment.categoryAdapter.notifyDataSetChanged();

    }

    public final void onSubscribe(Disposable disposable) {
    }

}
