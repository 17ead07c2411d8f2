/*
 * Walks every cart row to split its Quantity into large units (dsl), middle units (xsl) and
 * leftover units (zsl), and sums each row's Amount. It emits the three totals as string properties
 * in one JsonObject, then completes. Before completing it writes the row-count label to the
 * binding's subtitle. The formatted amount goes to the title only for a logged-in session.
 */
package app.purchasereturn;

import com.google.gson.JsonObject;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import app.melrozo.config.Globals;
import app.table.Row;
import app.util.NumberUtil;

import java.math.BigDecimal;

public final class SalesStatsTask implements ObservableOnSubscribe<JsonObject> {
    public final PurchaseReturnFragment fragment;

    public SalesStatsTask(PurchaseReturnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void subscribe(ObservableEmitter<JsonObject> emitter) {
        BigDecimal sum0 = BigDecimal.ZERO;

        int dsl = 0;
        int xsl = 0;
        int zsl = 0;

        int rows = fragment.cartData.getRowCount();
        for (int i = 0; i < rows; ++i) {
            Row row = fragment.cartData.getRow(i);

            int quantity = row.getInt("Quantity");

            int convertRate = row.getInt("ProductConvertRate");
            int zjhsbl = row.getInt("zjhsbl");

            // ProductConvertRate must be nonzero, or this division throws ArithmeticException. For
            // example, quantity 25 with rate 12 gives dsl2 = 2.
            int dsl2 = quantity / convertRate;

            int xsl2;
            // Middle units are counted only when zjhsbl is positive. Otherwise xsl2 stays 0 and
            // the middle term drops out of zsl2.
            if (zjhsbl > 0) {
                xsl2 = android.support.v4.media.c_2.b(dsl2, convertRate, quantity, zjhsbl);
            } else {
                xsl2 = 0;
            }

            // Continuing the example with zjhsbl 0: zsl2 = 25 - 2*12 - 0 = 1, so the row adds 2
            // large units and 1 leftover unit.
            int zsl2 = quantity - dsl2 * convertRate - zjhsbl * xsl2;
            // A rate of 1 means the row has no larger unit. The split is discarded and the whole
            // quantity counts as leftover, so 25 adds 25 to zsl.
            if (convertRate == 1) {
                dsl2 = 0;
                xsl2 = 0;
            } else {
                quantity = zsl2;
            }

            dsl += dsl2;
            xsl += xsl2;
            zsl += quantity;

            sum0 = sum0.add(row.getDecimal("Amount"));
        }

        JsonObject form = new JsonObject();
        form.addProperty("dsl", "" + dsl);
        form.addProperty("xsl",
                android.support.v4.media.c_2.o(new StringBuilder().append(xsl), "", form, "zsl", zsl).append("").toString());

        // The totals are emitted before the title and subtitle are set, so observers get them even
        // if the binding calls below throw.
        emitter.onNext(form);

        // With 3 cart rows the label starts as "3条".
        String label = fragment.cartData.getRowCount() + "条";

        // For a session that is not logged in, the title is left unchanged and the label goes
        // through a helper with a fixed suffix argument.
        if (Globals.loggedIn) {
            fragment.binding.setTitle(NumberUtil.format(sum0));
        } else {
            label = android.support.v4.media.c_2.h(label, "**");
        }
        fragment.binding.setSubtitle(label);

        emitter.onComplete();
    }
}
