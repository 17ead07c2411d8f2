/*
 * Receives the detail table from CheckDetailLoader on the main thread, puts it into the adapter
 * and recomputes the totals. A loading dialog shows from subscription until completion.
 */
package app.stock.count;

import android.support.v4.media.c_2;

import app.table.Table;
import app.util.UiHelper;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class DetailLoadObserver implements Observer {
  public final StockCountFragment fragment;
  
  public DetailLoadObserver(StockCountFragment fragment) {
    this.fragment = fragment;
  }
  
    @Override
  public final void onComplete() {
    UiHelper.dismissLoading();
  }
  
    @Override
  public final void onError(Throwable e) {
    c_2.r(e);
  }
  
    @Override
  public final void onSubscribe(Disposable disposable) {
    UiHelper.showLoading(UiHelper.currentActivity, "加载", "正在加载盘点单明细...请稍等。");
  }
  
    @Override
  public final void onNext(Object o) {
    Table table = (Table) o;
    this.fragment.adapter.replaceItems(table);
    // The totals are recomputed after the adapter swap; they read fragment.checkDetail, which the
    // loader has already set to this same table.
    this.fragment.refreshTotals();
  }
}
