package app.stock.count;

import android.support.v4.media.c_2;

import app.table.Table;
import app.util.UiHelper;

public final class DetailLoadObserver implements e8.d {
  public final StockCountFragment fragment;
  
  public DetailLoadObserver(StockCountFragment fragment) {
    this.fragment = fragment;
  }
  
    @Override
  public final void b() {
    UiHelper.dismissLoading();
  }
  
    @Override
  public final void n(Throwable e) {
    c_2.r(e);
  }
  
    @Override
  public final void m(g8.b_2 disposable) {
    UiHelper.showLoading(UiHelper.currentActivity, "加载", "正在加载盘点单明细...请稍等。");
  }
  
    @Override
  public final void p(Object o) {
    Table table = (Table) o;
    this.fragment.adapter.replaceItems(table);
    this.fragment.refreshTotals();
  }
}
