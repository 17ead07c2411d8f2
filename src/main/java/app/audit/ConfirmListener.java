/*
 * Answers a confirm dialog for a ProductListFragment: a positive answer opens the review screen
 * through openFilter, and a negative one does nothing.
 */
package app.audit;

import app.dialog.ConfirmDialog;

public final class ConfirmListener implements ConfirmDialog.ConfirmListener {
   public final ProductListFragment fragment;

   public ConfirmListener(ProductListFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onConfirm(boolean confirmed) {
      if (confirmed) {
         this.fragment.openFilter();
      }
   }
}
