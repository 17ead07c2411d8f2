/*
 * Sends the red-flush request for one inbound bill with its id as rkzbid, passing
 * Globals.defaultId, the form and the key yhid to c_2.l. Code 0 emits true and completes; any
 * other code ends with an error carrying the server message.
 */
package app.jalrora;

import app.api.result.ApiResult;
import app.melrozo.config.Globals;

import com.google.gson.JsonObject;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.UUID;

public final class RedFlushTask implements ObservableOnSubscribe<Boolean> {
    public final UUID billId;

    public RedFlushTask(UUID orderId) {
        billId = orderId;
    }

    @Override
    public void subscribe(ObservableEmitter<Boolean> emitter) {
        UUID billId = this.billId;
        JsonObject form = new JsonObject();
        form.addProperty("rkzbid", billId.toString());
        ApiResult result = android.support.v4.media.c_2.p("api_KgDataUpload2_ruKuHongChong",
                android.support.v4.media.c_2.l(Globals.defaultId, form, "yhid"));
        if (result.resultCode == 0) {
            emitter.onNext(true);
            emitter.onComplete();
        } else {
            emitter.onError(new Throwable(result.message));
        }
    }
}
