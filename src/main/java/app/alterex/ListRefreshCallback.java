/*
 * Refreshes the detail list after returned rows are merged. It shows a loading dialog on
 * subscribe, refills the adapter from the fragment's dataList, recalculates the summary, and
 * closes the dialog on error or completion.
 */
package app.alterex;

import android.widget.ArrayAdapter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import app.table.Table;
import app.util.UiHelper;

public final class ListRefreshCallback implements Observer<Object> {
    public final StockInDetailFragment fragment;

    public ListRefreshCallback(StockInDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        UiHelper.showLoading(UiHelper.currentActivity, "提示", "正在刷新...");
    }

    @Override
    public final void onNext(Object result) {
        // The emitted table is not used further. ReturnMergeTask emits the fragment's own
        // dataList, so reading the list from the fragment gives the same rows.
        Table table = (Table) result;

        StockInDetailFragment fragment2 = fragment;
        ArrayAdapter arrayAdapter = fragment2.adapter;
        Table dataList = fragment2.dataList;

        arrayAdapter.clear();

        arrayAdapter.addAll(dataList.rows);
        fragment2.loadSummary();
    }

    @Override
    public final void onError(Throwable e) {
        UiHelper.dismissLoading();
    }

    @Override
    public final void onComplete() {
        UiHelper.dismissLoading();
    }
}
