/*
 * Static pass-throughs that set a menu item's letter shortcut with modifiers, its icon tint mode
 * and its content description, and that give a text view uniform auto-sizing from preset sizes.
 */
package app.main;

import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.view.MenuItem;
import android.widget.TextView;

/**
 * Wrappers for newer {@link MenuItem} and {@link TextView} methods.
 */
public final class MenuViewHelper {

    public static void applyAlphabeticShortcut(MenuItem menuItem, char alphabeticChar, int alphabeticModifiers) {
        menuItem.setAlphabeticShortcut(alphabeticChar, alphabeticModifiers);
    }

    public static void applyIconTintMode(MenuItem menuItem, PorterDuff.Mode iconTintMode) {
        menuItem.setIconTintMode(iconTintMode);
    }

    public static void applyContentDescription(MenuItem menuItem, CharSequence contentDescription) {
        menuItem.setContentDescription(contentDescription);
    }

    public static void applyAutoSizePresets(TextView textView, int[] presetSizes) {
        // Because of COMPLEX_UNIT_PX the preset sizes are read as raw pixels, so callers must pass
        // pixel values, not sp.
        textView.setAutoSizeTextTypeUniformWithPresetSizes(presetSizes, TypedValue.COMPLEX_UNIT_PX);
    }

}
