/*
 * Delivers the warehouse from a top-1 stock query to a StockLoadCallback. On error it hides the
 * loading dialog, toasts the message and reports it.
 */
package app.sync;

import app.stock.StockLoadCallback;
import app.stock.model.Warehouse;
import app.util.UiHelper;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public final class Top1StockObserver implements Observer<Warehouse> {
    public final WarehouseQuery.QueryTag callback;

    public Top1StockObserver(StockLoadCallback callback)
    {

        this.callback = callback;
    }

    public void onSubscribe(Disposable d)
    {

    }

    public void onNext(Warehouse repo)
    {
        // The field is typed WarehouseQuery.QueryTag, so it is cast back to StockLoadCallback
        // before the call.
        if (callback != null) {
            ((StockLoadCallback) callback).onClassicTop1Loaded(repo);
        }
    }

    public void onError(Throwable e)
    {
        // With no callback the error is dropped entirely, including the dialog dismissal.
        if (callback != null) {
            final String errmsg = e.getMessage();
            // Wrapping keeps only the message string, which is possibly null, and this same string
            // is used for both the toast and the report.
            Throwable newThrowable = new Exception(errmsg);
            UiHelper.dismissLoading();
            UiHelper.toast(newThrowable.getMessage());
            DataHelper.reportError("获取top1仓库出错ucStockManage.loadFristCK", newThrowable.getMessage());
        }
    }

    public void onComplete()
    {

    }
}
