/*
 * Observes the check that runs before submitting a stock check, with a blocking loading dialog
 * shown while it runs. Any emitted value means the check passed, so a submit screen is pushed
 * carrying the check id, the warehouse and the current data table. An error closes the dialog and
 * shows its message in an alert.
 */
package app.stocktake;

import app.util.UiHelper;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class CheckStartObserver implements Observer {
    public final StockCheckFragment fragment;

    public CheckStartObserver(StockCheckFragment stockCheckFragment) {
        this.fragment = stockCheckFragment;
    }

    @Override
    public final void onError(Throwable th) {
        UiHelper.dismissLoading();
        UiHelper.showAlert(UiHelper.currentActivity, th.getMessage());
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        UiHelper.showLoading(UiHelper.currentActivity, "检测", "正在检测...请稍等。");
    }
    @Override
    public final void onComplete() {
        UiHelper.dismissLoading();
    }

    @Override
    public final void onNext(Object num) {
        StocktakeSubmitBaseFragment stocktakeSubmitFragment = new StocktakeSubmitFragment();
        stocktakeSubmitFragment.stocktakeUuid = this.fragment.checkId;
        stocktakeSubmitFragment.warehouse = this.fragment.orderInfo;
        // buildDataTable returns the fragment's existing table and creates the empty schema only
        // when none exists yet, so the submit screen gets the same Table reference the check
        // screen edits.
        stocktakeSubmitFragment.stocktakeData = this.fragment.buildDataTable();
        this.fragment.mainActivity.pushFragment(stocktakeSubmitFragment, false);
    }
}
