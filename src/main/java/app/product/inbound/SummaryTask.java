/*
 * Walks the given table's rows and splits each quantity into big, middle and small units by the
 * row's conversion rates, summing the amounts as it goes. It emits the three unit totals, then
 * writes the line count and, when logged in, the amount straight into the editor's binding. The
 * emitter completes only after those bindings are set.
 */
package app.product.inbound;

import app.melrozo.config.Globals;
import app.table.Row;
import app.table.Table;
import app.util.NumberUtil;

import com.google.gson.JsonObject;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.math.BigDecimal;

/**
 * Totals of the entered stock-in lines of the current tab: quantities split into big, middle and
 * small units (dsl / zsl / xsl, shown by SummaryObserver), the line count and the amount (amount
 * only when the user may see amounts, else "**").
 */
public final class SummaryTask implements ObservableOnSubscribe<JsonObject> {
    public final ProductInboundEditFragment fragment;
    public final Table table;

    public SummaryTask(ProductInboundEditFragment fragment, Table table) {
        this.fragment = fragment;
        this.table = table;
    }

    @Override
    public final void subscribe(ObservableEmitter<JsonObject> emitter) {
        BigDecimal amount = BigDecimal.ZERO;
        int big = 0;
        int middle = 0;
        int small = 0;
        // ProductConvertRate is the number of small units per big unit, and zjhsbl the number of
        // small units per middle unit, as the divisions below use them.
        for (int i = 0; i < table.getRowCount(); i++) {
            Row row = table.getRow(i);
            int quantity = row.getInt("Quantity");
            int rate = row.getInt("ProductConvertRate");
            int middleRate = row.getInt("zjhsbl");
            // A rate of 0 or 1 means there is no larger unit, which also avoids dividing by zero.
            if (rate <= 1) {
                // one unit only: the whole quantity is small units
                small += quantity;
            } else {
                // Example: quantity 27, rate 12, zjhsbl 2 gives 2 big units, a remainder of 3, 1
                // middle unit and 1 small unit.
                int b = quantity / rate;
                // With zjhsbl 0 or less there is no middle unit, and the whole remainder after big
                // units counts as small.
                int m = middleRate > 0 ? (quantity - b * rate) / middleRate : 0;
                big += b;
                middle += m;
                small += quantity - b * rate - m * middleRate;
            }
            amount = amount.add(row.getDecimal("Amount"));
        }
        JsonObject totals = new JsonObject();
        totals.addProperty("dsl", big + "");
        totals.addProperty("zsl", middle + "");
        totals.addProperty("xsl", small + "");
        // The unit totals go out before the count and amount bindings are written.
        emitter.onNext(totals);
        // The keyword reads "<n>条"; when not logged in "**" is appended and the amount binding is
        // left as it was.
        String count = table.getRowCount() + "条";
        if (Globals.loggedIn) {
            fragment.binding.setAmount(NumberUtil.format(amount));
        } else {
            count += "**";
        }
        fragment.binding.setKeyword(count);
        emitter.onComplete();
    }
}
