/*
 * Connects the stream from SalesTypeLoader.loadSalesTypeAsync to a SalesTypeCallback, passing each
 * Sale to onLoaded when a callback was given.
 */
package app.sync;

import app.melrozo.config.Sale;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class SalesTypeCallbackAdapter implements Observer {
  public final SalesTypeLoader.SalesTypeCallback callback;
  
  public SalesTypeCallbackAdapter(SalesTypeLoader.SalesTypeCallback callback) {
    this.callback = callback;
  }
  
  @Override
  public final void onComplete() {}
  
  /**
   * Errors are dropped, so when no sale is found the callback is simply never called.
   */
  @Override
  public final void onError(Throwable t) {}
  
  @Override
  public final void onNext(Object o) {
    Sale sale = (Sale) o;
    SalesTypeLoader.SalesTypeCallback salesTypeCallback = this.callback;
    if (salesTypeCallback != null)
      salesTypeCallback.onLoaded(sale); 
  }
  
  @Override
  public final void onSubscribe(Disposable disposable) {}
}
