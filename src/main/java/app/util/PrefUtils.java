/*
 * Wraps a SharedPreferences file named after the package. It is opened lazily from
 * CurrentApplication's context, and the static block forces that when the class loads. Writes use
 * commit, which saves synchronously before returning.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixrilor.melrozo.application.CurrentApplication;

public final class PrefUtils {
    public static void putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).commit() ;
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public static void putString(String key, String value) {
        getPreferences().edit().putString(key, value).commit() ;
    }

    public static SharedPreferences preferences;
    public static SharedPreferences getPreferences() {
        if (preferences == null) {
            Context context = CurrentApplication.getContext();
            preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_APPEND);
        }

        return preferences;
    }

    static {
        getPreferences();
    }
}
