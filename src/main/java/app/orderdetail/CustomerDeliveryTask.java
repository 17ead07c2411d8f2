package app.orderdetail;

import android.support.v4.media.ApiHelper;

import app.api.result.ApiResult;
import app.json.FormBuilder;
import app.melrozo.config.Globals;
import app.rx.SubscribeAction;
import app.rxoperators.CreateObservable;
import app.table.Dataset;
import app.table.Table;
import app.util.CommonUtils;

import java.util.Date;
import java.util.UUID;

public final class CustomerDeliveryTask implements SubscribeAction<Table> {

    public final UUID customerId;
    public final PsbhSearchFragment host;

    public CustomerDeliveryTask(PsbhSearchFragment host, UUID customerId) {
        this.host = host;
        this.customerId = customerId;
    }

    @Override
    public final void subscribe(CreateObservable.Emitter<Table> emitter) {
        String method = "api_PSData2_psbhKhsbDdcbList";
        FormBuilder form = new FormBuilder();

        // 计算起始时间
        Date startTime, endTime;
        startTime = host.calendar.getTime();

        endTime = CommonUtils.addDays(1, host.calendar.getTime());// 第二天。

        form.put("yhid", Globals.DEFAULT_ID.toString());
        form.put("ksrq", CommonUtils.formatDay(startTime)); // 开始时间
        form.put("jsrq", CommonUtils.formatDay(endTime)); // 结束时间
        ApiResult r = ApiHelper.callApi(method, ApiHelper.buildParams(this.customerId, form, "khid"));
        if (r.resultCode != 0) {
            emitter.onError(new Throwable(r.message));
            return;
        }
        Dataset ds = r.dataSet;
        ApiHelper.emitDataset(ds, 0, emitter);
    }
}
