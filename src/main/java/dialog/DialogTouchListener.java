/*
 * Turns touches outside a dialog's content into events the Dialog handles as outside touches. The
 * content bounds are the content view's frame shifted by the padding's left and top. Touches
 * inside pass through, while outside ones are copied, adjusted and given to Dialog.onTouchEvent,
 * whose result this listener returns.
 */
package dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class DialogTouchListener implements View.OnTouchListener {
    public final Dialog dialog;
    public final int left, top, touchSlop;

    public DialogTouchListener(Dialog dialog, Rect padding) {
        this.dialog = dialog;
        left = padding.left;
        top = padding.top;
        touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        final View view = v.findViewById(android.R.id.content);
        final int x0 = left + view.getLeft();
        final int x1 = x0 + view.getWidth();
        final int y0 = top + view.getTop();
        final int y1 = y0 + view.getHeight();
        final RectF bound = new RectF(x0, y0, x1, y1);

        if (bound.contains(event.getX(), event.getY())) {
            return false;
        } else {
            final MotionEvent clone = MotionEvent.obtain(event);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                clone.setAction(MotionEvent.ACTION_OUTSIDE);
            }

            // Below Android 9 the copy becomes an ACTION_DOWN at (-touchSlop-1, -touchSlop-1),
            // e.g. (-17, -17) for a slop of 16, a point just past the slop margin above and left
            // of the window.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                clone.setAction(MotionEvent.ACTION_DOWN);
                clone.setLocation(-touchSlop - 1, -touchSlop - 1);
            }

            v.performClick();
            return dialog.onTouchEvent(clone);
        }
    }
}
