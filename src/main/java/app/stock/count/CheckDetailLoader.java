/*
 * Fetches the detail rows of one stock count from the server and pushes them into an Rx stream for
 * StockCountFragment. The request carries the fragment's checkId. The first table of a successful
 * reply is stored as fragment.checkDetail, numbered and sorted by markAndSortDetails, and then
 * emitted once. Any server failure or thrown exception ends the stream with onError instead.
 */
package app.stock.count;

import app.api.result.ApiResult;
import app.sync.DataSyncManager;
import app.table.Table;
import app.util.CommonUtils;


import java.util.UUID;
import com.google.gson.JsonObject;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;

public final class CheckDetailLoader implements ObservableOnSubscribe<Table> {
  public final StockCountFragment fragment;
  
    @Override
  public final void subscribe(ObservableEmitter emitter) {
    try {
      // A null checkId throws here, and the catch below turns that into onError with the
      // exception's message.
      UUID checkId = this.fragment.checkId;
      JsonObject formBuilder = new JsonObject();
      formBuilder.addProperty("pdzbid", checkId.toString());
      String str = CommonUtils.encryptDes(formBuilder.toString());

      ApiResult apiResult = (new DataSyncManager()).callServiceApi("api_KgDataDownload2_kgQueryCKPDCBList", str);
      // A resultCode of 0 is the only success case; any other code passes the server's message on
      // as the error.
      if (apiResult.resultCode == 0) {
        this.fragment.checkDetail = apiResult.dataSet.getTable(0);
        // This runs before onNext so that the observer receives rows that are already numbered and
        // sorted by status.
        StockCountFragment.markAndSortDetails(this.fragment, this.fragment.checkDetail);
        emitter.onNext(this.fragment.checkDetail);
        emitter.onComplete();
      } else {
        emitter.onError(new Throwable(apiResult.message));
      } 
    } catch (Exception exception) {
      emitter.onError(new Throwable(exception.getMessage()));
    } 
  }
  
  public CheckDetailLoader(StockCountFragment fragment) {
    this.fragment = fragment;
  }
}
