/*
 * Click listener for the first tab.
 */
package app.stock.inbound;

import android.view.View;

/** First tab of the stock-in line editor: scrolls back to the top. */
public final class FirstRadioClickListener implements View.OnClickListener {
    public final ProductInEditFragment owner;

    public FirstRadioClickListener(ProductInEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Scroll target 0,0 is the top of the page.
        owner.scrollView.smoothScrollTo(0, 0);
    }
}
