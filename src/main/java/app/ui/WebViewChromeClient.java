/*
 * Chrome client that forwards WebView page titles and loading progress to a WebViewActivity2.
 */
package app.ui;

import android.os.Message;
import android.webkit.WebView;

import app.main.MainActivity;
import com.ixrilor.lkjsbridg.BridgeChromeClient;

public final class WebViewChromeClient extends BridgeChromeClient {
    public final WebViewActivity2 activity;

    public WebViewChromeClient(WebViewActivity2 fragment, MainActivity mainActivity) {
        super(mainActivity);
        this.activity = fragment;
    }

    /**
     * Null or empty titles, and titles arriving while the fragment is hidden, are dropped. Others
     * go through the fragment's handler as message type 0, so the text is set on the main thread.
     */
    @Override
    public final void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // ensure the page title is valid
        if (title != null && !activity.isHidden() && !title.isEmpty()) {
            // update the application title
            final Message message = activity.titleHandler.obtainMessage();
            // write the message type
            message.what = 0;
            // pass the message payload
            message.obj = title;
            // dispatch the message
            message.sendToTarget();
        }
    }

    /**
     * Returns early when the fragment has no progress bar; a progress of 100 or more counts as
     * finished.
     */
    @Override
    public final void onProgressChanged(WebView view, int progress) {
        super.onProgressChanged(view, progress);
        android.widget.ProgressBar progressBar = activity.progressBar;
        if (progressBar == null) {
            return;
        }
        // set the visibility of the progress bar
        if (progress >= 100) {
            progressBar.setVisibility(android.view.View.GONE);// 加载完网页进度条消失
        } else {
            progressBar.setVisibility(android.view.View.VISIBLE);// 开始加载网页时显示进度条
            progressBar.setProgress(progress);// 设置进度值
        }
    }
}
