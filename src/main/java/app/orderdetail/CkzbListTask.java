package app.orderdetail;

import android.support.v4.media.ApiHelper;

import app.api.result.ApiResult;
import app.json.FormBuilder;
import app.rx.SubscribeAction;
import app.rxoperators.CreateObservable;
import app.table.Dataset;
import app.table.Table;

import java.util.UUID;

public final class CkzbListTask implements SubscribeAction<Table> {
    public final UUID ckzbId;

    public CkzbListTask(UUID ckzbId) {
        this.ckzbId = ckzbId;
    }

    @Override
    public final void subscribe(CreateObservable.Emitter<Table> emitter) {
        String method = "api_PSData2_psbhckzbCkcbList";
        FormBuilder params = new FormBuilder();
        ApiResult r = ApiHelper.callApi(method, ApiHelper.buildParams(ckzbId, params, "ckzbid"));
        if (r.resultCode != 0) {
            emitter.onError(new Throwable(r.message));
            return;
        }
        Dataset ds = r.dataSet;
        ApiHelper.emitDataset(ds, 0, emitter);
    }
}
