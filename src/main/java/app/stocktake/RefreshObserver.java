/*
 * Redraws the category chooser's chosen list and sub-category list when a stream completes.
 * Emissions, errors and subscription are ignored, so an error skips the redraw. The class fits
 * streams that only signal completion, such as DeleteRowAction.
 */
package app.stocktake;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
public final class RefreshObserver implements Observer {
    public final BaseChooseProductCategoryFragment fragment;

    public RefreshObserver(BaseChooseProductCategoryFragment baseChooseProductCategoryFragment) {
        this.fragment = baseChooseProductCategoryFragment;
    }

    @Override
    public final void onComplete() {
        this.fragment.chosenListAdapter.notifyDataSetChanged();
        this.fragment.smallCategoryAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onError(Throwable th) {
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }

    @Override
    public final void onNext(Object t) {
    }
}
