/*
 * Emits an item only after one time unit passes with no newer item from upstream. Each onNext
 * raises a shared counter, cancels the pending DebounceEmitter and schedules a new one on the
 * subscriber's worker. When an emitter fires, it emits only if its index still matches the
 * counter. Completion flushes the pending item at once and an error drops it; both then dispose
 * the worker.
 */
package rx.operators;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class ObservableDebounceTimed<T> extends AbstractUpstreamObservable<T, T> {
    public final TimeUnit unit;
    public final Scheduler scheduler;
    public final long timeout;

    public ObservableDebounceTimed(ObservableSource<T> source, Scheduler scheduler, TimeUnit timeUnit) {
        super(source);
        // The window is fixed at one unit of the given TimeUnit, for example one second for
        // SECONDS.
        this.timeout = 1L;
        this.unit = timeUnit;
        this.scheduler = scheduler;
    }

    @Override
    public final void subscribeActual(Observer<? super T> observer) {
        // Each subscriber gets its own worker, and the downstream observer is wrapped in r8.a_2
        // before DebounceObserver receives it.
        this.source.subscribe(new DebounceObserver<>(new r8.a_2<>(observer), this.timeout, this.unit, this.scheduler.createWorker()));
    }

    public static final class DebounceObserver<T> implements Observer<T>, Disposable {
        public Disposable disposable;
        public boolean done;
        /**
         * Volatile because DebounceEmitter.run reads it on the worker thread while onNext writes
         * it on the upstream thread.
         */
        public volatile long index;
        public final Observer<? super T> downstream;
        /**
         * The most recent pending emitter, or null before the first item arrives.
         */
        public DebounceEmitter<T> timer;
        public final long timeout;
        public final TimeUnit unit;
        public final Scheduler.Worker worker;

        @Override
        public final void dispose() {
            disposable.dispose();
            this.worker.dispose();
        }

        @Override
        public final boolean isDisposed() {
            // Reports only the worker's state; dispose and both terminal paths shut the worker
            // down.
            return this.worker.isDisposed();
        }

        @Override
        public final void onComplete() {
            if (!this.done) {
                this.done = true;
                DebounceEmitter<T> debounceEmitter = this.timer;
                if (debounceEmitter != null) {
                    // The scheduled run is cancelled first and the emitter is then run directly.
                    // Together with the consumed flag, this lets the pending item reach downstream
                    // at most once before onComplete, and a run the timer has already claimed is
                    // not repeated.
                    DisposableHelper.dispose(debounceEmitter);
                }
                // The pending item is emitted right away on completion.
                if (debounceEmitter != null) {
                    debounceEmitter.run();
                }
                this.downstream.onComplete();
                this.worker.dispose();
            }
        }

        @Override
        public final void onError(Throwable error) {
            // An error that arrives after termination goes to RxJavaPlugins.onError instead of downstream.
            if (this.done) {
                RxJavaPlugins.onError(error);
                return;
            }
            DebounceEmitter<T> debounceEmitter = this.timer;
            if (debounceEmitter != null) {
                // The pending item is cancelled, not flushed, so it is lost on error.
                DisposableHelper.dispose(debounceEmitter);
            }
            this.done = true;
            this.downstream.onError(error);
            this.worker.dispose();
        }

        @Override
        public final void onNext(T value) {
            if (!this.done) {
                // The index is raised before the old timer is cancelled, so a timer run already in
                // flight for the old item sees a mismatch and skips it. For example, A gets 1, B
                // arrives and sets 2, and A's run then compares 1 with 2 and emits nothing.
                long nextIndex = this.index + 1;
                this.index = nextIndex;
                DebounceEmitter<T> debounceEmitter = this.timer;
                if (debounceEmitter != null) {
                    DisposableHelper.dispose(debounceEmitter);
                }
                DebounceEmitter<T> nextEmitter = new DebounceEmitter<>(value, nextIndex, this);
                this.timer = nextEmitter;
                // replace stores the scheduled task in the new emitter without disposing anything,
                // so disposing the emitter later cancels that scheduled run.
                DisposableHelper.replace(nextEmitter, this.worker.schedule(nextEmitter, this.timeout, this.unit));
            }
        }

        @Override
        public final void onSubscribe(Disposable upstream) {
            if (DisposableHelper.validate(this.disposable, upstream)) {
                this.disposable = upstream;
                this.downstream.onSubscribe(this);
            }
        }

        public DebounceObserver(r8.a_2 observer, long timeout, TimeUnit timeUnit, Scheduler.Worker worker) {
            this.downstream = observer;
            this.timeout = timeout;
            this.unit = timeUnit;
            this.worker = worker;
        }
    }

    public static final class DebounceEmitter<T> extends AtomicReference<Disposable> implements Runnable, Disposable {
        public final long index;
        public final DebounceObserver<T> parent;
        /**
         * run claims this flag with compareAndSet, so the timer and an onComplete flush cannot
         * both emit this value.
         */
        public final AtomicBoolean consumed = new AtomicBoolean();
        public final T value;

        @Override
        public final void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public final boolean isDisposed() {
            return get() == DisposableHelper.DISPOSED;
        }

        @Override
        public final void run() {
            if (this.consumed.compareAndSet(false, true)) {
                DebounceObserver<T> debounceObserver = this.parent;
                long emitIndex = this.index;
                T item = this.value;
                // Only emit if no newer item arrived in the meantime.
                if (emitIndex == debounceObserver.index) {
                    debounceObserver.downstream.onNext(item);
                    // After emitting, the emitter switches to DISPOSED and disposes its stored
                    // task.
                    DisposableHelper.dispose(this);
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
