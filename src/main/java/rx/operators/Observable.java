/*
 * Adapts an ObservableOnSubscribe callback into an Observable. Each subscription builds an Emitter
 * around the observer and passes it to onSubscribe, so the observer can dispose early. It then
 * runs the callback, which pushes values and a terminal signal through that Emitter. The Emitter's
 * AtomicReference holds either a resource attached with setDisposable or setCancellable, or the
 * DISPOSED marker. A terminal signal or a dispose call swaps in DISPOSED and disposes the resource
 * that was held.
 */
package rx.operators;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Cancellable;
import io.reactivex.internal.disposables.CancellableDisposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

public final class Observable<T> extends io.reactivex.Observable<T> {
    public final ObservableOnSubscribe<T> source;

    public Observable(ObservableOnSubscribe<T> observableSource) {
        this.source = observableSource;
    }

    @Override
    public final void subscribeActual(Observer<? super T> observer) {
        // The observer gets the emitter through onSubscribe before the source is called, so it already holds
        // the emitter when values arrive.
        Emitter<T> emitter = new Emitter<>(observer);
        observer.onSubscribe(emitter);
        try {
            this.source.subscribe(emitter);
        } catch (Throwable throwable) {
            // Fatal errors such as VirtualMachineError are rethrown. Any other throwable from the
            // callback becomes an ordinary onError, which goes to the plugin handler if the
            // emitter has already terminated.
            Exceptions.throwIfFatal(throwable);
            emitter.onError(throwable);
        }
    }

    /**
     * Keeps its state in the AtomicReference. Once the reference is DISPOSED, onComplete,
     * onError and onNext pass nothing downstream.
     */
    public static final class Emitter<T> extends AtomicReference<Disposable> implements ObservableEmitter<T>, Disposable {
        /**
         * This observer receives each signal for as long as the reference is not DISPOSED.
         */
        public final Observer<? super T> downstream;

        public final void onComplete() {
            // The finally call runs even if downstream.onComplete throws.
            if (!(this.get() == DisposableHelper.DISPOSED)) {
                try {
                    this.downstream.onComplete();
                } finally {
                    DisposableHelper.dispose(this);
                }
            }
        }

        public final void onError(Throwable error) {
            // delivered stays false only when the emitter was already disposed. If
            // downstream.onError throws, the exception propagates after the finally block and the
            // plugin call is skipped.
            boolean delivered = false;
            if (!(this.get() == DisposableHelper.DISPOSED)) {
                try {
                    this.downstream.onError(error);
                    delivered = true;
                } finally {
                    DisposableHelper.dispose(this);
                }
            }
            // Errors that can no longer reach the downstream go to the global handler.
            if (!delivered) {
                RxJavaPlugins.onError(error);
            }
        }

        public final void onNext(T value) {
            // A null value is turned into an NPE error, which ends the stream instead of being
            // forwarded.
            if (value == null) {
                onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
            } else if (!(this.get() == DisposableHelper.DISPOSED)) {
                this.downstream.onNext(value);
            }
        }

        @Override
        public final String toString() {
            return String.format("%s{%s}", Emitter.class.getSimpleName(), super.toString());
        }

        public Emitter(Observer<? super T> observer) {
            this.downstream = observer;
        }

        @Override
        public final void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public final boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }

        @Override
        public final void setDisposable(Disposable d) {
            // DisposableHelper.set disposes the previously held resource when it replaces it, and
            // disposes d at once if the emitter is already DISPOSED.
            DisposableHelper.set(this, d);
        }

        @Override
        public final void setCancellable(Cancellable c) {
            // The Cancellable is wrapped so that disposing the emitter, whether by dispose or by
            // termination, calls its cancel.
            setDisposable(new CancellableDisposable(c));
        }

        @Override
        public final boolean tryOnError(Throwable error) {
            // Unlike onError, an error offered after disposal is dropped silently and reported as
            // false, instead of being sent to RxJavaPlugins.
            if (isDisposed()) {
                return false;
            }
            onError(error);
            return true;
        }

        @Override
        public final ObservableEmitter<T> serialize() {
            // Calls through the returned emitter hold its lock, so they never overlap.
            final Emitter<T> emitter = this;
            return new ObservableEmitter<T>() {
                @Override public synchronized void onNext(T value) { emitter.onNext(value); }
                @Override public synchronized void onError(Throwable error) { emitter.onError(error); }
                @Override public synchronized void onComplete() { emitter.onComplete(); }
                @Override public void setDisposable(Disposable d) { emitter.setDisposable(d); }
                @Override public void setCancellable(Cancellable c) { emitter.setCancellable(c); }
                @Override public boolean isDisposed() { return emitter.isDisposed(); }
                // Serializing again returns the same wrapper, so no second lock layer is added.
                // Calls made directly on the outer emitter still bypass this lock.
                @Override public ObservableEmitter<T> serialize() { return this; }
                @Override public synchronized boolean tryOnError(Throwable error) { return emitter.tryOnError(error); }
            };
        }
    }
}
