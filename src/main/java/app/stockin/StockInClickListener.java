/*
 * Click handler for PurchaseInboundEditFragment: kind 0 confirms the edited rows and any other
 * kind hides the keyboard. Confirming drops rows whose Quantity is zero, fills XSQuantity with the
 * text DataHelper.formatQuantity builds, and sums amount into totalAmount. It then either shows an
 * alert or pops the fragment with a cgrkBack Intent carrying editRows, which
 * StockInFragment.onShow merges.
 */
package app.stockin;

import android.content.Intent;
import android.view.View;

import app.sync.DataHelper;
import app.table.Row;
import app.util.UiHelper;

import java.math.BigDecimal;
import java.util.Iterator;

public final class StockInClickListener implements View.OnClickListener {
    public final PurchaseInboundEditFragment owner;
    public final int kind;
    public StockInClickListener(PurchaseInboundEditFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:

                PurchaseInboundEditFragment f = owner;
                // The total is reset before summing, so repeated confirm clicks do not add onto an
                // earlier total.
                f.totalAmount = BigDecimal.ZERO;

                for (Iterator<Row> it = f.editRows.rows.iterator(); it.hasNext();) {
                    Row row = it.next();
                    BigDecimal quantity = row.getDecimal("Quantity");

                    // compareTo ignores scale, so 0.00 also counts as zero; BigDecimal.equals
                    // would treat 0.00 and 0 as different values.
                    if (quantity.compareTo(BigDecimal.ZERO) == 0) {
                        // 删除数量为0的项
                        it.remove();
                        continue;
                    }

                    String formattedQuantity = DataHelper.formatQuantity(
                            row.getInt("Quantity"),
                            row.getInt("ProductConvertRate"),
                            row.getInt("zjhsbl"),
                            row.getString("ProductBigUnitName"),
                            row.getString("zjldw"),
                            row.getString("ProductSmallUnitName"));
                    row.setString("XSQuantity", formattedQuantity);

                    f.totalAmount = f.totalAmount.add(row.getDecimal("amount"));
                }

                // The count is taken after the removals, so a list whose rows all had zero
                // Quantity shows the alert instead of being returned.
                if (f.editRows.getRowCount() <= 0) {
                    UiHelper.showAlert(f.mainActivity, "请录入要申报的商品信息。");
                } else {
                    Intent intent = new Intent();;
                    intent.putExtra("cmd", "cgrkBack");
                    intent.putExtra("data", f.editRows);
                    f.mainActivity.popFragment(intent, true);
                }

                break;
            default:
            {
                {
                    PurchaseInboundEditFragment purchaseInboundEditFragment = owner;
                    purchaseInboundEditFragment.hideKeyboard(v);
                }
            }
            break;
        }
    }
}
