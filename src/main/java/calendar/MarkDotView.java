/*
 * Draws a filled, anti-aliased red circle centered in the view, with radius half the view's width.
 */
package calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public final class MarkDotView extends View {
    public Paint paint;

    public MarkDotView(Context context) {
        super(context);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(20);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // The center and radius use integer division. With the square 8dp size DayCell gives it,
        // the circle touches all four edges.
        canvas.drawCircle(getWidth() / 2,getHeight() / 2,getWidth() / 2,paint);
    }

}
