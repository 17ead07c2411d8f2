/*
 * Runs the first-run guide: a pager of pages whose icons share one click listener, and a page
 * listener that records the visible page. Each tap first checks storage permission and, when it is
 * missing, only requests it. With permission, every tap initializes the database, sets up the
 * configuration and removes old installers. Only a tap on the last page moves on, to login or to
 * printer setup. Back leaves the app.
 */
package app.ui;

import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.ixrilor.melrozo.R;
import com.ixrilor.melrozo.application.CurrentApplication;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.File;

import app.order.adapter.FragmentPageAdapter;
import app.base.BaseFragment;
import app.melrozo.config.AppConfig;
import app.main.MainActivity;
import app.db.DbHelper;
import app.dialog.FirstRunTask;
import app.util.FileUtils;
import app.util.PrefUtils;
import app.util.UiHelper;
import app.util.VersionUtils;

public class GuideBaseFragment extends BaseFragment {
    public ViewPager guidePager;
    public CirclePageIndicator pageIndicator;
    public FragmentPageAdapter pagerAdapter;
    /**
     * Image resource ids, one per guide page; its length sets the page count and so the index of
     * the last page.
     */
    public TypedArray guideImageIds;
    /**
     * Text image ids, read at the same index as guideImageIds.
     */
    public TypedArray guideTextIds;
    /**
     * Index of the visible page, kept by PageChangeListener and compared with the last index on
     * each tap; starts at 0 to match the first page shown.
     */
    public int currentPage;
    public View.OnClickListener startClickListener;

    public GuideBaseFragment() {
        currentPage = 0;

        startClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // request permissions
                if (!hasProperPermissions()) {
                    // Nothing else runs on this tap, so after the grant the user has to tap again
                    // to get past this check.
                    requestAppPermissions();
                    // done
                    return;
                }
                // application initialization
                DbHelper.init(CurrentApplication.getInstance());
                // setup app
                setupApplication();
                // delete old packages
                deleteOldPackages();
                // on last page click
                if (currentPage == guideImageIds.length() - 1) {
                    // check private configuration file
                    File privateConfig = new File(AppConfig.privateConfigPath);
                    // With 4 guide images the last index is 3, so only a tap while currentPage is
                    // 3 gets here; taps on earlier pages still run the setup steps above.
                    BaseFragment next;
                    // A private config smaller than 100 bytes counts as absent, so an empty or
                    // truncated file sends the user to printer setup instead of login.
                    if (privateConfig.exists() && privateConfig.length() >= 100L) {
                        // jump to login page
                        next = new LoginFragment();
                    } else {
                        next = new PrinterSetupFragment();
                    }
                    // invoke next fragment
                    mainActivity.pushFragment(next, true);
                }
            }
        };
    }

    /**
     * Deletes from the update directory every .patch file, the file named after the last segment
     * of the package name plus .apk, and every other .apk whose lower-cased name differs from the
     * current versioned name. GuideFragment overrides this to run on a background executor, and
     * the click listener's call reaches that override.
     */
    public void deleteOldPackages() {
        // ignore current version
        final String currentApk = new StringBuilder().append("fenxiao").append(VersionUtils.getVersionCode()).append(".apk").toString();
        // check if update directory exists
        File updateDir = new File(AppConfig.filesDir);
        if (updateDir.exists() && !updateDir.isFile()) {
            // enumerate update files
            for (File file : updateDir.listFiles()) {
                // last segment of the apk name
                String apkName = VersionUtils.packageName;
                // Example: a package name a.b.shop gives baseName shop, so shop.apk is removed;
                // with no dot, lastIndexOf gives -1 and the whole name is kept.
                int dotIndex = apkName.lastIndexOf(".");
                final String baseName = apkName.substring(dotIndex + 1);
                // delete if it is patch file or an old full version
                if (file.isFile() && (file.getName().endsWith(".patch")
                        || file.getName().toLowerCase().equals(baseName + ".apk")
                        || file.getName().endsWith(".apk") && !file.getName().toLowerCase().equals(currentApk))) {
                    // delete obsolete installers
                    file.delete();
                }
            }
        }
    }

    /**
     * On API 30 and up only all-files access counts; below that the write-storage runtime
     * permission must be granted, 0 being PERMISSION_GRANTED.
     */
    private boolean hasProperPermissions() {
        // return value
        boolean granted;
        // check SDK version
        if (Build.VERSION.SDK_INT >= 30) {
            // check storage management privileges
            granted = Environment.isExternalStorageManager();
        } else {
            // check whether we have write access to external memory
            granted = ContextCompat.checkSelfPermission((MainActivity) UiHelper.currentActivity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0;
        }
        // done
        return granted;
    }

    /**
     * Asks for whichever permission hasProperPermissions checks, both with request code 10006. On
     * API 30 and up without all-files access it opens the system settings screen for this package.
     * Otherwise it shows the runtime dialog only when write access is missing and the API is 23 or
     * higher; below 23 it does nothing.
     */
    final void requestAppPermissions() {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 30 && !Environment.isExternalStorageManager()) {
            // prepare configuration activity
            final Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
            // redirect URI
            intent.setData(Uri.parse("package:" + ((MainActivity) UiHelper.currentActivity).getPackageName()));
            // invoke configuration activity
            ((MainActivity) UiHelper.currentActivity).startActivityForResult(intent, 10006);
        } else if (ContextCompat.checkSelfPermission((MainActivity) UiHelper.currentActivity, "android.permission.WRITE_EXTERNAL_STORAGE") != 0
                && sdkInt >= 23) {
            // invoke permission request dialog
            ((MainActivity) UiHelper.currentActivity).requestPermissions(
                    new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 10006);
        }
    }

    /**
     * A missing SD card only raises a toast and setup goes on. Any exception, such as a failed
     * asset copy, shows an alert and restarts the app.
     */
    private void setupApplication() {
        // The configuration is rewritten from the Config.xml asset when absent or under 1000
        // bytes, so a truncated copy is replaced; parent directories are created first so the
        // write has somewhere to go.
        try {
            // notify user in case of missing external storage
            if (!FileUtils.isExternalStorageMounted()) {
                UiHelper.toastResource(R.string.not_exist_sd_card);
            }
            // ensure configuration file is generated
            String configPath = AppConfig.configPath;
            // check if configuration file has been generated
            if (!FileUtils.fileExists(configPath) || new File(configPath).length() < 1000L) {
                // ensure parent directory exists
                new File(configPath).getParentFile().mkdirs();
                // extract the configuration from assets
                FileUtils.writeStreamToFile(getResources().getAssets().open("Config.xml"), configPath);
            }
            // check if first run
            if (PrefUtils.getBoolean("is_first_run", true)) {
                // is_first_run defaults to true, so a missing preference counts as a first run.
                mainActivity.runOnUiThread(new FirstRunTask());
            }
        } catch (Exception e) {
            // write error to log
            e.printStackTrace();
            // notify user
            UiHelper.showAlert(getActivity(), "系统初始化失败，请确认存储卡是否安装正确或已满。");
            // restart application
            UiHelper.restartApp();
        }
    }

    @Override
    public final void onBackPressed() {
        // the guide is the first screen, so leave the app
        UiHelper.exitOnBackPress();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only onPageSelected does anything, storing the position in currentPage; scroll callbacks are
     * ignored.
     */
    public final class PageChangeListener implements ViewPager.OnPageChangeListener {
        public PageChangeListener() {
        }

        @Override
        public final void onPageScrolled(int position, float offset, int offsetPixels) {
        }

        @Override
        public final void onPageSelected(int position) {
            // save new pager location
            currentPage = position;
        }

        @Override
        public final void onPageScrollStateChanged(int state) {
        }
    }
}
