/*
 * Click listener for the second tab.
 */
package app.stock.inbound;

import android.view.View;

/** Second tab of the stock-in line editor: scrolls to the product detail section. */
public final class SecondRadioClickListener implements View.OnClickListener {
    public final ProductInEditFragment owner;

    public SecondRadioClickListener(ProductInEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Scrolls to the top of radioGroupContainer, measured within the scroll view's content.
        owner.scrollView.smoothScrollTo(0, owner.radioGroupContainer.getTop());
    }
}
