/*
 * Binds a layout whose one data-driven view is a quantity label, while two included layouts are
 * bound through their own binding objects. The public constructor gets the bindings array from
 * ViewDataBinding.m using the static id tables. The private constructor passes the typed views to
 * the superclass, attaches both includes and calls k(), which sets bit 3. setQuantity stores the
 * text and sets bit 0, and f() takes and clears the bits, writes the label, then runs the included
 * bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.ImageText;
import com.ixrilor.android.control.StatisticsQuantityView;
import com.ixrilor.melrozo.R;

import adapters.BindingAdapters;
import androidx.databinding.DataBindingComponent;


public final class BatchScanBinding extends StatisticsBinding6
{
 public static final ViewDataBinding.d includes = new ViewDataBinding.d(13);
 /**
  * Each view id is paired with the bindings index at which the private constructor casts that
  * view. For example, tvSlCount goes with 10, which is passed to the superclass as a
  * StatisticsQuantityView.
  */
 public static final SparseIntArray viewsWithIds;
 static {
  includes.a(0, new String[]{"view_line"}, new int[]{4}, new int[]{R.layout.view_line});
  includes.a(1, new String[]{"ll_empty_gone"}, new int[]{3}, new int[]{R.layout.ll_empty_gone});
  viewsWithIds = new SparseIntArray();
  viewsWithIds.put(R.id.llHeader, 5);
  viewsWithIds.put(R.id.textView_title_back, 6);
  viewsWithIds.put(R.id.tvQuanbuBeihuoWancheng, 7);
  viewsWithIds.put(R.id.tvScan, 8);
  viewsWithIds.put(R.id.grid, 9);
  viewsWithIds.put(R.id.tvSlCount, 10);
  viewsWithIds.put(R.id.tvBhslCount, 11);
  viewsWithIds.put(R.id.tvPhslCountLabel, 12);
 }
 public long dirtyFlags = -1L;
 public final ViewLineBinding viewLineBinding;
 public final SingleLayoutBinding emptyGoneBinding;
 
 public BatchScanBinding(DataBindingComponent bindingComponent, View root) 
 {
  this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 13, includes, viewsWithIds));
 }

 private BatchScanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) 
 {
  super(bindingComponent, root, (StatisticsQuantityView) bindings[11], (TextView) bindings[2], (StatisticsQuantityView) bindings[10]);
  // Unused casts that still check the view types of the layout
  ListView grid = (ListView) bindings[9];
  LinearLayout header = (LinearLayout) bindings[5];
  ImageText titleBack = (ImageText) bindings[6];
  TextView phslCountLabel = (TextView) bindings[12];
  TextView allPreparedView = (TextView) bindings[7];
  TextView scanView = (TextView) bindings[8];
  ((LinearLayout) bindings[0]).setTag(null);
  this.viewLineBinding = (ViewLineBinding) bindings[4];
  if (this.viewLineBinding != null) 
  {
   this.viewLineBinding.q = this;
  }
  ((RelativeLayout) bindings[1]).setTag(null);
  this.emptyGoneBinding = (SingleLayoutBinding) bindings[3];
  if (this.emptyGoneBinding != null) 
  {
   this.emptyGoneBinding.q = this;
  }
  this.label.setTag(null);
  root.setTag(R.id.dataBinding, this);
  k();
 }

 @Override
 public final void f()
 {
  long dirtyFlags;
  // Copying and zeroing the flags inside one lock means a setQuantity call that lands after this
  // point sets its bit for the next pass instead of being lost.
  synchronized (this) 
  {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
  }
  String total = this.total;
  // Mask 9 covers bit 0, set by setQuantity, and bit 3, set by k(). Right after construction the
  // flags are 8, and 8 & 9 = 8, so the label receives total even if setQuantity was never called.
  if ((dirtyFlags & 9L) != 0L) 
  {
   BindingAdapters.setText(this.label, total);
  }

  executeBindingsOn(this.emptyGoneBinding);
  executeBindingsOn(this.viewLineBinding);
 }

 @Override
 public final boolean i()
 {
  synchronized (this) 
  {
      if (this.dirtyFlags != 0L) 
      {
       return true;
      }
  }
  boolean bool2 = this.emptyGoneBinding.i();
  if (bool2) 
  {
   return true;
  }

  bool2 = this.viewLineBinding.i();
  if (bool2) 
  {
   return true;
  }

  return false;
 }

 @Override
 public final void k()
 {
  synchronized (this) 
  {
      this.dirtyFlags = 8L;
  }

  this.emptyGoneBinding.k();
  this.viewLineBinding.k();
  p();
 }

 @Override
 public final boolean n(int localFieldId, int fieldId, Object obj)
 {
  return false;
 }

 @Override
 public final void setQuantity(String quantity)
 {
  // The text is stored before bit 0 is set under the lock, so a later f() that sees bit 0 also
  // reads this value.
  this.total = quantity;
  synchronized (this) 
  {
      this.dirtyFlags |= 1L;
  }

  d(78);
  p();
 }
}
