/*
 * Horizontal scroll view that reports each scroll change to the listeners in listenerHolder before
 * passing the change to the superclass.
 */
package com.ixrilor.android.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;

public class MyHScrollView extends HorizontalScrollView {

    /**
     * Public and replaceable; setting it to null stops notifications.
     */
    public ListenerHolder listenerHolder = new ListenerHolder();

    public MyHScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        ListenerHolder h = listenerHolder;
        // Null entries are skipped; every other entry must be a ScrollListener or the cast throws
        // ClassCastException.
        if (h != null && h.listeners != null && h.listeners.size() != 0) {
            for (int i = 0; i < h.listeners.size(); ++i) {
                if (h.listeners.get(i) != null) {
                    ((ScrollListener) h.listeners.get(i)).onScrolled(l, t);
                }
            }

        }
        super.onScrollChanged(l, t, oldl, oldt);

    }

    /**
     * Scroll Listener
     */
    public interface ScrollListener {
        /**
         * Receives the new horizontal and vertical offsets in pixels, without the old values.
         */
        void onScrolled(int scrollX, int scrollY);
    }

    /**
     * Scroll Observer
     */
    public static final class ListenerHolder {
        /**
         * Raw list, so any object can be added, but onScrollChanged expects only ScrollListener
         * instances.
         */
        public ArrayList listeners = new ArrayList();
    }

}
