/*
 * Concrete binding that writes four strings into code, unit, name and value text views and owns
 * three included bindings: a header and two dividers. Each setter stores its string, sets one bit
 * in dirtyFlags under the lock and calls p(). f() then clears the flags and rewrites only the
 * views whose mask matches. A header change reported through n() sets bit 0x1. k() resets the
 * flags to 0x20, which every text mask includes, so the first pass after construction fills all
 * four views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.StatisticsQuantityView;
import com.ixrilor.melrozo.R;

import adapters.BindingAdapters;


public  final class ScanSubmitBinding extends StatisticsQuantityAltBinding {
  /**
   * The 20 slots match the 20 passed to ViewDataBinding.m. Slot 7 is cast to the header, slot 8 to
   * the top divider and slot 6 to the bottom divider.
   */
  public static final  ViewDataBinding.d INCLUDES = new ViewDataBinding.d(20);
  public static final  SparseIntArray VIEWS_WITH_IDS;
  static  {
    INCLUDES.a(0, new String[] {"space_view_10dp_height_all_width_include", "divider_width_small_style"}, new int[] {7, 8}, new int[] {R.layout.space_view_10dp_height_all_width_include, R.layout.divider_width_small_style});
    INCLUDES.a(1, new String[] {"divider_width_small_style"}, new int[] {6}, new int[] {R.layout.divider_width_small_style});
    VIEWS_WITH_IDS = new SparseIntArray();
    VIEWS_WITH_IDS.put(R.id.llHeader, 9);
    VIEWS_WITH_IDS.put(R.id.textView_title_back, 10);
    VIEWS_WITH_IDS.put(R.id.tvEdit, 11);
    VIEWS_WITH_IDS.put(R.id.tvClear, 12);
    VIEWS_WITH_IDS.put(R.id.tvScan, 13);
    VIEWS_WITH_IDS.put(R.id.tvYWYTag, 14);
    VIEWS_WITH_IDS.put(R.id.tvCKTag, 15);
    VIEWS_WITH_IDS.put(R.id.tvTitle, 16);
    VIEWS_WITH_IDS.put(R.id.grid, 17);
    VIEWS_WITH_IDS.put(R.id.statisticsQuantity, 18);
    VIEWS_WITH_IDS.put(R.id.btnSubmit, 19);
  }

  /**
   * All bits are set at first, until the constructor's k() call overwrites the value with 0x20.
   */
  public long dirtyFlags = -1L;
  // views
  public final DividerBinding dividerBottom;
  public final DividerBinding dividerTop;

  public ScanSubmitBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 20, INCLUDES, VIEWS_WITH_IDS));
  }

  private ScanSubmitBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (LinearBindingBase) bindings[7], (TextView) bindings[4], (StatisticsQuantityView) bindings[18], (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[2]);
    if (this.header != null) {
        this.header.q = this;
    }
    this.codeView.setTag(null);
    ((LinearLayout) bindings[0]).setTag(null);
    this.dividerTop = (DividerBinding) bindings[8];
    if (this.dividerTop != null) {
        this.dividerTop.q = this;
    }
    ((LinearLayout) bindings[1]).setTag(null);
    this.dividerBottom = (DividerBinding) bindings[6];
    if (this.dividerBottom != null) {
        this.dividerBottom.q = this;
    }
    this.unitView.setTag(null);
    this.nameView.setTag(null);
    this.valueView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    k();
  }

  @Override
  public final boolean i() {
    // Checks its own flags first, then the bottom divider, header and top divider, returning true
    // at the first that reports pending work.
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    if (dividerBottom.i()) {
        return true;
    }
    if (header.i()) {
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
        // Bit 0x20 appears in all four masks of f() (0x30, 0x28, 0x22, 0x24), so every text view
        // is rewritten on the next pass; the three includes are reset before p() runs.
        dirtyFlags = 0x20L;
    }
    dividerBottom.k();
    header.k();
    dividerTop.k();
    p();
  }

    @Override
  public final boolean n(int localFieldId, int fieldIndex, Object _internalComponent) {
    // Only local field 0, the header, is handled; any other id returns false without setting a
    // bit.
    switch (localFieldId) {
        case 0 :
            return onChangeHeaderBinding((LinearBindingBase) _internalComponent, fieldIndex);
    }
    return false;
  }
  private boolean onChangeHeaderBinding(LinearBindingBase BaseEditBinding, int fieldId) {
    // Only field index 0 of the header sets bit 0x1, which makes i() report pending work; any
    // other index returns false.
    if (fieldId == 0) {
        synchronized(this) {
                dirtyFlags |= 0x1L;
            }
        return true;
    }
    return false;
  }

  @Override
  public final void setCode(String codeText) {
    this.mName = codeText;
    synchronized(this) {
        dirtyFlags |= 0x2L;
    }
    d(8);
    p();
  }
  @Override
  public final void setWarehouseName(String nameText) {
    // Stored in mUnit under bit 0x8; f() writes it into unitView.
    this.mUnit = nameText;
    synchronized(this) {
        dirtyFlags |= 0x8L;
    }
    d(36);
    p();
  }
  @Override
  public final void setAmount(String timeText) {
    // Stored in mCode under bit 0x10; f() writes it into codeView.
    this.mCode = timeText;
    synchronized(this) {
        dirtyFlags |= 0x10L;
    }
    d(61);
    p();
  }
  @Override
  public final void setSummary(String unitText) {
    // Stored in mValue under bit 0x4; f() writes it into valueView.
    this.mValue = unitText;
    synchronized(this) {
        dirtyFlags |= 0x4L;
    }
    d(94);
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
    java.lang.String nameText = mName;
    java.lang.String unitText = mValue;
    java.lang.String timeText = mUnit;
    java.lang.String codeText = mCode;

    // For example, after setAmount alone the flags are 0x10. 0x10 & 0x30 is non-zero, so codeView
    // updates, while 0x10 & 0x28, & 0x22 and & 0x24 are all 0, leaving the other three views
    // untouched.
    if ((dirtyFlags & 0x30L) != 0) {
        BindingAdapters.setText(this.codeView, codeText);
    }
    if ((dirtyFlags & 0x28L) != 0) {
        BindingAdapters.setText(this.unitView, timeText);
    }
    if ((dirtyFlags & 0x22L) != 0) {
        BindingAdapters.setText(this.nameView, nameText);
    }
    if ((dirtyFlags & 0x24L) != 0) {
        BindingAdapters.setText(this.valueView, unitText);
    }
    // The includes are processed after the own views, bottom divider first, in the same order that
    // i() and k() use.
    executeBindingsOn(this.dividerBottom);
    executeBindingsOn(this.header);
    executeBindingsOn(this.dividerTop);
  }
}
