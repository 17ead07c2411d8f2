package app.sync;

import app.melrozo.config.Sale;

public final class SalesTypeCallbackAdapter implements e8.d {
  public final SalesTypeLoader.SalesTypeCallback callback;
  
  public SalesTypeCallbackAdapter(SalesTypeLoader.SalesTypeCallback callback) {
    this.callback = callback;
  }
  
  @Override
  public final void b() {}
  
  @Override
  public final void n(Throwable t) {}
  
  @Override
  public final void p(Object o) {
    Sale sale = (Sale) o;
    SalesTypeLoader.SalesTypeCallback salesTypeCallback = this.callback;
    if (salesTypeCallback != null)
      salesTypeCallback.onLoaded(sale); 
  }
  
  @Override
  public final void m(g8.b_2 disposable) {}
}
