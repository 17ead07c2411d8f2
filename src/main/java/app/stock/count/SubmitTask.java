/*
 * Sends a check-review request for one row to the server and, on success, emits that same row and
 * then completes. The row's "ID" goes out as "pddzbid" in an encrypted JSON body. A non-zero
 * result code fails the stream with the server's message, and any exception from the call is
 * passed to onError rather than thrown.
 */
package app.stock.count;

import app.api.result.ApiResult;
import app.sync.DataSyncManager;
import app.table.Row;
import app.util.CommonUtils;

import java.util.UUID;
import com.google.gson.JsonObject;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class SubmitTask implements ObservableOnSubscribe<Row> {
    public final Row item;

    public SubmitTask(Row item2) {
        this.item = item2;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        UUID reportKey = this.item.getUuid("ID");
        try {
            JsonObject form = new JsonObject();
            form.addProperty("pddzbid", reportKey.toString());
            ApiResult result = new DataSyncManager().callServiceApi("api_KgDataDownload2_kgCheckKCPDDSFSH", CommonUtils.encryptDes(form.toString()));
            if (result.resultCode == 0) {
                // The input row itself is emitted, so the observer works on the same record it
                // submitted.
                emitter.onNext(this.item);
                emitter.onComplete();
                return;
            }
            emitter.onError(new Throwable(result.message));
        } catch (Exception e) {
            emitter.onError(e);
        }
    }
}
