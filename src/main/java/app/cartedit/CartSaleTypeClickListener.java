/*
 * Click handler for a cart item's small-unit buttons and two other views, chosen by action. Action
 * 0 opens the sale-type chooser, 1 and 2 add or remove one small unit without going below zero,
 * and anything else opens the edit dialog. Unit changes only update the count and the small
 * field's text.
 */
package app.cartedit;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.audit.QueryActionListener;
import app.dialog.GoodsSelectDialog;
import app.main.MainActivity;
import app.sync.DataHelper;
import app.util.ConvertUtils;
import app.util.UiHelper;

import java.math.BigDecimal;

public final class CartSaleTypeClickListener implements View.OnClickListener {

    public final CartAdapter.CartItemView item;

    public CartSaleTypeClickListener(final CartAdapter.CartItemView item, final int action) {
        this.action = action;
        this.item = item;
    }

    public final int action;

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                // Sale types are loaded once per item and cached on it. The chooser opens only
                // when more than one type exists, so with one type or none the tap does nothing.
                if (null == this.item.saleTypes) {
                    this.item.saleTypes = DataHelper.queryDefaultSettings();
                }
                if (this.item.saleTypes.getRowCount() > 1) {
                    Bundle data2 = new Bundle();
                    data2.putString("title", "选择销售类型");
                    // The dialog shows the customer's resolved unit price times the rate, which is
                    // the price per large unit: 1.25 at rate 24 gives 30. The choice comes back
                    // through a QueryActionListener holding this item.
                    BigDecimal price2 = ((BigDecimal) this.item.product.resolvePrice(this.item.getKhda()).second).multiply(new BigDecimal("" + this.item.product.conversionRate));
                    data2.putString("unitName", this.item.product.bigUnitName);
                    data2.putString("price", price2.toPlainString());
                    GoodsSelectDialog dialog = new GoodsSelectDialog();
                    dialog.setArguments(data2);
                    dialog.rows = this.item.saleTypes;
                    FragmentManager fragmentManager = ((MainActivity) UiHelper.currentActivity).getSupportFragmentManager();
                    dialog.parent = new QueryActionListener(this.item);
                    dialog.show(fragmentManager, null);
                }
                break;
            case 1:
                this.item.smallUnitEdit.requestFocus();

                this.item.k_small = this.item.k_small.add(BigDecimal.ONE);
                item.binding.includeHeader.setServer(ConvertUtils.decimalToString(this.item.k_small));
                break;
            case 2:
                this.item.smallUnitEdit.requestFocus();

                // At zero the press only moves focus.
                if (this.item.k_small.compareTo(BigDecimal.ZERO) == 0) {
                    break;
                }
                // The count never goes below zero: 2 becomes 1, and a fractional 0.5 becomes 0.
                this.item.k_small = this.item.k_small.subtract(BigDecimal.ONE).compareTo(BigDecimal.ZERO) <= 0 ? BigDecimal.ZERO : this.item.k_small.subtract(BigDecimal.ONE);
                this.item.binding.includeHeader.setServer(ConvertUtils.decimalToString(this.item.k_small));
                break;
            default:
                CartAdapter.CartItemView.showEditDialog(this.item);
                break;
        }
    }
}
