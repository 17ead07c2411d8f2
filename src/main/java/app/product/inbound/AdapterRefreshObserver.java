/*
 * Observer whose only work is to redraw the editor's category list on each emitted item.
 * Subscription, errors and completion are ignored, so a failed task leaves the list as it was.
 */
package app.product.inbound;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/** After TipFlagTask: redraws the stock-in editor's category list so the tip marks show. */
public final class AdapterRefreshObserver implements Observer<Object> {
    public final ProductInboundEditFragment fragment;

    public AdapterRefreshObserver(ProductInboundEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSubscribe(Disposable d) {
    }

    @Override
    public final void onNext(Object obj) {
        // Runs once per emission, so every item the task emits triggers a full redraw.
        fragment.categoryAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onError(Throwable e) {
    }

    @Override
    public final void onComplete() {
    }
}
