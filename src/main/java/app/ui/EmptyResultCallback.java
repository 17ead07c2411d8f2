/*
 * No-op response callback for bridge calls into the WebView whose reply the Java side does not
 * use.
 */
package app.ui;

import webview.bridge.ResponseCallback;

// WebView回调
public final class EmptyResultCallback implements ResponseCallback {
    public EmptyResultCallback() {

    }

    @Override
    public void onResponse(String data) {
        // Do nothing, it is JUST called
    }
}
