/*
 * Touch listener that never consumes an event: onTouch returning false lets the view run its own
 * touch handling.
 */
package app.main;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of the in-app web view: it takes no touch for itself, so every touch goes on to
 * the web page.
 */
public final class NoOpTouchListener implements View.OnTouchListener {

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
