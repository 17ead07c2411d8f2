package app.stock.count;

import app.api.result.ApiResult;
import app.sync.DataSyncManager;
import app.table.Table;
import app.util.CommonUtils;

import j3.o_2;

import java.util.UUID;

public final class CheckDetailLoader implements e8.b_2<Table> {
  public final StockCountFragment fragment;
  
    @Override
  public final void a(n8.b_2.a_2 emitter) {
    try {
      UUID checkId = this.fragment.checkId;
      o_2 formBuilder = new o_2();
      formBuilder.g("pdzbid", checkId.toString());
      String str = CommonUtils.encryptDes(formBuilder.toString());

      ApiResult apiResult = (new DataSyncManager()).callServiceApi("api_KgDataDownload2_kgQueryCKPDCBList", str);
      if (apiResult.resultCode == 0) {
        this.fragment.checkDetail = apiResult.dataSet.getTable(0);
        StockCountFragment.markAndSortDetails(this.fragment, this.fragment.checkDetail);
        emitter.e(this.fragment.checkDetail);
        emitter.b();
      } else {
        emitter.c(new Throwable(apiResult.message));
      } 
    } catch (Exception exception) {
      emitter.c(new Throwable(exception.getMessage()));
    } 
  }
  
  public CheckDetailLoader(StockCountFragment fragment) {
    this.fragment = fragment;
  }
}
