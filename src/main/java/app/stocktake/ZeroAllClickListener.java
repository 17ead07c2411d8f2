/*
 * Starts the zero-all flow on click. FullZeroTask runs on a new thread, and its grouped rows or
 * its error are delivered to ZeroListCallback on the main thread.
 */
package app.stocktake;

import android.view.View;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class ZeroAllClickListener implements View.OnClickListener {
    public final StocktakeFragment fragment;

    public ZeroAllClickListener(StocktakeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Observable.create(new FullZeroTask(fragment))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZeroListCallback(fragment));
    }
}
