/*
 * Binds two label strings onto a product category screen and passes binding work on to an included
 * view_line binding. Each setter stores its label, sets one bit in dirtyFlags and calls d and p.
 * f() takes and clears the flags under the lock, writes only the labels whose bits are set, and
 * then hands the included binding to executeBindingsOn. k() marks a full rebind with bit 4 and
 * also resets the included binding, and i() reports pending work found here or in it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.android.control.ImageText;
import com.ixrilor.android.control.LKQueryEditText;
import com.ixrilor.android.control.StatisticsQuantityView;
import com.ixrilor.melrozo.R;

import adapters.BindingAdapters;
import androidx.databinding.DataBindingComponent;


public final class ProductCategoryBinding6 extends ProductFormBaseBinding {
   public static final ViewDataBinding.d INCLUDES;
   /**
    * Maps each view id to the slot that the private constructor reads from the views array. For
    * example, btnSubmit at 15 is cast to a Button and clDbrSecondCategory at 12 to a
    * ConstraintLayout. The 16 passed with this map is one past slot 15.
    */
   public static final SparseIntArray VIEW_IDS;
   public long dirtyFlags;
   public final ViewLineBinding viewLine;

   static {
      INCLUDES = new ViewDataBinding.d(16);
      INCLUDES.a(0, new String[]{"view_line"}, new int[]{3}, new int[]{R.layout.view_line});
      VIEW_IDS = new SparseIntArray();
      VIEW_IDS.put(R.id.llHeader, 4);
      VIEW_IDS.put(R.id.textView_title_back, 5);
      VIEW_IDS.put(R.id.tvScan, 6);
      VIEW_IDS.put(R.id.llQueryMain, 7);
      VIEW_IDS.put(R.id.lvProductCategory1, 8);
      VIEW_IDS.put(R.id.view1, 9);
      VIEW_IDS.put(R.id.gridList, 10);
      VIEW_IDS.put(R.id.llGridMainHeader, 11);
      VIEW_IDS.put(R.id.clDbrSecondCategory, 12);
      VIEW_IDS.put(R.id.dbrSecondCategory, 13);
      VIEW_IDS.put(R.id.statisticsQuantity, 14);
      VIEW_IDS.put(R.id.btnSubmit, 15);
   }

   public ProductCategoryBinding6(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, m(bindingComponent, root, 16, INCLUDES, VIEW_IDS));
   }

   private ProductCategoryBinding6(DataBindingComponent bindingComponent, View root, Object[] views) {
      super(bindingComponent, root, (Button)views[15], (ConstraintLayout)views[12], (DelayBindRecyclerView)views[13], (DelayBindRecyclerView)views[10], (TextView)views[1], (LKQueryEditText)views[7], (StatisticsQuantityView)views[14], (ImageText)views[5], (TextView)views[2], (TextView)views[6]);
      // All bits set here are replaced by bit 4 when k() runs at the end of the constructor.
      this.dirtyFlags = -1L;
      this.labCount.setTag((Object)null);
      ViewLineBinding lineBinding = (ViewLineBinding)views[3];
      this.viewLine = lineBinding;
      if(lineBinding != null) {
         lineBinding.q = this;
      }

      ((LinearLayout)views[0]).setTag((Object)null);
      this.tvBankLabel.setTag((Object)null);
      root.setTag(R.id.dataBinding, this);
      this.k();
   }

   @Override
   public final void f() {
      long dirty;
      synchronized(this) {
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      String secondValue = this.mSecondLabel;
      String firstValue = this.mFirstLabel;
      // Bit 1 is the second label, bit 2 the first label and bit 4 the full rebind from k(), so
      // masks 5 and 6 each select one label plus the rebind. After only setFirstLabel, dirty is 2,
      // so labCount is written and tvBankLabel is left as it is.
      long secondDirty = 5L & dirty;
      if((dirty & 6L) != 0L) {
         BindingAdapters.setText(this.labCount, firstValue);
      }

      if(secondDirty != 0L) {
         BindingAdapters.setText(this.tvBankLabel, secondValue);
      }

      executeBindingsOn(this.viewLine);
   }

   @Override
   public final boolean i() {
      synchronized(this) {
         if(this.dirtyFlags != 0L) {
            return true;
         }
      }

      // Checked outside the lock, so a change in the included line binding alone still makes this
      // binding report pending work.
      if(this.viewLine.i()) {
         return true;
      }

      return false;
   }

   @Override
   public final void k() {
      synchronized(this) {
         this.dirtyFlags = 4L;
      }

      // Resets the included binding as part of a full rebind, before p() is called.
      this.viewLine.k();
      this.p();
   }

   @Override
   public final boolean n(int localFieldId, int fieldId, Object object) {
      return false;
   }

   @Override
   public final void setFirstLabel(String value) {
      this.mFirstLabel = value;
      synchronized(this) {
         this.dirtyFlags |= 2L;
      }

      this.d(12);
      this.p();
   }

   @Override
   public final void setSecondLabel(String value) {
      this.mSecondLabel = value;
      synchronized(this) {
         this.dirtyFlags |= 1L;
      }

      this.d(37);
      this.p();
   }
}
