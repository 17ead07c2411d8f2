/*
 * Wraps a WeChat SDK handle. The constructor creates an IWXAPI for the application with signature
 * checking enabled, then registers the same app id string with it.
 */
package app.stock.model;

import com.ixrilor.melrozo.application.CurrentApplication;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public final class WeChatApi {

    public static WeChatApi instance = null;
    public IWXAPI api;

    public WeChatApi(CurrentApplication application) {
        api = WXAPIFactory.createWXAPI(application, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

}
