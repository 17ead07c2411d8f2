/*
 * When an RxJava observer subscribes, sends ckzbId in a JSON form to the
 * api_PSData2_psbhckzbCkcbList call and passes the returned dataset on to the emitter.
 */
package app.orderdetail;


import app.api.result.ApiResult;
import app.table.Dataset;
import app.table.Table;

import java.util.UUID;
import android.support.v4.media.c_2;
import com.google.gson.JsonObject;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;

public final class CkzbListTask implements ObservableOnSubscribe<Table> {
    public final UUID ckzbId;

    public CkzbListTask(UUID ckzbId) {
        this.ckzbId = ckzbId;
    }

    @Override
    public final void subscribe(ObservableEmitter<Table> emitter) {
        String method = "api_PSData2_psbhckzbCkcbList";
        JsonObject params = new JsonObject();
        ApiResult r = c_2.p(method, c_2.l(ckzbId, params, "ckzbid"));
        // Any non-zero resultCode counts as a failure. The return keeps the dataset from also
        // being emitted after onError.
        if (r.resultCode != 0) {
            emitter.onError(new Throwable(r.message));
            return;
        }
        Dataset ds = r.dataSet;
        c_2.t(ds, 0, emitter);
    }
}
