/*
 * Handles a click on a StockInEditFragment button in one of two modes fixed at construction. Mode
 * 0 prunes the owner's productTable, rebuilds each kept row's display quantity, and hands the
 * table back through popFragment in an Intent tagged cmd clthshBack. Any other mode calls the
 * owner's onConfirm.
 */
package app.audit;

import android.content.Intent;
import android.view.View;

import app.sync.DataHelper;
import app.table.Row;

import java.util.Iterator;

/**
 * mode 0：移除未改动的空行并返回数据；其他：调用 onConfirm
 */

public final class ProductDetailClickListener implements View.OnClickListener {
    public final StockInEditFragment owner;
    public final int mode;

    public ProductDetailClickListener(StockInEditFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (this.mode) {
            case 0: {
                StockInEditFragment view = this.owner;
                // An explicit Iterator lets rows be removed during the loop, where removing
                // through the list itself would throw ConcurrentModificationException.
                Iterator rows = view.productTable.rows.iterator();
                while (rows.hasNext()) {
                    Row row = (Row) rows.next();
                    if (row.getInt("quantity") == 0) {
                        // A row is dropped only when quantity and sfsl are both 0 and isNew is
                        // false, so a new row with both at 0 is kept.
                        if (row.getInt("sfsl") == 0 && !row.getBoolean("isNew")) {
                            rows.remove();
                            continue;
                        }
                    }
                    // Each kept row gets XSQuantity rebuilt from sfsl, both conversion rates and
                    // the three unit names, so the returned text matches the current count.
                    row.setString("XSQuantity", DataHelper.formatQuantity(row.getInt("sfsl"), row.getInt("ProductConvertRate"), row.getInt("zjhsbl"), row.getString("ProductBigUnitName"), row.getString("zjldw"), row.getString("ProductSmallUnitName")));
                }
                Intent intent = new Intent();
                intent.putExtra("cmd", "clthshBack");
                intent.putExtra("data", view.productTable);
                // Without a refresh: the detail page's onRefresh reloads the bill from the local
                // store on another thread, racing the edited rows onShow hands over (and could
                // replace them).
                view.mainActivity.popFragment(intent, false);
                return;
            }
            default: {
                StockInEditFragment view = this.owner;
                int initialPosition = StockInEditFragment.INITIAL_POSITION;
                view.onConfirm();
            }
            return;
        }
    }
}
