/*
 * Runs the trial setup when subscribed: it downloads the stamp image, then runs TrialDataLoader on
 * the shared application executor and waits for it, reporting failures with a toast. Because
 * future.get blocks the calling thread for up to 10 seconds, subscribe must not be invoked on the
 * main thread.
 */
package app.dialog;

import app.melrozo.config.AppConfig;
import app.main.MainActivity;
import app.util.FileUtils;
import app.util.UiHelper;

import com.ixrilor.melrozo.application.CurrentApplication;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ConfigSaveTask implements ObservableOnSubscribe<Integer> {

    public final PrivacyDialog dialog;
    public final String baseUrl;

    public ConfigSaveTask(PrivacyDialog privacyDialog) {
        this.dialog = privacyDialog;
        // Built once per task from AppConfig.getHost, so a host change only affects tasks created
        // afterwards.
        this.baseUrl = "https://" + AppConfig.getHost("demo.example") + "/PDA/tiyan/";
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        String path = this.baseUrl + "GongZhang.jpg";
        FileUtils.downloadFile((MainActivity) UiHelper.currentActivity, path, AppConfig.stampImagePath);
        TrialDataLoader task = new TrialDataLoader();
        Future<Boolean> future = CurrentApplication.executor.submit(task);
        String errorMsg;
        try {
            // A load slower than 10 seconds raises TimeoutException and is reported as a download
            // timeout, while the loader itself keeps running on the executor.
            boolean result = future.get(10L, TimeUnit.SECONDS);
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            errorMsg = "保存配置文件失败：" + e.getMessage();
            UiHelper.toast(errorMsg);
        } catch (TimeoutException e) {
            e.printStackTrace();
            errorMsg = "保存配置文件失败：下载超时。";
            UiHelper.toast(errorMsg);
        }
        // Reached whether the load succeeded, failed or timed out.
        androidx.fragment.app.u0_2.m(1, emitter);
    }
}
