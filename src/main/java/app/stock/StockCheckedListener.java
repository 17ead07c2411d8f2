/*
 * Checkbox handler keyed by an action code. Code 0 stores the include-scrq choice in the fragment
 * and in preferences, code 1 reruns the search, and any other code stores the include-no-stock
 * choice the same way.
 */
package app.stock;

import android.widget.CompoundButton;

import app.util.PrefUtils;

public final class StockCheckedListener implements CompoundButton.OnCheckedChangeListener {
   public final int action;
   public final StockManageFragment fragment;

   public StockCheckedListener(StockManageFragment fragment, int action) {
      this.action = action;
      this.fragment = fragment;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean checked) {
      switch(this.action) {
      case 0: {
         StockManageFragment target = this.fragment;
         target.includeScrqStock = checked;
         // The stored value is restored by onCreateView next time; no search starts here, so the
         // change only shows on the next search.
         PrefUtils.putBoolean(target.includeScrqStockKey, checked);
         return;
      }
      case 1:
         this.fragment.performSearch();
         return;
      default: {
         StockManageFragment target = this.fragment;
         target.includeNoStock = checked;
         PrefUtils.putBoolean(target.includeNoStockKey, checked);
      }
      }
   }
}
