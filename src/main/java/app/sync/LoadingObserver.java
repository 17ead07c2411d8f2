package app.sync;

import app.allocate.print.AllocationOfCargoTaskFragment.QueryCallback;
import app.table.Table;
import app.util.UiHelper;
import android.support.v4.media.ApiClient;
import disposables.Disposable;
import reactive.Observer;

public final class LoadingObserver implements Observer<Table> {
    public final QueryListener listener;

    public LoadingObserver(QueryCallback listener)
    {

        this.listener = listener;
    }

    public void onSubscribe(Disposable d)
    {
        UiHelper.showLoading(UiHelper.currentActivity, "正在加载", "正在加载订单信息......请稍等。");
    }

    public void onNext(Table catalog)
    {
        if (this.listener != null) {
            this.listener.onQueryFinished(catalog);
        }
    }

    public void onError(Throwable e)
    {
        ApiClient.logException(e);
    }

    public void onComplete()
    {
        UiHelper.dismissLoading();
    }
}
