/*
 * ImageView that draws its image itself, rotated about the view centre by a local angle that is
 * currently zero.
 */
package com.ixrilor.android.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CompassView extends ImageView {

    public Drawable drawable = null;

    public CompassView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Caches the image on the first draw and sizes it to the view at that moment; later size
        // changes do not reset the bounds. An image must already be set before the first draw.
        if (drawable == null) {
            drawable = getDrawable();
            drawable.setBounds(0, 0, getWidth(), getHeight());
        }

        float pitch = 0;
        // save and restore keep the rotation from leaking into later drawing on the shared canvas.
        canvas.save();
        canvas.rotate(pitch,
                getWidth() / 2,
                getHeight() / 2);
        drawable.draw(canvas);
        canvas.restore();
    }
}
