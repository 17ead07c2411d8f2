/*
 * Click handler for several cart item controls, chosen by mode. Mode 0 opens a sale-type picker
 * when the default settings table offers more than one row. Mode 1 adds one small unit, mode 2
 * removes one without going below zero, and any other mode opens the return dialog. The picker
 * reports back through an EventDispatcher built with the item view.
 */
package app.sale;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.dialog.GoodsSelectDialog;
import app.dialog.SelectListDialog;
import app.main.MainActivity;
import app.sync.DataHelper;
import app.ui.EventDispatcher;
import app.util.ConvertUtils;
import app.util.UiHelper;

import java.math.BigDecimal;

public final class QuantityClickListener implements View.OnClickListener {
    public final int mode;
    public final CartListAdapter.CartItemView owner;

    public QuantityClickListener(CartListAdapter.CartItemView owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }
    @Override
    public final void onClick(View view) {switch (this.mode){case 0: {
        CartListAdapter.CartItemView ownerView = this.owner;
        // The settings table is queried once and cached on the item view, so later clicks reuse
        // it.
        if (ownerView.cachedDataTable == null) {
            ownerView.cachedDataTable = DataHelper.queryDefaultSettings();
        }
        // With one row or none there is nothing to choose, so the click does nothing.
        if (ownerView.cachedDataTable.getRowCount() > 1) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "选择销售类型");
            // The second element of the price pair resolved for the item's customer is scaled by
            // the conversion rate for display; for example, 2.50 × 12 shows 30.00.
            BigDecimal price = (BigDecimal) ownerView.product.resolvePrice(ownerView.getCustomer()).second;
            BigDecimal displayPrice = price.multiply(new BigDecimal("" + ownerView.product.conversionRate));
            bundle.putString("unitName", ownerView.product.bigUnitName);
            bundle.putString("price", displayPrice.toPlainString());
            SelectListDialog typeDialog = new GoodsSelectDialog();
            typeDialog.setArguments(bundle);
            typeDialog.rows = ownerView.cachedDataTable;
            // The current activity must be a MainActivity, or this cast fails.
            FragmentManager fm = ((MainActivity) UiHelper.currentActivity).getSupportFragmentManager();
            typeDialog.parent = new EventDispatcher(14, ownerView);
            typeDialog.show(fm, null);
        }
        return;
    }case 1: {
        CartListAdapter.CartItemView ownerView = (CartListAdapter.CartItemView) this.owner;
        ownerView.smallUnitInput.requestFocus();
        ownerView.smallUnitQty = ownerView.smallUnitQty.add(BigDecimal.ONE);
        ownerView.binding.includedBinding.setServer(ConvertUtils.decimalToString(ownerView.smallUnitQty));
        return;
    }default: {
        CartListAdapter.CartItemView ownerView = (CartListAdapter.CartItemView) this.owner;
        CartListAdapter.CartItemView.openReturnDialog(ownerView);
        return;
    }case 2: {
        CartListAdapter.CartItemView ownerView = (CartListAdapter.CartItemView) this.owner;
        ownerView.smallUnitInput.requestFocus();
        // A count of zero is left alone and not rewritten. Otherwise 3 becomes 2, and anything of
        // one or less becomes 0.
        if (ownerView.smallUnitQty.compareTo(BigDecimal.ZERO) != 0) {
            if (ownerView.smallUnitQty.subtract(BigDecimal.ONE).compareTo(BigDecimal.ZERO) <= 0) {
                ownerView.smallUnitQty = BigDecimal.ZERO;
            } else {
                ownerView.smallUnitQty = ownerView.smallUnitQty.subtract(BigDecimal.ONE);
            }
            ownerView.binding.includedBinding.setServer(ConvertUtils.decimalToString(ownerView.smallUnitQty));
        }
        return;
    }}}
}
