/*
 * Base fragment that holds the bridge WebView a subclass binds from its layout.
 */
package app.ui;

import com.ixrilor.lkjsbridg.BridgeWebView;

import app.base.BaseFragment;

public class WebViewBaseFragment extends BaseFragment {
    public BridgeWebView webView;

    public WebViewBaseFragment() {
    }
}
