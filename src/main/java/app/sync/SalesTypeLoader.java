package app.sync;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.media.c_2;

import app.db.DbHelper;
import app.melrozo.config.Sale;
import app.util.ConvertUtils;

public final class SalesTypeLoader {
  public static interface SalesTypeCallback {
    public void onLoaded(Sale sale);
  }
  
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
    new n8.b_2<Sale>(new e8.b_2<Sale>() {
          @Override
          public final void a(n8.b_2.a_2 emitter) {
            DataSyncManager.downloadEnumParams(false);
            Sale sale = loadSalesType(saleType);
            if (sale != null) {
              emitter.e(sale);
              emitter.b();
            } else {
              emitter.c(new Throwable("未找到可用的销售类型。"));
            }
          }
    }).v(t8.a_2.b).n(f8.a_2.a()).t(
            new SalesTypeCallbackAdapter(callback));
  }
}
