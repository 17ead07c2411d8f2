package app.dialog;

import app.melrozo.config.AppConfig;
import app.main.MainActivity;
import app.util.UiHelper;

import java.io.File;

public final class ConfigDownloadCallback implements e8.d {

    public final PrivacyDialog dialog;

    public ConfigDownloadCallback(PrivacyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void m(g8.b_2 disposable) {

    }

    @Override
    public void p(Object o) {
        Integer result = (Integer) o;
        File configFile = new File(AppConfig.privateConfigPath);
        if (!configFile.exists()) {
            UiHelper.showAlert((MainActivity) UiHelper.currentActivity, "配置文件下载失败，请确认网络是否正常。");
        } else {
            PrivacyDialog.Listener listener = this.dialog.listener;
            if (listener != null) {
                MainActivity.requestStoragePermission(((MainActivity.PrivacyAgreeListener) listener).owner);
            }
            this.dialog.dismiss();
        }
    }

    @Override
    public void n(Throwable e) {
        UiHelper.dismissLoading();
    }

    @Override
    public void b() {
        UiHelper.dismissLoading();
    }
}
