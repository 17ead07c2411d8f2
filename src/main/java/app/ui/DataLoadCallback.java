/*
 * Observer for a brand table load. It shows a loading dialog on subscribe and stores each received
 * table's rows as the adapter's brands. The adapter is redrawn only when the stream completes.
 */
package app.ui;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import app.table.Table;
import app.util.UiHelper;

public final class DataLoadCallback implements Observer {
    public final ProductBrandFragment owner;
    public DataLoadCallback(ProductBrandFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        UiHelper.showLoading(this.owner.mainActivity, "正在加载", "请稍等...");
    }

    @Override
    public final void onError(Throwable e) {
        UiHelper.dismissLoading();
    }

    @Override
    public final void onNext(Object setObj) {
        Table set = (Table) setObj;
        owner.adapter.brands = set.rows;
    }

    @Override
    public final void onComplete() {
        this.owner.adapter.notifyDataSetChanged();
        UiHelper.dismissLoading();
    }
}
