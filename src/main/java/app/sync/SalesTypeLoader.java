/*
 * Looks up one row of the local xt_mjcs table as a Sale, either directly or asynchronously. The
 * async path first runs DataSyncManager.downloadEnumParams(false) and then loadSalesType, both on
 * an io thread. The Sale is then delivered on the main thread through SalesTypeCallbackAdapter.
 */
package app.sync;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.media.c_2;

import app.db.DbHelper;
import app.melrozo.config.Sale;
import app.util.ConvertUtils;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class SalesTypeLoader {
  /**
   * Receives the Sale found by loadSalesTypeAsync; it is called only when a row was found.
   */
  public static interface SalesTypeCallback {
    public void onLoaded(Sale sale);
  }
  
  /**
   * Returns the first row whose id equals saleType as a Sale, with ID, JGB and MC filling
   * statusCode, amount and statusText; it returns null when no row matches.
   */
  public static Sale loadSalesType(int saleType) {
    String str = c_2.f("select ID, MC, JGB from xt_mjcs where id = ", saleType);
    SQLiteDatabase sQLiteDatabase = DbHelper.getDatabase();
    Cursor cursor = sQLiteDatabase.rawQuery(str, null);
    Sale sale = null;
    if (cursor.moveToNext()){
      sale = new Sale();
      sale.statusCode = (ConvertUtils.toInt(cursor.getString(cursor.getColumnIndex("ID"))));
      sale.d(39);
      sale.amount = (ConvertUtils.toDecimal(cursor.getString(cursor.getColumnIndex("JGB"))));
      sale.d(43);
      sale.statusText = (cursor.getString(cursor.getColumnIndex("MC")));
      sale.d(50);
    }
    cursor.close();
    return sale;
  }
  
  public final void loadSalesTypeAsync(int saleType, final SalesTypeCallback callback) {
    Observable.create(new ObservableOnSubscribe<Sale>() {
          @Override
          public final void subscribe(ObservableEmitter<Sale> emitter) {
            // Runs first on the io thread, before the local query.
            DataSyncManager.downloadEnumParams(false);
            Sale sale = loadSalesType(saleType);
            if (sale != null) {
              emitter.onNext(sale);
              emitter.onComplete();
            } else {
              // A missing row becomes onError, which SalesTypeCallbackAdapter ignores.
              emitter.onError(new Throwable("未找到可用的销售类型。"));
            }
          }
    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            new SalesTypeCallbackAdapter(callback));
  }
}
