/*
 * Totals the table held by the fragment's adapter into a JSON object. ts is the row count, and
 * dsl, zsl and xsl sum the large, middle and small units. Each row's kykc is split using its large
 * ratio zlhsbl and middle ratio zjhsbl. A large ratio of 0 or 1 counts the whole row as small
 * units. One object is emitted, then the stream completes.
 */
package app.stock;


import app.table.Row;
import app.table.Table;

import com.google.gson.JsonObject;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import android.support.v4.media.c_2;

public final class StockSummaryTask implements ObservableOnSubscribe<JsonObject> {
   public final StockManageFragment fragment;

   public StockSummaryTask(StockManageFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void subscribe(ObservableEmitter<JsonObject> emitter) {
      // Reads adapter.data, so it has to run after onNext in the fragment has stored the new
      // table.
      Table table = this.fragment.adapter.data;
      JsonObject summary = new JsonObject();
      summary.addProperty("ts", table.getRowCount());
      int largeCount = 0;
      int smallCount = 0;
      int middleCount = 0;
      for(Row row : (ArrayList<Row>)table.rows) {
         int largeRatio = row.getInt("zlhsbl");
         int middleRatio = row.getInt("zjhsbl");
         int available = row.getInt("kykc");
         if(largeRatio == 1 || largeRatio == 0) {
            smallCount += available;
            continue;
         }
         // A ratio of 0 was counted as small units above, so the division is safe.
         int large = available / largeRatio;
         int middle = 0;
         if(middleRatio != 0) {
            middle = c_2.b(large, largeRatio, available, middleRatio);
         }
         // Small units are what remain after whole large and middle units. For example, kykc 25
         // with zlhsbl 12 and zjhsbl 0 gives large 2, middle 0 and small 1.
         smallCount += available - largeRatio * large - middleRatio * middle;
         largeCount += large;
         middleCount += middle;
      }

      summary.addProperty("dsl", largeCount);
      // The middle total is the sum of the middle-unit counts of all rows.
      summary.addProperty("zsl", middleCount);
      summary.addProperty("xsl", smallCount);
      emitter.onNext(summary);
      emitter.onComplete();
   }
}
