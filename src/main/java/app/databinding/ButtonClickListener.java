/*
 * Forwards every click, together with the clicked view, to the ClickCallback fixed at
 * construction; the listener keeps no other state.
 */
package app.databinding;

import android.view.View;

/**
 * Click listener that a binding puts on a view whose layout binds android:onClick; it hands the
 * click back to the binding, which calls the bound handler of its current variable.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final ClickCallback callback;

    public ButtonClickListener(ClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        // The view is passed on so that one callback can serve several views.
        callback._internalCallbackOnClick(view);
    }

    /** Implemented by the binding that owns the listener. */
    public interface ClickCallback {
        void _internalCallbackOnClick(View view);
    }
}
