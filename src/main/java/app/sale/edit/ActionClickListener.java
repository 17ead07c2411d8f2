/*
 * Routes a click on a sale edit control to the action picked by the integer code given at
 * construction. Code 1 opens a sales-type picker filled from the owner's cached settings table.
 * Code 2 opens a date picker whose choice DateSelectedListener applies. Codes 0, 3 and 4, and
 * every other value, call the owner's step methods with the clicked view.
 */
package app.sale.edit;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.dialog.DateCalendarDialogFragment;
import app.dialog.GoodsSelectDialog;
import app.dialog.SelectListDialog;
import app.base.CallbackDispatcher;
import app.main.MainActivity;
import app.sync.DataHelper;
import app.util.UiHelper;

import java.math.BigDecimal;

public final class ActionClickListener implements View.OnClickListener {

    public final SaleEditFragment owner;
    public final int action;

    public ActionClickListener(SaleEditFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Any code outside 0–4, including a negative one, falls to the default branch.
        switch (action) {
            case 0:
                owner.stepBox(view);
                break;
            case 1:
                // The settings table is loaded once and cached on the owner, so later clicks reuse
                // it.
                if (owner.dataTable == null) {
                    owner.dataTable = DataHelper.queryDefaultSettings();
                }
                // With one row or none, no picker is shown and the click does nothing.
                if (owner.dataTable.getRowCount() > 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "选择销售类型");

                    final BigDecimal price = (BigDecimal) owner.saleItem.resolvePrice(owner.product).second;
                    final BigDecimal qty = new BigDecimal("" + owner.saleItem.conversionRate);
                    // The shown price is per big unit: unit price times conversion rate, e.g. 2.50
                    // × 12 gives "30.00".
                    final BigDecimal amount = price.multiply(qty);

                    bundle.putString("unitName", owner.saleItem.bigUnitName);
                    bundle.putString("price", amount.toPlainString());
                    SelectListDialog dialog = new GoodsSelectDialog();
                    dialog.setArguments(bundle);
                    dialog.rows = owner.dataTable;
                    // The current activity must be a MainActivity, or this cast throws.
                    FragmentManager fragmentManager = ((MainActivity) UiHelper.currentActivity).getSupportFragmentManager();
                    dialog.parent = new CallbackDispatcher(15, owner);
                    dialog.show(fragmentManager, null);
                }
                break;
            case 2: {
                DateCalendarDialogFragment dateDialog = new DateCalendarDialogFragment();
                dateDialog.dateListener = new DateSelectedListener(owner);
                dateDialog.show(((MainActivity) UiHelper.currentActivity).getSupportFragmentManager(), "selectDate");
                break;
            }
            case 3:
                owner.stepBoxAlt(view);
                break;
            case 4:
                owner.stepAltBox(view);
                break;
            default:
                owner.stepAltBoxAlt(view);
                break;
        }
    }
}
