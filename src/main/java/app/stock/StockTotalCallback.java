package app.stock;

import android.annotation.SuppressLint;
import android.support.v4.media.CommonCalls;

import androidx.fragment.app.SharedCalls;

import com.google.gson.JsonObject;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class StockTotalCallback implements Observer {
   public final StockManageFragment fragment;

   public StockTotalCallback(StockManageFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   @SuppressLint({"SetTextI18n"})
   public final void onNext(Object value) {
      JsonObject summary = (JsonObject)value;
      // Shows the total row count "ts" computed by StockSummaryTask.
      this.fragment.binding.totalText.setText(new StringBuilder("共计 ").append(summary.get("ts").getAsInt()).append(" 条").toString());
      // Keys dsl, zsl and xsl are the large, middle and small unit totals from StockSummaryTask.
      SharedCalls.bindLarge(summary, "dsl", this.fragment.binding.countPanel);
      CommonCalls.bindMiddle(summary, "zsl", this.fragment.binding.countPanel);
      SharedCalls.bindSmall(summary, "xsl", this.fragment.binding.countPanel);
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
