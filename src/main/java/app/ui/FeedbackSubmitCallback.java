/*
 * Observer for a feedback submission. A loading dialog covers the request, and an error shows its
 * message in a confirm dialog. Completion shows a success or failure alert depending on the result
 * that arrived.
 */
package app.ui;

import app.api.result.ApiResult;
import app.dialog.ConfirmDialog;
import io.reactivex.disposables.Disposable;
import app.melrozo.config.AppConfig;
import io.reactivex.Observer;
import app.util.UiHelper;

public final class FeedbackSubmitCallback implements Observer {
    public final FeedbackFragmentBase owner;
    /**
     * Set only when onNext receives result code 0, so a stream that completes without such a
     * result reports failure.
     */
    private boolean succeeded;

    public FeedbackSubmitCallback(FeedbackFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        UiHelper.showLoading(this.owner.mainActivity, "提交", "正在提交请稍等...");
    }

    @Override
    public final void onError(Throwable e) {
        UiHelper.dismissLoading();
        String msg = String.format("提交失败，错误信息：%s", e.getMessage());
        ConfirmDialog dialog = new ConfirmDialog(this.owner.mainActivity);
        dialog.titleText = "意见提交";
        dialog.contentText = msg;
        dialog.okText = "确定";
        // No cancel text and no click or cancel listener are given, and back-press cancelling is
        // allowed.
        dialog.cancelText = null;
        dialog.setCancelable(true);
        dialog.listener = null;
        dialog.setOnCancelListener(null);
        dialog.show();
    }

    @Override
    public final void onComplete() {
        UiHelper.dismissLoading();
        if (this.succeeded) {
            UiHelper.showAlert(this.owner.mainActivity, "提交成功。");
        } else {
            UiHelper.showAlert(this.owner.mainActivity, "提交失败。");
        }
    }

    @Override
    public final void onNext(Object resultObj) {
        ApiResult rs = (ApiResult) resultObj;
        // A zero code marks success and clears both the typed content and AppConfig.sessionToken.
        if (rs.resultCode == 0) {
            this.succeeded = true;
            this.owner.contentInput.setText("");
            AppConfig.sessionToken = "";
        }
    }
}
