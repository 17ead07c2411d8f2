/*
 * Forwards each touch on the stock list to the header's horizontal scroll view, returning false so
 * the list still handles the touch itself.
 */
package app.stock;

import android.view.MotionEvent;
import android.view.View;

public final class StockTouchListener implements View.OnTouchListener {
   public final StockManageFragment fragment;

   public StockTouchListener(StockManageFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      this.fragment.scrollView.getHorizontalScrollView().onTouchEvent(event);
      return false;
   }
}
