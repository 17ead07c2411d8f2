/*
 * On every global layout pass, measures how much of the window height lies outside the visible
 * display frame and hides or shows the bottom view to match.
 */
package app.base;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches the layout of a submit screen's root: while the soft keyboard takes part of the window,
 * the bottom bar is hidden so it does not ride up over the form; once the keyboard is gone it is
 * shown again. unregister() removes the watch (the screens call it when they are destroyed).
 */
public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View root;
    public final View bottom;
    /**
     * Reused on every pass instead of allocating a new Rect each time.
     */
    public final Rect visible = new Rect();

    public LayoutListener(View root, View bottom) {
        this.root = root;
        this.bottom = bottom;
    }

    @Override
    public void onGlobalLayout() {
        this.root.getWindowVisibleDisplayFrame(this.visible);
        int windowHeight = this.root.getRootView().getHeight();
        int covered = windowHeight - this.visible.height();
        // more than a quarter of the window covered means the keyboard is up
        boolean keyboardShown = windowHeight > 0 && covered > windowHeight / 4;
        int wanted = keyboardShown ? View.GONE : View.VISIBLE;
        // Visibility is set only when it changes, which avoids requesting another layout from
        // inside the layout callback on every pass.
        if (this.bottom.getVisibility() != wanted) {
            this.bottom.setVisibility(wanted);
        }
    }

    public void unregister() {
        this.root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
