/*
 * Installs a loaded table as the data source of the fragment's smallCategoryAdapter and redraws
 * the list only when the stream completes; errors are shown as a toast with the throwable's
 * message.
 */
package app.stocktake;

import app.table.Table;
import app.util.UiHelper;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class QueryResultCallback implements Observer {
    public final BaseChooseProductCategoryFragment fragment;

    @Override
    public final void onSubscribe(Disposable disposable) {
    }

    @Override
    public final void onError(Throwable throwable) {
        UiHelper.toast(throwable.getMessage());
    }

    @Override
    public final void onNext(Object t) {
        Table table = (Table)t;
        // Only the source is swapped here; the list is not refreshed until onComplete.
        this.fragment.smallCategoryAdapter.dataSource = table;
    }

    @Override
    public final void onComplete() {
        this.fragment.smallCategoryAdapter.notifyDataSetChanged();
    }

    public QueryResultCallback(BaseChooseProductCategoryFragment fragment) {
        this.fragment = fragment;
    }
}
