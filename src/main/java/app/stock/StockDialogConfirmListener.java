/*
 * Closes the stock screen when the no-permission dialog is answered, popping the fragment whatever
 * the confirmed value is.
 */
package app.stock;

import app.dialog.ConfirmDialog;

public final class StockDialogConfirmListener implements ConfirmDialog.ConfirmListener {
   public final StockManageFragment fragment;

   public StockDialogConfirmListener(StockManageFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onConfirm(boolean confirmed) {
      this.fragment.mainActivity.popFragment(null, false);
   }
}
