package app.refund;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import app.util.UiHelper;

/**
 * Reports a return audit submission: it shows loading when subscribed, hides it and leaves the
 * submit page when done, hides it on failure and sets totalCount to 0 on error.
 */
public final class ReturnAuditCallback implements Observer<Integer> {
	public final ReturnSubmitFragment owner;
	
	public ReturnAuditCallback(ReturnSubmitFragment output) {
		owner = output;
	}
	@Override
	public final void onComplete() {
		// Leaving the page is posted to the UI thread because onComplete may run on another
		// thread.
		owner.mainActivity.runOnUiThread(() -> owner.onBackPressed());
		UiHelper.dismissLoading();
		UiHelper.toastOnUiThread(UiHelper.currentActivity, "要货审核提交成功。");
	}
	@Override
	public final void onSubscribe(Disposable d) {
		UiHelper.showLoading(owner.getActivity(), "退货审核", "正在提交。。。");
	}
	@Override
	public final void onNext(Integer value) {
	}
	@Override
	public final void onError(Throwable error) {
		UiHelper.dismissLoading();
		UiHelper.showAlert(UiHelper.currentActivity, error.getMessage());
		owner.totalCount = 0;
	}
}
