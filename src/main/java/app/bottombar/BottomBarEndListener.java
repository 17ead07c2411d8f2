/*
 * Animator listener that sets the bar's V field to null when an animation ends. Both callbacks
 * call getClass on bar, which throws NullPointerException if the listener was built with null.
 */
package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomBarEndListener extends AnimatorListenerAdapter {
    public final BottomAppBar bar;

    public BottomBarEndListener(BottomAppBar bar) {
        this.bar = bar;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        BottomAppBar bottomAppBar = this.bar;
        bottomAppBar.getClass();
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        BottomAppBar bottomAppBar = this.bar;
        bottomAppBar.getClass();
        // Runs after both finished and cancelled animations, because Animator calls onAnimationEnd
        // after onAnimationCancel.
        bar.V = null;
    }
}
