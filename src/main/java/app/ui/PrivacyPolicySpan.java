/*
 * Login-screen text span that opens the privacy policy in a WebViewFragment pushed on the
 * activity's stack, drawn without an underline.
 */
package app.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.melrozo.config.AppConfig;

public final class PrivacyPolicySpan extends ClickableSpan {
    public final LoginFragment owner;

    @Override
    public void onClick(View widget) {
        WebViewFragment web = new WebViewFragment();
        // The policy URL goes into pageTitle, while title holds the visible heading.
        web.pageTitle = AppConfig.privacyUrl;
        web.title = "隐私政策";
        this.owner.mainActivity.pushFragment(web, false);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }

    public PrivacyPolicySpan(LoginFragment fragment) {
        super();

        this.owner = fragment;
    }
}
