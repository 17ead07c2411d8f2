/*
 * Totals the quantities of the fragment's selected rows in big, middle and small units, emits them
 * as one JSON object, writes the selected row count with 条 into the binding's keyword, then
 * completes.
 */
package app.scrap;

import app.table.Row;
import com.google.gson.JsonObject;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class SalesSummarySource implements ObservableOnSubscribe<JsonObject> {
    public final ProductListFragment owner;

    @Override
    public final void subscribe(ObservableEmitter it) {
        int rowCount = owner.selectedRows.getRowCount();
        int nsl = 0;
        int xsl = 0;
        int dsl = 0;

        for (int index = 0; index < rowCount; ++index) {
            Row row = owner.selectedRows.getRow(index);
            int quantity = row.getInt("Quantity");
            int convertRate = row.getInt("ProductConvertRate");
            int middleRate = row.getInt("zjhsbl");
            // Integer division: with quantity 30 and convertRate 12, bigCount is 2; with
            // middleRate 0, middleCount is 0 and smallCount is 30 - 24 = 6.
            int bigCount = quantity / convertRate;
            int middleCount = middleRate > 0
                    ? android.support.v4.media.c_2.b(bigCount, convertRate, quantity, middleRate) : 0;
            int smallCount = quantity - convertRate * bigCount - middleRate * middleCount;

            // A convertRate of 1 means there is no larger unit, so the whole quantity is counted
            // as small; for example, 5 becomes 0, 0, 5.
            if (convertRate == 1) {
                bigCount = 0;
                middleCount = 0;
                smallCount = quantity;
            }
            dsl += bigCount;
            xsl += middleCount;
            nsl += smallCount;
        }

        JsonObject totals = new JsonObject();
        totals.addProperty("dsl", "" + dsl);
        totals.addProperty("xsl", android.support.v4.media.c_2.o(new StringBuilder().append(xsl), "", totals, "zsl", nsl)
                .append("").toString());
        it.onNext(totals);

        String countText = owner.selectedRows.getRowCount() + "条";
        owner.binding.setKeyword(countText);

        it.onComplete();
    }

    public SalesSummarySource(ProductListFragment fragment) {
        super();
        owner = fragment;
    }

}
