package app.alterex;

import ui.cart.CartDialogFragment;
import app.util.UiHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Result handler for the barcode lookup; shows the matching rows in a cart dialog.
 */
public final class ProductLookupCallback implements Observer<Object> {

    public final StockInDetailFragment fragment;

    public ProductLookupCallback(StockInDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Shown when the lookup is subscribed to and dismissed in onComplete() once it completes.
        UiHelper.showLoading(UiHelper.currentActivity, "查找商品", "正在查找商品，请稍等...");
    }

    @Override
    public void onComplete() {
        UiHelper.dismissLoading();
    }

    @Override
    public void onNext(Object o) {
        // The lookup task emits a List of detail rows, so this cast holds for results from that
        // task.
        List rows = (List) o;
        CartDialogFragment dialog = new CartDialogFragment();
        dialog.products = rows;
        dialog.callback = new PickerCallback(fragment);
        // The dialog is attached through the fragment's parent manager under the tag "fragment".
        dialog.show(fragment.getParentFragmentManager(), "fragment");
    }

    @Override
    public void onError(Throwable e) {
        android.support.v4.media.c_2.r(e);
    }
}
