/*
 * Totals the entry records whose sfpd flag is set, splitting each row's spsl by ProductConvertRate
 * and then by zjhsbl into dsl, xsl and zsl parts. The three totals are emitted as strings in one
 * JsonObject, and the number of counted rows is written to the fragment's binding between onNext
 * and onComplete.
 */
package app.stocktake;

import android.util.Log;




import app.table.Row;
import io.reactivex.ObservableOnSubscribe;
import com.google.gson.JsonObject;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/**
 * 在后台线程中计算汇总的盘点记录数。
 */
public final class StocktakeSummaryTask implements ObservableOnSubscribe<JsonObject> {

    public final StocktakeFragment fragment;

    public StocktakeSummaryTask(StocktakeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void subscribe(ObservableEmitter<JsonObject> emitter) {
        // Row count is captured once; rows removed during the loop make later getRow calls go past
        // the end, so the check below logs it and stops the loop there.
        int count = fragment.entryRecords.getRowCount();
        int totalDsl = 0;
        int totalXsl = 0;
        int totalZsl = 0;
        int tempCount = 0;
        for (int i = 0; i < count; i++) {
            if (i >= fragment.entryRecords.getRowCount()) {
                Log.d("TAG", "subscribe: 索引超出范围。");
                break;
            }
            final Row row = fragment.entryRecords.getRow(i);
            // Rows without sfpd add nothing, not even to the counted-row number.
            if (row.getBoolean("sfpd")) {
                tempCount++;
                final int spsl = row.getInt("spsl");
                final int rate = row.getInt("ProductConvertRate");
                final int xnsl = row.getInt("zjhsbl");
                // Example: spsl 29, rate 12 and zjhsbl 2 give dsl 2, remainder 5, xsl 2 and zsl 1;
                // with zjhsbl 0, xsl stays 0 and zsl is 5.
                int dsl = spsl / rate;
                int xsl = 0;
                if (xnsl > 0) {
                    xsl = (spsl - (dsl * rate)) / xnsl;
                }
                int zsl = spsl - (dsl * rate) - xsl * xnsl;
                // A rate of 1 puts the whole quantity into zsl.
                if (rate == 1) {
                    dsl = 0;
                    xsl = 0;
                    zsl = spsl;
                }
                totalDsl += dsl;
                totalXsl += xsl;
                totalZsl += zsl;
            }
        }
        final JsonObject builder = new JsonObject();
        builder.addProperty("dsl", totalDsl + "");
        builder.addProperty("xsl", totalXsl + "");
        builder.addProperty("zsl", totalZsl + "");
        emitter.onNext(builder);
        fragment.binding.setCategoryName(tempCount + "");
        emitter.onComplete();
    }
}
