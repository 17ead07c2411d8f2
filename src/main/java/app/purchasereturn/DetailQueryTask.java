/*
 * Posts the clicked bill's id to the "api_KgDataDownload2_kgQueryRKZBInfo" action when subscribed.
 * It builds an empty JSON form, hands it with the id to c_2.l under the "rkzbid" key, and sends
 * that result through c_2.p.
 */
package app.purchasereturn;

import app.api.result.ApiResult;
import app.table.Table;

import com.google.gson.JsonObject;

import java.util.UUID;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class DetailQueryTask implements ObservableOnSubscribe<Table> {
    public final UUID detailId;

    public DetailQueryTask(UUID uuid) {
        detailId = uuid;
    }

    @Override
    public final void subscribe(ObservableEmitter<Table> emitter) {
        JsonObject formData = new JsonObject();

        ApiResult httpResult = android.support.v4.media.c_2.p("api_KgDataDownload2_kgQueryRKZBInfo",
                android.support.v4.media.c_2.l(detailId, formData, "rkzbid"));
        // A result code of 0 is the only success. The data set then goes to c_2.t with the
        // emitter. Any other code ends the stream through onError, carrying the returned message.
        if (httpResult.resultCode == 0) {
            android.support.v4.media.c_2.t(httpResult.dataSet, 1, emitter);
        } else {
            emitter.onError(new Throwable(httpResult.message));
        }
    }
}
