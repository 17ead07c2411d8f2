/*
 * Bridge web view client for the web view screen. When a page finishes, it lets the superclass
 * handle the event first. It then reads the page's title and tests it before building a what-0
 * message for the activity's handler, the same message format the chrome client uses for titles.
 */
package app.main;

import android.app.Activity;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebView;

import com.ixrilor.melrozo.activity.WebViewActivity;
import com.ixrilor.lkjsbridg.BridgeWebView;

import com.ixrilor.lkjsbridg.BridgeWebViewClient;

public final class WebViewClientImpl extends BridgeWebViewClient {

    public final WebViewActivity activity;

    public WebViewClientImpl(WebViewActivity activity, Activity activity1, BridgeWebView bridgeWebView) {
        super(activity1, bridgeWebView);
        this.activity = activity;

    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        String title = view.getTitle();
        if (!TextUtils.isEmpty(title)) {
            if (title.isEmpty()) {
                Message message = activity.messageHandler.obtainMessage();
                message.what = 0;
                message.obj = title;
                message.sendToTarget();
            }
        }
    }

}
