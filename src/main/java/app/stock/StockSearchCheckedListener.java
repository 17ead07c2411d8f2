/*
 * Reruns the search and closes the filter panel whenever the zcck box it is attached to changes,
 * whatever its new state.
 */
package app.stock;

import android.widget.CompoundButton;

public final class StockSearchCheckedListener implements CompoundButton.OnCheckedChangeListener {
   public final StockManageFragment fragment;

   public StockSearchCheckedListener(StockManageFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean checked) {
      StockManageFragment target = this.fragment;
      target.performSearch();
   }
}
