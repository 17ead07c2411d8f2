/*
 * Wraps a MotionEvent in SocketHolder and reads each pointer's coordinates straight from it by
 * pointer index.
 */
package app.base;

import android.view.MotionEvent;

import app.input.SocketHolder;

public final class TouchPointerEvent extends SocketHolder {
    public TouchPointerEvent(MotionEvent motionEvent) {
        super(motionEvent);
    }

    @Override
    public final float getPointerX(int pointerIndex) {
        return ((MotionEvent) this.event).getX(pointerIndex);
    }

    @Override
    public final float getPointerY(int pointerIndex) {
        return ((MotionEvent) this.event).getY(pointerIndex);
    }
}
