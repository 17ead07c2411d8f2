/*
 * Click handler whose action code selects the fragment call. Code 0 goes back, 1 refreshes, 2
 * closes the filter panel, and any other code, 3 for the filter button, toggles it.
 */
package app.stock;

import android.view.View;

public final class StockClickListener implements View.OnClickListener {
   public final int action;
   public final StockManageFragment fragment;

   public StockClickListener(StockManageFragment fragment, int action) {
      this.action = action;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      switch(this.action) {
      case 0:
         this.fragment.onBackPressed();
         return;
      case 1:
         this.fragment.onRefresh();
         return;
      case 2:
         this.fragment.binding.setEnabledFlag(Boolean.FALSE);
         return;
      default:
         StockManageFragment target = this.fragment;
         // The binding's current flag decides the direction, so taps alternate open and closed.
         if (target.binding.mEnabledFlag) {
            target.binding.setEnabledFlag(Boolean.FALSE);
         } else {
            target.binding.setEnabledFlag(Boolean.TRUE);
         }
      }
   }
}
