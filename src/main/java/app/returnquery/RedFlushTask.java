package app.returnquery;

import app.api.result.ApiResult;

import app.melrozo.config.Globals;

import app.json.FormBuilder;

import java.util.UUID;

public final class RedFlushTask implements e8.b_2<Boolean> {
    public final UUID billId;

    public RedFlushTask(UUID id) {
        billId = id;
    }

    @Override
    public final void a(n8.b_2.a_2 emitter) {
        UUID id = this.billId;
        FormBuilder form = new FormBuilder();
        form.put("ckzbid", id.toString());

        ApiResult apiResult = android.support.v4.media.c_2.p("api_KgDataUpload2_dbdhHongChong",
                android.support.v4.media.c_2.l(Globals.defaultId, form, "yhid"));
        if (apiResult.resultCode == 0) {
            emitter.e(Boolean.TRUE);
            emitter.b();
        } else {
            emitter.c(new Throwable(apiResult.message));
        }
    }

}
