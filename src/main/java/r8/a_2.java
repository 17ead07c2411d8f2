package r8;

import e8.d;

import g8.b_2;

import q8.c_2;

/**
 * Wraps observer a so its p, n and b calls run one at a time. c marks a thread as emitting, e
 * marks a terminal event, and d queues calls made meanwhile.
 */
public final class a_2<T> implements d<T>, b_2 {
    public final d<? super T> a;
    public q8.a_2<Object> d;
    /**
     * Volatile so the lock-free checks at the top of p and b see a terminal event set by another
     * thread.
     */
    public volatile boolean e;
    public b_2 b;
    public boolean c;

    public a_2(d<? super T> observer) {
        a = observer;
    }

    @Override
    public final void m(b_2 disposable) {
        if (j8.b_2.j(b, disposable)) {
            b = disposable;
            a.m(this);
        }
    }

    @Override
    public final void p(T o) {
        if (e) {
            return;
        }
        if (o == null) {
            // A null item disposes upstream and ends the stream with a NullPointerException.
            b.a();
            n(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
            return;
        }

        synchronized (this) {
            if (e) {
                return;
            }
            if (c) {
                q8.a_2<Object> queue = d;
                if (queue == null) {
                    queue = new q8.a_2<>();
                    d = queue;
                }
                int offset = queue.c;
                // Each queue array holds 4 items. Slot 4 links to the next 5-slot array.
                if (offset == 4) {
                    Object[] next = new Object[5];
                    queue.b[4] = next;
                    queue.b = next;
                    offset = 0;
                }
                queue.b[offset] = o;
                queue.c = offset + 1;
                return;
            }
            c = true;
        }

        // Delivered outside the lock so the observer's callback never runs while holding it.
        a.p(o);

        // Deliver what other threads queued meanwhile, until the queue is empty or a terminal event was sent.
        boolean terminated;
        do {
            q8.a_2<Object> queue;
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
            d<? super T> observer = a;
            Object[] array = queue.a;
            drain:
            while (true) {
                if (array == null) {
                    terminated = false;
                    break;
                }
                int index = 0;
                while (true) {
                    if (index < 4) {
                        Object item = array[index];
                        if (item != null) {
                            boolean finished;
                            if (item == c_2.COMPLETE) {
                                observer.b();
                                finished = true;
                            } else if (!(item instanceof c_2.b_2)) {
                                if (item instanceof c_2.a_2) {
                                    c_2.a_2 notification = (c_2.a_2) item;
                                    observer.m(null);
                                } else {
                                    observer.p((T) item);
                                }
                                finished = false;
                            } else {
                                observer.n(((c_2.b_2) item).a);
                                finished = true;
                            }
                            if (finished) {
                                terminated = true;
                                break;
                            }
                            index++;
                            continue;
                        }
                    }
                    // After 4 items or an empty slot, the walk follows the link to the next array.
                    array = (Object[]) array[4];
                    continue drain;
                }
                break;
            }
        } while (!terminated);
    }

    @Override
    public final void n(Throwable e) {
        if (this.e) {
            s8.a_2.b(e);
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
                    q8.a_2<Object> queue = d;
                    if (queue == null) {
                        queue = new q8.a_2<>();
                        d = queue;
                    }
                    c_2.b_2 error = new c_2.b_2(e);
                    queue.a[0] = error;
                    return;
                }
                this.e = true;
                c = true;
                reportError = false;
            }
        }
        // A second terminal error goes to s8.a_2.b instead of the observer.
        if (reportError) {
            s8.a_2.b(e);
            return;
        }
        a.n(e);
    }

    @Override
    public final void b() {
        if (e) {
            return;
        }
        synchronized (this) {
            if (e) {
                return;
            }
            if (c) {
                q8.a_2<Object> queue = d;
                if (queue == null) {
                    queue = new q8.a_2<>();
                    d = queue;
                }
                c_2 complete = c_2.COMPLETE;
                int offset = queue.c;
                if (offset == 4) {
                    Object[] next = new Object[5];
                    queue.b[4] = next;
                    queue.b = next;
                    offset = 0;
                }
                queue.b[offset] = complete;
                queue.c = offset + 1;
                return;
            }
            // Setting both flags makes every later p, n or b call return without reaching the
            // observer.
            e = true;
            c = true;
        }

        a.b();
    }

    @Override
    public final void a() {
        b.a();
    }
}
