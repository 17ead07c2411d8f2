package errors;

import com.ixrilor.melrozo.application.CurrentApplication;

import i8.b_2;

public final class ErrorConsumer implements b_2 {
    @Override
    public void accept(Object throwable) {
        // The cast throws ClassCastException if anything other than a Throwable is passed in.
        CurrentApplication.handleError((Throwable) throwable);
    }
}
