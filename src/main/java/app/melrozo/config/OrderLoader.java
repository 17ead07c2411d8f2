/*
 * ObservableOnSubscribe that fetches one sales order when subscribed. It builds a one-element JSON
 * array holding the order id as ddzbid, passes its text through CommonUtils.encryptDes, and calls
 * api_XSDD2_getDdzbInfo through a new DataSyncManager. A result code of 0 emits the dataset and
 * completes the stream. Any other code ends the stream with an error carrying the server message.
 */
package app.melrozo.config;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.UUID;

import app.api.result.ApiResult;
import app.sync.DataSyncManager;
import app.table.Dataset;
import app.util.CommonUtils;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Loads a sales order (XS_DDZB) with its lines from the server (api_XSDD2_getDdzbInfo):
 * table 0 the header, table 1 the lines.
 */
public final class OrderLoader implements ObservableOnSubscribe<Dataset> {

    public final UUID orderId;

    public OrderLoader(UUID orderId) {
        this.orderId = orderId;
    }

    @Override
    public void subscribe(ObservableEmitter<Dataset> emitter) {
        JsonObject param = new JsonObject();
        // orderId must be non-null, since its toString is called here.
        param.addProperty("ddzbid", orderId.toString());
        JsonArray params = new JsonArray();
        params.add(param);
        ApiResult result = new DataSyncManager().callServiceApi("api_XSDD2_getDdzbInfo", CommonUtils.encryptDes(params.toString()));
        if (result.resultCode == 0) {
            emitter.onNext(result.dataSet);
            emitter.onComplete();
        } else {
            // No item is emitted on failure, so an observer such as OrderCallback sees only
            // onError.
            emitter.onError(new Throwable(result.message));
        }
    }
}
