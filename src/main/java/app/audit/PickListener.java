/*
 * Selection callback that ProductSearchObserver gives to ProductPickerFragment; it holds only the
 * ProductListFragment that opened the picker.
 */
package app.audit;

import app.product.select.ProductPickerFragment;

public final class PickListener implements ProductPickerFragment.SelectionListener {
   public final ProductListFragment fragment;

   public PickListener(ProductListFragment fragment) {
      this.fragment = fragment;
   }
}
