/*
 * Animator listener that sets the bar's W field to null when an animation ends. Each getClass call
 * on bar throws NullPointerException if the listener was built with null.
 */
package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomBarShowListener extends AnimatorListenerAdapter {
    public final BottomAppBar bar;

    public BottomBarShowListener(BottomAppBar bar) {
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
        BottomAppBar bottomAppBar2 = this.bar;
        bottomAppBar2.getClass();
        // Runs after both finished and cancelled animations, because Animator calls onAnimationEnd
        // after onAnimationCancel.
        bar.W = null;
    }
}
