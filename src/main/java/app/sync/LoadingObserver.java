/*
 * Shows a loading dialog as soon as a Table query is subscribed, passes each emitted Table to a
 * QueryListener, and hides the dialog when the stream completes.
 */
package app.sync;


import app.table.Table;
import app.util.UiHelper;
import android.support.v4.media.c_2;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public final class LoadingObserver implements Observer<Table> {
    public final QueryListener listener;

    /** Receives the table of the scanned order. */
    public interface QueryListener {
        void onQueryFinished(Table table);
    }

    public LoadingObserver(QueryListener listener)
    {

        this.listener = listener;
    }

    public void onSubscribe(Disposable d)
    {
        UiHelper.showLoading(UiHelper.currentActivity, "正在加载", "正在加载订单信息......请稍等。");
    }

    public void onNext(Table catalog)
    {
        // With no listener the Table is dropped, but the dialog is still hidden in onComplete.
        if (this.listener != null) {
            this.listener.onQueryFinished(catalog);
        }
    }

    public void onError(Throwable e)
    {
        // Errors go only to c_2.r; dismissLoading is not called here.
        c_2.r(e);
    }

    public void onComplete()
    {
        UiHelper.dismissLoading();
    }
}
