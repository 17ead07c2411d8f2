package r8;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.util.AppendOnlyLinkedArrayList;

import io.reactivex.internal.util.NotificationLite;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Wraps observer a so its onNext, onError and onComplete calls run one at a time. c marks a thread as emitting, e
 * marks a terminal event, and d queues calls made meanwhile.
 */
public final class a_2<T> implements Observer<T>, Disposable {
    public final Observer<? super T> a;
    public AppendOnlyLinkedArrayList<Object> d;
    /**
     * Volatile so the lock-free checks at the top of onNext and onComplete see a terminal event set by another
     * thread.
     */
    public volatile boolean e;
    public Disposable b;
    public boolean c;

    public a_2(Observer<? super T> observer) {
        a = observer;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        if (DisposableHelper.validate(b, disposable)) {
            b = disposable;
            a.onSubscribe(this);
        }
    }

    @Override
    public final void onNext(T o) {
        if (e) {
            return;
        }
        if (o == null) {
            // A null item disposes upstream and ends the stream with a NullPointerException.
            b.dispose();
            onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
            return;
        }

        synchronized (this) {
            if (e) {
                return;
            }
            if (c) {
                AppendOnlyLinkedArrayList<Object> queue = d;
                if (queue == null) {
                    queue = new AppendOnlyLinkedArrayList<>(4);
                    d = queue;
                }
                queue.add(NotificationLite.next(o));
                return;
            }
            c = true;
        }

        // Delivered outside the lock so the observer's callback never runs while holding it.
        a.onNext(o);

        // Deliver what other threads queued meanwhile, until the queue is empty or a terminal event was sent.
        boolean terminated;
        do {
            AppendOnlyLinkedArrayList<Object> queue;
            synchronized (this) {
                queue = d;
                if (queue == null) {
                    // Clearing c only when the queue is empty lets the next caller emit directly.
                    // Items cannot be stranded.
                    c = false;
                    return;
                }
                d = null;
            }
            terminated = queue.accept(a);
        } while (!terminated);
    }

    @Override
    public final void onError(Throwable e) {
        if (this.e) {
            RxJavaPlugins.onError(e);
            return;
        }
        boolean reportError;
        synchronized (this) {
            if (this.e) {
                reportError = true;
            } else {
                // While another thread emits, the error is queued for that thread instead of
                // delivered here.
                if (c) {
                    this.e = true;
                    AppendOnlyLinkedArrayList<Object> queue = d;
                    if (queue == null) {
                        queue = new AppendOnlyLinkedArrayList<>(4);
                        d = queue;
                    }
                    queue.setFirst(NotificationLite.error(e));
                    return;
                }
                this.e = true;
                c = true;
                reportError = false;
            }
        }
        // A second terminal error goes to RxJavaPlugins.onError instead of the observer.
        if (reportError) {
            RxJavaPlugins.onError(e);
            return;
        }
        a.onError(e);
    }

    @Override
    public final void onComplete() {
        if (e) {
            return;
        }
        synchronized (this) {
            if (e) {
                return;
            }
            if (c) {
                AppendOnlyLinkedArrayList<Object> queue = d;
                if (queue == null) {
                    queue = new AppendOnlyLinkedArrayList<>(4);
                    d = queue;
                }
                queue.add(NotificationLite.complete());
                return;
            }
            // Setting both flags makes every later onNext, onError or onComplete call return without reaching the
            // observer.
            e = true;
            c = true;
        }

        a.onComplete();
    }

    @Override
    public final void dispose() {
        b.dispose();
    }

    @Override
    public final boolean isDisposed() {
        return b.isDisposed();
    }
}
