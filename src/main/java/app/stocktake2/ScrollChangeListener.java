/*
 * Forwards every scroll change of the watched view to StocktakeEditFragment.handleScroll with the
 * new vertical offset; the horizontal and old offsets are ignored.
 */
package app.stocktake2;

import android.view.View;

public final class ScrollChangeListener implements View.OnScrollChangeListener {

    public final StocktakeEditFragment owner;

    public ScrollChangeListener(StocktakeEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        StocktakeEditFragment.handleScroll(owner, scrollY);
    }
}
