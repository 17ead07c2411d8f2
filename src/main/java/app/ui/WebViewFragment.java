package app.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import com.ixrilor.melrozo.R;

import java.util.HashMap;

import app.binding.BindingScope;
import app.compat.WebSettingsHelper;
import app.views.ViewBindable;
import app.views.ViewFinder;

public final class WebViewFragment extends WebViewActivity2 implements ViewFinder, ViewBindable {
    public View rootView;
    public final BindingScope viewLifecycle = new BindingScope(1);

    public WebViewFragment() {
        new HashMap<>();
    }

    @Override
    public void G(Bundle savedInstanceState) {
        BindingScope old = BindingScope.current;
        BindingScope.current = viewLifecycle;
        BindingScope.register(this);
        super.G(savedInstanceState);
        BindingScope.current = old;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = null;
        this.rootView = inflater.inflate(R.layout.fragment_webview, container, false);
        return rootView;
    }

    @Override
    public void J() {
        J = true;
        rootView = null;

        progressBar = null;
        titleView = null;
        webView = null;
    }

    @Override
    public void R() {
        viewLifecycle.unbind(this);
    }

    @Override
    public void initViews(ViewFinder finder) {
        progressBar = finder.findViewById(R.id.progressBar);
        titleView = finder.findViewById(R.id.textView_title_back);
        webView = finder.findViewById(R.id.webView);
        View backButton = finder.findViewById(R.id.btn_back);
        View closeButton = finder.findViewById(R.id.btn_close);
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    exitActivity();
                }
            });
        }
        webView.setWebChromeClient(new WebViewChromeClient(this, activity));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebSettings webSettings = webView.getSettings();
            WebSettingsHelper.configure(webSettings);
        }
        webView.setWebViewClient(new PageFinishedClient(this, activity, webView));

        //设置支持DOM存储API
        webView.getSettings().setDomStorageEnabled(true);
        //设置离线应用缓存最大容量
        webView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        //允许访问文件
        webView.getSettings().setAllowFileAccess(true);
        //设置是否开启离线应用缓存
        webView.getSettings().setAppCacheEnabled(true);
        //设置离线应用缓存路径
        String appCachePath = activity.getApplication().getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(appCachePath);
        //设置是否开启数据库存储API权限
        webView.getSettings().setDatabaseEnabled(true);

        webView.setOnTouchListener(new WebViewTouchListener());

        if (pageTitle != null && !pageTitle.isEmpty()) {
            webView.loadUrl(pageTitle);
        }
        titleView.setText(title);
    }

    @Override
    public <T extends View> T findViewById(int id) {
        if (rootView == null) return null;


        return rootView.findViewById(id);
    }
}
