/*
 * Animator listener that acts only when an animation ends without being cancelled. If bar.d0 holds
 * a nonzero pending menu id, it applies that menu, and it then passes menuView, menuMode,
 * animateIn and whether a menu was applied to bar.w.
 */
package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class MenuRestoreListener extends AnimatorListenerAdapter {
    public final ActionMenuView menuView;
    public final int menuMode;
    public final boolean animateIn;
    public final BottomAppBar bar;
    public boolean cancelled;

    public MenuRestoreListener(BottomAppBar bar, ActionMenuView menuView, int menuMode, boolean animateIn) {
        this.bar = bar;
        this.menuView = menuView;
        this.menuMode = menuMode;
        this.animateIn = animateIn;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // Animator still calls onAnimationEnd after a cancel, so this flag is the only thing that
        // stops the end handler from running.
        this.cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (!this.cancelled) {
            BottomAppBar bottomAppBar = bar;
            int pendingMenu = bottomAppBar.d0;
            boolean menuAvailable = pendingMenu != 0;

            // 有待替换的菜单时，清空旧菜单后换上新菜单
            if (pendingMenu != 0) {
                // d0 is reset before the rebuild, so a later end handler sees 0 unless d0 is set
                // again. For example, d0 = 5 becomes 0, the menu is cleared and bar.k(5) runs.
                bottomAppBar.d0 = 0;
                bottomAppBar.getMenu().clear();
                bottomAppBar.k(pendingMenu);
            }

            // menuAvailable is true exactly when a pending menu was applied in the branch above.
            bar.w(menuView, menuMode, animateIn, menuAvailable);
        }
    }
}
