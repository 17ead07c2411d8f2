/*
 * Queries the warehouse list for stocktaking with the current user id and a search string, then
 * passes the first result table to the emitter. A nonzero resultCode becomes onError carrying the
 * server message.
 */
package app.stocktake;

import app.api.result.ApiResult;
import app.melrozo.config.Globals;
import app.table.Table;
import app.util.CommonUtils;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;
import com.google.gson.JsonObject;

public final class QueryTask implements ObservableOnSubscribe<Table> {
    public final String query;

    public QueryTask(String query) {
        this.query = query;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        JsonObject formBody = new JsonObject();
        formBody.addProperty("yhid", Globals.defaultId.toString());
        formBody.addProperty("queryStr", query);
        ApiResult result = android.support.v4.media.c_2.p("api_KgDataDownload2_kgQueryPDCKList",
                CommonUtils.encryptDes(formBody.toString()));
        if (result.resultCode == 0) {
            android.support.v4.media.c_2.t(result.dataSet, 0, emitter);
        } else {
            emitter.onError(new Throwable(result.message));
        }
    }
}
