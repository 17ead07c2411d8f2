/*
 * Redraws the whole category list each time a value arrives. Errors and completion are ignored, so
 * a failed MarkTipTask leaves the list as it was.
 */
package app.stocktake;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * After MarkTipTask, redraws the category list of the count entry so the new showTip marks show.
 */
public final class RefreshCallback implements Observer<Object> {
    public final StocktakeFragment fragment;

    public RefreshCallback(StocktakeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSubscribe(Disposable d) {
    }

    @Override
    public final void onNext(Object value) {
        fragment.categoryAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onError(Throwable e) {
    }

    @Override
    public final void onComplete() {
    }
}
