/*
 * Splash screen. It records the moment its view is bound, shows an alternate logo when the
 * icon-switch flag is set, and starts two background tasks. initApp makes sure the config file
 * exists, initialises the database and picks the next screen. It waits until the splash has shown
 * for over two seconds and the database file exists, then pushes that screen. cleanOldFiles
 * deletes patch files and outdated APKs from the files directory. Anything a task throws goes to
 * the thread's default uncaught-exception handler.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixrilor.melrozo.R;
import com.ixrilor.melrozo.application.CurrentApplication;

import app.base.BaseFragment;
import app.melrozo.config.AppConfig;
import app.sync.DataHelper;
import app.util.FileUtils;
import app.util.PrefUtils;
import app.util.UiHelper;
import app.util.VersionUtils;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;
import app.db.DbHelper;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;

public final class SplashFragment extends ImageFragment implements HasViews, OnViewChangedListener {
    public final OnViewChangedNotifier lifecycleHolder = new OnViewChangedNotifier();

    public SplashFragment() {
        new HashMap<>();
    }

    /**
     * 初始化程序
     */
    public static void initApp(SplashFragment frag) {
        try {
            // A missing SD card only produces a toast; initialisation carries on.
            if (!FileUtils.isExternalStorageMounted()) {
                UiHelper.toastResource(R.string.not_exist_sd_card);
            }

            String configPath = AppConfig.configPath;
            File configFile = new File(configPath);
            // The bundled Config.xml asset is copied when the config file is absent or under 1000
            // bytes, so a 500-byte file is overwritten; its parent directories are created first.
            if (!FileUtils.fileExists(configPath) || configFile.length() < 1000) {
                configFile.getParentFile().mkdirs();
                InputStream is = frag.getResources().getAssets().open(
                        "Config.xml");
                FileUtils.writeStreamToFile(is, configPath);
            }

            // The flag defaults to true, so on a fresh install FirstRunFlagReset is posted to the
            // UI thread.
            if (PrefUtils.getBoolean("is_first_run", true)) {
                frag.mainActivity.runOnUiThread(new FirstRunFlagReset());
            }

        } catch (Exception e) {
            // On any failure above, the user sees a storage alert and the app is restarted.
            e.printStackTrace();
            UiHelper.showAlert(frag.getActivity(), "系统初始化失败，请确认存储卡是否安装正确或已满。");
            UiHelper.restartApp();
        }

        DbHelper.init(CurrentApplication.getInstance());

        String privateConfigFilePath = AppConfig.privateConfigPath;
        File privateConfigFile = new File(privateConfigFilePath);
        // A private config of at least 100 bytes leads to login; a missing or smaller file, e.g.
        // 60 bytes, leads to first-time configuration.
        BaseFragment frag2 = privateConfigFile.exists() && privateConfigFile.length() >= 100
                ? new LoginFragment()
                : new FirstConfigFragment();

        File dbFile = CurrentApplication.getInstance().getDatabasePath("fenxiao.db");
        // 闪屏至少显示2秒，并等待数据库文件就绪
        while (System.currentTimeMillis() - lastUpdateTime <= 2000 || !dbFile.exists()) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e2) {
                e2.printStackTrace();
            }
        }

        // Without an attached activity there is nowhere to push the next screen, so the error is
        // reported and the app restarted.
        if (frag.mainActivity == null) {
            DataHelper.reportError("parentFrm", "splashFragment.java：" + 70 + "，parentFrm is null");
            UiHelper.restartApp();
            return;
        }
        frag.mainActivity.pushFragment(frag2, true);
    }

    /**
     * 清除旧文件
     */
    public static void cleanOldFiles(SplashFragment frag) {
        // The APK for the running version is kept; with version code 12 this is "fenxiao12.apk".
        String apkName = "fenxiao" + VersionUtils.getVersionCode() + ".apk";
        File file = new File(AppConfig.filesDir);

        // Nothing is cleaned when the files directory is missing or is a plain file.
        if (!file.exists() || file.isFile()) {
            return;
        }

        for (File file1 : file.listFiles()) {
            String packName = VersionUtils.packageName;
            // The last package-name segment gives the apk name to delete; e.g.
            // "com.ixrilor.melrozo" gives "melrozo.apk".
            String delFileExt = packName.substring(packName.lastIndexOf(".") + 1);

            if (!file1.isFile()) {
                continue;
            }

            boolean flag = false;
            // Deletes every .patch file and the APK named after the package's last segment, in any
            // letter case.
            if (file1.getName().endsWith(".patch") || file1.getName().toLowerCase().equals(delFileExt + ".apk")) {
                flag = true;
            } else if (file1.getName().endsWith(".apk") && !file1.getName().toLowerCase().equals(apkName)) {
                flag = true;
            }
            if (flag) {
                file1.delete();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier holder = this.lifecycleHolder;
        OnViewChangedNotifier ctx = OnViewChangedNotifier.replaceNotifier(holder);
        // As in the order reprint fragment, registration is routed to lifecycleHolder during
        // super.onCreate and the previous notifier is restored afterwards.
        OnViewChangedNotifier.registerOnViewChangedListener(this);

        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(ctx);
    }

    public View rootView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = null;
        // A fresh splash layout is always inflated and kept as rootView for view lookups.
        View v = rootView = inflater.inflate(R.layout.fragment_splash, container, false);
        return v;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        rootView = null;
        logoView = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the parent's onViewCreated and triggers onViewChanged with this fragment as
        // the view finder.
        this.lifecycleHolder.notifyViewChanged(this);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        this.logoView = (ImageView) finder.internalFindViewById(R.id.igShanping);
        // Starts the two-second minimum display that initApp waits on.
        lastUpdateTime = System.currentTimeMillis();
        String str = AppConfig.serverAddress;
        // IconChangeCallback sets this flag.
        if (PrefUtils.getBoolean("isFastColudBeiJing", false)) {
            logoView.setImageResource(R.drawable.lk_shanping);
        }
        startInitTask();
        startCleanTask();
    }

    public final void startInitTask() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public final void execute() {
                try {
                    initApp(SplashFragment.this);
                } catch (Throwable th) {
                    // Passing the failure to the default handler means the app's crash handling
                    // sees it rather than the background thread swallowing it.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
                }
            }
        });
    }

    public final void startCleanTask() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public final void execute() {
                try {
                    cleanOldFiles(SplashFragment.this);
                } catch (Throwable th) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
                }
            }
        });
    }

    @Override
    public final <T extends View> T internalFindViewById(final int id) {
        final View rootView = this.rootView;
        // Lookups yield null before the view exists or after it is destroyed.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }
}
