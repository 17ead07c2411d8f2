/*
 * Holds no state; each call only sets the mixed-content mode on the settings object it is given.
 */
package webutil;

import android.webkit.WebSettings;

/**
 * The WebSettings call the web pages make only on API 21 and above: pages served over https may
 * still load passive http resources such as images, but not scripts or frames (the default
 * became "never" at API 21).
 */
public final class WebSettingsHelper {

    public static void configure(WebSettings settings) {
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }
}
