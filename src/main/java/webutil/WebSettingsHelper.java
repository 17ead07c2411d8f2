package webutil;

import android.webkit.WebSettings;

/**
 * The WebSettings call the web pages make only on API 21 and above: pages served over https may
 * still load their http resources (the default became "never" at API 21).
 */
public final class WebSettingsHelper {

    public static void configure(WebSettings settings) {
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
    }
}
