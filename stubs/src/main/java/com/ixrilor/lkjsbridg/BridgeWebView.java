// Stand-in for the JsBridge web view (lzyzsd JsBridge's BridgeWebView, under the package name the
// app uses; the library is not served by any registry here). Built on android.webkit.WebView and
// the app's own bridge copies in webview.bridge. Written from the app's calls: setDefaultHandler,
// queueMessage and the fields uniqueId, responseCallbacks, startupMessages.
package com.ixrilor.lkjsbridg;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import webview.bridge.BridgeMessage;
import webview.bridge.DefaultMessageHandler;
import webview.bridge.MessageHandler;
import webview.bridge.ResponseCallback;

/**
 * A WebView that exchanges BridgeMessage objects with the page's JavaScript bridge object
 * (WebViewJavascriptBridge). Messages queued before the page has loaded wait in startupMessages
 * and are sent by BridgeWebViewClient.onPageFinished. The page announces waiting messages by
 * loading a yy:// url; the view then fetches the queue, which comes back as a
 * yy://return/_fetchQueue/ url holding a JSON array. Replies are matched to responseCallbacks by
 * id; calls from the page go to the default handler, whose answer is sent back as a reply.
 */
public class BridgeWebView extends WebView {

    public static final String SCHEME = "yy://";
    public static final String RETURN_PREFIX = "yy://return/";
    public static final String FETCH_QUEUE_PREFIX = "yy://return/_fetchQueue/";

    public final Map<String, ResponseCallback> responseCallbacks = new HashMap<>();
    public List<BridgeMessage> startupMessages = new ArrayList<>();
    public MessageHandler defaultHandler = new DefaultMessageHandler();
    public long uniqueId = 0;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new BridgeWebViewClient(null, this));
    }

    public void setDefaultHandler(MessageHandler handler) {
        this.defaultHandler = handler;
    }

    public void queueMessage(BridgeMessage message) {
        if (startupMessages != null) {
            startupMessages.add(message);
        } else {
            dispatchMessage(message);
        }
    }

    public void dispatchMessage(BridgeMessage message) {
        String json = toJson(message)
                .replace("\\", "\\\\")
                .replace("\"", "\\\"")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
        final String script = "javascript:WebViewJavascriptBridge._handleMessageFromNative('" + json + "');";
        if (Looper.myLooper() == Looper.getMainLooper()) {
            loadUrl(script);
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    loadUrl(script);
                }
            });
        }
    }

    /** Asks the page for the messages it has waiting; they come back through handlerReturnData. */
    public void flushMessageQueue() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            loadUrl("javascript:WebViewJavascriptBridge._fetchQueue();");
        }
    }

    /** Takes a yy://return/ url from the page and handles the messages it carries. */
    public void handlerReturnData(String url) {
        if (!url.startsWith(FETCH_QUEUE_PREFIX)) {
            return;
        }
        String data = url.substring(FETCH_QUEUE_PREFIX.length());
        if (data.isEmpty()) {
            return;
        }
        for (Object item : BridgeMessage.parseMessages(data)) {
            BridgeMessage message = (BridgeMessage) item;
            if (message.responseId != null && !message.responseId.isEmpty()) {
                ResponseCallback callback = responseCallbacks.remove(message.responseId);
                if (callback != null) {
                    callback.onResponse(message.responseData);
                }
                continue;
            }
            final String callbackId = message.callbackId;
            ResponseCallback reply = new ResponseCallback() {
                @Override
                public void onResponse(String responseMessage) {
                    if (callbackId == null || callbackId.isEmpty()) {
                        return;
                    }
                    BridgeMessage response = new BridgeMessage();
                    response.responseId = callbackId;
                    response.responseData = responseMessage;
                    queueMessage(response);
                }
            };
            // The JsBridge library's BridgeWebView passes the message's data and this reply to the
            // handler registered under its handlerName, and uses the default handler only when
            // handlerName is empty. This stub always calls the default handler with the reply
            // alone, so handlerName and data never reach any handler.
            if (defaultHandler != null) {
                defaultHandler.handle(reply);
            }
        }
    }

    /** Sends the messages that waited for the page to load, then sends directly from then on. */
    public void dispatchStartupMessages() {
        List<BridgeMessage> waiting = startupMessages;
        startupMessages = null;
        if (waiting != null) {
            for (BridgeMessage message : waiting) {
                dispatchMessage(message);
            }
        }
    }

    static String toJson(BridgeMessage message) {
        JSONObject json = new JSONObject();
        try {
            json.put("callbackId", message.callbackId);
            json.put("data", message.data);
            json.put("handlerName", message.handlerName);
            json.put("responseData", message.responseData);
            json.put("responseId", message.responseId);
        } catch (JSONException e) {
            // keys are plain strings; put only fails on non-finite numbers
        }
        return json.toString();
    }
}
