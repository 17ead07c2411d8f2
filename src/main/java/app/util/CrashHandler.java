/*
 * Installs a process-wide uncaught exception handler that passes the crash to a CrashReportThread,
 * then kills the process after a fixed delay. init must run first, since it stores the Context the
 * report thread reads and keeps the previous default handler. The report thread also fills and
 * reads deviceInfo and uses dateFormat.
 */
package app.util;

import android.content.Context;
import android.os.Process;

import java.text.SimpleDateFormat;
import java.util.HashMap;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    public Thread.UncaughtExceptionHandler defaultHandler;

    public static volatile CrashHandler instance;

    public Context context;

    public HashMap<String, String> deviceInfo = new HashMap<>();

    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

    public static CrashHandler getInstance() {
        // Double-checked locking; the volatile field keeps another thread from seeing a partly
        // built instance.
        if (instance == null) {
            synchronized (CrashHandler.class) {
                if (instance == null) {
                    instance = new CrashHandler();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化
     */
    public void init(Context context) {
        this.context = context;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();//获取默认的处理器
        Thread.setDefaultUncaughtExceptionHandler(this);// 设置该CrashHandler为程序的默认处理器
    }

    @Override
    public void uncaughtException(Thread t, Throwable ex) {
        // handle always returns true, so the previous handler runs only when ex is null; a null ex
        // with no previous handler still falls through to the kill branch.
        boolean handled = ex != null && handle(ex);
        if (!handled && defaultHandler != null) {
            defaultHandler.uncaughtException(t, ex);// 如果用户没有处理则让系统默认的异常处理器来处理
        } else {
            try {
                // The report runs on its own thread, and this 3-second sleep is its only window to
                // write the log before the process is killed with exit code 1.
                Thread.sleep(3000);// 让程序继续运行3秒再退出，保证文件保存
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Process.killProcess(Process.myPid());
            System.exit(1);
        }
    }

    /**
     * 在新线程中收集并保存崩溃信息
     *
     * @return 始终返回 true
     */
    private boolean handle(Throwable throwable) {
        (new CrashReportThread(this, throwable)).start();
        return true;
    }
}
