/*
 * Handles the password-change stream on the main thread: onSubscribe shows a loading dialog,
 * onNext clears the three inputs, and onComplete dismisses the dialog, shows a success toast and
 * resets submitting.
 */
package app.changepassword;

import io.reactivex.disposables.Disposable;
import app.util.UiHelper;

public final class PasswordChangeObserver implements io.reactivex.Observer {
    public final PasswordFormFragment fragment;

    @Override
    public final void onComplete() {
        UiHelper.dismissLoading();
        UiHelper.toast("密码修改成功。");
        fragment.submitting = 0;
    }

    @Override
    public final void onError(Throwable throwable) {
        // The throwable goes to c_2.r; submitting is reset so the form can be sent again.
        android.support.v4.media.c_2.r(throwable);
        fragment.submitting = 0;
    }

    @Override
    public final void onNext(Object obj) {
        Integer num = (Integer) obj;
        fragment.oldPwdInput.setText("");
        fragment.newPwdInput.setText("");
        fragment.confirmPwdInput.setText("");
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        UiHelper.showLoading(UiHelper.currentActivity, "修改密码", "正在修改密码.....请稍等。");
    }

    public PasswordChangeObserver(ChangePasswordFragment fragment) {
        this.fragment = fragment;
    }
}
