/*
 * Sends the red flush for one bill, whose id goes under ckzbid, to api_KgDataUpload2_dbdhHongChong
 * on the subscribing thread.
 */
package app.returnquery;

import app.api.result.ApiResult;

import app.melrozo.config.Globals;

import com.google.gson.JsonObject;

import java.util.UUID;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class RedFlushTask implements ObservableOnSubscribe<Boolean> {
    public final UUID billId;

    public RedFlushTask(UUID id) {
        billId = id;
    }

    @Override
    public final void subscribe(ObservableEmitter<Boolean> emitter) {
        UUID id = this.billId;
        JsonObject form = new JsonObject();
        form.addProperty("ckzbid", id.toString());

        ApiResult apiResult = android.support.v4.media.c_2.p("api_KgDataUpload2_dbdhHongChong",
                android.support.v4.media.c_2.l(Globals.defaultId, form, "yhid"));
        // A non-zero code goes to onError only, so RedFlushCallback never stores false; redFlushed
        // keeps its default.
        if (apiResult.resultCode == 0) {
            emitter.onNext(Boolean.TRUE);
            emitter.onComplete();
        } else {
            emitter.onError(new Throwable(apiResult.message));
        }
    }

}
