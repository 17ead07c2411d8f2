/*
 * Main-thread observer for TipFlagTask: on each value it ignores the Integer and tells the
 * fragment's category adapter to redraw, so the updated showTip flags become visible.
 */
package app.refund;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class AdapterRefreshCallback implements Observer<Object> {
    public final InboundEditFragment fragment;

    public AdapterRefreshCallback(InboundEditFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Object obj) {
        Integer i=(Integer) obj;
        fragment.categoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
