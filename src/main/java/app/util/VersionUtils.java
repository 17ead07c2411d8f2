/*
 * Holds the app's PackageManager and package name, filled once at class load, and uses them to
 * read the app label and version code and to recreate the home-screen shortcut.
 * resetLauncherShortcut looks in the launcher's favorites provider for a shortcut titled with the
 * app label. Only if none is found does it broadcast an uninstall and then an install intent for a
 * shortcut that opens the given activity. CurrentApplication.getContext() must return a context
 * before this class is first used.
 */
package app.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcelable;

import com.ixrilor.melrozo.application.CurrentApplication;

public final class VersionUtils {
    public static final PackageManager packageManager;
    public static final String packageName;
    /** Folder (under the external cache dir) of downloaded attachment images. */
    public static final String cacheFolder = "AttachmentCache";
    /** Folder (under the cache dir) of feedback packages being uploaded. */
    public static final String folderName = "Feedback";

    /**
     * 重新设置桌面快捷方式。若是系统中查询不到，那么先删除，再重新添加。
     */
    public static void resetLauncherShortcut(androidx.fragment.app.FragmentActivity activity) {
        // 查询过程出现异常时视为已存在
        boolean existed = true;
        // Any exception in this block leaves existed true, so no shortcut broadcasts are sent.
        try {
            String title = getAppLabel(activity.getPackageName());
            final String AUTHORITY = "com.android.launcher.settings";
            final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/favorites?notify=true");
            ContentResolver cr = activity.getContentResolver();
            Cursor c = cr.query(CONTENT_URI, null,
                    "title=?",
                    new String[]{title}, null);
            // A null cursor from the first authority makes it retry the second, asking only for
            // the title and iconResource columns.
            if (c == null) {
                final String AUTHORITY2 = "com.android.launcher2.settings";
                final Uri CONTENT_URI2 = Uri.parse("content://" + AUTHORITY2 + "/favorites?notify=true");
                c = cr.query(CONTENT_URI2, new String[]{"title", "iconResource"},
                        "title=?",
                        new String[]{title}, null);
            }

            // Rows found mean a shortcut with that title exists; no rows, or a null cursor from
            // both authorities, counts as missing.
            if (c != null && c.getCount() > 0) {
                c.close();
            } else {
                existed = false;
            }
        } catch (Exception e) {
        }

        if (!existed) {
            // 删除
            Intent unInstallShortcut = new Intent("com.android.launcher.action.UNINSTALL_SHORTCUT");
            String appName = getAppLabel(activity.getPackageName());
            unInstallShortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, appName);
            Intent shortcutIntent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
            unInstallShortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
            activity.sendBroadcast(unInstallShortcut);

            // 添加
            Intent addShortService = new Intent(Intent.ACTION_MAIN);
            // The shortcut opens the calling activity's own class; NEW_TASK lets it be started
            // from the launcher, outside any existing task.
            addShortService.setClassName(activity, activity.getClass().getName());
            addShortService.addCategory(Intent.CATEGORY_LAUNCHER);
            addShortService.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            addShortService.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

            Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, addShortService);
            String appName2 = getAppLabel(activity.getPackageName());
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, appName2);

            Context baseContext = activity.getApplicationContext();
            String applicationPackageName = activity.getPackageName();
            int __ai;
            try {
                // Uses the shared packageManager; if the info cannot be read the icon id falls
                // back to 0.
                ApplicationInfo ai = packageManager.getApplicationInfo(applicationPackageName, PackageManager.GET_META_DATA);
                __ai = ai.icon;
            } catch (Exception aex) {
                aex.printStackTrace();
                __ai = 0;
            }
            Parcelable iconResource = Intent.ShortcutIconResource.fromContext(baseContext, __ai);
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);

            // 不允许重复创建
            shortcut.putExtra("duplicate", false);
            activity.sendBroadcast(shortcut);
        }
    }

    /**
     * 获取应用程序名称
     * @param pakagename    包名
     * @return 应用程序名称，获取失败时为 null
     */
    public static String getAppLabel(String pakagename) {
        String name = null;
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(pakagename, PackageManager.GET_META_DATA);
            name = packageManager.getApplicationLabel(applicationInfo).toString();
        } catch (Exception pex) {
            pex.printStackTrace();
        }

        return name;
    }

    /**
     * Get the VersionCode
     *
     * @return versionCode
     */
    public static int getVersionCode() {
        // Stays 0 when the package info cannot be read.
        int versionCode = 0;
        try {
            PackageInfo packInfo = packageManager.getPackageInfo(packageName, 0);
            if (packInfo!=null) {
                versionCode = packInfo.versionCode;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    static {
        // Runs on first use of the class; if getContext returns null here, the class fails to
        // initialise.
        Context context = CurrentApplication.getContext();
        packageManager = context.getPackageManager();
        packageName = context.getPackageName();
    }
}
