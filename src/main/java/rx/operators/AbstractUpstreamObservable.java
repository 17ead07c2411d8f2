/*
 * Base class for operators that emit U and keep the upstream source of T for subclasses to
 * subscribe to.
 */
package rx.operators;

public abstract class AbstractUpstreamObservable<T, U> extends io.reactivex.Observable<U> {
    public final io.reactivex.ObservableSource<T> source;

    public AbstractUpstreamObservable(io.reactivex.ObservableSource<T> source) {
        this.source = source;
    }
}
