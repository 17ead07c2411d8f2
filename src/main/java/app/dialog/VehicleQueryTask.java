/*
 * Background query for one page of vehicles. It builds a JSON request holding the user id, search
 * text and page number, encrypts it with CommonUtils.encryptDes, and calls the listXSClDAPage
 * service. The outcome goes to the dialog's handler as message 2, with the ApiResult and a
 * loadMore flag, or as message 1, with the exception text.
 */
package app.dialog;

import android.os.Bundle;
import android.os.Message;

import app.api.result.ApiResult;
import app.melrozo.config.Globals;
import app.sync.DataSyncManager;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;

public final class VehicleQueryTask implements Callable<Void> {

    public final VehicleChooseDialog owner;
    public final String queryText;
    public final boolean loadMore;

    public VehicleQueryTask(VehicleChooseDialog owner, String queryText, boolean loadMore) {
        this.owner = owner;
        this.queryText = queryText;
        this.loadMore = loadMore;
    }

    @Override
    public Void call() {
        VehicleChooseDialog dialog = this.owner;
        String str = this.queryText;
        boolean z = this.loadMore;
        HashMap hashMap = new HashMap();
        ArrayList arrayList = new ArrayList();
        hashMap.put("yhid", Globals.defaultId.toString());
        hashMap.put("queryStr", str);
        StringBuilder sb = new StringBuilder();
        int i2 = dialog.pageIndex;
        if (z) {
            // A load-more request asks for the next page, e.g. pageIndex 3 requests page 4; the
            // handler advances pageIndex itself later.
            i2++;
        }
        hashMap.put("pageIndex", sb.append(i2).append("").toString());
        arrayList.add(hashMap);
        // Gson serializes the list, so the request is a one-element JSON array of string fields.
        String json = new com.google.gson.Gson().toJson(arrayList);
        Message message = dialog.handler.obtainMessage();
        try {
            ApiResult apiResult = new DataSyncManager().callServiceApi("api_DataDownload2_listXSClDAPage", CommonUtils.encryptDes(json));
            message.what = 2;
            message.obj = apiResult;
            Bundle bundle = new Bundle();
            bundle.putBoolean("loadMore", z);
            message.setData(bundle);
            message.sendToTarget();
        } catch (Exception e) {
            message.what = 1;
            message.obj = e.getMessage();
            message.sendToTarget();
        }
        return null;
    }
}
