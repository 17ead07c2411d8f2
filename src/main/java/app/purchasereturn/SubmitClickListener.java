/*
 * Serves two buttons of the purchase return screen, chosen by kind. Kind 0 drops cart rows whose
 * Quantity is zero, then either alerts that the cart is empty or calls returnResult. Any other
 * kind acts as a back press.
 */
package app.purchasereturn;

import android.view.View;

import app.table.Row;
import app.util.UiHelper;

import java.math.BigDecimal;
import java.util.Iterator;

public final class SubmitClickListener implements View.OnClickListener {
    public final int kind;
    public final PurchaseReturnFragment fragment;

    public SubmitClickListener(PurchaseReturnFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                PurchaseReturnFragment target = fragment;
                //移除数量为零的记录
                Iterator<Row> it = target.cartData.rows.iterator();
                // Rows are removed through the iterator so the walk can go on over the shrinking
                // list.
                while (it.hasNext()) {
                    Row row = it.next();
                    // BigDecimal.compareTo ignores scale, so "0.00" counts as zero here. Negative
                    // quantities compare as -1 and are kept.
                    int quantity = row.getDecimal("Quantity").compareTo(BigDecimal.ZERO);
                    if (quantity == 0) {
                        it.remove();
                    }
                }

                // The check runs after the cleanup, so a cart holding only zero-quantity rows also
                // gets the alert and never reaches returnResult.
                if (target.cartData.getRowCount() <= 0) {
                    UiHelper.showAlert(target.mainActivity, "请录入要申报的商品信息。");
                    return;
                }

                target.returnResult();

                return;
            }

            default: {
                PurchaseReturnFragment target = fragment;
                int defaultType = PurchaseReturnFragment.NO_TYPE;
                target.onBackPressed();
                return;
            }
        }
    }
}
