/*
 * Shifts each upstream signal later in time on a per-subscriber scheduler worker. onNext and
 * onComplete are scheduled delay units ahead. onError is scheduled after the same delay when
 * delayError is set, and immediately otherwise. The terminal tasks dispose the worker after
 * signalling, which cancels any tasks still waiting on it.
 */
package rx.operators;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.TimeUnit;

public final class ObservableDelay<T> extends AbstractUpstreamObservable<T, T> {
    public final boolean delayError;
    public final long delay;
    public final TimeUnit unit;
    public final Scheduler scheduler;

    public ObservableDelay(ObservableSource<T> source, TimeUnit timeUnit, Scheduler scheduler) {
        super(source);
        // The delay and the error mode are fixed here: 200 units of the given TimeUnit, such as
        // 200 ms for MILLISECONDS, with errors not delayed.
        this.delay = 200L;
        this.unit = timeUnit;
        this.scheduler = scheduler;
        this.delayError = false;
    }

    @Override
    public final void subscribeActual(Observer<? super T> observer) {
        Observer serializedObserver;
        if (this.delayError) {
            serializedObserver = observer;
        } else {
            // When errors are not delayed, the downstream is wrapped in r8.a_2; with delayError
            // set, it is used as it is.
            serializedObserver = new r8.a_2<>(observer);
        }
        this.source.subscribe(new DelayObserver<>(serializedObserver, this.delay, this.unit, this.scheduler.createWorker(), this.delayError));
    }

    public static final class DelayObserver<T> implements Observer<T>, Disposable {
        public Disposable upstream;
        public final Observer<? super T> downstream;
        public final boolean delayError;
        public final long delay;
        public final TimeUnit unit;
        public final Scheduler.Worker worker;

        @Override
        public final void dispose() {
            // Stops the upstream and, through the worker, cancels every task still scheduled.
            this.upstream.dispose();
            this.worker.dispose();
        }

        @Override
        public final boolean isDisposed() {
            // Reflects only the worker, which the terminal tasks and dispose shut down.
            return this.worker.isDisposed();
        }

        @Override
        public final void onComplete() {
            this.worker.schedule(new OnCompleteTask(), this.delay, this.unit);
        }

        @Override
        public final void onSubscribe(Disposable disposable) {
            if (DisposableHelper.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public final void onError(Throwable error) {
            // With delayError false, an error can overtake items. An onNext at t=0 runs at t=200
            // and an onError at t=50 runs at t=50; disposing the worker after the error then
            // cancels that onNext.
            this.worker.schedule(new OnErrorTask(error), this.delayError ? this.delay : 0L, this.unit);
        }

        @Override
        public final void onNext(T value) {
            this.worker.schedule(new OnNextTask(value), this.delay, this.unit);
        }

        public DelayObserver(Observer<? super T> observer, long delay, TimeUnit timeUnit, Scheduler.Worker worker, boolean delayError) {
            this.downstream = observer;
            this.delay = delay;
            this.unit = timeUnit;
            this.worker = worker;
            this.delayError = delayError;
        }

        public final class OnCompleteTask implements Runnable {
            public OnCompleteTask() {
            }

            @Override
            public final void run() {
                try {
                    DelayObserver.this.downstream.onComplete();
                } finally {
                    // Disposing in finally shuts the worker even if downstream.onComplete throws,
                    // which cancels anything still scheduled.
                    DelayObserver.this.worker.dispose();
                }
            }
        }

        public final class OnErrorTask implements Runnable {
            public final Throwable error;

            public OnErrorTask(Throwable error) {
                this.error = error;
            }

            @Override
            public final void run() {
                try {
                    DelayObserver.this.downstream.onError(this.error);
                } finally {
                    DelayObserver.this.worker.dispose();
                }
            }
        }

        public final class OnNextTask implements Runnable {
            public final T value;

            public OnNextTask(T value) {
                this.value = value;
            }

            @Override
            public final void run() {
                // Item tasks leave the worker alive, so later items and the terminal task still
                // run.
                DelayObserver.this.downstream.onNext(this.value);
            }
        }
    }
}
