package app.refund;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import app.util.UiHelper;

/**
 * Reports a return audit submission: it shows loading when subscribed, hides it when done or
 * failed, and sets totalCount to 0 on error.
 */
public final class ReturnAuditCallback implements Observer<Integer> {
	public final ReturnSubmitFragment owner;
	
	public ReturnAuditCallback(ReturnAuditFragment output) {
		owner = output;
	}
	@Override
	public final void onComplete() {
		// The list refresh is posted to the UI thread because onComplete may run on another
		// thread.
		owner.activity.runOnUiThread(() -> owner.listAdapter.notifyDataSetChanged());
		UiHelper.dismissLoading();
		UiHelper.toastOnUiThread(UiHelper.currentActivity, "要货审核提交成功。");
	}
	@Override
	public final void onSubscribe(Disposable d) {
		UiHelper.showLoading(owner.r(), "退货审核", "正在提交。。。");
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
