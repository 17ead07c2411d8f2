/*
 * Serves as both the click listener and the Observable source. Each click creates a new Observable
 * on this object, runs uploadStocktake on the io scheduler with audit false, and delivers the line
 * count or any thrown exception to SaveCallback on the main thread.
 */
package app.stocktake;

import android.view.View;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * "提交" confirmed on the stocktake submit page: the bill is uploaded in the background and
 * SaveCallback reports it and closes the stocktake screens.
 */
public final class WarehouseQueryClickListener implements View.OnClickListener, ObservableOnSubscribe<Integer> {
    public final StocktakeSubmitBaseFragment fragment;

    public WarehouseQueryClickListener(StocktakeSubmitBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Observable.create(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SaveCallback(fragment));
    }

    @Override
    public final void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
        // Observable.create turns an exception from uploadStocktake, such as the server message on
        // a non-zero resultCode, into onError for SaveCallback.
        emitter.onNext(StocktakeSubmitBaseFragment.uploadStocktake(fragment.stocktakeUuid, fragment.warehouse,
                fragment.stocktakeData, false));
        emitter.onComplete();
    }
}
