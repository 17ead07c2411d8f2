/*
 * Removes stale update files from the app's files directory: every .patch file, any file named
 * fenxiao.apk in any letter case, and every other .apk except the one for the running version
 * code.
 */
package app.dialog;

import app.melrozo.config.AppConfig;
import app.util.VersionUtils;

import java.io.File;

public final class OldApkCleaner implements Runnable {
    @Override
    public void run() {
        String currentApkName = "fenxiao" + VersionUtils.getVersionCode() + ".apk";
        File directory = new File(AppConfig.filesDir);

        if (!directory.exists() || directory.isFile()) {
            return;
        }

        File[] files = directory.listFiles();
        for (File file : files) {
            if (!file.isFile()) {
                continue;
            }

            // For version code 12, fenxiao12.apk is kept and fenxiao11.apk is deleted; the suffix
            // checks are case-sensitive, so a name ending in .APK is left alone.
            if (file.getName().endsWith(".patch")
                    || file.getName().toLowerCase().equals("fenxiao.apk")
                    || (file.getName().endsWith(".apk") && !file.getName().toLowerCase().equals(currentApkName))) {
                file.delete();
            }
        }
    }
}
