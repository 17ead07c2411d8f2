/*
 * Checks one stock-in document's status with the server before its details open. The document id
 * goes through encryptDes as rkzbid to a service call. On success the pending inbound document is
 * downloaded; on a result value of 1 or 2 the local copy is deleted and the stream fails. The row
 * itself is what gets emitted.
 */
package app.alterex;

import app.api.result.ApiResult;
import app.melrozo.config.Globals;
import com.google.gson.JsonObject;
import app.stock.model.StockInDocument;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import app.sync.DataSyncManager;
import app.table.Row;
import app.util.CommonUtils;

import java.util.UUID;

public final class RowFetchTask implements ObservableOnSubscribe<Row> {
    public final StockInAuditFragment2 fragment;
    public final Row row;

    public RowFetchTask(StockInAuditFragment2 fragment, Row row) {
        this.fragment = fragment;
        this.row = row;
    }

    @Override
    public final void subscribe(ObservableEmitter<Row> emitter) {
        UUID id = this.row.getUuid("id");
        try {

            JsonObject form = new JsonObject();
            form.addProperty("rkzbid", id.toString());

            String requestData = CommonUtils.encryptDes(form.toString());

            DataSyncManager syncer = new DataSyncManager();
            ApiResult apiResult = syncer.callServiceApi("api_KgDataDownload2_kgQueryRKDZT", requestData);

            // A nonzero resultCode whose resultValue is neither 1 nor 2 leaves this branch, and
            // the row is still emitted.
            if (apiResult.resultCode != 0) {

                if (apiResult.resultValue.equalsIgnoreCase("1")
                        ||apiResult.resultValue.equalsIgnoreCase("2")) {
                    StockInDocument doc = new StockInDocument();
                    doc.id = id;
                    doc.delete();

                    emitter.onError(new Throwable(apiResult.message));
                    return;
                }
            } else {

                DataSyncManager syncer2 = new DataSyncManager(fragment.mainActivity);
                if (!syncer2.downloadPendingInbound(Globals.defaultId, row.getUuid("id"))) {
                    emitter.onError(new Throwable("下载入库待审核单据失败。"));
                    return;
                }
            }

            Row result = row;
            emitter.onNext(result);
            emitter.onComplete();
        } catch (Exception e) {
            emitter.onError(e);
        }
    }
}
