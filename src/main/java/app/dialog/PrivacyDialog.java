/*
 * Privacy consent dialog that, on agreement, makes sure storage access is granted and then
 * prepares the local configuration. Agreeing checks storage permission. If it is missing, a
 * ConfirmDialog sends the user to the settings screen or the permission prompt, and the finish
 * event comes back through EventBus to writeStorePermission, which reruns initConfig. initConfig
 * copies the bundled Config.xml when needed, then either hands control to MainActivity or first
 * downloads the private config in the background.
 */
package app.dialog;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.ixrilor.melrozo.R;
import com.ixrilor.melrozo.application.CurrentApplication;

import java.io.File;

import app.melrozo.config.AppConfig;
import app.db.DbHelper;
import app.main.MainActivity;
import app.util.FileUtils;
import app.util.PrefUtils;
import app.util.UiHelper;

public final class PrivacyDialog extends AlertDialog implements View.OnClickListener {
    /**
     * Expected to be a MainActivity.PrivacyCallback, since the span clicks and initConfig cast it.
     * Whether it is set also decides if disagreeing ends the process.
     */
    public Listener listener = null;
    public TextView contentView;
    public TextView disagreeView;
    public Button agreeButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ys_layout);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        // Outside taps don't close the dialog.
        setCanceledOnTouchOutside(false);

        contentView = findViewById(R.id.tv_content);
        disagreeView = findViewById(R.id.btn_no_agree);
        agreeButton = findViewById(R.id.btn_agree);

        disagreeView.setOnClickListener(this);
        agreeButton.setOnClickListener(this);

        String str1 = "\u3000\u3000本应用尊重并保护所有用户的个人隐私权，为了给您提供更精准、更有个性化的服务，本应用" +
            "会按照隐私政策的规定使用和披露您的个人信息，可阅读 《服务协议》 和 《隐私政策》 条款。\n" +
            "\u3000\u3000为了向您提供更好的服务，我们需要获取以下权限和信息，系统将以弹窗提示征求您的授权。\n\n" +
            "1.存储：\n\u3000\u3000经授权，我们会在手机存储卡中保存app运行所必须的数据，同时保存您在运行app中产生的单据信息。\n\n" +
            "2.相机\n\u3000\u3000经授权，我们会使用扫描，拍照，录制视频等对应服务时使用您的相机功能。\n\n" +
            "3.相册\n\u3000\u3000经授权，我们会使用照片及视频上传、保存等对应的服务时会收集您的相册信息。\n\n" +
            "4.麦克风\n\u3000\u3000经授权，我们会使用语音搜索、语音输入等语音交互功能时使用您的麦克风功能。\n\n" +
            "5.设备信息\n\u3000\u3000经授权，我们会收集您的设备信息以保障系统运行和您的账号安全。\n\n" +
            "我们将通过《隐私政策》向您说明：\n" +
            "1.为了更好的为你服务，使用能够更佳轻松的完成工作，我们会根据你的授权使用必要的信息（如客户地址等）协助您完成工作。\n\n" +
            "2.未经您的授权同意，我们不会将收集到信息共享给第三方或者用于您未授权的用途。";
        SpannableString spannableString = new SpannableString(str1);

        // Agreement link: a tap asks the listener to show policy 0, while the privacy links below
        // pass 1. Nothing happens while listener is null.
        ClickableSpan agreementSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (listener != null) {
                    ((MainActivity.PrivacyCallback) listener).showPolicy(0);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);

            }
        };

        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (listener != null) {
                    ((MainActivity.PrivacyCallback) listener).showPolicy(1);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
            }
        };
        // The offsets are fixed character positions in str1, so any edit to the text before or
        // inside a link shifts the links and colours. The privacy span is attached at two places
        // in the text.
        spannableString.setSpan(agreementSpan, 69, 75, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(privacySpan, 78, 84, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(privacySpan, 372, 378, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // The blue colour spans reuse the same three ranges as the links.
        spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.blue)), 69, 75, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.blue)), 78, 84, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.blue)), 372, 378, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight hides the tint that would appear while a link is pressed.
        contentView.setHighlightColor(getContext().getResources().getColor(android.R.color.transparent));
        contentView.setText(spannableString);
        // LinkMovementMethod routes taps to the ClickableSpans; without it the links do nothing.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public final void onClick(View v) {
        // With a listener set, disagreeing ends the process, so dismiss is reached only when
        // listener is null.
        if (v.getId() == R.id.btn_no_agree) {
            if (listener != null) {
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
            dismiss();
        } else {
            // Below Android 11 the runtime WRITE_EXTERNAL_STORAGE grant is what counts; from
            // Android 11 on, all-files access via isExternalStorageManager is checked instead.
            boolean desktopPermission = (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) ?
                ContextCompat.checkSelfPermission((MainActivity) UiHelper.currentActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED :
                Environment.isExternalStorageManager();

            if (!desktopPermission) {
                ConfirmDialog.ConfirmListener listener = new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(boolean ok) {
                        if (ok) {
                            // On Android 11 and later, all-files access is granted from the
                            // settings screen for this package; older versions get the runtime
                            // prompt. Both paths use request code 10006.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                Uri uri = Uri.parse("package:" + ((MainActivity) UiHelper.currentActivity).getPackageName());
                                intent.setData(uri);
                                ((MainActivity) UiHelper.currentActivity).startActivityForResult(intent, 10006);
                            } else
                                ActivityCompat.requestPermissions((MainActivity) UiHelper.currentActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10006);
                        } else
                            UiHelper.restartApp();
                    }
                };
                ConfirmDialog sldlg = new ConfirmDialog(UiHelper.currentActivity);
                sldlg.titleText = "文件读写权限";
                sldlg.contentText = "分销系统系统初始配置系统参数，需要读写文件的权限，此权限为系统运行的基本权限，系统用于保存商品档案信息、销售数据等，请开通此权限否则将无法使用此系统";
                sldlg.okText = "去开通";
                sldlg.cancelText = "拒绝并退出系统";
                // The dialog is non-cancelable and has no cancel listener, so the user must pick
                // one of the two buttons.
                sldlg.setCancelable(false);
                sldlg.listener = listener;
                sldlg.setOnCancelListener(null);
                sldlg.show();
            } else
                initConfig();
        }
    }

    public final void initConfig() {
        // The database is initialized before any config work, even if the later steps fail.
        DbHelper.init(CurrentApplication.getInstance());
        try {
            if (!FileUtils.isExternalStorageMounted())
                UiHelper.toastResource(R.string.not_exist_sd_card);

            String cfgName = AppConfig.configPath;
            // A config file that is missing or smaller than 1000 bytes is replaced from the
            // bundled Config.xml asset. The parent directories are created first so the write can
            // land.
            if (!FileUtils.fileExists(cfgName) || (new File(cfgName)).length() < 1000) {
                new File(cfgName).getParentFile().mkdirs();
                FileUtils.writeStreamToFile(((MainActivity) UiHelper.currentActivity).getResources().getAssets().open("Config.xml"), cfgName);
            }

            //判断是否是第一次运行
            if (PrefUtils.getBoolean("is_first_run", true)) {
                ((MainActivity) UiHelper.currentActivity).runOnUiThread(new FirstRunTask());
            }
        } catch (Exception ex) {
            // Any exception while preparing storage shows an alert and restarts the app.
            ex.printStackTrace();
            UiHelper.showAlert((MainActivity) UiHelper.currentActivity, "系统初始化失败，请确认存储卡是否安装正确或已满。");
            UiHelper.restartApp();
        }

        new Thread(new OldApkCleaner()).start();

        File file = new File(AppConfig.privateConfigPath);
        // A private config of at least 100 bytes counts as present: control passes to
        // MainActivity's storage permission check and the dialog closes. Otherwise the config is
        // downloaded first.
        if (file.exists() && file.length() >= 100) {
            if (listener != null)
                MainActivity.runStoragePermissionCheck(((MainActivity.PrivacyCallback) listener).outer);
            dismiss();
        } else {
            UiHelper.showLoading(UiHelper.currentActivity, "配置文件下载", "正在下载配置文件请稍等......");
            ConfigSaveTask save = new ConfigSaveTask(this);
            // ConfigSaveTask runs on the io scheduler, and ConfigDownloadCallback receives its
            // result on the main thread.
            Observable.create(save).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ConfigDownloadCallback(this));
        }
    }

    @Subscribe
    public void writeStorePermission(String action) {
        // Posted strings are compared ignoring case; any string other than the permission-finish
        // action is ignored.
        if (action.equalsIgnoreCase("com.fenxiao.request_write_store_permission_finish")) {
            initConfig();
        }
    }

    public PrivacyDialog(Context context) {
        super(context);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // EventBus register throws if the subscriber is already registered, so the call is
        // guarded. onStop mirrors it, which keeps the dialog subscribed only while it is started.
        if (!EventBus.getDefault().isRegistered((Object) this))
            EventBus.getDefault().register((Object) this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered((Object) this))
            EventBus.getDefault().unregister((Object) this);
    }

    public interface Listener {

    }
}
