/*
 * Drives the stock check screen while a product list loads into its table. A loading dialog shows
 * on subscribe, each emission refreshes the adapter from the data table, and completion closes the
 * dialog and recomputes the unit summary. An error only closes the dialog.
 */
package app.stocktake;

import app.util.UiHelper;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class LoadListObserver implements Observer {
    public final StockCheckFragment fragment;

    public LoadListObserver(StockCheckFragment stockCheckFragment) {
        this.fragment = stockCheckFragment;
    }

    @Override
    public final void onComplete() {
        UiHelper.dismissLoading();
        this.fragment.loadSummary();
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        UiHelper.showLoading(this.fragment.mainActivity, "正在加载", "正在加载请稍等...");
    }

    @Override
    public final void onError(Throwable th) {
        UiHelper.dismissLoading();
    }

    @Override
    public final void onNext(Object table) {
        // The emitted value is not used; the adapter is refilled from the fragment's table, so the
        // rows must already be there when onNext fires.
        this.fragment.adapter.replaceItems(this.fragment.buildDataTable());
    }
}
