/*
 * Simple web screen that inflates a WebView layout, loads the server's phone preview page and
 * queues a setMobileName call to the page's JavaScript bridge. It uses the same notifier binding
 * as the other screens: onCreate registers this fragment, and onViewCreated fires onViewChanged,
 * which finds the views through rootView. The bridge call gets a unique callback id and an
 * EmptyResultCallback, so any reply is accepted and ignored. onDestroyView clears rootView and
 * webView.
 */
package app.ui;

import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrilor.melrozo.R;
import com.ixrilor.lkjsbridg.BridgeWebView;

import java.util.HashMap;
import java.util.List;

import webutil.WebSettingsHelper;
import app.melrozo.config.AppConfig;
import com.ixrilor.lkjsbridg.BridgeChromeClient;
import webview.bridge.DefaultMessageHandler;
import com.ixrilor.lkjsbridg.BridgeWebViewClient;
import org.androidannotations.api.view.OnViewChangedNotifier;
import webview.bridge.BridgeMessage;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class WebViewFragment2 extends WebViewBaseFragment implements HasViews, OnViewChangedListener {
    public View rootView;
    public final OnViewChangedNotifier bindingScope = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle bundle) {
        OnViewChangedNotifier scope = this.bindingScope;
        // Swapping in this fragment's notifier makes the registration land on it; the previous
        // notifier is restored after super.onCreate.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(scope);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        this.rootView = null;
        this.rootView = inflater.inflate(R.layout.fragment_simple_webview_layout, container, false);
        return this.rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.bindingScope.notifyViewChanged(this);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.rootView = null;
        webView = null;
    }

    public WebViewFragment2() {
        new HashMap<>();
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        View root = this.rootView;
        return root == null ? null : root.findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        // Runs from onViewCreated; the layout must contain webView, because it is used below
        // without a null check.
        this.webView = (BridgeWebView) finder.internalFindViewById(R.id.webView);
        View backButton = finder.internalFindViewById(R.id.textView_title_back);
        if (backButton != null) {
            backButton.setOnClickListener((v) -> {
                this.onBackPressed();
            });
        }

        // Both the chrome client and the web client receive the activity; the handler set by
        // setDefaultHandler is used for bridge messages that name no registered handler.
        this.webView.setWebChromeClient(new BridgeChromeClient(this.mainActivity));
        String baseUrl = AppConfig.serverAddress;
        // The host comes from AppConfig.getHost and is joined to a fixed preview page path over
        // HTTPS.
        this.webView.loadUrl("https://" + AppConfig.getHost("preview.example") + "/SoftVersion/PhonePreview.aspx");
        this.webView.setWebViewClient(new BridgeWebViewClient(this.mainActivity, this.webView));
        this.webView.setDefaultHandler(new DefaultMessageHandler());

        // 调用 JS 端的 setMobileName 处理函数
        BridgeWebView bridgeView = this.webView;
        EmptyResultCallback callback = new EmptyResultCallback();
        BridgeMessage message = new BridgeMessage();
        if (!TextUtils.isEmpty("库管测试")) {
            message.data = "库管测试";
        }
        // uniqueId is incremented before formatting, so the first call on a view gives JAVA_CB_1_
        // followed by the thread time in milliseconds; the callback is stored under that same id.
        String callbackId = String.format("JAVA_CB_%s", (bridgeView.uniqueId += 1L) + "_" + SystemClock.currentThreadTimeMillis());
        bridgeView.responseCallbacks.put(callbackId, callback);
        message.callbackId = callbackId;
        if (!TextUtils.isEmpty("setMobileName")) {
            message.handlerName = "setMobileName";
        }
        // While startupMessages is non-null the message waits in that list; otherwise it is queued
        // at once.
        List<BridgeMessage> startupMessages = bridgeView.startupMessages;
        if (startupMessages != null) {
            startupMessages.add(message);
        } else {
            bridgeView.queueMessage(message);
        }

        // WebSettingsHelper is applied only on API level 21 and above.
        if (Build.VERSION.SDK_INT >= 21) {
            WebSettingsHelper.configure(this.webView.getSettings());
        }
    }

}
