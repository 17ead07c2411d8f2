/*
 * Reads a dimension resource through the context's resources, already scaled for the current
 * display metrics.
 */
package app.util;

import android.content.Context;

/**
 * Dimension resources in pixels.
 */
public final class DimenUtils {

    public static float getDimen(Context context, int dimenId) {
        return context.getResources().getDimension(dimenId);
    }
}
