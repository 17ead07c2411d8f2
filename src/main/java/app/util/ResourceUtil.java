/*
 * Reads a dimension resource's raw number and truncates it, with no scaling for screen density, so
 * a value of 12.5dp gives 12. The shared TypedValue is locked so concurrent callers cannot
 * overwrite each other's value.
 */
package app.util;

import android.content.res.Resources;
import android.util.TypedValue;

import app.main.MainActivity;

public final class ResourceUtil {
    public static TypedValue sharedValue = new TypedValue();

    public static int getDimensionValue(MainActivity activity, int resId)
    {
        synchronized(sharedValue) {
            TypedValue outValue = sharedValue;

            Resources res = activity.getResources();
            float vf;
            res.getValue(resId, outValue, true);
            vf = TypedValue.complexToFloat(outValue.data);
            return (int)(vf);
        }
    }
}
