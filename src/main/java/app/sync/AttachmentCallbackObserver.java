/*
 * Adapts an RxJava observer to an AttachmentCallback: each emitted record goes to onLoaded, and
 * any error becomes onLoaded(null), so the callback has one path where null means failure.
 */
package app.sync;

import app.melrozo.config.OrderRecord;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public final class AttachmentCallbackObserver implements Observer<OrderRecord> {
    public final AttachmentRepository.AttachmentCallback callback;

    public AttachmentCallbackObserver(AttachmentRepository.AttachmentCallback callback)
    {

        this.callback = callback;
    }

    public void onSubscribe(Disposable d)
    {

    }

    public void onNext(OrderRecord record)
    {
        if (this.callback != null) {
            this.callback.onLoaded(record);
        }
    }

    public void onError(Throwable e)
    {
        if (this.callback != null) {
            // The Throwable itself is dropped; only the null tells the callback the load failed.
            this.callback.onLoaded(null);
        }
    }

    public void onComplete()
    {

    }
}
