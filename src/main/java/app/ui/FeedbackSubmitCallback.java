package app.ui;

import app.api.result.ApiResult;
import app.dialog.ConfirmDialog;
import app.disposable.Disposable;
import app.melrozo.config.AppConfig;
import app.rx.Observer;
import app.util.UiHelper;

public final class FeedbackSubmitCallback implements Observer {
    public final FeedbackFragmentBase owner;

    public FeedbackSubmitCallback(FeedbackFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onStart(Disposable disposable) {
        UiHelper.showLoading(this.owner.activity, "提交", "正在提交请稍等...");
    }

    @Override
    public final void onError(Throwable e) {
        UiHelper.dismissLoading();
        String msg = String.format("提交失败，错误信息：%s", e.getMessage());
        ConfirmDialog dialog = new ConfirmDialog(this.owner.activity);
        dialog.title = "意见提交";
        dialog.message = msg;
        dialog.confirmText = "确定";
        dialog.confirmListener = null;
        dialog.setCancelable(true);
        dialog.cancelListener = null;
        dialog.setOnCancelListener(null);
        dialog.show();
    }

    @Override
    public final void onComplete() {
        UiHelper.dismissLoading();
        UiHelper.showAlert(this.owner.activity, "提交成功。");
    }

    @Override
    public final void onSuccess(Object resultObj) {
        ApiResult rs = (ApiResult) resultObj;
        if (rs.resultCode == 0) {
            this.owner.contentInput.setText("");
            AppConfig.sessionToken = "";
        }
    }
}
