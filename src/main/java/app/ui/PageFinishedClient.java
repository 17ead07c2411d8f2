package app.ui;

import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebView;

import app.main.MainActivity;
import com.ixrilor.lkjsbridg.BridgeWebViewClient;

import com.ixrilor.lkjsbridg.BridgeWebView;

public final class PageFinishedClient extends BridgeWebViewClient {
  public final WebViewActivity2 host;

  public PageFinishedClient(WebViewActivity2 host, MainActivity activity, BridgeWebView view) {
    super(activity, view);
    this.host = host;
  }

  @Override
  public final void onPageFinished(WebView view, String url) {
    super.onPageFinished(view, url);
    String title = view.getTitle();
    if (!TextUtils.isEmpty(title)) {
      int defaultValue = WebViewActivity2.defaultValue;
      // title is not empty after the check above, so the title message is sent while the host
      // is visible.
      if (!host.isHidden()) {
        Message msg = host.titleHandler.obtainMessage();
        msg.what = 0;
        msg.obj = title;
        msg.sendToTarget();
      }
    }
  }
}
