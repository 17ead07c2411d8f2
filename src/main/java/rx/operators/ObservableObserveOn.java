package rx.operators;

import p8.j_2;

/**
 * Moves signals onto a worker from scheduler and buffers items in a queue sized by bufferSize.
 * delayError is always false here.
 */
public final class ObservableObserveOn<T> extends AbstractUpstreamObservable<T, T> {
    public final int bufferSize;
    public final boolean delayError;
    public final e8.e_2 scheduler;

    public ObservableObserveOn(e8.c_2 source, f8.c_2 scheduler, int bufferSize) {
        super(source);
        this.scheduler = scheduler;
        this.delayError = false;
        this.bufferSize = bufferSize;
    }

    @Override
    public final void u(e8.d<? super T> observer) {
        // A trampoline scheduler needs no hand-off, so subscribe directly.
        if (this.scheduler instanceof j_2) {
            ((androidx.activity.result.c_2) this.source).t(observer);
            return;
        }
        ((androidx.activity.result.c_2) this.source).t(new ObserveOnObserver<>(observer, this.scheduler.a(), this.delayError, this.bufferSize));
    }

    /**
     * This object doubles as the counter behind getAndIncrement and addAndGet. Only a call that
     * raises the counter from 0 schedules run; later calls just raise it, so the running drain
     * loops again.
     */
    public static final class ObserveOnObserver<T> extends m8.a_2<T> implements e8.d<T>, Runnable {
        public volatile boolean cancelled;
        public final e8.d<? super T> downstream;
        public Throwable error;
        public final boolean delayError;
        public final int bufferSize;
        public volatile boolean done;
        public boolean outputFenced;
        public l8.b_2<T> queue;
        public int sourceMode;
        public g8.b_2 upstream;
        public final e8.e_2.b_2 worker;

        /**
         * Without delayError, an error ends the stream at once and drops queued items, while
         * completion waits for an empty queue. With delayError, both wait for the queue to empty.
         * When cancelled, the queue is always cleared.
         */
        public final boolean checkTerminated(boolean isDone, boolean isEmpty, e8.d<? super T> observer) {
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
                        observer.n(currentError);
                        this.worker.a();
                        return true;
                    } else if (isEmpty) {
                        this.cancelled = true;
                        observer.b();
                        this.worker.a();
                        return true;
                    }
                } else if (!isEmpty) {
                    return false;
                } else {
                    this.cancelled = true;
                    if (currentError != null) {
                        observer.n(currentError);
                    } else {
                        observer.b();
                    }
                    this.worker.a();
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
        public final int d() {
            // Switches run onto the outputFenced path and returns 2.
            this.outputFenced = true;
            return 2;
        }

        @Override
        public final void a() {
            if (!this.cancelled) {
                this.cancelled = true;
                this.upstream.a();
                this.worker.a();
                // If a drain is already running, it clears the queue itself when it sees
                // cancelled.
                if (getAndIncrement() == 0) {
                    this.queue.clear();
                }
            }
        }

        @Override
        public final boolean isEmpty() {
            return this.queue.isEmpty();
        }

        @Override
        public final void b() {
            if (!this.done) {
                this.done = true;
                if (getAndIncrement() == 0) {
                    this.worker.c(this);
                }
            }
        }

        @Override
        public final void n(Throwable error) {
            if (this.done) {
                s8.a_2.b(error);
                return;
            }
            // error is written before the volatile done, so a drain that sees done also sees the
            // error.
            this.error = error;
            this.done = true;
            if (getAndIncrement() == 0) {
                this.worker.c(this);
            }
        }

        @Override
        public final void p(T value) {
            if (!this.done) {
                // In sourceMode 2 the queue is the upstream itself, so p only triggers a drain.
                if (this.sourceMode != 2) {
                    this.queue.offer(value);
                }
                if (getAndIncrement() == 0) {
                    this.worker.c(this);
                }
            }
        }

        @Override
        public final T poll() {
            return this.queue.poll();
        }

        @Override
        public final void run() {
            if (this.outputFenced) {
                int missed = 1;
                while (!this.cancelled) {
                    boolean isDone = this.done;
                    Throwable currentError = this.error;
                    boolean delayErrors = this.delayError;
                    if (!delayErrors && isDone && currentError != null) {
                        this.cancelled = true;
                        this.downstream.n(this.error);
                    } else {
                        // Only null is passed here. Items stay in queue and come out through
                        // poll().
                        this.downstream.p(null);
                        if (isDone) {
                            this.cancelled = true;
                            Throwable terminalError = this.error;
                            if (terminalError != null) {
                                this.downstream.n(terminalError);
                            } else {
                                this.downstream.b();
                            }
                        } else {
                            missed = addAndGet(-missed);
                            if (missed == 0) {
                                return;
                            }
                            continue;
                        }
                    }
                    this.worker.a();
                    return;
                }
                return;
            }
            l8.b_2<T> queue = this.queue;
            e8.d<? super T> observer = this.downstream;
            int missed = 1;
            while (!checkTerminated(this.done, queue.isEmpty(), observer)) {
                while (true) {
                    boolean isDone = this.done;
                    T value;
                    boolean isEmpty;
                    try {
                        value = queue.poll();
                        isEmpty = value == null;
                    } catch (Throwable pollError) {
                        c1.b_2.E0(pollError);
                        this.cancelled = true;
                        this.upstream.a();
                        queue.clear();
                        observer.n(pollError);
                        this.worker.a();
                        return;
                    }
                    if (checkTerminated(isDone, isEmpty, observer)) {
                        return;
                    }
                    if (isEmpty) {
                        // Example: three signals during one pass leave the counter at 3.
                        // Subtracting 1 gives 2, so the loop runs again; subtracting 2 then gives
                        // 0, and the drain exits.
                        missed = addAndGet(-missed);
                        if (missed == 0) {
                            return;
                        }
                        break;
                    }
                    observer.p(value);
                }
            }
        }

        @Override
        public final void m(g8.b_2 disposable) {
            if (j8.b_2.j(this.upstream, disposable)) {
                this.upstream = disposable;
                if (disposable instanceof l8.a_2) {
                    l8.a_2 queueDisposable = (l8.a_2) disposable;
                    int mode = queueDisposable.d();
                    // In mode 1, done is set at once, so the drain runs until poll returns null
                    // and then completes.
                    if (mode == 1) {
                        this.sourceMode = mode;
                        this.queue = queueDisposable;
                        this.done = true;
                        this.downstream.m(this);
                        if (getAndIncrement() == 0) {
                            this.worker.c(this);
                            return;
                        }
                        return;
                    } else if (mode == 2) {
                        // In mode 2, the upstream serves as the queue, and no drain starts until p
                        // is called.
                        this.sourceMode = mode;
                        this.queue = queueDisposable;
                        this.downstream.m(this);
                        return;
                    }
                }
                // Any other upstream gets a new queue sized by bufferSize.
                this.queue = new o8.a_2<>(this.bufferSize);
                this.downstream.m(this);
            }
        }

        public ObserveOnObserver(e8.d<? super T> observer, e8.e_2.b_2 worker, boolean delayError, int bufferSize) {
            this.downstream = observer;
            this.worker = worker;
            this.delayError = delayError;
            this.bufferSize = bufferSize;
        }
    }
}
