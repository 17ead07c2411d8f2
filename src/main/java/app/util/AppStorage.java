/*
 * Holds a single process-wide storage path and a lazily created instance. initStoragePath must run
 * before storagePath is read. It uses the external storage root when that is mounted, and
 * otherwise the app's internal files directory. It appends the package name from VersionUtils and
 * creates the folder if it is missing.
 */
package app.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public final class AppStorage {
    public AppStorage() {
        android.os.Process.myPid();
    }

    public static AppStorage instance;

    /**
     * 应用程序存储读写实例
     */
    public static AppStorage getInstance() {
        if (instance == null) {
            instance = new AppStorage();
        }

        return instance;
    }

    public static void initStoragePath(final Context context) {
        String sdState = Environment.getExternalStorageState();
        if (sdState.equals(Environment.MEDIA_MOUNTED)) {
            // 内存卡存在
            File sdcardDir = Environment.getExternalStorageDirectory();
            storagePath = sdcardDir.getAbsolutePath() + File.separator + VersionUtils.packageName;
        } else {
            storagePath = context.getFilesDir().getAbsolutePath() + File.separator + VersionUtils.packageName;
        }

        File sp = new File(storagePath);
        if (!sp.exists()) {
            sp.mkdirs();
        }
    }

    /**
     * Stays null until initStoragePath has run.
     */
    public static String storagePath;
}
