/*
 * Abstract base that keeps one SharedPreferences instance in a public final field.
 */
package app.prefs;

import android.content.SharedPreferences;

public abstract class PrefsWrapper {
    public final SharedPreferences prefs;

    public PrefsWrapper(SharedPreferences prefs) {
        this.prefs = prefs;
    }
}
