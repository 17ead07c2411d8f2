package app.audit;

import app.dialog.ConfirmDialog2;

public final class ConfirmListener implements ConfirmDialog2.ResultListener {
   public final ProductListFragment fragment;

   public ConfirmListener(BoundProductListFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onConfirm(boolean confirmed) {
      if (confirmed) {
         this.fragment.openFilter();
      }
   }
}
