/*
 * Fetches rows for the owner's date range from the remote service. It builds a one-element JSON
 * array holding the start and end days, the user id and zt "101". The array is encrypted with
 * encryptDes and sent in a synchronous call. On success, table 0 is turned into rows by
 * AllocationOfCargoTaskFragment.buildSalesmanRows and emitted. On failure, a toast shows the
 * server message and nothing is emitted.
 */
package app.allocate.print;

import app.api.result.ApiResult;
import app.json.JsonUtil;
import app.melrozo.config.Globals;
import app.sync.DataSyncManager;
import app.table.Table;
import app.util.CommonUtils;
import app.util.UiHelper;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class PdywyListFetcher implements ObservableOnSubscribe<Table> {
    public final AllocationOfCargoTaskFragment owner;

    public PdywyListFetcher(AllocationOfCargoTaskFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void subscribe(ObservableEmitter<Table> emitter) {
        List<Map<String, ?>> body = new ArrayList<>();
        Map<String, String> header = new HashMap<>();
        // The owner's startDate and endDate are read when subscribe runs, not when the fetcher is
        // built.
        header.put("ksrq", CommonUtils.formatDay(this.owner.startDate));
        header.put("jsrq", CommonUtils.formatDay(this.owner.endDate));
        header.put("yhid", Globals.defaultId.toString());
        header.put("zt", "101");
        body.add(header);
        String json = JsonUtil.toJson(body);
        // The call blocks the thread that subscribe runs on until the service answers.
        ApiResult result = new DataSyncManager(this.owner.mainActivity)
                .callServiceApi("api_PSData2_queryPdywyListForMelrozo", CommonUtils.encryptDes(json));
        if (result.resultCode == 0) {
            emitter.onNext(AllocationOfCargoTaskFragment.buildSalesmanRows(this.owner, result.dataSet.getTable(0)));
        } else {
            UiHelper.toast("在线加载数据异常：" + result.message);
        }
    }
}
