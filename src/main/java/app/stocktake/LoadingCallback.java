/*
 * Shows a blocking loading indicator while a stock-check load runs and refreshes the fragment's
 * adapter on each emitted value. On completion it recomputes the summary before hiding the
 * indicator; on error it only hides the indicator.
 */
package app.stocktake;

import app.table.Table;
import app.util.UiHelper;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class LoadingCallback implements Observer {
    public final StockCheckFragment baseFragment;

    @Override
    public final void onComplete() {
        this.baseFragment.loadSummary();
        UiHelper.dismissLoading();
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        UiHelper.showLoading(this.baseFragment.mainActivity, "正在加载", "正在加载请稍等...");
    }

    @Override
    public final void onError(Throwable throwable) {
        UiHelper.dismissLoading();
    }

    @Override
    public final void onNext(Object t) {
        t = (Table)t;
        // The adapter is fed the fragment's own table from buildDataTable, not the emitted value.
        this.baseFragment.adapter.replaceItems(this.baseFragment.buildDataTable());
    }

    public LoadingCallback(StockCheckFragment baseFragment) {
        this.baseFragment = baseFragment;
    }
}
