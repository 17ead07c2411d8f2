package rx.operators;

import java.util.concurrent.TimeUnit;

/**
 * Shifts each signal by delay, fixed at 200 in the given unit, using one worker. delayError is
 * always false here.
 */
public final class ObservableDelay<T> extends AbstractUpstreamObservable<T, T> {
    public final boolean delayError;
    public final long delay;
    public final TimeUnit unit;
    public final e8.e_2 scheduler;

    public ObservableDelay(e8.c_2 source, TimeUnit timeUnit, e8.e_2 scheduler) {
        super(source);
        this.delay = 200L;
        this.unit = timeUnit;
        this.scheduler = scheduler;
        this.delayError = false;
    }

    @Override
    public final void u(e8.d<? super T> observer) {
        e8.d serializedObserver;
        // delayError is false here, so the r8.a_2 branch is the one taken.
        if (this.delayError) {
            serializedObserver = observer;
        } else {
            serializedObserver = new r8.a_2<>(observer);
        }
        ((androidx.activity.result.c_2) this.source).t(new DelayObserver<>(serializedObserver, this.delay, this.unit, this.scheduler.a(), this.delayError));
    }

    public static final class DelayObserver<T> implements e8.d<T>, g8.b_2 {
        public g8.b_2 upstream;
        public final e8.d<? super T> downstream;
        public final boolean delayError;
        public final long delay;
        public final TimeUnit unit;
        public final e8.e_2.b_2 worker;

        @Override
        public final void a() {
            this.upstream.a();
            this.worker.a();
        }

        @Override
        public final void b() {
            // Completion waits the same delay as items, which keeps it after them.
            this.worker.b(new OnCompleteTask(), this.delay, this.unit);
        }

        @Override
        public final void m(g8.b_2 disposable) {
            if (j8.b_2.j(this.upstream, disposable)) {
                this.upstream = disposable;
                this.downstream.m(this);
            }
        }

        @Override
        public final void n(Throwable error) {
            // Without delayError the error is scheduled with 0 delay, so it can reach downstream
            // before items still waiting out their 200.
            this.worker.b(new OnErrorTask(error), this.delayError ? this.delay : 0L, this.unit);
        }

        @Override
        public final void p(T value) {
            this.worker.b(new OnNextTask(value), this.delay, this.unit);
        }

        public DelayObserver(e8.d<? super T> observer, long delay, TimeUnit timeUnit, e8.e_2.b_2 worker, boolean delayError) {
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
                // The worker is released after the terminal call, even if that call throws.
                // OnNextTask leaves the worker running for later signals.
                try {
                    DelayObserver.this.downstream.b();
                } finally {
                    DelayObserver.this.worker.a();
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
                    DelayObserver.this.downstream.n(this.error);
                } finally {
                    DelayObserver.this.worker.a();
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
                DelayObserver.this.downstream.p(this.value);
            }
        }
    }
}
