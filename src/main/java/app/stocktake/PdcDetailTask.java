/*
 * Fetches the detail rows of one stocktake order through the
 * api_KgDataDownload2_kgQueryKCPDCXCBList call, keyed by the fragment's orderId under pdzbid. It
 * stores the first table as fragment.dataTable and emits it. A nonzero resultCode becomes onError
 * carrying the server message.
 */
package app.stocktake;

import java.util.ArrayList;

import app.api.result.ApiResult;
import app.table.Row;
import app.table.Table;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;
import com.google.gson.JsonObject;

public final class PdcDetailTask implements ObservableOnSubscribe<Table> {
    public final OrderDetailBaseFragment fragment;

    public PdcDetailTask(OrderDetailBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        ApiResult ar = android.support.v4.media.c_2.p("api_KgDataDownload2_kgQueryKCPDCXCBList",
                android.support.v4.media.c_2.l(this.fragment.orderId, new JsonObject(), "pdzbid"));
        if (ar.resultCode == 0) {
            fragment.dataTable = ar.dataSet.getTable(0);
            // Only for an order that is not audited, each row's spsl is set from its PDSL value
            // through setTextFromResource, so the checked quantity starts at the counted one.
            if (!fragment.isAudited) {
                for (Row row : (ArrayList<Row>) fragment.dataTable.rows) {
                    int sl = row.getInt("PDSL");
                    row.setTextFromResource(sl, "spsl");
                }
            }
            emitter.onNext(fragment.dataTable);
            emitter.onComplete();
        } else {
            emitter.onError(new Throwable(ar.message));
        }
    }
}
