/*
 * RxJava source that requests warehouse stock matching queryStr for the user in Globals.defaultId.
 * It builds a JSON parameter object with yhid and queryStr, encrypts it with
 * CommonUtils.encryptDes and passes it with the API name to c_2.p. It then reads the ApiResult
 * that comes back.
 */
package app.ui;

import app.api.result.ApiResult;
import app.melrozo.config.Globals;
import app.table.Table;
import app.util.CommonUtils;
import com.google.gson.JsonObject;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class WarehouseQueryTask implements ObservableOnSubscribe<Table> {
    public final String queryStr;

    @Override
    public final void subscribe(ObservableEmitter<Table> emitter) {
        JsonObject builder = new JsonObject();
        builder.addProperty("yhid", Globals.defaultId.toString());
        builder.addProperty("queryStr", this.queryStr);
        String apiParam = builder.toString();

        ApiResult result = android.support.v4.media.c_2.p("api_KgDataDownload2_queryCangKuKuCunSingle", CommonUtils.encryptDes(apiParam));
        // A resultCode of 0 passes the dataset, 0 and the emitter to c_2.t; any other code ends
        // the stream with an error carrying the server message.
        if (result.resultCode == 0) {
            android.support.v4.media.c_2.t(result.dataSet, 0, emitter);
        } else {
            emitter.onError(new Throwable(result.message));
        }
    }

    public WarehouseQueryTask(String query) {
        queryStr = query;
    }
}
