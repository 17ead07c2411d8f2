/*
 * Computes cart totals on a background thread. Each cart row's Quantity is split by
 * ProductConvertRate and zjhsbl into dd, zz and xx counts, which are summed and emitted as the
 * dsl, zsl and xsl strings for TotalsCallback. After that it writes the row count and the Amount
 * sum into the fragment's binding.
 */
package app.refund;

import java.math.BigDecimal;

import app.melrozo.config.Globals;
import com.google.gson.JsonObject;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import app.table.Row;
import app.util.NumberUtil;

public final class ProductTotalsTask implements ObservableOnSubscribe<JsonObject> {
    public final InboundEditFragment fragment;
    @Override
    public void subscribe(ObservableEmitter<JsonObject> emitter) {
        JsonObject c = new JsonObject();
        BigDecimal amount = BigDecimal.ZERO;
        int dsl, zsl, xsl;
        dsl = 0;
        zsl = 0;
        xsl = 0;
        int rowCount = fragment.cartRows.getRowCount();
        for (int i = 0; i < rowCount; i++) {
            Row row = fragment.cartRows.getRow(i);
            int quantity = row.getInt("Quantity");
            int convertRate = row.getInt("ProductConvertRate");
            int zhsbl = row.getInt("zjhsbl");
            // Example with quantity 29, rate 12 and zjhsbl 2: dd = 2, the remainder 5 gives zz =
            // 2, and xx = 5 - 4 = 1.
            int dd = quantity / convertRate;
            int zz = 0;
            if (zhsbl > 0) {
                zz =
                        quantity
                                - (quantity / convertRate) * convertRate;
                zz = zz / zhsbl;
            }
            int xx = quantity
                    - (quantity / convertRate)
                    * convertRate - zhsbl * zz;

            // A rate of 1 puts the whole quantity into xx and overrides the split above.
            if (convertRate == 1) {
                zz = 0;
                dd = 0;
                xx = quantity;
            }
            dsl += dd;
            zsl += zz;
            xsl += xx;
            amount = amount.add(row.getDecimal("Amount"));
        }
        c.addProperty("dsl", dsl + "");
        c.addProperty("zsl", zsl + "");
        c.addProperty("xsl", xsl + "");
        emitter.onNext(
                c
        );
        // set text , count rows
        String ret = fragment.cartRows.getRowCount() + "条";
        // The amount is shown only when Globals.loggedIn is set; otherwise the count text gets a
        // masking suffix instead.
        if (Globals.loggedIn) {
            fragment.binding.setSupplier(
                    NumberUtil.format(amount)
            );
        } else {
            ret += "**";
        }
        fragment.binding.setDate(ret);
        emitter.onComplete();
    }

    public ProductTotalsTask(InboundEditFragment fragment) {
        this.fragment = fragment;
    }
}
