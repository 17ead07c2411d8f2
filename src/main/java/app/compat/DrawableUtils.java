/*
 * Loads the highlight drawable through Context.getDrawable, which resolves it with that context's
 * theme.
 */
package app.compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.ixrilor.melrozo.R;

/**
 * Drawables read with the context's theme (API 21+).
 */
public final class DrawableUtils {

    /** Background of a highlighted text (R.drawable.shape8_over_red). */
    public static Drawable getHighlightDrawable(Context context) {
        return context.getDrawable(R.drawable.shape8_over_red);
    }
}
