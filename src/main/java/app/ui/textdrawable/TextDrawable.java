/*
 * Draws one line of text centred in its bounds over an opaque white fill, using a single
 * anti-aliased Paint whose text size is set in the constructor. Alpha and colour filter calls go
 * straight to that Paint.
 */
package app.ui.textdrawable;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class TextDrawable extends Drawable {

    public String text;
    public Paint paint;

    @SuppressLint("WrongConstant")
    @Override
    public final int getOpacity() {
        return 0;
    }

    @Override
    public final void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect rect = getBounds();
        // -1 is the ARGB int 0xFFFFFFFF, so the canvas clip is filled opaque white before the text
        // is drawn.
        canvas.drawColor(-1);

        String text = this.text;

        float centerX = rect.centerX();
        float centerY = rect.centerY();
        // Example: top = -30, bottom = 10 and centerY = 100 give a baseline of 100 - 20 + 30 =
        // 110, so the glyph box spans 80 to 120. The x position is the centre because the Paint
        // aligns text to CENTER.
        Paint.FontMetrics font = paint.getFontMetrics();
        float bottom = font.bottom;
        float top = font.top;

        // Baseline chosen so the text is vertically centred in the bounds.
        canvas.drawText(text, centerX, centerY - (bottom - top) / 2.0f - top, paint);
    }

    public TextDrawable(float textSize) {
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setTextSize(textSize);
        this.paint.setTextAlign(Paint.Align.CENTER);
    }
}
