// Stand-in for the JsBridge sample's chrome client under the package name the app uses (the
// library is not served by any registry here). Written from the app's calls: the (Activity)
// constructor, onProgressChanged and onReceivedTitle, which subclasses extend.
package com.ixrilor.lkjsbridg;

import android.app.Activity;
import android.webkit.WebChromeClient;

/**
 * WebChromeClient bound to the activity that shows the page; page progress and title reach the
 * subclasses through the inherited onProgressChanged and onReceivedTitle.
 */
public class BridgeChromeClient extends WebChromeClient {

    public final Activity activity;

    public BridgeChromeClient(Activity activity) {
        this.activity = activity;
    }
}
