package app.ui.checkbox;

import a3.c_2;

import a9.e_2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import c1.b_2;

import com.ixrilor.melrozo.R;

import x2.k_2;

public final class MaterialCheckBox extends AppCompatCheckBox {
    /**
     * Row i pairs with colors[i] in getMaterialThemeColorsTintList. ColorStateList takes the first
     * row that matches, so the order is enabled-checked, enabled-unchecked, disabled-checked,
     * disabled-unchecked.
     */
    public static final int[][] COLOR_STATES = {new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    public ColorStateList themeTintList;
    public boolean useMaterialThemeColors;

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Theme colours go in only when no button tint is set yet, so an explicit tint survives
        // reattachment. Below API 21 the support tint is read instead.
        if (this.useMaterialThemeColors && (Build.VERSION.SDK_INT >= 21 ? getButtonTintList() : getSupportButtonTintList()) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public MaterialCheckBox(Context context, AttributeSet attributeSet) {
        super(h3.a_2.a(context, attributeSet, R.attr.checkboxStyle, R.style.Widget_MaterialComponents_CompoundButton_CheckBox), attributeSet, R.attr.checkboxStyle);
        // Attributes are read from getContext() and not from the constructor argument, because
        // super received the context returned by h3.a_2.a.
        Context context2 = getContext();
        TypedArray attributes = k_2.d(context2, attributeSet, b_2.g0, R.attr.checkboxStyle, R.style.Widget_MaterialComponents_CompoundButton_CheckBox);
        // Index 0 is an optional tint. It is applied only when the attribute is present.
        if (attributes.hasValue(0)) {
            m0.c_2.b(this, c_2.a(context2, attributes, 0));
        }
        this.useMaterialThemeColors = attributes.getBoolean(1, false);
        // The TypedArray must not be read after recycle, so both values are taken first.
        attributes.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Built once and cached. Later theme changes are not picked up.
        if (this.themeTintList == null) {
            int[][] states = COLOR_STATES;
            int[] colors = new int[4];
            int colorControlActivated = e_2.N(this, R.attr.colorControlActivated);
            int colorSurface = e_2.N(this, R.attr.colorSurface);
            int colorOnSurface = e_2.N(this, R.attr.colorOnSurface);
            colors[0] = e_2.W(1.0f, colorSurface, colorControlActivated);
            colors[1] = e_2.W(0.54f, colorSurface, colorOnSurface);
            colors[2] = e_2.W(0.38f, colorSurface, colorOnSurface);
            // The two disabled states share one colour, whether checked or not.
            colors[3] = e_2.W(0.38f, colorSurface, colorOnSurface);
            this.themeTintList = new ColorStateList(states, colors);
        }
        return this.themeTintList;
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        // Turning this off clears the tint to null. It does not restore an earlier tint.
        m0.c_2.b(this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
    }
}
