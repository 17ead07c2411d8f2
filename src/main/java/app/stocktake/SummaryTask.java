/*
 * Totals the checked rows of fragment.dataTable off the main thread. It counts rows whose sfpd is
 * true and splits each row's spsl into big, middle and small units using the rates zlhsbl and
 * zjhsbl. It emits the three sums as strings under dsl, xsl and zsl, then sets the checked-row
 * count as the binding title.
 */
package app.stocktake;

import android.util.Log;

import app.table.Row;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;
import com.google.gson.JsonObject;

public final class SummaryTask implements ObservableOnSubscribe<JsonObject> {
    public final OrderDetailBaseFragment fragment;

    public SummaryTask(OrderDetailBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        int dsl, xsl, zsl, pdsl;
        dsl = xsl = zsl = pdsl = 0;
        Row row;
        for (int i = 0, count = fragment.dataTable.getRowCount(); i < count; i++) {
            // This stops early if the row count drops below the index while the loop runs.
            if (i >= fragment.dataTable.getRowCount()) {
                Log.d("TAG", "subscribe: 索引超出范围。");
                break;
            }
            row = fragment.dataTable.getRow(i);
            boolean sfpd = row.getBoolean("sfpd");
            if (sfpd) {
                pdsl++;
                int spsl = row.getInt("spsl"), zlhsbl = row.getInt("zlhsbl"), zjhsbl = row.getInt("zjhsbl");
                // A zero or negative rate gives no big units and avoids division by zero; for
                // example, spsl 25 with zlhsbl 12 gives 2.
                int localDsl = zlhsbl > 0 ? spsl / zlhsbl : 0;
                int localXsl = 0;
                if (zjhsbl > 0) {
                    localXsl = android.support.v4.media.c_2.b(localDsl, zlhsbl, spsl, zjhsbl);
                }
                int localZsl = spsl - localDsl * zlhsbl - localXsl * zjhsbl;
                // A rate of 1 reports the whole quantity as small units; for example, spsl 7 gives
                // 0, 0 and 7.
                if (zlhsbl == 1) {
                    localDsl = 0;
                    localXsl = 0;
                    localZsl = spsl;
                }
                dsl += localDsl;
                xsl += localXsl;
                zsl += localZsl;
            }
        }
        JsonObject formBuilder = new JsonObject();
        formBuilder.addProperty("dsl", dsl + "");
        formBuilder.addProperty("xsl", android.support.v4.media.c_2.o(new StringBuilder().append(xsl), "", formBuilder,
                "zsl", zsl).append("").toString());
        emitter.onNext(formBuilder);
        fragment.binding.setTitle(pdsl + "");
        emitter.onComplete();
    }
}
