/*
 * Passes each error from an RxJava stream to CurrentApplication.handleError; a value that is not a
 * Throwable throws ClassCastException.
 */
package errors;

import com.ixrilor.melrozo.application.CurrentApplication;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer implements Consumer {
    @Override
    public void accept(Object throwable) {
        CurrentApplication.handleError((Throwable) throwable);
    }
}
