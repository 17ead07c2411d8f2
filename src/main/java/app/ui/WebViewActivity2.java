/*
 * Web page fragment holding a BridgeWebView, its progress bar and a title view; a main-looper
 * handler applies page titles sent by WebViewChromeClient.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixrilor.lkjsbridg.BridgeWebView;

import app.base.BaseFragment;

public class WebViewActivity2 extends BaseFragment {
    public ProgressBar progressBar;
    public TextView titleView;
    public BridgeWebView webView;
    public String pageTitle;
    public Handler titleHandler;
    public static final int defaultValue = 0;

    public WebViewActivity2() {
        pageTitle = "";
        // Bound to the main looper, so titles sent from any thread are applied on the UI thread;
        // message type 0 carries the title in obj.
        titleHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public final void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    WebViewActivity2.this.title = msg.obj.toString();
                    if (titleView != null) {
                        titleView.setText(msg.obj.toString());
                    }
                }
            }
        };
    }

    /**
     * Steps back through web history first and leaves the fragment only when there is none;
     * exitActivity skips the history check.
     */
    @Override
    public final void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    public final void exitActivity() {
        super.onBackPressed();
    }
}
