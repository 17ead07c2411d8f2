/*
 * Main-thread observer for the StockInMergeTask result. It shows a loading dialog on subscribe,
 * rebuilds StockInFragment's adapter from productList and reruns loadStockData on each item, and
 * dismisses the dialog on completion or error.
 */
package app.stockin;

import app.table.Table;
import app.util.UiHelper;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class StockInLoadCallback implements Observer<Object> {

    public final StockInFragment fragment;

    public StockInLoadCallback(StockInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        UiHelper.showLoading(UiHelper.currentActivity, "提示", "正在刷新...");
    }

    @Override
    public void onNext(Object extra) {
        Table productList = (Table) extra;

        StockInFragment stockInFragment = this.fragment;
        stockInFragment.adapter.clear();
        // The merge task emits fragment.productList itself, so reading the table from the fragment
        // gives the merged rows.
        stockInFragment.adapter.addAll(stockInFragment.productList.rows);
        stockInFragment.loadStockData();
    }

    @Override
    public void onComplete() {
        UiHelper.dismissLoading();
    }

    @Override
    public void onError(Throwable throwable) {
        UiHelper.dismissLoading();
    }
}
