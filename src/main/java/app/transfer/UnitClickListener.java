/*
 * Smoothly scrolls the page down to unitSwitchLayout's top offset within its parent, bringing the
 * product-information section to the top.
 */
package app.transfer;

import android.view.View;

/** “商品信息”标签：滚到商品信息区。 */
public final class UnitClickListener implements View.OnClickListener {
    public final TransferEditFragment owner;

    public UnitClickListener(TransferEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.scrollView.smoothScrollTo(0, owner.unitSwitchLayout.getTop());
    }
}
