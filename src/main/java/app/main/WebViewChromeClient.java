/*
 * Bridge chrome client for the web view screen. It keeps the activity's progress bar in step with
 * page loading and passes page titles on to the activity's message handler. Each callback calls
 * the bridge superclass first, so the superclass's handling still runs.
 */
package app.main;

import android.os.Message;
import android.view.View;
import android.webkit.WebView;

import com.ixrilor.melrozo.activity.WebViewActivity;

import androidx.appcompat.app.AppCompatActivity;
import com.ixrilor.lkjsbridg.BridgeChromeClient;

public final class WebViewChromeClient extends BridgeChromeClient {

    public final WebViewActivity activity;

    public WebViewChromeClient(WebViewActivity activity, AppCompatActivity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // With no progress bar, progress updates are skipped instead of failing.
        if (activity.progressBar == null) {
            return;
        }
        // At 100 the bar is hidden. Below 100, for example at 40, it is shown and set to 40.
        if (newProgress >= 100) {
            activity.progressBar.setVisibility(View.GONE);
        } else {
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.progressBar.setProgress(newProgress);
        }
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // A page title that is not empty is sent to the handler as message 0 (the title bar shows it).
        if (title != null) {
            if (!title.isEmpty()) {
                Message message = activity.messageHandler.obtainMessage();
                message.what = 0;
                message.obj = title;
                message.sendToTarget();
            }
        }
    }

}
