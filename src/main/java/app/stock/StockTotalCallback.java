/*
 * Shows StockSummaryTask's totals on the main thread. The row count becomes the total text, and
 * dsl, zsl and xsl are passed with the count panel to helper calls. Completion, subscription and
 * errors are ignored, so a failed summary leaves the earlier totals on screen.
 */
package app.stock;

import android.annotation.SuppressLint;


import com.google.gson.JsonObject;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import android.support.v4.media.c_2;
import androidx.fragment.app.u0_2;

public final class StockTotalCallback implements Observer {
   public final StockManageFragment fragment;

   public StockTotalCallback(StockManageFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   @SuppressLint({"SetTextI18n"})
   public final void onNext(Object value) {
      JsonObject summary = (JsonObject)value;
      // For example, ts 5 shows as 共计 5 条.
      this.fragment.binding.totalText.setText(new StringBuilder("共计 ").append(summary.get("ts").getAsInt()).append(" 条").toString());
      u0_2.o(summary, "dsl", this.fragment.binding.countPanel);
      c_2.q(summary, "zsl", this.fragment.binding.countPanel);
      u0_2.r(summary, "xsl", this.fragment.binding.countPanel);
   }

   @Override
   public final void onComplete() {
   }

   @Override
   public final void onSubscribe(Disposable disposable) {
   }

   @Override
   public final void onError(Throwable error) {
   }
}
