/*
 * Hosts a WebView page. onCreateView inflates fragment_webview into rootView, and onViewCreated
 * fires the fragment's own notifier. onViewChanged then finds the progress bar, title, web view
 * and two buttons, and wires back and close. It installs the chrome and page clients and enables
 * storage, file access and the application cache. Finally it loads pageTitle as the URL and shows
 * title.
 */
package app.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import com.ixrilor.melrozo.R;

import java.util.HashMap;

import org.androidannotations.api.view.OnViewChangedNotifier;
import webutil.WebSettingsHelper;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class WebViewFragment extends WebViewActivity2 implements HasViews, OnViewChangedListener {
    public View rootView;
    public final OnViewChangedNotifier viewLifecycle = new OnViewChangedNotifier();

    public WebViewFragment() {
        new HashMap<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped so this fragment registers on viewLifecycle only; the old
        // one is restored after super.onCreate.
        OnViewChangedNotifier old = OnViewChangedNotifier.replaceNotifier(viewLifecycle);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(old);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = null;
        this.rootView = inflater.inflate(R.layout.fragment_webview, container, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Dropping the view references releases the destroyed WebView and its views; onViewChanged
        // finds new ones next time.
        super.onDestroyView();
        rootView = null;

        progressBar = null;
        titleView = null;
        webView = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        viewLifecycle.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        progressBar = finder.internalFindViewById(R.id.progressBar);
        titleView = finder.internalFindViewById(R.id.textView_title_back);
        webView = finder.internalFindViewById(R.id.webView);
        View backButton = finder.internalFindViewById(R.id.btn_back);
        View closeButton = finder.internalFindViewById(R.id.btn_close);
        // Either button may be absent from the layout, but webView and titleView are used without
        // checks and must exist.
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
        webView.setWebChromeClient(new WebViewChromeClient(this, mainActivity));
        // WebSettingsHelper.configure runs only on Lollipop (API 21) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebSettings webSettings = webView.getSettings();
            WebSettingsHelper.configure(webSettings);
        }
        webView.setWebViewClient(new PageFinishedClient(this, mainActivity, webView));

        //设置支持DOM存储API
        webView.getSettings().setDomStorageEnabled(true);
        //设置离线应用缓存最大容量
        webView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        //允许访问文件
        webView.getSettings().setAllowFileAccess(true);
        //设置是否开启离线应用缓存
        webView.getSettings().setAppCacheEnabled(true);
        //设置离线应用缓存路径
        String appCachePath = mainActivity.getApplication().getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(appCachePath);
        //设置是否开启数据库存储API权限
        webView.getSettings().setDatabaseEnabled(true);

        webView.setOnTouchListener(new app.main.NoOpTouchListener());

        // A null or empty pageTitle leaves the web view blank; otherwise its text is loaded as a
        // URL.
        if (pageTitle != null && !pageTitle.isEmpty()) {
            webView.loadUrl(pageTitle);
        }
        // titleView is the view with id textView_title_back, here showing title.
        titleView.setText(title);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null before onCreateView and after onDestroyView, so lookups at those times find
        // nothing.
        if (rootView == null) return null;


        return rootView.findViewById(id);
    }
}
