/*
 * When subscribed, loads one customer's delivery-prep rows for the single day held in the host's
 * calendar. It builds a form with the default user id and a start/end day pair, adds the customer
 * id under khid and makes the api_PSData2_psbhKhsbDdcbList call. It then hands the dataset to the
 * emitter, or reports the server message through onError.
 */
package app.orderdetail;


import app.api.result.ApiResult;
import app.melrozo.config.Globals;
import app.table.Dataset;
import app.table.Table;
import app.util.CommonUtils;

import java.util.Date;
import java.util.UUID;
import android.support.v4.media.c_2;
import com.google.gson.JsonObject;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;

public final class CustomerDeliveryTask implements ObservableOnSubscribe<Table> {

    public final UUID customerId;
    public final PsbhSearchFragment host;

    public CustomerDeliveryTask(PsbhSearchFragment host, UUID customerId) {
        this.host = host;
        this.customerId = customerId;
    }

    @Override
    public final void subscribe(ObservableEmitter<Table> emitter) {
        String method = "api_PSData2_psbhKhsbDdcbList";
        JsonObject form = new JsonObject();

        // 计算起始时间
        Date startTime, endTime;
        startTime = host.calendar.getTime();

        // The end is the start plus one day, so a calendar on day D queries ksrq D and jsrq D+1, a
        // one-day window. The calendar is read at subscribe time, so it must be set before the
        // Observable starts.
        endTime = CommonUtils.addDays(1, host.calendar.getTime());// 第二天。

        form.addProperty("yhid", Globals.defaultId.toString());
        form.addProperty("ksrq", CommonUtils.formatDay(startTime)); // 开始时间
        form.addProperty("jsrq", CommonUtils.formatDay(endTime)); // 结束时间
        ApiResult r = c_2.p(method, c_2.l(this.customerId, form, "khid"));
        if (r.resultCode != 0) {
            emitter.onError(new Throwable(r.message));
            return;
        }
        Dataset ds = r.dataSet;
        c_2.t(ds, 0, emitter);
    }
}
