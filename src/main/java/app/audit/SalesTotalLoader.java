/*
 * Sums the fragment's chosen product rows into three unit-level counts plus a money total. It
 * emits the counts as one JSON object, then sets the row count text and, only when logged in, the
 * amount text on the binding before completing.
 */
package app.audit;

import java.math.BigDecimal;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import app.melrozo.config.Globals;

import app.util.NumberUtil;

import app.table.Row;

import com.google.gson.JsonObject;

public final class SalesTotalLoader implements ObservableOnSubscribe<JsonObject> {
    public final StockInEditFragment fragment;

    public SalesTotalLoader(StockInEditFragment fragment) {
        this.fragment = fragment;
    }

    public final void subscribe(ObservableEmitter<JsonObject> emitter) {
        int pairs = 0;
        int bigBullets = 0;
        int bullets = 0;
        BigDecimal total = BigDecimal.ZERO;
        for (int i = 0, imax = fragment.productTable.getRowCount(); i < imax; i++) {
            Row row1 = fragment.productTable.getRow(i);
            int qty = row1.getInt("Quantity");
            int unit1 = row1.getInt("ProductConvertRate");
            int unit2 = row1.getInt("zjhsbl");
            // Each quantity is split greedily: whole ProductConvertRate units first, then whole
            // zjhsbl units from the remainder (none when zjhsbl is not positive), and the rest as
            // single units; e.g. qty 30, rate 12, zjhsbl 5 gives 2, 1 and 1.
            int box = qty / unit1;
            int rounds = unit2 > 0 ? (qty - box * unit1) / unit2 : 0;
            int bullet = qty - box * unit1 - rounds * unit2;
            // A rate of 1 counts the whole quantity as single units, so qty 7 adds 0, 0 and 7.
            if (unit1 == 1) {
                box = 0;
                rounds = 0;
                bullet = qty;
            }
            pairs += box;
            bigBullets += rounds;
            bullets += bullet;
            total = total.add(row1.getDecimal("Amount"));
        }
        JsonObject formBuilder = new JsonObject();
        formBuilder.addProperty("dsl", pairs + "");
        formBuilder.addProperty("zsl", bigBullets + "");
        formBuilder.addProperty("xsl", bullets + "");
        emitter.onNext(formBuilder);
        // Without a login the amount text is left as it was and the count gets a "**" suffix, e.g.
        // three rows show as 3条**.
        String countText = fragment.productTable.getRowCount() + "条";
        if (Globals.loggedIn) {
            fragment.binding.setAmountText(NumberUtil.format(total));
        } else {
            countText += "**";
        }
        fragment.binding.setCountText(countText);
        emitter.onComplete();
    }
}
