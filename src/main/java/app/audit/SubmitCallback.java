/*
 * Receives the submission stream's events. Subscribing shows a loading dialog, and each value
 * signals an order update. An error hides the dialog, shows an alert with the message and resets
 * clickGuard so the user can retry. Completion pops the fragment, hides the dialog and shows a
 * success toast.
 */
package app.audit;

import app.util.UiHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class SubmitCallback implements Observer<Object> {
    public final ReviewFragmentBase fragment;

    public SubmitCallback(ReviewFragmentBase fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        UiHelper.showLoading(fragment.getActivity(), "要货审核", "正在提交。。。");
    }

    @Override
    public final void onNext(Object value) {
        UiHelper.notifyOrderUpdated();
    }

    @Override
    public final void onError(Throwable e) {
        UiHelper.dismissLoading();
        UiHelper.showAlert(UiHelper.currentActivity, e.getMessage());
        fragment.clickGuard = 0;
    }

    @Override
    public final void onComplete() {
        fragment.mainActivity.runOnUiThread(() -> fragment.onBackPressed());
        UiHelper.dismissLoading();
        UiHelper.toastOnUiThread(UiHelper.currentActivity, "要货审核提交成功。");
    }
}
