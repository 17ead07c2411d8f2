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

import websettings.WebSettingsHelper;
import app.melrozo.config.AppConfig;
import webclient.BridgeChromeClient;
import webclient.BridgeDefaultHandler;
import webclient.BridgeWebViewClient;
import binding.BindingScope;
import webview.bridge.BridgeMessage;
import views.ViewBindable;
import views.ViewFinder;

public final class WebViewFragment2 extends WebViewBaseFragment implements ViewFinder, ViewBindable {
    public View rootView;
    public final BindingScope bindingScope = new BindingScope(1);

    @Override
    public final void onCreate(Bundle bundle) {
        BindingScope scope = this.bindingScope;
        BindingScope previous = BindingScope.current;
        BindingScope.current = scope;
        BindingScope.register(this);
        super.onCreate(bundle);
        BindingScope.current = previous;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        this.rootView = null;
        this.rootView = inflater.inflate(R.layout.fragment_simple_webview_layout, container, false);
        return this.rootView;
    }

    @Override
    public final void R() {
        this.bindingScope.notifyViewsChanged(this);
    }

    @Override
    public final void onDestroyView() {
        J = true;
        this.rootView = null;
        webView = null;
    }

    public WebViewFragment2() {
        new HashMap<>();
    }

    @Override
    public final <T extends View> T findViewById(int id) {
        View root = this.rootView;
        return root == null ? null : root.findViewById(id);
    }

    @Override
    public final void initViews(ViewFinder finder) {
        this.webView = (BridgeWebView) finder.findViewById(R.id.webView);
        View backButton = finder.findViewById(R.id.textView_title_back);
        if (backButton != null) {
            backButton.setOnClickListener((v) -> {
                this.goBack();
            });
        }

        this.webView.setWebChromeClient(new BridgeChromeClient(this.mainActivity));
        String baseUrl = AppConfig.baseUrl;
        this.webView.loadUrl("https://preview.example/SoftVersion/PhonePreview.aspx");
        this.webView.setWebViewClient(new BridgeWebViewClient(this.mainActivity, this.webView));
        this.webView.setDefaultHandler(new BridgeDefaultHandler());

        // 调用 JS 端的 setMobileName 处理函数
        BridgeWebView bridgeView = this.webView;
        EmptyResultCallback callback = new EmptyResultCallback();
        BridgeMessage message = new BridgeMessage();
        if (!TextUtils.isEmpty("库管测试")) {
            message.data = "库管测试";
        }
        String callbackId = String.format("JAVA_CB_%s", (bridgeView.uniqueId += 1L) + "_" + SystemClock.currentThreadTimeMillis());
        bridgeView.responseCallbacks.put(callbackId, callback);
        message.callbackId = callbackId;
        if (!TextUtils.isEmpty("setMobileName")) {
            message.handlerName = "setMobileName";
        }
        List<BridgeMessage> startupMessages = bridgeView.startupMessages;
        if (startupMessages != null) {
            startupMessages.add(message);
        } else {
            bridgeView.queueMessage(message);
        }

        if (Build.VERSION.SDK_INT >= 21) {
            WebSettingsHelper.configure(this.webView.getSettings());
        }
    }

}
