package rx.operators;

/**
 * Base for operators that wrap a single upstream, which is kept in source.
 */
public abstract class AbstractUpstreamObservable<T, U> extends androidx.activity.result.c_2 {
    public final e8.c_2<T> source;

    public AbstractUpstreamObservable(e8.c_2<T> source) {
        this.source = source;
    }
}
