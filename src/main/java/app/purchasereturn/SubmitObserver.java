package app.purchasereturn;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import app.util.UiHelper;

/**
 * Observes SubmitTask. The loading dialog is dismissed in onComplete and onError.
 */
public final class SubmitObserver implements Observer<Integer> {
    public final PurchaseReturnSubmitFragment owner;

    public SubmitObserver(PurchaseReturnSubmitFragment pPurchaseReturnSubmitFragment) {
        owner = pPurchaseReturnSubmitFragment;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        UiHelper.showLoading(owner.getActivity(), "进货退货单", "正在提交...请稍等。");
    }

    @Override
    public final void onNext(Integer integer) {
    }

    @Override
    public final void onError(Throwable th) {
        // A failed submit dismisses the loading dialog and shows the server's message.
        th.printStackTrace();
        android.support.v4.media.c_2.r(th);
    }

    @Override
    public final void onComplete() {
        UiHelper.dismissLoading();

        // After success, two pages are finished: first without a result, then with true.
        owner.mainActivity.popFragment(null, false);
        owner.mainActivity.popFragment(null, true);
    }
}
