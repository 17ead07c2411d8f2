/*
 * Tracks the upload stream started by TransferConfirmCallback. It shows a loading message on
 * subscribe, leaves the screen on success, and dismisses the loading message on error or
 * completion.
 */
package app.allocation;

import app.util.UiHelper;

/* 上传完成后关闭页面 */
public final class TransferSubmitObserver implements io.reactivex.Observer<Integer> {
    public final TransferSubmitFragment owner;

    /**
     * Runs on subscription, before the upload work starts.
     */
    @Override
    public final void onSubscribe(io.reactivex.disposables.Disposable disposable) {
        // 显示提交中的提示
        UiHelper.showLoading(owner.getActivity(), "调拨单", "正在提交...请稍等。");
    }

    @Override
    public final void onNext(Integer number) {
        // 执行成功后退出界面
        owner.mainActivity.popFragment(null, false);
        // popFragment is called twice on success, the second time with true, so the screen is left
        // after the upload.
        owner.mainActivity.popFragment(null, true);
    }

    @Override
    public final void onError(Throwable throwable) {
        // RxJava does not call onComplete after onError, so the loading message is dismissed in
        // each of the two paths.
        UiHelper.dismissLoading();
        UiHelper.toast("错误：" + throwable.getMessage());
    }

    @Override
    public final void onComplete() {
        // Reached after a successful onNext, once the stream completes.
        UiHelper.dismissLoading();
    }

    public TransferSubmitObserver(final TransferSubmitFragment owner) {
        this.owner = owner;
    }
}
