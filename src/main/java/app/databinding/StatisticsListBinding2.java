/*
 * Concrete binding that writes title, value and label strings into three text views and owns three
 * includes: a summary view and two dividers. Each setter stores its string, sets one dirtyFlags
 * bit under the lock and calls p(). f() then clears the flags, rewrites only the views whose mask
 * matches and finally handles the includes. k() resets the flags to 0x8, a bit in every mask, so
 * the first pass fills all three views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.ImageText;
import com.ixrilor.android.control.StatisticsQuantityView;
import com.ixrilor.melrozo.R;

import adapters.BindingAdapters;


public  final class StatisticsListBinding2 extends StatisticsSummaryBinding {
  /**
   * The 14 slots match the 14 passed to ViewDataBinding.m. Slot 6 becomes includeSummary, slot 7
   * dividerTop and slot 5 dividerBottom.
   */
  public static final  ViewDataBinding.d INCLUDES = new ViewDataBinding.d(14);
  public static final  SparseIntArray VIEWS_WITH_IDS;
  static  {
    INCLUDES.a(0, new String[] {"divider_width_big_style", "divider_width_small_style"}, new int[] {6, 7}, new int[] {R.layout.divider_width_big_style, R.layout.divider_width_small_style});
    INCLUDES.a(1, new String[] {"divider_width_small_style"}, new int[] {5}, new int[] {R.layout.divider_width_small_style});
    VIEWS_WITH_IDS = new SparseIntArray();
    VIEWS_WITH_IDS.put(R.id.ll_head, 8);
    VIEWS_WITH_IDS.put(R.id.textView_title_back, 9);
    VIEWS_WITH_IDS.put(R.id.tvSHZT, 10);
    VIEWS_WITH_IDS.put(R.id.grid, 11);
    VIEWS_WITH_IDS.put(R.id.statisticsQuantity, 12);
    VIEWS_WITH_IDS.put(R.id.tvInfo, 13);
  }

  /**
   * All bits are set at first, until the constructor's k() call overwrites the value with 0x8.
   */
  public long dirtyFlags = -1L;
  // views
  public final ViewOnlyBinding includeSummary;
  public final DividerBinding dividerBottom;
  public final DividerBinding dividerTop;
  public final TextView tvSHZT;

  public StatisticsListBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 14, INCLUDES, VIEWS_WITH_IDS));
  }

  private StatisticsListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (StatisticsQuantityView) bindings[12], (ImageText) bindings[9], (TextView) bindings[4], (TextView) bindings[13], (TextView) bindings[2], (TextView) bindings[10]);
    ((LinearLayout) bindings[0]).setTag(null);
    this.includeSummary = (ViewOnlyBinding) bindings[6];
    if (this.includeSummary != null) {
        this.includeSummary.q = this;
    }
    this.dividerTop = (DividerBinding) bindings[7];
    if (this.dividerTop != null) {
        this.dividerTop.q = this;
    }
    ((LinearLayout) bindings[1]).setTag(null);
    this.dividerBottom = (DividerBinding) bindings[5];
    if (this.dividerBottom != null) {
        this.dividerBottom.q = this;
    }
    // tvSHZT is cast from slot 3 here rather than passed to the superclass, and f() writes the
    // label string into it.
    this.tvSHZT = (TextView) bindings[3];
    this.tvSHZT.setTag(null);
    this.titleView.setTag(null);
    this.valueView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    k();
  }

  @Override
  public final boolean i() {
    // Checks its own flags first, then the bottom divider, summary and top divider, returning true
    // at the first that reports pending work.
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    if (dividerBottom.i()) {
        return true;
    }
    if (includeSummary.i()) {
        return true;
    }
    if (dividerTop.i()) {
        return true;
    }
    return false;
  }

  @Override
  public final void k() {
    synchronized(this) {
        // Bit 0x8 appears in all three masks of f() (0xc, 0xa, 0x9), so every view is rewritten on
        // the next pass.
        dirtyFlags = 0x8L;
    }
    dividerBottom.k();
    includeSummary.k();
    dividerTop.k();
    p();
  }

    @Override
  public final boolean n(int localFieldId, int fieldIndex, Object _internalComponent) {
    // Always returns false, so no local field change ever marks this binding dirty.
    return false;
  }
  @Override
  public final void setTitle(String title) {
    // The title is stored in codeText under bit 0x2 and is written into titleView.
    this.codeText = title;
    synchronized(this) {
        dirtyFlags |= 0x2L;
    }
    d(53);
    p();
  }
  @Override
  public final void setValue(String value) {
    // The value is stored in valueText under bit 0x1 and is written into valueView.
    this.valueText = value;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    d(54);
    p();
  }
  @Override
  public final void setLabel(String label) {
    // The label is stored in labelText under bit 0x4 and is written into tvSHZT.
    this.labelText = label;
    synchronized(this) {
        dirtyFlags |= 0x4L;
    }
    d(75);
    p();
  }

  @Override
  public final void f() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Snapshot and clear happen under one lock, so a bit set by a concurrent setter is either
        // handled here or left for the next pass.
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    java.lang.String value = this.valueText;
    java.lang.String title = this.codeText;
    java.lang.String label = this.labelText;

    // For example, setLabel then setValue leave the flags at 0x5. 0x5 & 0xc = 0x4 rewrites tvSHZT,
    // 0x5 & 0xa = 0 skips titleView, and 0x5 & 0x9 = 0x1 rewrites valueView.
    if ((dirtyFlags & 0xcL) != 0) {
        BindingAdapters.setText(this.tvSHZT, label);
    }
    if ((dirtyFlags & 0xaL) != 0) {
        BindingAdapters.setText(this.titleView, title);
    }
    if ((dirtyFlags & 0x9L) != 0) {
        BindingAdapters.setText(this.valueView, value);
    }
    // The includes are processed after the own views, bottom divider first, in the same order that
    // i() and k() use.
    executeBindingsOn(this.dividerBottom);
    executeBindingsOn(this.includeSummary);
    executeBindingsOn(this.dividerTop);
  }
}
