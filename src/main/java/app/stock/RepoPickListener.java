/*
 * Applies a warehouse chosen in the store dialog, or handed over by StockLoadCallback, to
 * StockManageFragment. It stores the warehouse as selectedRepo, shows its name as the keyword,
 * sets the checked flag from its enabled state and then searches. Cancelling changes nothing.
 */
package app.stock;

import app.databinding.FilterBaseBinding;

import app.dialog.ChooseStoreDialog;

import app.stock.model.Warehouse;

public final class RepoPickListener implements ChooseStoreDialog.StoreSelectListener {
   public final StockManageFragment fragment;

   public RepoPickListener(StockManageFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onCancel() {
   }

   @Override
   public final void onStoreSelected(Warehouse warehouse) {
      StockManageFragment target = this.fragment;
      target.selectedRepo = warehouse;
      target.binding.setCheckedFlag(warehouse.enabled);
      StockManageFragment current = this.fragment;
      current.binding.setKeyword(current.selectedRepo.name);
      FilterBaseBinding binding;
      Boolean flag;
      if(warehouse.enabled) {
         binding = this.fragment.binding;
         flag = Boolean.TRUE;
      } else {
         binding = this.fragment.binding;
         flag = Boolean.FALSE;
      }

      binding.setCheckedFlag(flag);
      // searchStock reads selectedRepo and the binding, so it has to run after both are updated
      // above.
      this.fragment.searchStock();
   }
}
