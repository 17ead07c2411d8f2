/*
 * Binds a product edit screen: three text views kept in two-way sync with firstText, secondText
 * and thirdText, a navbar container shown or hidden by a Boolean flag, and four included
 * sub-bindings. Setters and text-watcher callbacks record a bit in mDirtyFlags. f() takes and
 * clears those bits under the lock, writes only the views whose bits are set, then runs the
 * included bindings. The constructor links the includes back to this binding and ends with k(),
 * which marks a full rebind so the first f() writes every view and attaches the watchers.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;


import com.ixrilor.android.control.BackButton;
import com.ixrilor.melrozo.R;
import adapters.BindingAdapters;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.DataBindingComponent;

public final class ProductEditBinding6 extends BaseSettingsBinding  {
  /**
   * The 27 slots match view indexes 0 through 26 used by the constructor; the static block
   * registers two groups of include layouts into it.
   */
  public static final ViewDataBinding.d includedLayouts = new ViewDataBinding.d(27);

  public static final SparseIntArray viewIdMap;

  /**
   * Fires on imageText2 text changes: reads the text back with BindingAdapters.getText and stores
   * it through setFirstText. That sets bit 0x80, so the next f() rewrites imageText2 under mask
   * 0x180.
   */
  public InverseBindingListener firstTextandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public final void onChange() {
      String callbackArg_0 = BindingAdapters.getText(ProductEditBinding6.this.imageText2);
      ProductEditBinding6 binding = ProductEditBinding6.this;
      java.lang.String firstText = binding.firstText;
      if (binding != null) {
        binding.setFirstText(callbackArg_0);
      }
    }
  };
  /**
   * Same round trip for list2 and secondText: bit 0x10, written back under mask 0x110.
   */
  public InverseBindingListener nameandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public final void onChange() {
      String callbackArg_0 = BindingAdapters.getText(ProductEditBinding6.this.list2);
      ProductEditBinding6 binding = ProductEditBinding6.this;
      java.lang.String secondText = binding.secondText;
      if (binding != null) {
        binding.setSecondText(callbackArg_0);
      }
    }
  };
  /**
   * Same round trip for errorText and thirdText: bit 0x40, written back under mask 0x140.
   */
  public InverseBindingListener priceandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public final void onChange() {
      String callbackArg_0 = BindingAdapters.getText(ProductEditBinding6.this.errorText);
      ProductEditBinding6 binding = ProductEditBinding6.this;
      java.lang.String thirdText = binding.thirdText;
      if (binding != null) {
        binding.setThirdText(callbackArg_0);
      }
    }
  };

  public ProductEditBinding6(DataBindingComponent bindingComponent, View root) {
    // The 27 is one more than the highest index, 26, that viewIdMap assigns and the private
    // constructor reads.
    this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 27, includedLayouts, viewIdMap));
  }
  private ProductEditBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each array index selects one view. Indexes 6 to 9 are the include bindings registered in the
    // static block, and 10 upward come from viewIdMap, so a layout change must keep all three in
    // step.
    super(bindingComponent, root, (TextView) bindings[20]
        , (TextView) bindings[19]
        , (TextView) bindings[21]
        , (StatisticsBinding3) bindings[9]
        , (EditDelayBindingBase) bindings[6]
        , (ProductEditCountBinding) bindings[8]
        , (WebPagerBinding) bindings[7]
        , (LinearLayout) bindings[2]
        , (RadioButton) bindings[14]
        , (RadioButton) bindings[15]
        , (NestedScrollView) bindings[17]
        , (BackButton) bindings[11]
        , (EditText) bindings[26]
        , (TextView) bindings[5]
        , (TextView) bindings[4]
        , (TextView) bindings[22]
        , (TextView) bindings[3]
        );
    // included bindings report their changes to this binding
    if (this.actionLayout != null) {
      this.actionLayout.q = this;
    }
    if (this.titleBarLayout != null) {
      this.titleBarLayout.q = this;
    }
    if (this.dividerLayout != null) {
      this.dividerLayout.q = this;
    }
    if (this.toolbarLayout != null) {
      this.toolbarLayout.q = this;
    }
    this.linearlayoutNavbarParent.setTag(null);
    ((LinearLayout) bindings[0]).setTag(null);
    ((LinearLayout) bindings[1]).setTag(null);
    this.imageText2.setTag(null);
    this.list2.setTag(null);
    this.errorText.setTag(null);
    // Stores this binding on the root view under R.id.dataBinding so it can be looked up from that
    // view.
    root.setTag(R.id.dataBinding, this);
    // Must run last, because k() calls k() on all four included bindings and so needs their fields
    // already assigned.
    k();
  }

  /**
   * Returns true if this binding's own flags are nonzero. Otherwise it asks titleBarLayout,
   * toolbarLayout, dividerLayout and actionLayout in that order, stops at the first true, and
   * returns false only when none reports true.
   */
  @Override
  public final boolean i() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (titleBarLayout.i()) {
      return true;
    }
    if (toolbarLayout.i()) {
      return true;
    }
    if (dividerLayout.i()) {
      return true;
    }
    if (actionLayout.i()) {
      return true;
    }
    return false;
  }

  /**
   * Replaces every bit with 0x100 (full rebind), so the next f() passes all of its masks and
   * attaches the watchers. It then resets each included binding the same way before calling p().
   */
  @Override
  public final void k() {
    synchronized(this) {
      mDirtyFlags = 256L;
    }
    titleBarLayout.k();

    toolbarLayout.k();

    dividerLayout.k();

    actionLayout.k();

    p();
  }

  /**
   * Routes local fields 0 to 3 to their handlers. Each handler sets its bit (0x1, 0x2, 0x4 or 0x8)
   * only when fieldId is 0 and reports whether it did; any other localFieldId returns false.
   */
  @Override
  public final boolean n(int localFieldId, int fieldId, Object object) {
    switch (localFieldId) {
      case 0 :
        return onChangeToolbarLayout((EditDelayBindingBase) object, fieldId);
      case 1 :
        return onChangeActionLayout((WebPagerBinding) object, fieldId);
      case 2 :
        return onChangeDividerLayout((ProductEditCountBinding) object, fieldId);
      case 3 :
        return onChangeTitleBarLayout((StatisticsBinding3) object, fieldId);
    }
    return false;
  }
  private boolean onChangeToolbarLayout(EditDelayBindingBase ToolbarLayout, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeActionLayout(WebPagerBinding ActionLayout, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeDividerLayout(ProductEditCountBinding DividerLayout, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTitleBarLayout(StatisticsBinding3 TitleBarLayout, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  /**
   * Reads and clears the flags in one locked step. A setter that runs during this pass sets a
   * fresh bit for the next pass, so the change is not wiped out by this clear.
   */
  @Override
  public final void f() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Copies the fields to locals so the whole pass works on one consistent set of values.
    java.lang.String secondText = this.secondText;
    java.lang.Boolean visibleFlag = this.flag;
    int visibleFlagViewVISIBLEViewGONE = 0;
    java.lang.String thirdText = this.thirdText;
    java.lang.String firstText = this.firstText;

    // Mask 0x120 is visibleFlag (0x20) or full rebind (0x100). For example, after setFlag(false)
    // only 0x20 is set: the navbar parent becomes GONE and no text view is touched.
    if ((dirtyFlags & 0x120L) != 0) {

        // read visibleFlag
        boolean flag = ViewDataBinding.q(visibleFlag);
      if((dirtyFlags & 0x120L) != 0) {
          if(flag) {
                  // The branch bits 0x400 and 0x200 go into the local copy only, not into
                  // mDirtyFlags.
                  dirtyFlags |= 0x400L;
          }
          else {
                  dirtyFlags |= 0x200L;
          }
      }


      // read visibleFlag?View.VISIBLE:View.GONE
      visibleFlagViewVISIBLEViewGONE = (flag) ? (View.VISIBLE) : (View.GONE);
    }
    if ((dirtyFlags & 0x120L) != 0) {
        this.linearlayoutNavbarParent.setVisibility(visibleFlagViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x180L) != 0) {
        BindingAdapters.setText(this.imageText2, firstText);
    }
    // The three watchers are attached only on a full rebind, so a plain text change does not
    // reattach them.
    if ((dirtyFlags & 0x100L) != 0) {
        BindingAdapters.setTextWatcher(this.imageText2, firstTextandroidTextAttrChanged);
        BindingAdapters.setTextWatcher(this.list2, nameandroidTextAttrChanged);
        BindingAdapters.setTextWatcher(this.errorText, priceandroidTextAttrChanged);
    }
    // The 0x110 and 0x140 masks pair secondText and thirdText with the full-rebind bit, the same
    // way 0x180 does for firstText.
    if ((dirtyFlags & 0x110L) != 0) {
        BindingAdapters.setText(this.list2, secondText);
    }
    if ((dirtyFlags & 0x140L) != 0) {
        BindingAdapters.setText(this.errorText, thirdText);
    }
    // Runs the four included bindings after this binding's own views on every pass, whatever flags
    // were set.
    executeBindingsOn(this.titleBarLayout);
    executeBindingsOn(this.toolbarLayout);
    executeBindingsOn(this.dividerLayout);
    executeBindingsOn(this.actionLayout);
  }
  // dirty flag
  public long mDirtyFlags = -0x1L;
  /* flag mapping
      flag 0 (0x1L): titleBarLayout
      flag 1 (0x2L): toolbarLayout
      flag 2 (0x4L): dividerLayout
      flag 3 (0x8L): actionLayout
      flag 4 (0x10L): secondText
      flag 5 (0x20L): visibleFlag
      flag 6 (0x40L): thirdText
      flag 7 (0x80L): firstText
      flag 8 (0x100L): full rebind
      flag 9 (0x200L): visibleFlag false
      flag 10 (0x400L): visibleFlag true
    flag mapping end*/

  static {
    // Group 0 registers two include layouts at indexes 8 and 9, and group 1 two more at 6 and 7.
    // These are the indexes the private constructor casts to the included binding types.
    includedLayouts.a(0,
        new String[] {"product_edit_float_include", "product_zengping_edit_count_include"},
        new int[] {8, 9},
        new int[] {R.layout.product_edit_float_include, R.layout.product_zengping_edit_count_include});
    includedLayouts.a(1,
        new String[] {"product_zengping_edit_include", "product_info_include"},
        new int[] {6, 7},
        new int[] {R.layout.product_zengping_edit_include, R.layout.product_info_include});
    // Views that have only an id get indexes 10 to 26. Of these, 11, 14, 15, 17, 19 to 22 and 26
    // are passed to the superclass constructor.
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.head_layout, 10);
    viewIdMap.put(R.id.textView_title_back, 11);
    viewIdMap.put(R.id.imageView_carmera, 12);
    viewIdMap.put(R.id.rgTab, 13);
    viewIdMap.put(R.id.rbEditPanel, 14);
    viewIdMap.put(R.id.rbInfoPanel, 15);
    viewIdMap.put(R.id.view2, 16);
    viewIdMap.put(R.id.scrollView, 17);
    viewIdMap.put(R.id.linearLayout16, 18);
    viewIdMap.put(R.id.btnPP, 19);
    viewIdMap.put(R.id.btnPL, 20);
    viewIdMap.put(R.id.btnSCPD, 21);
    viewIdMap.put(R.id.tvPDZT, 22);
    viewIdMap.put(R.id.view3, 23);
    viewIdMap.put(R.id.llKC, 24);
    viewIdMap.put(R.id.ll_dyrq_layout, 25);
    viewIdMap.put(R.id.tv_bz, 26);
  }
  /**
   * Stores the flag, sets bit 0x20 under the lock, then calls d with this variable's id and p().
   * The next f() then recomputes the navbar visibility under mask 0x120.
   */
  @Override
  public final void setFlag(Boolean Flag) {
    this.flag = Flag;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    d(70);
    p();
  }
  /**
   * Sets bit 0x40, so the next f() rewrites errorText under mask 0x140; the watcher on errorText
   * also calls this setter.
   */
  @Override
  public final void setThirdText(String ThirdText) {
    this.thirdText = ThirdText;
    synchronized(this) {
      mDirtyFlags |= 0x40L;
    }
    d(67);
    p();
  }
  /**
   * Sets bit 0x10, so the next f() rewrites list2 under mask 0x110.
   */
  @Override
  public final void setSecondText(String SecondText) {
    this.secondText = SecondText;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    d(48);
    p();
  }
  /**
   * Sets bit 0x80, so the next f() rewrites imageText2 under mask 0x180.
   */
  @Override
  public final void setFirstText(String FirstText) {
    this.firstText = FirstText;
    synchronized(this) {
      mDirtyFlags |= 0x80L;
    }
    d(25);
    p();
  }
}
