/*
 * Drives the UI around a check step on the count screen. A loading dialog shows while the stream
 * runs, and an alert with the message appears on failure. On a value, a StocktakeAuditFragment is
 * given the fragment's checkInfo, checkId and checkDetail and pushed onto the main activity.
 */
package app.stock.count;

import app.stocktake.StocktakeAuditFragment;
import app.stocktake.StocktakeReviewBaseFragment;
import app.util.UiHelper;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class CheckSubmitObserver implements Observer {
    public final StockCountFragment fragment;

    public CheckSubmitObserver(StockCountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        UiHelper.showLoading(UiHelper.currentActivity, "检测", "正在检测...请稍等。");
    }

    @Override
    public final void onNext(Object o) {
        Integer integer = (Integer) o;
        int type = StocktakeReviewBaseFragment.defaultMode;
        StocktakeReviewBaseFragment fragment = new StocktakeAuditFragment();
        fragment.warehouse = this.fragment.checkInfo;
        fragment.stocktakeUuid = this.fragment.checkId;
        fragment.stocktakeData = this.fragment.checkDetail;
        // The loading dialog stays up after the push until onComplete or onError dismisses it.
        this.fragment.mainActivity.pushFragment(fragment, false);
    }

    @Override
    public final void onError(Throwable e) {
        UiHelper.dismissLoading();
        UiHelper.showAlert(UiHelper.currentActivity, e.getMessage());
    }

    @Override
    public final void onComplete() {
        UiHelper.dismissLoading();
    }

}
