/*
 * Redraws the category list when a refresh value arrives. Subscription, error and completion
 * events are ignored.
 */
package app.purchasereturn;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class RefreshCallback implements Observer<Object> {
    public final PurchaseReturnFragment fragment;

    public RefreshCallback(PurchaseReturnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable subscription) {
    }

    @Override
    public void onNext(Object obj) {
        @SuppressWarnings("unused")
        Integer n = (Integer) obj;

        // The value is only cast, never read. Anything other than an Integer makes the cast throw
        // before the redraw, which picks up the adapter's rows as they now stand.
        fragment.categoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Throwable error) {
    }

    @Override
    public void onComplete() {
    }
}
