/*
 * Receives scanned text and forwards non-blank results to the main screen's current fragment, by
 * posting a kind-0 UiTaskRunnable.
 */
package app.main;

import app.scanner.ScanDevice;
import app.util.ShakeDetector;

/**
 * 传感器摇晃事件 扫码事件监听类
 */
public final class ThreadTitleListener implements ShakeDetector.ShakeListener, ScanDevice.ScanListener {
    //监听器依赖主界面
    public final MainActivity activity;

    public ThreadTitleListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * 扫描成功调用此方法，id String 扫描出的内容
     *
     * @param id
     */
    @Override
    public final void onScanned(String id) {
        //如果扫描结果不空，就把扫描的结果显示到屏幕上
        MainActivity activity = this.activity;
        if (activity.currentFragment != null && id != null && !id.trim().equals("")) {
            // Using runOnUiThread lets a scan that arrives on any thread reach the fragment on the
            // UI thread.
            activity.runOnUiThread(new UiTaskRunnable(activity, id, 0));
        }
    }

}
