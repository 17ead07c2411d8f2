package rx.operators;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Wraps a source callback that pushes values through an Emitter.
 */
public final class Observable<T> extends androidx.activity.result.c_2 {
    public final e8.b_2<T> source;

    public Observable(e8.b_2<T> observableSource) {
        this.source = observableSource;
    }

    @Override
    public final void u(e8.d<? super T> observer) {
        // The observer gets the emitter through m before the source is called, so it already holds
        // the emitter when values arrive.
        Emitter<T> emitter = new Emitter<>(observer);
        observer.m(emitter);
        try {
            this.source.a(emitter);
        } catch (Throwable throwable) {
            // A source that throws is reported through the emitter instead of the exception
            // reaching the caller.
            c1.b_2.E0(throwable);
            emitter.emitError(throwable);
        }
    }

    /**
     * Keeps its state in the AtomicReference. Once the reference is DISPOSED, emitComplete,
     * emitError and emitNext pass nothing downstream.
     */
    public static final class Emitter<T> extends AtomicReference<g8.b_2> implements g8.b_2 {
        public final e8.d<? super T> downstream;

        public final void emitComplete() {
            // The finally call runs even if downstream.b throws.
            if (!(this.get() == j8.b_2.DISPOSED)) {
                try {
                    this.downstream.b();
                } finally {
                    j8.b_2.c(this);
                }
            }
        }

        public final void emitError(Throwable error) {
            boolean delivered = false;
            if (!(this.get() == j8.b_2.DISPOSED)) {
                try {
                    this.downstream.n(error);
                    delivered = true;
                } finally {
                    j8.b_2.c(this);
                }
            }
            // Errors that can no longer reach the downstream go to the global handler.
            if (!delivered) {
                s8.a_2.b(error);
            }
        }

        public final void emitNext(T value) {
            // A null value is turned into an error instead of being passed on.
            if (value == null) {
                emitError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
            } else if (!(this.get() == j8.b_2.DISPOSED)) {
                this.downstream.p(value);
            }
        }

        @Override
        public final String toString() {
            return String.format("%s{%s}", Emitter.class.getSimpleName(), super.toString());
        }

        public Emitter(e8.d<? super T> observer) {
            this.downstream = observer;
        }

        @Override
        public final void a() {
            j8.b_2.c(this);
        }
    }
}
