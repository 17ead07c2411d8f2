/*
 * Text view that shows a left drawable sized from XML attributes. The image comes from attribute
 * index 1, its width from index 2 (default 8 dp) and its height from index 0 (default 14 dp),
 * applied with setCompoundDrawables.
 */
package com.ixrilor.android.control;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixrilor.melrozo.R;
import app.util.UiHelper;

public class ImageText extends AppCompatTextView {

    public Drawable drawable;
    public int drawableWidth;

    public ImageText(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        applyAttributes(context, attrs);
        applyAttributes(context, attrs);
    }

    public final void applyAttributes(Context context, AttributeSet attrs) {
        // Skipped in the layout editor, so the preview shows no drawable.
        if (isInEditMode()) return;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageText);

        drawable = typedArray.getDrawable(1);

        drawableWidth = typedArray.getDimensionPixelOffset(2, UiHelper.dpToPx(8.0F));

        int drawableHeight = typedArray.getDimensionPixelOffset(0, UiHelper.dpToPx(14.0F));

        // setCompoundDrawables draws with the drawable's own bounds, so they are set explicitly
        // here.
        if (drawable != null)
            drawable.setBounds(0, 0, drawableWidth, drawableHeight);
        setCompoundDrawables(drawable, null, null, null);
    }

    public void setDrawableLeft(int drawableId) {
        // Resolves the resource id through the context's resources, then hands the drawable to the
        // overload below.
        setDrawableLeft(getContext().getResources().getDrawable(drawableId));
    }

    public void setDrawableLeft(Drawable drawableLeft) {
        this.drawable = drawableLeft;
        invalidate();
    }

}
