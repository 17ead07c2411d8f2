/*
 * Horizontal scroll view that snaps to multiples of minScrollWidth once the finger lifts.
 * onScrollChanged records the position and, while dragging, the direction. On ACTION_UP, the
 * remainder past the last boundary decides whether to move back or forward. Later scroll changes
 * made while isStop is set are snapped the same way.
 */
package com.ixrilor.android.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class FitViewHScrollView extends HorizontalScrollView {

    /**
     * Threshold in pixels within one step that decides which way to snap.
     */
    public int mReceptVal = 10;
    /**
     * Step width in pixels; the default of 1 puts every position on a boundary, and zero makes the
     * modulo throw ArithmeticException.
     */
    public int minScrollWidth = 1;
    public int scrollPosition = 0;
    public boolean isTowardsLeft = true, isStop = false;

    public FitViewHScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Example with step 100 and threshold 10: moving left, 305 snaps back to 300 and 350
            // forward to 400; moving right, 350 snaps back to 300 and 395 forward to 400.
            int itemWidth = scrollPosition % minScrollWidth;
            if (isTowardsLeft ? (itemWidth <= mReceptVal) : (itemWidth < minScrollWidth - mReceptVal)) {
                scrollPosition = scrollPosition - itemWidth;
            } else {
                scrollPosition = scrollPosition + minScrollWidth - itemWidth;
            }
            scrollTo(scrollPosition, 0);
        }
        // Stays true until the next touch event, so scrolls caused by the snap or a fling keep
        // snapping.
        isStop = ev.getAction() == MotionEvent.ACTION_UP;
        return super.onTouchEvent(ev);
    }

    @Override
    public final void onScrollChanged(final int scrollX, int scrollY, int oldl, int oldt) {
        scrollPosition = scrollX;
        if (!isStop) {
            // Counted as left when scrollX grows; the direction is frozen once stopped, so the
            // snap itself does not flip it.
            isTowardsLeft = scrollX >= oldl;
        }
        if (isStop) {
            // Snap the scroll position to an item boundary
            int disX = scrollX % minScrollWidth;
            scrollPosition = isTowardsLeft ? (disX <= mReceptVal ? scrollX - disX : scrollX + minScrollWidth - disX) : (disX < minScrollWidth - mReceptVal ? scrollX - disX : scrollX + minScrollWidth - disX);
            scrollTo(scrollPosition, 0);
        }
        super.onScrollChanged(scrollX, scrollY, oldl, oldt);
    }


    public void setMinScrollWidth(int minScrollWidth) {
        this.minScrollWidth = minScrollWidth;
    }

    /**
     * Set the snapping threshold within one item (default 10)
     *
     * @param mReceptVal The snapping threshold.
     */
    public void setmReceptVal(int mReceptVal) {
        this.mReceptVal = mReceptVal;
    }


}
