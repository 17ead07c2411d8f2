/*
 * Holds the data-binding object for an order list row: the constructor finds the row's views,
 * stores this binding on the root view and resets its change flag. No values are bound here, so
 * f() just clears dirtyFlags, i() reports whether it is still nonzero, and k() sets it to 1 and
 * then calls p().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixrilor.melrozo.R;
import androidx.databinding.DataBindingComponent;

public final class OrderListItemBinding extends SimpleObjectViewBinding {
   /**
    * Maps each row view id to a slot from 1 to 8. The constructor passes 9 with it, one more than
    * the highest slot, and itself reads only slot 0, the root ConstraintLayout.
    */
   public static final SparseIntArray SPARSE_VIEW_IDS = new SparseIntArray();
   public long dirtyFlags;

   static {
      SPARSE_VIEW_IDS.put(R.id.lblKHMC, 1);
      SPARSE_VIEW_IDS.put(R.id.igJindu, 2);
      SPARSE_VIEW_IDS.put(R.id.tvRq, 3);
      SPARSE_VIEW_IDS.put(R.id.lblDDBH, 4);
      SPARSE_VIEW_IDS.put(R.id.lblYWY, 5);
      SPARSE_VIEW_IDS.put(R.id.tvRkCK, 6);
      SPARSE_VIEW_IDS.put(R.id.ivArrow, 7);
      SPARSE_VIEW_IDS.put(R.id.tvCK, 8);
   }

   public OrderListItemBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, m(bindingComponent, root, 9, (ViewDataBinding.d)null, SPARSE_VIEW_IDS));
   }

   private OrderListItemBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
      super(bindingComponent, root);
      // All bits set here are replaced by the single bit 1 when k() runs at the end of the
      // constructor.
      this.dirtyFlags = -1L;
      ((ConstraintLayout)views[0]).setTag((Object)null);
      // Stores this binding on the root view under the dataBinding tag id, before k() marks it
      // dirty.
      root.setTag(R.id.dataBinding, this);
      this.k();
   }

   @Override
   public final void f() {
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public final boolean i() {
      synchronized(this) {
         if(this.dirtyFlags != 0L) {
            return true;
         }

         return false;
      }
   }

   @Override
   public final void k() {
      synchronized(this) {
         this.dirtyFlags = 1L;
      }

      this.p();
   }

   @Override
   public final boolean n(int localFieldId, int fieldId, Object object) {
      return false;
   }
}
