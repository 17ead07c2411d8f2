package app.purchasereturn;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import app.util.UiHelper;

/**
 * Observes SubmitTask. The loading dialog is dismissed only in onComplete.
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
        // A failed submit prints the stack trace and does nothing else here.
        th.printStackTrace();
    }

    @Override
    public final void onComplete() {
        UiHelper.dismissLoading();

        // After success, two pages are finished: first without a result, then with true.
        owner.mainActivity.popFragment(null, false);
        owner.mainActivity.popFragment(null, true);
    }
}
