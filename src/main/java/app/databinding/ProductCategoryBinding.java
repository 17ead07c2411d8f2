/*
 * Concrete binding that shows a keyword in a title text view and owns one included line binding.
 * The public constructor builds a 15-slot bindings array, and the private one casts each slot into
 * a SearchListBinding constructor argument. Changes are tracked as bits in dirtyFlags under the
 * object lock: setKeyword sets bit 0x1, and k() sets 0x2 and resets the include. f() then clears
 * the flags and rewrites the title only when either bit was set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.android.control.ImageText;
import com.ixrilor.android.control.LKQueryEditText;
import com.ixrilor.android.control.StatisticsQuantityView;
import com.ixrilor.melrozo.R;

import adapters.BindingAdapters;


public  final class ProductCategoryBinding extends SearchListBinding {
  /**
   * The slot numbers used below run from 0 to 14, matching this 15 and the 15 passed to
   * ViewDataBinding.m.
   */
  public static final  ViewDataBinding.d INCLUDES = new ViewDataBinding.d(15);
  public static final  SparseIntArray VIEWS_WITH_IDS;
  static  {
    INCLUDES.a(0, new String[] {"view_line"}, new int[] {2}, new int[] {R.layout.view_line});
    VIEWS_WITH_IDS = new SparseIntArray();
    // Each id maps to the bindings slot that the private constructor casts; for example, btnSubmit
    // maps to 14, which becomes the Button argument.
    VIEWS_WITH_IDS.put(R.id.llHeader, 3);
    VIEWS_WITH_IDS.put(R.id.textView_title_back, 4);
    VIEWS_WITH_IDS.put(R.id.tvScan, 5);
    VIEWS_WITH_IDS.put(R.id.llQueryMain, 6);
    VIEWS_WITH_IDS.put(R.id.lvProductCategory1, 7);
    VIEWS_WITH_IDS.put(R.id.view1, 8);
    VIEWS_WITH_IDS.put(R.id.gridList, 9);
    VIEWS_WITH_IDS.put(R.id.llGridMainHeader, 10);
    VIEWS_WITH_IDS.put(R.id.clDbrSecondCategory, 11);
    VIEWS_WITH_IDS.put(R.id.dbrSecondCategory, 12);
    VIEWS_WITH_IDS.put(R.id.statisticsQuantity, 13);
    VIEWS_WITH_IDS.put(R.id.btnSubmit, 14);
  }

  /**
   * All bits are set at first, until the constructor's k() call overwrites the value with 0x2.
   */
  public long dirtyFlags = -1L;
  // views
  public final ViewLineBinding includeLine;

  public ProductCategoryBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 15, INCLUDES, VIEWS_WITH_IDS));
  }

  private ProductCategoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (Button) bindings[14], (ConstraintLayout) bindings[11], (DelayBindRecyclerView) bindings[12], (DelayBindRecyclerView) bindings[9], (TextView) bindings[1], (LinearLayout) bindings[10], (LKQueryEditText) bindings[6], (ListView) bindings[7], (StatisticsQuantityView) bindings[13], (ImageText) bindings[4], (TextView) bindings[5]);
    this.titleView.setTag(null);
    this.includeLine = (ViewLineBinding) bindings[2];
    if (this.includeLine != null) {
        this.includeLine.q = this;
    }
    ((LinearLayout) bindings[0]).setTag(null);
    // Stores this binding on the root view under R.id.dataBinding before k() runs.
    root.setTag(R.id.dataBinding, this);
    k();
  }

  @Override
  public final boolean i() {
    // Reports pending work if this binding has any dirty bit or the included line reports some;
    // the lock covers only the read of its own flags.
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    if (includeLine.i()) {
        return true;
    }
    return false;
  }

  @Override
  public final void k() {
    synchronized(this) {
        // Every mask in f() includes bit 0x2, so the next f() rewrites the title even if
        // setKeyword was never called.
        dirtyFlags = 0x2L;
    }
    includeLine.k();
    p();
  }

    @Override
  public final boolean n(int localFieldId, int fieldIndex, Object _internalComponent) {
    // Always returns false, so no local field change ever marks this binding dirty.
    return false;
  }
  @Override
  public final void setKeyword(String keyword) {
    // The keyword is written before the lock that sets bit 0x1, and f() reads it after taking the
    // same lock, so a pass that sees the bit also sees the new keyword.
    this.keyword = keyword;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    d(12);
    p();
  }

  @Override
  public final void f() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Copies and clears the flags in one locked step, so a setter that runs during the rest of
        // f() leaves its bit for the next pass.
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    java.lang.String keyword = this.keyword;

    // Mask 0x3 covers setKeyword (0x1) and k() (0x2). After setKeyword alone, 0x1 & 0x3 = 0x1, so
    // the title is rewritten; with flags at 0, it is left alone.
    if ((dirtyFlags & 0x3L) != 0) {
        BindingAdapters.setText(this.titleView, keyword);
    }
    executeBindingsOn(this.includeLine);
  }
}
