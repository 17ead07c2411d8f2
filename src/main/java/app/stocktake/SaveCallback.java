/*
 * Observes saving a stocktake: it shows a loading indicator on subscription and a success toast
 * for each emitted value. On completion it hides the indicator, pops the stocktake screens and
 * signals that orders changed.
 */
package app.stocktake;

import app.util.UiHelper;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class SaveCallback implements Observer {
    public final StocktakeSubmitBaseFragment fragment;

    @Override
    public final void onSubscribe(Disposable disposable) {
        UiHelper.showLoading(this.fragment.mainActivity, "库存盘点", "正在保存盘点单...请稍等。");
    }

    @Override
    public final void onError(Throwable throwable) {
        android.support.v4.media.c_2.r(throwable);
    }

    @Override
    public final void onNext(Object t) {
        t = (Integer)t;
        UiHelper.toastOnUiThread(this.fragment.mainActivity, "数据保存成功。");
    }

    @Override
    public final void onComplete() {
        UiHelper.dismissLoading();
        // Three pops in a row remove three fragments from the stack, backing out of the whole
        // stocktake flow rather than just this screen.
        this.fragment.mainActivity.popFragment(null, false);
        this.fragment.mainActivity.popFragment(null, false);
        this.fragment.mainActivity.popFragment(null, false);
        UiHelper.notifyOrderUpdated();
    }

    public SaveCallback(StocktakeSubmitBaseFragment fragment) {
        this.fragment = fragment;
    }
}
