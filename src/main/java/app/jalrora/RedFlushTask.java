package app.jalrora;

import app.api.result.ApiResult;
import app.melrozo.config.Globals;

import java.util.UUID;

/**
 * Sends the red-flush request for one bill and emits true on result code 0.
 */
public final class RedFlushTask implements e8.b_2<Boolean> {
    public final UUID billId;

    public RedFlushTask(UUID orderId) {
        billId = orderId;
    }

    @Override
    public void a(n8.b_2.a_2 emitter) {
        UUID billId = this.billId;
        j3.o_2 form = new j3.o_2();
        form.g("rkzbid", billId.toString());
        ApiResult result = android.support.v4.media.c_2.p("api_KgDataUpload2_ruKuHongChong",
                android.support.v4.media.c_2.l(Globals.defaultId, form, "yhid"));
        if (result.resultCode == 0) {
            emitter.e(true);
            // Completion must follow the emit, because the callback dismisses the loading dialog
            // and leaves the page on completion.
            emitter.b();
        } else {
            emitter.c(new Throwable(result.message));
        }
    }
}
