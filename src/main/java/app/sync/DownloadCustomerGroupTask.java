/*
 * Asks service api_KgDataDownload2_kgDownloadQykhhf for records changed since the time stored
 * under qykhhfGXSJ, sending it as gxsj with Globals.defaultId under yhid, and returns the
 * ApiResult.
 */
package app.sync;

import android.support.v4.media.c_2;

import app.api.result.ApiResult;
import app.melrozo.config.Globals;
import app.poster.SyncRecord;
import app.util.CommonUtils;

import com.google.gson.JsonObject;

import java.util.concurrent.Callable;

public final class DownloadCustomerGroupTask implements Callable {
  @Override
  public final Object call() {
    SyncRecord syncRecord = DataHelper.loadSyncTime("qykhhfGXSJ");
    JsonObject formBuilder = new JsonObject();
    formBuilder.addProperty("gxsj", (String)syncRecord.syncTime);
    ApiResult apiResult = c_2.p("api_KgDataDownload2_kgDownloadQykhhf", c_2.l(Globals.defaultId, formBuilder, "yhid"));
    // Only a resultCode of 0 records now as the new sync time, so a failed download is requested
    // again from the same point.
    if (apiResult.resultCode == 0) {
      syncRecord.setSyncTime(CommonUtils.now());
      DataHelper.saveSyncTime(syncRecord);
    } 
    return apiResult;
  }
}
