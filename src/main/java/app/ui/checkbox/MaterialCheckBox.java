/*
 * A Material-styled checkbox: the constructor reads an optional buttonTint and the
 * useMaterialThemeColors flag from styled attributes, and the flag is acted on when the view is
 * attached to a window. With the flag on and no tint list set, the button gets a tint built from
 * the theme's colorControlActivated, colorSurface and colorOnSurface, built once and cached in
 * themeTintList.
 */
package app.ui.checkbox;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;
import com.ixrilor.melrozo.R;

public final class MaterialCheckBox extends AppCompatCheckBox {
    /**
     * A ColorStateList uses the first state set that matches, so this order pairs with the colors
     * array by index: enabled and checked, enabled and unchecked, disabled and checked, disabled
     * and unchecked.
     */
    public static final int[][] COLOR_STATES = {new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    /**
     * Built on first use by getMaterialThemeColorsTintList and reused after that.
     */
    public ColorStateList themeTintList;
    public boolean useMaterialThemeColors;

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The theme tint is applied only when no tint list is already set, so a buttonTint given
        // in XML wins over the flag; the platform getter exists only from API 21, older versions
        // use the support getter.
        if (this.useMaterialThemeColors && (Build.VERSION.SDK_INT >= 21 ? getButtonTintList() : getSupportButtonTintList()) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public MaterialCheckBox(Context context, AttributeSet attributeSet) {
        // The theme overlay wraps the context before super sees it, so the default checkbox style
        // applies even when the caller's theme lacks it.
        super(MaterialThemeOverlay.wrap(context, attributeSet, R.attr.checkboxStyle, R.style.Widget_MaterialComponents_CompoundButton_CheckBox), attributeSet, R.attr.checkboxStyle);
        // Attributes are read from getContext() and not from the constructor argument, because
        // super received the context returned by MaterialThemeOverlay.wrap.
        Context context2 = getContext();
        TypedArray attributes = ThemeEnforcement.obtainStyledAttributes(context2, attributeSet, R.styleable.MaterialCheckBox, R.attr.checkboxStyle, R.style.Widget_MaterialComponents_CompoundButton_CheckBox);
        // The tint is optional. It is applied only when the attribute is present.
        if (attributes.hasValue(R.styleable.MaterialCheckBox_buttonTint)) {
            CompoundButtonCompat.setButtonTintList(this, MaterialResources.getColorStateList(context2, attributes, R.styleable.MaterialCheckBox_buttonTint));
        }
        // Only recorded here; the tint for this flag is set in onAttachedToWindow.
        this.useMaterialThemeColors = attributes.getBoolean(R.styleable.MaterialCheckBox_useMaterialThemeColors, false);
        attributes.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (this.themeTintList == null) {
            int[][] states = COLOR_STATES;
            int[] colors = new int[4];
            int colorControlActivated = MaterialColors.getColor(this, R.attr.colorControlActivated);
            int colorSurface = MaterialColors.getColor(this, R.attr.colorSurface);
            int colorOnSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);
            // The checked, enabled color is colorControlActivated laid fully opaque over
            // colorSurface.
            colors[0] = MaterialColors.layer(colorSurface, colorControlActivated, 1.0f);
            // Unchecked but enabled uses colorOnSurface at 0.54 alpha over the surface; both
            // disabled states use 0.38.
            colors[1] = MaterialColors.layer(colorSurface, colorOnSurface, 0.54f);
            colors[2] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
            colors[3] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
            this.themeTintList = new ColorStateList(states, colors);
        }
        return this.themeTintList;
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        // Turning the flag off removes the button tint by passing null.
        CompoundButtonCompat.setButtonTintList(this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
    }
}
