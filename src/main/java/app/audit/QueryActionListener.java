/*
 * Shared callback whose meaning depends on the runtime type of target: a CartItemView, a
 * StockInEditFragment or a ScanFragment. Each method casts target to its own type, so calling a
 * method with the wrong target throws ClassCastException.
 */
package app.audit;

import android.view.SurfaceView;

import app.cartedit.CartAdapter;
import app.cartedit.ProductItemView;
import app.dialog.SelectListDialog;
import app.fragment.ScanFragment;
import app.util.TextEllipsis;
import app.util.UiHelper;

import com.ixrilor.android.control.LKQueryEditText;
import com.ixrilor.melrozo.R;

import app.table.Row;

import io.reactivex.functions.Consumer;

public final class QueryActionListener implements ProductItemView.ItemListener, LKQueryEditText.ButtonClickListener, SelectListDialog.ItemSelectListener, Consumer {
   public final Object target;

   public QueryActionListener(Object target) {
      this.target = target;
   }

   @Override
   public final void onItemSelected(Row row) {
      CartAdapter.CartItemView.selectSaleType((CartAdapter.CartItemView) this.target, row);
   }

   @Override
   public final void onButtonClick(String text) {
      StockInEditFragment fragment = (StockInEditFragment) this.target;
      // An empty query only shows a toast; otherwise the text itself is not used and the category
      // filter is reset.
      if (TextEllipsis.isEmpty(text)) {
         UiHelper.toastResource(R.string.query_shangPing_where_empty);
      } else {
         fragment.resetCategoryFilter();
      }
   }

   @Override
   public final void accept(Object o) {
      ScanFragment fragment = (ScanFragment) this.target;
      SurfaceView surfaceView = fragment.surfaceView;
      // Calls surfaceCreated by hand only when a surface view exists and hasSurface is false; the
      // emitted value is ignored.
      if (surfaceView != null && !fragment.hasSurface) {
         fragment.surfaceCreated(surfaceView.getHolder());
      }
   }
}
