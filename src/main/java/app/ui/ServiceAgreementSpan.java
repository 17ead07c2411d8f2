/*
 * Login-screen text span that opens the service agreement in a WebViewFragment pushed on the
 * activity's stack, drawn without an underline.
 */
package app.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.melrozo.config.AppConfig;

public final class ServiceAgreementSpan extends ClickableSpan {
    public final LoginFragment owner;

    @Override
    public void onClick(View widget) {
        WebViewFragment web = new WebViewFragment();
        // The agreement URL goes into pageTitle, while title holds the visible heading.
        web.pageTitle = AppConfig.agreementUrl;
        web.title = "服务协议";
        this.owner.mainActivity.pushFragment(web, false);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }

    public ServiceAgreementSpan(LoginFragment fragment) {
        super();

        this.owner = fragment;
    }
}
