/*
 * Observer that runs on the main thread and, on each emitted value, reloads the preview adapter
 * from the fragment's cartItems. It sets freezeStore from the outgoing warehouse's payment flag,
 * replaces every adapter row and then recomputes the summary.
 */
package app.allocation;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class RefreshObserver implements Observer<Integer> {
    public final AllocationPreviewFragment2 fragment;

    public RefreshObserver(AllocationPreviewFragment2 fragment) {
        this.fragment = fragment;
    }

    /**
     * Errors and completion are ignored, so a failed source leaves the list as it was.
     */
    @Override
    public final void onError(Throwable e) {
    }

    @Override
    public final void onNext(Integer o) {
        // The emitted number is never read; any value triggers the refresh.
        Integer refreshResult = o;
        AllocationPreviewFragment2 fragment = this.fragment;
        fragment.adapter.freezeStore = fragment.outWarehouse.allowsPayment;
        fragment.adapter.clear();
        fragment.adapter.addAll(fragment.cartItems.rows);
        fragment.loadSummary();
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onSubscribe(Disposable d) {
    }
}
