/*
 * Handles the result of the configuration download. On each emitted value it checks whether the
 * private config file was written. If not, it alerts the user; otherwise it starts the storage
 * permission check through the privacy listener and closes the dialog. Error and completion both
 * only dismiss the loading indicator.
 */
package app.dialog;

import app.melrozo.config.AppConfig;
import app.main.MainActivity;
import app.util.UiHelper;

import java.io.File;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class ConfigDownloadCallback implements Observer<Object> {

    public final PrivacyDialog dialog;

    public ConfigDownloadCallback(PrivacyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSubscribe(Disposable disposable) {

    }

    @Override
    public void onNext(Object o) {
        Integer result = (Integer) o;
        // Success is judged only by a file existing at privateConfigPath; the emitted Integer
        // plays no part in the decision.
        File configFile = new File(AppConfig.privateConfigPath);
        if (!configFile.exists()) {
            UiHelper.showAlert((MainActivity) UiHelper.currentActivity, "配置文件下载失败，请确认网络是否正常。");
        } else {
            PrivacyDialog.Listener listener = this.dialog.listener;
            if (listener != null) {
                MainActivity.runStoragePermissionCheck(((MainActivity.PrivacyCallback) listener).outer);
            }
            this.dialog.dismiss();
        }
    }

    @Override
    public void onError(Throwable e) {
        UiHelper.dismissLoading();
    }

    @Override
    public void onComplete() {
        UiHelper.dismissLoading();
    }
}
