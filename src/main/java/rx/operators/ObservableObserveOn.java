/*
 * Moves every upstream signal onto a scheduler worker. Upstream threads put items into a queue and
 * raise the AtomicInteger inherited from BasicIntQueueDisposable. Only the step from 0 to 1
 * schedules run, which drains the queue on the worker and lowers the counter by the signals it
 * handled before exiting. The queue is either a SpscLinkedArrayQueue or the upstream itself when
 * it agrees to fuse. A downstream that asks for async fusion polls this object instead of
 * receiving values.
 */
package rx.operators;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.fuseable.QueueDisposable;
import io.reactivex.internal.fuseable.SimpleQueue;
import io.reactivex.internal.observers.BasicIntQueueDisposable;
import io.reactivex.internal.queue.SpscLinkedArrayQueue;
import io.reactivex.internal.schedulers.TrampolineScheduler;
import io.reactivex.plugins.RxJavaPlugins;

public final class ObservableObserveOn<T> extends AbstractUpstreamObservable<T, T> {
    /**
     * Chunk size for the SpscLinkedArrayQueue created when upstream does not fuse; that queue
     * grows beyond it by linking new chunks.
     */
    public final int bufferSize;
    public final boolean delayError;
    public final Scheduler scheduler;

    public ObservableObserveOn(ObservableSource<T> source, Scheduler scheduler, int bufferSize) {
        super(source);
        this.scheduler = scheduler;
        this.delayError = false;
        this.bufferSize = bufferSize;
    }

    @Override
    public final void subscribeActual(Observer<? super T> observer) {
        // A trampoline scheduler needs no hand-off, so subscribe directly.
        if (this.scheduler instanceof TrampolineScheduler) {
            // Trampoline work runs on the calling thread anyway, so the observer subscribes to the
            // source with no queue or worker.
            this.source.subscribe(observer);
            return;
        }
        this.source.subscribe(new ObserveOnObserver<>(observer, this.scheduler.createWorker(), this.delayError, this.bufferSize));
    }

    public static final class ObserveOnObserver<T> extends BasicIntQueueDisposable<T> implements Observer<T>, Runnable {
        /**
         * Volatile because dispose may run on any thread while run reads it on the worker.
         */
        public volatile boolean cancelled;
        public final Observer<? super T> downstream;
        /**
         * Written before done, so the drain that sees done through its volatile read also sees the
         * error.
         */
        public Throwable error;
        public final boolean delayError;
        public final int bufferSize;
        public volatile boolean done;
        /**
         * True once the downstream has fused in async mode; run then only signals, and the
         * downstream does the polling.
         */
        public boolean outputFenced;
        public SimpleQueue<T> queue;
        /**
         * The fusion mode upstream accepted: 0 when not fused, 1 for sync and 2 for async,
         * matching the QueueDisposable constants.
         */
        public int sourceMode;
        public Disposable upstream;
        public final Scheduler.Worker worker;

        /**
         * Decides whether the drain must stop. With delayError false, an error ends the stream at
         * once and drops queued items, while completion waits until the queue is empty. With
         * delayError true, both wait for an empty queue. It returns false while not done or while
         * items remain, for example when done with no error but two items still queued.
         */
        public final boolean checkTerminated(boolean isDone, boolean isEmpty, Observer<? super T> observer) {
            if (this.cancelled) {
                this.queue.clear();
                return true;
            } else if (!isDone) {
                return false;
            } else {
                Throwable currentError = this.error;
                boolean delayErrors = this.delayError;
                if (!delayErrors) {
                    if (currentError != null) {
                        this.cancelled = true;
                        this.queue.clear();
                        observer.onError(currentError);
                        this.worker.dispose();
                        return true;
                    } else if (isEmpty) {
                        this.cancelled = true;
                        observer.onComplete();
                        this.worker.dispose();
                        return true;
                    }
                } else if (!isEmpty) {
                    return false;
                } else {
                    this.cancelled = true;
                    if (currentError != null) {
                        observer.onError(currentError);
                    } else {
                        observer.onComplete();
                    }
                    this.worker.dispose();
                    return true;
                }
                return false;
            }
        }

        @Override
        public final void clear() {
            this.queue.clear();
        }

        @Override
        public final int requestFusion(int mode) {
            // An ASYNC request switches run onto the outputFenced path and returns 2 (ASYNC).
            if ((mode & QueueDisposable.ASYNC) == 0) {
                return QueueDisposable.NONE;
            }
            this.outputFenced = true;
            return 2;
        }

        @Override
        public final boolean isDisposed() {
            return this.cancelled;
        }

        @Override
        public final void dispose() {
            if (!this.cancelled) {
                this.cancelled = true;
                this.upstream.dispose();
                this.worker.dispose();
                // The queue is cleared only when this call takes the counter from 0, so it cannot
                // race a running drain, which sees cancelled and clears the queue itself. A fused
                // downstream owns polling, so its queue is left alone.
                if (!this.outputFenced && getAndIncrement() == 0) {
                    this.queue.clear();
                }
            }
        }

        @Override
        public final boolean isEmpty() {
            return this.queue.isEmpty();
        }

        @Override
        public final void onComplete() {
            if (!this.done) {
                this.done = true;
                // Only the step from 0 to 1 schedules run. Further increments count as missed
                // signals, which the running drain picks up.
                if (getAndIncrement() == 0) {
                    this.worker.schedule(this);
                }
            }
        }

        @Override
        public final void onError(Throwable error) {
            if (this.done) {
                RxJavaPlugins.onError(error);
                return;
            }
            this.error = error;
            this.done = true;
            if (getAndIncrement() == 0) {
                this.worker.schedule(this);
            }
        }

        @Override
        public final void onNext(T value) {
            if (!this.done) {
                // In sourceMode 2 the queue is the upstream itself, so onNext only triggers a drain.
                if (this.sourceMode != 2) {
                    this.queue.offer(value);
                }
                if (getAndIncrement() == 0) {
                    this.worker.schedule(this);
                }
            }
        }

        /**
         * Called by a downstream that fused in async mode, after each onNext(null) signal.
         */
        @Override
        public final T poll() throws Exception {
            return this.queue.poll();
        }

        @Override
        public final void run() {
            // Fused output path: onNext(null) tells the downstream to poll. After done it sends
            // the terminal event, and with delayError false a pending error is sent without that
            // last signal.
            if (this.outputFenced) {
                int missed = 1;
                while (!this.cancelled) {
                    boolean isDone = this.done;
                    Throwable currentError = this.error;
                    boolean delayErrors = this.delayError;
                    if (!delayErrors && isDone && currentError != null) {
                        this.cancelled = true;
                        this.downstream.onError(this.error);
                    } else {
                        this.downstream.onNext(null);
                        if (isDone) {
                            this.cancelled = true;
                            Throwable terminalError = this.error;
                            if (terminalError != null) {
                                this.downstream.onError(terminalError);
                            } else {
                                this.downstream.onComplete();
                            }
                        } else {
                            // Subtracting the handled count leaves the number of signals that
                            // arrived in the meantime; zero means none, so the drain exits.
                            missed = addAndGet(-missed);
                            if (missed == 0) {
                                return;
                            }
                            continue;
                        }
                    }
                    this.worker.dispose();
                    return;
                }
                return;
            }
            SimpleQueue<T> queue = this.queue;
            Observer<? super T> observer = this.downstream;
            int missed = 1;
            while (!checkTerminated(this.done, queue.isEmpty(), observer)) {
                while (true) {
                    // done is read before poll. If done was set before a poll that returns null,
                    // no item can follow. Reading it after the poll could complete the stream
                    // while an item offered just before done is still waiting.
                    boolean isDone = this.done;
                    T value;
                    boolean isEmpty;
                    try {
                        value = queue.poll();
                        isEmpty = value == null;
                    } catch (Throwable pollError) {
                        // A fused upstream's poll can throw. Apart from fatal errors, the error
                        // cancels this operator, stops upstream, drops queued items and is sent
                        // downstream.
                        Exceptions.throwIfFatal(pollError);
                        this.cancelled = true;
                        this.upstream.dispose();
                        queue.clear();
                        observer.onError(pollError);
                        this.worker.dispose();
                        return;
                    }
                    if (checkTerminated(isDone, isEmpty, observer)) {
                        return;
                    }
                    if (isEmpty) {
                        // Example: missed is 1 and two signals arrive during the pass, so the
                        // counter is 3. Subtracting 1 gives 2, the loop goes again with missed =
                        // 2, and if nothing new arrives, subtracting 2 gives 0 and the drain
                        // exits.
                        missed = addAndGet(-missed);
                        if (missed == 0) {
                            return;
                        }
                        break;
                    }
                    observer.onNext(value);
                }
            }
        }

        @Override
        public final void onSubscribe(Disposable disposable) {
            if (DisposableHelper.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                if (disposable instanceof QueueDisposable) {
                    QueueDisposable<T> queueDisposable = (QueueDisposable<T>) disposable;
                    // BOUNDARY tells upstream that poll will run on another thread, so upstream
                    // can refuse fusion when its work must stay on its own thread.
                    int mode = queueDisposable.requestFusion(QueueDisposable.ANY | QueueDisposable.BOUNDARY);
                    // Sync fusion: upstream already holds every item, so done is set at once and
                    // no onNext will arrive. The drain is scheduled straight after downstream
                    // onSubscribe.
                    if (mode == 1) {
                        this.sourceMode = mode;
                        this.queue = queueDisposable;
                        this.done = true;
                        this.downstream.onSubscribe(this);
                        if (getAndIncrement() == 0) {
                            this.worker.schedule(this);
                            return;
                        }
                        return;
                    } else if (mode == 2) {
                        // In mode 2, the upstream serves as the queue, and no drain starts until onNext
                        // is called.
                        this.sourceMode = mode;
                        this.queue = queueDisposable;
                        this.downstream.onSubscribe(this);
                        return;
                    }
                }
                this.queue = new SpscLinkedArrayQueue<>(this.bufferSize);
                this.downstream.onSubscribe(this);
            }
        }

        public ObserveOnObserver(Observer<? super T> observer, Scheduler.Worker worker, boolean delayError, int bufferSize) {
            this.downstream = observer;
            this.worker = worker;
            this.delayError = delayError;
            this.bufferSize = bufferSize;
        }
    }
}
