/*
 * Handles clicks on the storage-in edit screen, editing the owner fragment's cartData and
 * totalAmount in place before returning the cart to the previous screen.
 */
package app.alterex;

import android.content.Intent;
import android.view.View;

import app.sync.DataHelper;
import app.table.Row;
import app.util.UiHelper;

import java.math.BigDecimal;
import java.util.Iterator;

/**
 * Click handler for the storage-in edit screen; mode 0 validates the cart and returns it, and any
 * other mode hides the keyboard.
 */
public final class SubmitClickListener implements View.OnClickListener {

    public final int mode;              // 选择要执行的操作

    public final StorageInEditFragment owner;          // 所属的 fragment


    @Override
    public final void onClick(View view) {
        // 根据 mode 的值执行相应操作

        switch (mode) {
            case 0:
                StorageInEditFragment fragment=owner;
                // Reset first so repeated taps do not add onto the previous total.
                fragment.totalAmount = BigDecimal.ZERO;
                Iterator<Row> iterator = fragment.cartData.rows.iterator();
                while (iterator.hasNext()) {
                    Row row = iterator.next();
                    // compareTo treats 0 and 0.00 alike; matching rows are removed from cartData
                    // itself.
                    if (row.getDecimal("Quantity").compareTo(BigDecimal.ZERO) == 0) {
                        iterator.remove();
                        continue;
                    }
                    // XSQuantity holds the quantity as text in big, middle and small units, built
                    // by DataHelper.formatQuantity.
                    row.setString("XSQuantity", DataHelper.formatQuantity(row.getInt("Quantity"),
                            row.getInt("ProductConvertRate"),row.getInt("zjhsbl"),
                            row.getString("ProductBigUnitName"),
                            row.getString("zjldw"),
                            row.getString("ProductSmallUnitName")));
                    fragment.totalAmount = fragment.totalAmount.add(row.getDecimal("amount"));
                }
                // If every row had zero quantity, only the alert is shown and the screen stays
                // open with the zero rows already removed.
                if (fragment.cartData.getRowCount() <= 0) {
                    UiHelper.showAlert(fragment.mainActivity, "请录入要申报的商品信息。");
                } else {
                    Intent intent = new Intent();
                    // The previous screen receives the cleaned cart under data, tagged with cmd
                    // rkshBack.
                    intent.putExtra("cmd", "rkshBack");
                    intent.putExtra("data", fragment.cartData);
                    fragment.mainActivity.popFragment(intent, true);
                }
                break;
            default:
                StorageInEditFragment fragment2=owner;
                fragment2.hideKeyboard(view);
                break;
        }
    }

    public SubmitClickListener(StorageInEditFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }
}
