/*
 * Shows the outcome of a BarcodeSearchTask on the main thread. A loading dialog appears while the
 * search runs, then a ProductPickerFragment lists the matching rows and uses a PickListener for
 * the choice.
 */
package app.audit;

import android.support.v4.media.c_2;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import app.util.UiHelper;
import app.product.select.ProductPickerFragment;

import java.util.List;

public final class ProductSearchObserver implements Observer {
   public final ProductListFragment fragment;

   public ProductSearchObserver(ProductListFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onSubscribe(Disposable d) {
      UiHelper.showLoading(UiHelper.currentActivity, "查找商品", "正在查找商品，请稍等...");
   }

   @Override
   public final void onNext(Object o) {
      List products = (List) o;
      ProductListFragment ui = this.fragment;
      ProductPickerFragment picker = new ProductPickerFragment();
      picker.rows = products;
      picker.selectionListener = new PickListener(ui);
      picker.show(ui.getParentFragmentManager(), "fragment");
   }

   @Override
   public final void onError(Throwable err) {
      // The error carries the message that names the barcode.
      c_2.r(err);
   }

   @Override
   public final void onComplete() {
      // Reached after onNext, because the task completes right after emitting its list.
      UiHelper.dismissLoading();
   }
}
