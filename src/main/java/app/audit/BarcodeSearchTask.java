/*
 * Finds which rows of a ProductListFragment's loaded table belong to the products that match a
 * scanned barcode. It runs on the thread that subscribes it. It looks the barcode up, then
 * collects every table row whose productId equals one of the found product ids. It emits that list
 * once, or fails with a message naming the barcode.
 */
package app.audit;

import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;
import app.melrozo.config.Product;
import app.table.Dataset;
import app.table.Row;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public final class BarcodeSearchTask implements ObservableOnSubscribe<List<Row>> {
   public final ProductListFragment fragment;
   public final String barcode;

   public BarcodeSearchTask(ProductListFragment fragment, String barcode) {
      this.fragment = fragment;
      this.barcode = barcode;
   }

   @Override
   public final void subscribe(ObservableEmitter emitter) {
      // One error object serves both failure paths: no product for the barcode, or products found
      // but none of them present in fragment.dataSet.
      Throwable err = new Throwable("未找到【" + this.barcode + "】该条码的商品。");
      Dataset dataset = Product.findByBarcode(this.barcode);
      if (dataset == null || dataset.getTable(0).getRowCount() <= 0) {
         emitter.onError(err);
         return;
      }
      Iterator iterator = dataset.getTable(0).rows.iterator();
      List rows = new ArrayList();
      while (iterator.hasNext()) {
         UUID productId = ((Row) iterator.next()).getUuid("id");
         for (Row row : (ArrayList<Row>) this.fragment.dataSet.rows) {
            // The contains check keeps a row from being added twice when two found products share
            // an id; for ids P1 and P2 and rows R1(P1) and R2(P3), the list is [R1].
            if (productId.equals(row.getUuid("productId")) && !rows.contains(row)) {
               rows.add(row);
            }
         }
      }
      if (rows.size() != 0) {
         emitter.onNext(rows);
         emitter.onComplete();
      } else {
         emitter.onError(err);
      }
   }
}
