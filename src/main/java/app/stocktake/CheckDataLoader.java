/*
 * Fetches the stock check list for one day on an RxJava subscription. The date text is parsed and
 * packed with the default user id into a JSON object. The object is DES-encrypted and sent as the
 * payload of the KCPD list query. A result code of zero passes the returned data set on with the
 * emitter. Any other code fails the stream with the server's message, which the subscribing
 * observer then shows.
 */
package app.stocktake;

import java.util.Date;

import app.api.result.ApiResult;
import app.melrozo.config.Globals;
import app.table.Table;
import app.util.CommonUtils;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;
import com.google.gson.JsonObject;

public final class CheckDataLoader implements ObservableOnSubscribe<Table> {
    public final String dateText;

    public CheckDataLoader(String str) {
        this.dateText = str;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        Date date = CommonUtils.parseDateAuto(this.dateText);

        JsonObject t = new JsonObject();
        t.addProperty("yhid", Globals.defaultId.toString());
        t.addProperty("kssj", CommonUtils.formatDay(date));

        String data = CommonUtils.encryptDes(t.toString());

        ApiResult result = android.support.v4.media.c_2.p("api_KgDataDownload2_kgQueryKCPDCXZBList", data);
        if (result.resultCode == 0) {
            android.support.v4.media.c_2.t(result.dataSet, 0, emitter);
        } else {
            emitter.onError(new Throwable(result.message));

        }

    }
}
