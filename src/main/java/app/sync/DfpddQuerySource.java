package app.sync;

import app.table.Table;
import app.api.result.ApiResult;
import android.support.v4.media.ApiClient;
import json.FormBuilder;
import observable.Observable;
import reactive.ObservableSource;

import java.util.UUID;

public final class DfpddQuerySource implements ObservableSource<Table> {
    public final UUID ddzbid;

    public DfpddQuerySource(UUID ddzbid)
    {

        this.ddzbid = ddzbid;
    }

    public void subscribe(Observable.Emitter<Table> emitter)
    {
        ApiResult result = ApiClient.callApi("api_PSData2_queryDfpddByDdzbid", ApiClient.buildParam(ddzbid, new FormBuilder(), "ddzbid"));
        if (result.resultCode == 0) {
            ApiClient.emitTable(result.dataSet, 0, emitter);
        }
        else {
            emitter.onError(new Throwable(ApiClient.startMessage("获取单据失败：").append(result.message).toString()));
        }
    }
}
