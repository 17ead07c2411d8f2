/*
 * Routes taps from several line-editor buttons to StockInEditFragment, so one class serves them
 * all. The kind fixed at construction picks the owner method, and the adjust methods receive the
 * tapped view.
 */
package app.stockin2;

import android.view.View;

/**
 * Buttons of the gift stock-in line editor: kinds 0 and 2 step the big-unit count (ddwAdd / ddwSub),
 * 1 closes the editor, 3 steps the small-unit count, any other kind steps the big-unit count of the
 * floating bar.
 */
public final class OrderActionHandler implements View.OnClickListener {
    public final StockInEditFragment owner;
    public final int kind;

    public OrderActionHandler(StockInEditFragment owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
            case 2:
                owner.onDdwAdjust(view);
                return;
            case 1:
                // Closing passes no result Bundle, so the screen below receives nothing from this
                // editor.
                owner.mainActivity.popFragment(null, false);
                return;
            case 3:
                owner.onXdwAdjust(view);
                return;
            default:
                owner.onDdwAdjust2(view);
        }
    }
}
