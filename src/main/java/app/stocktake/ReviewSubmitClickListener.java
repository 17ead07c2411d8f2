/*
 * Acts in one object as the click listener, the work source and its observer. A click builds an
 * Observable from this object, so subscribe performs the upload on an io thread. onSubscribe runs
 * on the clicking main thread, while onNext, onError and onComplete arrive on the main thread
 * through observeOn. The loading dialog opens in onSubscribe and is dismissed in onComplete.
 */
package app.stocktake;

import android.view.View;

import app.util.UiHelper;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * "提交" confirmed on the stocktake audit page: the stocktake is sent audited (saveKCPD,
 * isExamine true: the server books each counted line's difference to the book stock), then the
 * page and the line screen close and the audit list reloads.
 */
public final class ReviewSubmitClickListener implements View.OnClickListener, ObservableOnSubscribe<Integer>, Observer<Integer> {
    public final StocktakeReviewBaseFragment fragment;

    public ReviewSubmitClickListener(StocktakeReviewBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Observable.create(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this);
    }

    @Override
    public final void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
        // The final true is passed as the isExamine flag. The Integer returned by uploadStocktake
        // goes to onNext, which shows a toast without using it.
        emitter.onNext(StocktakeSubmitBaseFragment.uploadStocktake(fragment.stocktakeUuid, fragment.warehouse,
                fragment.stocktakeData, true));
        emitter.onComplete();
    }

    @Override
    public final void onSubscribe(Disposable d) {
        UiHelper.showLoading(fragment.mainActivity, "库存盘点审核", "正在提交盘点单审核...请稍等。");
    }

    @Override
    public final void onNext(Integer count) {
        UiHelper.toastOnUiThread(fragment.mainActivity, "盘点单审核成功。");
    }

    @Override
    public final void onError(Throwable e) {
        // After an error RxJava never calls onComplete, so the two pops and the list reload happen
        // only after a successful upload.
        android.support.v4.media.c_2.r(e);
    }

    @Override
    public final void onComplete() {
        UiHelper.dismissLoading();
        // The first pop removes this page without a result, and the second removes the line screen
        // beneath it with the flag true.
        fragment.mainActivity.popFragment(null, false);
        fragment.mainActivity.popFragment(null, true);
        UiHelper.notifyOrderUpdated();
    }
}
