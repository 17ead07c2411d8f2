/*
 * Redraws the main fragment's category list each time a value arrives. FirstJalroRaMainFragment
 * subscribes it to ShowTipTask on the main thread, so changed showTip flags become visible; the
 * other callbacks do nothing.
 */
package app.syvitia;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class AdapterRefreshObserver implements Observer<Integer> {
    public final FirstJalroRaMainFragment fragment;

    public AdapterRefreshObserver(FirstJalroRaMainFragment jalroRaMainFragment) {
        fragment = jalroRaMainFragment;
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onSubscribe(Disposable d) {
    }

    @Override
    public final void onError(Throwable e) {
    }

    @Override
    public final void onNext(Integer o) {
        fragment.categoryAdapter.notifyDataSetChanged();
    }
}
