/*
 * Runs on a fresh thread after a crash. It shows a Toast with the exception message and gathers
 * the app version and android.os.Build fields into the handler's deviceInfo map. It then appends
 * the stack traces and writes everything to a timestamped log under a crash folder in external
 * storage. It sets up its own Looper so the Toast can show off the main thread, and keeps looping
 * until CrashHandler kills the process.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.Date;
import java.util.Map;

public final class CrashReportThread extends Thread {

    public final CrashHandler handler;

    public final Throwable throwable;

    public CrashReportThread(CrashHandler handler, Throwable throwable) {
        this.handler = handler;
        this.throwable = throwable;
    }

    @Override
    public void run() {
        // 打印错误信息
        Looper.prepare();
        Toast.makeText(handler.context, "很抱歉，程序出现异常即将退出。错误信息：" + throwable.getMessage(), Toast.LENGTH_LONG).show();

        // 收集设备参数信息
        Context context = handler.context;
        try {
            PackageManager pm = context.getPackageManager();// 获得包管理器
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);// 得到该应用的信息，即主Activity
            if (pi != null) {
                // A missing versionName is stored as the text "null", so the map holds no null
                // value for it.
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";
                handler.deviceInfo.put("versionName", versionName);
                handler.deviceInfo.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Build's fields are static, so the object passed to get() is ignored; each name and value
        // goes into deviceInfo, replacing any earlier entry with the same name.
        Field[] fields = Build.class.getDeclaredFields();// 反射机制
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                handler.deviceInfo.put(field.getName(), field.get("").toString());
                Log.d("CrashHandler", field.getName() + ":" + field.get(""));
            } catch (IllegalArgumentException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        Throwable cause = throwable;
        StringBuffer sb = new StringBuffer();
        // Each entry is written as key=value plus CRLF, in HashMap iteration order, ahead of the
        // stack traces.
        for (Map.Entry<String, String> entry : handler.deviceInfo.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            sb.append(key + "=" + value + "\r\n");
        }

        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        // Prints the trace of the throwable, then of each cause in its chain, until getCause()
        // returns null.
        do {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        } while (cause != null);
        printWriter.close();
        String result = writer.toString();
        sb.append(result);

        // 使用当前时间戳拼接一个唯一的文件名
        long timestamp = System.currentTimeMillis();
        String time = handler.dateFormat.format(new Date());
        String fileName = null;
        try {
            // The name prefix is package_versionName_versionCode; if the lookup fails, the prefix
            // is empty and the name starts with "-crash-".
            fileName = ((context.getPackageName() + "_" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName) + "_" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (Exception e) {
            fileName = "";
        }
        // Adds the formatted time and the epoch milliseconds, so two crashes within the same
        // second still get distinct names.
        fileName = fileName + "-crash-" + time + "-" + timestamp + ".log";

        // 保存文件，这里保存在手机SD卡当中
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "crash");
                Log.i("CrashHandler", dir.toString());
                if (!dir.exists()) {
                    dir.mkdir();
                }
                FileOutputStream fos = new FileOutputStream(new File(dir, fileName));
                fos.write(sb.toString().getBytes());
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Runs the Looper so the queued Toast is displayed; the call does not return, so the
        // thread lives until the process is killed.
        Looper.loop();
    }
}
