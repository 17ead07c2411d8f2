/*
 * Requests service api_KgDataDownload2_kgDownloadKC for one warehouse, sending its id as ckid with
 * Globals.defaultId under yhid; no sync time is read or saved.
 */
package app.sync;

import android.support.v4.media.c_2;

import app.melrozo.config.Globals;

import com.google.gson.JsonObject;

import java.util.UUID;
import java.util.concurrent.Callable;

public final class DownloadStockTask implements Callable {
  public final UUID warehouseId;
  
  public DownloadStockTask(UUID warehouseId) {
    this.warehouseId = warehouseId;
  }
  
  @Override
  public final Object call() {
    JsonObject formBuilder = new JsonObject();
    // A null warehouseId throws here when call runs, not at construction.
    formBuilder.addProperty("ckid", this.warehouseId.toString());
    return c_2.p("api_KgDataDownload2_kgDownloadKC", c_2.l(Globals.defaultId, formBuilder, "yhid"));
  }
}
