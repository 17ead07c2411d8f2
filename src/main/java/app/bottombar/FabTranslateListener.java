/*
 * Floating action button callback that sets the button's horizontal translation to bar.u(index).
 * It then calls fab.k with true and a nested callback of the same base type; that callback's b
 * only calls getClass on bar, which throws if bar is null.
 */
package app.bottombar;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabTranslateListener extends FloatingActionButton.a_2 {
    public final BottomAppBar bar;
    public final int index;

    public FabTranslateListener(BottomAppBar bar, int index) {
        this.bar = bar;
        this.index = index;
    }

    @Override
    public final void a(FloatingActionButton fab) {
        fab.setTranslationX(bar.u(index));
        fab.k(new FloatingActionButton.a_2() {
            @Override
            public final void b() {
                BottomAppBar bottomBar = bar;
                bottomBar.getClass();
            }
        }, true);
    }
}
