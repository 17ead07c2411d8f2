/*
 * Queries the server for the data belonging to one ddzbid. On a zero resultCode it hands the
 * reply's dataSet and the emitter to c_2.t; otherwise the stream fails with a fixed prefix
 * followed by the server message.
 */
package app.sync;

import app.table.Table;
import app.api.result.ApiResult;
import android.support.v4.media.c_2;
import com.google.gson.JsonObject;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.UUID;

public final class DfpddQuerySource implements ObservableOnSubscribe<Table> {
    public final UUID ddzbid;

    public DfpddQuerySource(UUID ddzbid)
    {

        this.ddzbid = ddzbid;
    }

    public void subscribe(ObservableEmitter<Table> emitter)
    {
        ApiResult result = c_2.p("api_PSData2_queryDfpddByDdzbid", c_2.l(ddzbid, new JsonObject(), "ddzbid"));
        if (result.resultCode == 0) {
            c_2.t(result.dataSet, 0, emitter);
        }
        else {
            emitter.onError(new Throwable(c_2.m("获取单据失败：").append(result.message).toString()));
        }
    }
}
