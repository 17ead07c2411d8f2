/*
 * Looks up SharedPreferences.Editor.apply() by reflection once, in the static initializer, and
 * publishes it as applyMethod, or null when the runtime's Editor has no public method of that
 * name. The class is abstract and has no instance members, so it acts only as a holder for that
 * static field.
 */
package app.prefs;

import android.content.SharedPreferences;

import java.lang.reflect.Method;
import java.util.Set;

public abstract class SharedPrefsCompat {
    public static final Method applyMethod;

    static {
        Class[] noParams = {};
        Method apply = null;
        try {
            // A NoSuchMethodException is swallowed, so a missing apply leaves apply null instead
            // of failing class initialization.
            apply = SharedPreferences.Editor.class.getMethod("apply", noParams);
        } catch (NoSuchMethodException nsme) {
        }
        applyMethod = apply;

        // The results of the following lookups are not kept
        Class[] getStringSetParams = {String.class, Set.class};
        try {
            SharedPreferences.class.getMethod("getStringSet", getStringSetParams);
        } catch (NoSuchMethodException nsme) {
        }

        Class[] putStringSetParams = {String.class, Set.class};
        try {
            SharedPreferences.Editor.class.getMethod("putStringSet", putStringSetParams);
        } catch (NoSuchMethodException nsme) {
        }

    }

}
