package rx.operators;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Passes an item on only after no newer item has arrived for timeout. The timeout is fixed at 1 in
 * the given unit.
 */
public final class ObservableDebounceTimed<T> extends AbstractUpstreamObservable<T, T> {
    public final TimeUnit unit;
    public final e8.e_2 scheduler;
    public final long timeout;

    public ObservableDebounceTimed(e8.c_2 source, e8.e_2 scheduler, TimeUnit timeUnit) {
        super(source);
        this.timeout = 1L;
        this.unit = timeUnit;
        this.scheduler = scheduler;
    }

    @Override
    public final void u(e8.d<? super T> observer) {
        ((androidx.activity.result.c_2) this.source).t(new DebounceObserver<>(new r8.a_2<>(observer), this.timeout, this.unit, this.scheduler.a()));
    }

    public static final class DebounceObserver<T> implements e8.d<T>, g8.b_2 {
        public g8.b_2 disposable;
        public boolean done;
        /**
         * Counts items; each timer keeps the count from when it was created, so only the latest
         * timer emits. Example: with a 1 s timeout, items at 0 s and 0.5 s get indexes 1 and 2. At
         * 1 s the first timer sees index 2 and drops its item, and the second item is emitted at
         * 1.5 s.
         */
        public volatile long index;
        public final e8.d<? super T> downstream;
        public DebounceEmitter<T> timer;
        public final long timeout;
        public final TimeUnit unit;
        public final e8.e_2.b_2 worker;

        @Override
        public final void a() {
            disposable.a();
            this.worker.a();
        }

        @Override
        public final void b() {
            if (!this.done) {
                this.done = true;
                DebounceEmitter<T> debounceEmitter = this.timer;
                if (debounceEmitter != null) {
                    j8.b_2.c(debounceEmitter);
                }
                // The pending item is emitted right away on completion.
                if (debounceEmitter != null) {
                    debounceEmitter.run();
                }
                this.downstream.b();
                this.worker.a();
            }
        }

        @Override
        public final void n(Throwable error) {
            // An error that arrives after termination goes to s8.a_2.b instead of downstream.
            if (this.done) {
                s8.a_2.b(error);
                return;
            }
            DebounceEmitter<T> debounceEmitter = this.timer;
            // On error the pending item is never emitted, unlike on completion.
            if (debounceEmitter != null) {
                j8.b_2.c(debounceEmitter);
            }
            this.done = true;
            this.downstream.n(error);
            this.worker.a();
        }

        @Override
        public final void p(T value) {
            if (!this.done) {
                long nextIndex = this.index + 1;
                this.index = nextIndex;
                DebounceEmitter<T> debounceEmitter = this.timer;
                if (debounceEmitter != null) {
                    j8.b_2.c(debounceEmitter);
                }
                DebounceEmitter<T> nextEmitter = new DebounceEmitter<>(value, nextIndex, this);
                this.timer = nextEmitter;
                j8.b_2.e(nextEmitter, this.worker.b(nextEmitter, this.timeout, this.unit));
            }
        }

        @Override
        public final void m(g8.b_2 upstream) {
            if (j8.b_2.j(this.disposable, upstream)) {
                this.disposable = upstream;
                this.downstream.m(this);
            }
        }

        public DebounceObserver(r8.a_2 observer, long timeout, TimeUnit timeUnit, e8.e_2.b_2 worker) {
            this.downstream = observer;
            this.timeout = timeout;
            this.unit = timeUnit;
            this.worker = worker;
        }
    }

    public static final class DebounceEmitter<T> extends AtomicReference<g8.b_2> implements Runnable, g8.b_2 {
        public final long index;
        public final DebounceObserver<T> parent;
        public final AtomicBoolean consumed = new AtomicBoolean();
        public final T value;

        @Override
        public final void a() {
            j8.b_2.c(this);
        }

        @Override
        public final void run() {
            // consumed makes the emission happen at most once, whether the timer or completion
            // calls run first.
            if (this.consumed.compareAndSet(false, true)) {
                DebounceObserver<T> debounceObserver = this.parent;
                long emitIndex = this.index;
                T item = this.value;
                // Only emit if no newer item arrived in the meantime.
                if (emitIndex == debounceObserver.index) {
                    debounceObserver.downstream.p(item);
                    j8.b_2.c(this);
                }
            }
        }

        public DebounceEmitter(T value, long index, DebounceObserver<T> debounceObserver) {
            this.value = value;
            this.index = index;
            this.parent = debounceObserver;
        }
    }
}
