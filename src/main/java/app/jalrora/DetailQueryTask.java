/*
 * Fetches the detail rows of one inbound bill, sending its id under the key rkzbid to the
 * detail-query API. On code 0 it passes the returned data set and the emitter to c_2.t; any other
 * code ends the stream with an error carrying the server message.
 */
package app.jalrora;

import app.api.result.ApiResult;
import app.table.Table;

import com.google.gson.JsonObject;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.UUID;

public final class DetailQueryTask implements ObservableOnSubscribe<Table> {
    public final UUID billId;

    public DetailQueryTask(UUID id) {
        billId = id;
    }

    @Override
    public void subscribe(ObservableEmitter<Table> emitter) {
        // 调用API查询。
        JsonObject params = new JsonObject();
        ApiResult json = android.support.v4.media.c_2.p("api_KgDataDownload2_kgQueryRKZBInfo",
                android.support.v4.media.c_2.l(billId, params, "rkzbid"));
        if (json.resultCode == 0) {
            android.support.v4.media.c_2.t(json.dataSet, 1, emitter);
        } else {
            emitter.onError(new Throwable(json.message));
        }
    }
}
