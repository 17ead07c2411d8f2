/*
 * Click handler whose action code picks the behaviour. Code 0 opens a ChooseStoreDialog whose
 * choice goes to RepoPickListener; any other code clears the binding's enabled flag.
 */
package app.stock;

import android.view.View;

import app.dialog.ChooseStoreDialog;

public final class StockButtonListener implements View.OnClickListener {
   public final int action;
   public final StockManageFragment fragment;

   public StockButtonListener(StockManageFragment fragment, int action) {
      this.action = action;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      StockManageFragment target;
      switch(this.action) {
      case 0:
         target = this.fragment;
         ChooseStoreDialog dialog = new ChooseStoreDialog(2);
         dialog.listener = new RepoPickListener(target);
         dialog.show(target.getParentFragmentManager(), "选择仓库");
         return;
      // The fragment uses code 1 for the filter mask, so tapping the mask closes the filter panel.
      default:
         target = this.fragment;
         target.binding.setEnabledFlag(Boolean.FALSE);
      }
   }
}
