/*
 * Ties a wait dialog to the life of one observed task. Subscribing shows the dialog on the
 * activity UiHelper holds as current, completion dismisses it, and emitted values are ignored, so
 * only the task's end matters.
 */
package printing;

import android.support.v4.media.c_2;

import app.util.UiHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of a reprint task (a bill's stored receipt text fetched and printed on the Bluetooth
 * printer): a "printing" wait dialog while it runs, closed when it ends; a failure closes it and
 * shows the message.
 */
public final class PrintObserver implements Observer<Object> {

    @Override
    public final void onSubscribe(Disposable disposable) {
        // Shown on subscribe, before any value arrives, on whichever activity is current at that
        // moment.
        UiHelper.showLoading(UiHelper.currentActivity, "打印", "正在打印请稍等......");
    }

    @Override
    public final void onNext(Object value) {
    }

    @Override
    public final void onError(Throwable error) {
        c_2.r(error);
    }

    @Override
    public final void onComplete() {
        UiHelper.dismissLoading();
    }
}
