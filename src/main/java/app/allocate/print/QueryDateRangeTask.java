/*
 * Callable that DateRangeListener runs on the application executor. It sends the chosen date
 * range, the user id and a zt code picked by the owner's mode to one of two APIs. When the first
 * result table has rows, it posts UiUpdateTask kind 0 to the UI thread so the dates are marked in
 * the owner's date dialog. Exceptions are printed and swallowed.
 */
package app.allocate.print;

import app.api.result.ApiResult;
import app.json.JsonUtil;
import app.melrozo.config.Globals;
import app.sync.DataSyncManager;
import app.table.Dataset;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.Callable;

public final class QueryDateRangeTask implements Callable {
    public final AllocationOfCargoTaskFragment owner;
    public final Date startDate;
    public final Date endDate;

    public QueryDateRangeTask(AllocationOfCargoTaskFragment owner, Date start, Date end) {
        this.owner = owner;
        this.startDate = start;
        this.endDate = end;
    }

    @Override
    public final Object call() {
        ArrayList list = new ArrayList<>();
        HashMap map = new HashMap<>();
        map.put("ksrq", CommonUtils.formatDay(this.startDate));
        map.put("jsrq", CommonUtils.formatDay(this.endDate));
        map.put("yhid", Globals.defaultId.toString());
        int mode = this.owner.mode;
        // Mode 0 sends "101", mode 1 sends "104", and any other mode sends "105".
        map.put("zt", mode == 0 ? "101" : mode == 1 ? "104" : "105");
        list.add(map);
        String json = JsonUtil.toJson(list);
        try {
            // Mode 0 uses the first API. Every other mode uses the second, so mode 2 sends "105"
            // to it.
            String api = this.owner.mode == 0 ? "api_PSData2_listQueryDfcddRqForMelrozo" : "api_PSData2_listQueryClYfcddRqForMelrozo";
            ApiResult result = new DataSyncManager(this.owner.mainActivity).callServiceApi(api, CommonUtils.encryptDes(json));
            if (result.resultCode == 0) {
                Dataset dataSet = result.dataSet;
                // With no tables or an empty first table nothing is posted, so the dialog keeps
                // whatever dates it showed before.
                if (dataSet.getTableCount() > 0 && dataSet.getTable(0).getRowCount() > 0) {
                    // The update goes through runOnUiThread because UiUpdateTask touches dialog
                    // views.
                    this.owner.mainActivity.runOnUiThread(new UiUpdateTask(this.owner, dataSet, 0));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Always returns null. The caller stores the result as a Future<Void>.
        return null;
    }
}
