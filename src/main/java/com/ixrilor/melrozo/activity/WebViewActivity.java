/*
 * Shows one web page in a BridgeWebView under a title bar, reading the address and title from the
 * launching intent's url and title extras. onCreate binds the views and installs the chrome and
 * page clients. It then enables DOM storage, app cache, file access and databases, and loads the
 * address if one was given. messageHandler lets other code change the title by sending MSG_TITLE
 * messages, and both header buttons close the screen.
 */
package com.ixrilor.melrozo.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.main.NoOpTouchListener;
import app.main.WebViewChromeClient;
import app.main.WebViewClientImpl;

import webutil.WebSettingsHelper;

import com.ixrilor.melrozo.R;
import com.ixrilor.lkjsbridg.BridgeWebView;

import androidx.appcompat.app.AppCompatActivity;

public class WebViewActivity extends AppCompatActivity implements View.OnClickListener {
    public BridgeWebView webView;
    public ProgressBar progressBar;
    public TextView titleView;

    public ImageView backButton;
    public ImageView closeButton;

    /* 网址 */
    public String url = "";
    /* 标题 */
    public String title = "";

    public static final int MSG_TITLE = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_webview_layout);
        Intent intent = getIntent();
        // getStringExtra returns null when an extra is absent, which replaces the empty-string
        // defaults. The url is checked before loading, and the title goes to setText as is.
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        progressBar = findViewById(R.id.progressBar);
        webView = findViewById(R.id.webView);
        titleView = findViewById(R.id.textView_title_back);
        backButton = findViewById(R.id.btn_back);
        closeButton = findViewById(R.id.btn_close);
        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        webView.setWebChromeClient(new WebViewChromeClient(this,this));
        /* Lollipop 及以上追加 WebSettings 设置 */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // WebSettingsHelper only adjusts the settings from Lollipop on; the settings below
            // apply on every version.
            WebSettingsHelper.configure(webView.getSettings());
        }

        WebViewClientImpl webClient = new WebViewClientImpl(this, this, webView);
        webView.setWebViewClient(webClient);
        webView.getSettings().setDomStorageEnabled(true);
        // The app cache is capped at 1024 * 1024 * 8 = 8,388,608 bytes.
        webView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);

        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        String appCachePath = getApplication().getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(appCachePath);
        webView.getSettings().setDatabaseEnabled(true);

        webView.setOnTouchListener(new NoOpTouchListener());

        // The clients and settings are in place before the first load, so they apply to it. With
        // no url the view stays blank, but the title is still set.
        if (url != null && !url.isEmpty()) {
            webView.loadUrl(url);
        }
        titleView.setText(title);
    }

    @SuppressLint("HandlerLeak")
    public Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_TITLE:
                    if (titleView != null && msg.obj != null) {
                        titleView.setText(msg.obj.toString());
                    }
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Back and close both end the activity; back does not step through the WebView history.
        if (id == R.id.btn_back || id == R.id.btn_close) {
            finish();
        }
    }
}
