// Stand-in for the JsBridge web view client (lzyzsd JsBridge's BridgeWebViewClient, under the
// package name the app uses; the library is not served by any registry here). Written from the
// app's calls: the (Activity, BridgeWebView) constructor and onPageFinished.
package com.ixrilor.lkjsbridg;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Routes the bridge's yy:// urls to the BridgeWebView instead of loading them. When a page has
 * loaded it injects the bridge script from the app's assets (WebViewJavascriptBridge.js, when the
 * app ships it) and sends the messages queued before the page was ready.
 */
public class BridgeWebViewClient extends WebViewClient {

    public static final String BRIDGE_JS = "WebViewJavascriptBridge.js";

    public final Activity activity;
    public final BridgeWebView webView;

    public BridgeWebViewClient(Activity activity, BridgeWebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        String decoded = url;
        try {
            decoded = URLDecoder.decode(url.replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            // keep the url as it came
        }
        if (decoded.startsWith(BridgeWebView.RETURN_PREFIX)) {
            webView.handlerReturnData(decoded);
            return true;
        }
        if (decoded.startsWith(BridgeWebView.SCHEME)) {
            webView.flushMessageQueue();
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        String script = readAsset(view);
        if (script != null) {
            view.loadUrl("javascript:" + script);
        }
        webView.dispatchStartupMessages();
    }

    private static String readAsset(WebView view) {
        try (InputStream in = view.getContext().getAssets().open(BRIDGE_JS)) {
            byte[] buffer = new byte[4096];
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }
}
