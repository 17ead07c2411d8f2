/*
 * Forwards each vertical scroll offset of the watched view to SaleEditFragment.updateFloatingBar;
 * the horizontal and previous offsets are ignored.
 */
package app.sale.edit;

import android.view.View;

public final class ScrollChangeListener implements View.OnScrollChangeListener {
    public final SaleEditFragment owner;

    public ScrollChangeListener(SaleEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        SaleEditFragment.updateFloatingBar(owner, scrollY);
    }
}
