/*
 * Concrete binding for a product edit layout that puts text fields into labels, toggles views by
 * three Boolean flags, hides a container when its text is empty, shows a status text from a Sale
 * view model and drives an included horizontal layout binding. Each setter stores its value and
 * raises its own bit in mDirtyFlags; f() snapshots and clears the bits, derives visibilities,
 * updates only views whose masks hit, then runs the included binding. View-model changes arrive
 * through n() and raise bits that f() reads like setter bits, and k() and i() also reach into the
 * included binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixrilor.melrozo.R;

import app.melrozo.config.Sale;
import adapters.BindingAdapters;
import androidx.databinding.DataBindingComponent;
import android.text.TextUtils;

public final class ProductEditBinding extends ShippingDetailBinding {

  public static final ViewDataBinding.d sIncludes = new ViewDataBinding.d(26);

  public static final SparseIntArray sViewsWithIds;
  static {
    // The arguments pair slot 11 with the include's layout name and slot 14; the constructor reads
    // bindings[11] as a LinearLayout and bindings[14] as the BaseEditBinding, so these numbers
    // must stay in step.
    sIncludes.a(11, new String[]{"product_edit_horizontal_include"},
                new int[]{14}, new int[]{R.layout.product_edit_horizontal_include});
    // The ids here take slots 15 to 25; the highest slot, 25, is why 26 is passed to m() below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivImage, 15);
    sViewsWithIds.put(R.id.iv_image_right_line, 16);
    sViewsWithIds.put(R.id.ll_pzt, 17);
    sViewsWithIds.put(R.id.ivAddNewRow, 18);
    sViewsWithIds.put(R.id.llShangPinKuCun, 19);
    sViewsWithIds.put(R.id.llDianJiaJinE, 20);
    sViewsWithIds.put(R.id.llDianJia, 21);
    sViewsWithIds.put(R.id.llJinE, 22);
    sViewsWithIds.put(R.id.tv_je, 23);
    sViewsWithIds.put(R.id.txtdjErr, 24);
    sViewsWithIds.put(R.id.llEditInfo, 25);
  }
  /**
   * Begins with every bit set; the constructor's k() call replaces it with 0x4000.
   */
  public long mDirtyFlags = -1L;

  public ProductEditBinding(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  }
  private ProductEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings
      ) {
    super(bindingComponent, root
        , (ImageView) bindings[18]
        , (ImageView) bindings[15]
        , (LinearLayout) bindings[12]
        , (LinearLayout) bindings[20]
        , (LinearLayout) bindings[17]
        , (LinearLayout) bindings[11]
        , (BaseEditBinding) bindings[14]
        , (TextView) bindings[13]
        , (EditText) bindings[10]
        , (TextView) bindings[7]
        , (TextView) bindings[9]
        , (EditText) bindings[8]
        , (TextView) bindings[2]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        , (TextView) bindings[1]
        , (TextView) bindings[6]
        , (TextView) bindings[5]
        );
    this.containerOne.setTag(null);
    this.containerFour.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    ViewDataBinding includeBinding = this.includedBinding;
    if (includeBinding != null) {
        // the included layout's binding reports to this one
        includeBinding.q = this;
    }
    this.labelSix.setTag(null);
    this.labelFive.setTag(null);
    this.labelNine.setTag(null);
    this.labelEight.setTag(null);
    this.labelTwo.setTag(null);
    this.inputTwo.setTag(null);
    this.labelThree.setTag(null);
    this.inputOne.setTag(null);
    this.labelOne.setTag(null);
    this.labelSeven.setTag(null);
    this.labelFour.setTag(null);
    // Stores this binding on the root view under the dataBinding id key, so code holding only the
    // view can fetch it back.
    root.setTag(R.id.dataBinding, this);
    k();
  }

  @Override
  public final void k() {
    synchronized(this) {
        // 0x4000 is part of every mask tested in f(), so the next pass touches every view; the
        // included binding gets its own k() call in the same step.
        mDirtyFlags = 0x4000L;
    }
    includedBinding.k();
    p();
  }

  @Override
  public final boolean i() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work counts if either this binding has bits set or the included binding's i()
    // reports true.
    if (includedBinding.i()) {
        return true;
    }
    return false;
  }

  // field id 0 means that every property of the observed object changed
  private boolean onChangeHorizontalIncludeContainer(BaseEditBinding HorizontalIncludeContainer, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
          }
          return true;
    }
    return false;
  }
  private boolean onChangeViewModel(Sale ViewModel, int fieldId) {
    // Field id 0 raises 0x2 and field id 50 raises 0x2000; both fall inside the 0x6002 mask in
    // f(), so either one makes labelFour re-read statusText. Any other field id raises nothing and
    // returns false.
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x2L;
          }
          return true;
    }
    else if (fieldId == 50) {
      synchronized(this) {
              mDirtyFlags |= 0x2000L;
          }
          return true;
    }
    return false;
  }

  @Override
  public final boolean n(int localFieldId, int fieldId, Object object) {
    // Local id 0 is the included container and 1 the view model; any other id returns false
    // without touching the flags.
    switch (localFieldId) {
      case 0 :
        return onChangeHorizontalIncludeContainer((BaseEditBinding) object, fieldId);
      case 1 :
        return onChangeViewModel((Sale) object, fieldId);
    }
    return false;
  }

  @Override
  public final void setFieldFive(String FieldFive) {
    // Each setter stores the value before raising its bit under the lock, so the pass that
    // consumes the bit reads the new value; the number given to d() differs per setter.
    this.mFieldFive = FieldFive;
    synchronized(this) {
        mDirtyFlags |= 0x20L;
    }
    d(62);
    p();
  }
  @Override
  public final void setViewModel(Sale ViewModel) {
    // Passes the same local id 1 to r() that n() routes to onChangeViewModel, then raises 0x2 so
    // the next pass re-reads statusText.
    r(1, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    d(65);
    p();
  }
  @Override
  public final void setFlagTwo(java.lang.Boolean FlagTwo) {
    this.mFlagTwo = FlagTwo;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    d(70);
    p();
  }
  @Override
  public final void setTextOne(String TextOne) {
    this.mTextOne = TextOne;
    synchronized(this) {
        mDirtyFlags |= 0x1000L;
    }
    d(3);
    p();
  }
  @Override
  public final void setTextTwo(String TextTwo) {
    this.mTextTwo = TextTwo;
    synchronized(this) {
        mDirtyFlags |= 0x40L;
    }
    d(13);
    p();
  }
  @Override
  public final void setTextThree(String TextThree) {
    this.mTextThree = TextThree;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    d(22);
    p();
  }
  @Override
  public final void setFlagThree(java.lang.Boolean FlagThree) {
    this.mFlagThree = FlagThree;
    synchronized(this) {
        mDirtyFlags |= 0x10L;
    }
    d(40);
    p();
  }
  @Override
  public final void setFlagOne(java.lang.Boolean FlagOne) {
    this.mFlagOne = FlagOne;
    synchronized(this) {
        mDirtyFlags |= 0x800L;
    }
    d(41);
    p();
  }
  @Override
  public final void setTextFour(String TextFour) {
    this.mTextFour = TextFour;
    synchronized(this) {
        mDirtyFlags |= 0x400L;
    }
    d(46);
    p();
  }
  @Override
  public final void setFieldTwo(String FieldTwo) {
    this.mFieldTwo = FieldTwo;
    synchronized(this) {
        mDirtyFlags |= 0x100L;
    }
    d(49);
    p();
  }
  @Override
  public final void setFieldOne(String FieldOne) {
    this.mFieldOne = FieldOne;
    synchronized(this) {
        mDirtyFlags |= 0x80L;
    }
    d(55);
    p();
  }

  @Override
  public final void f() {
    long dirtyFlags = 0;
    // Take and clear the bits in one locked step; setters that run during the rest of the pass
    // mark bits for the following pass instead of being wiped.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.Boolean mFlagTwo = this.mFlagTwo;
    java.lang.String textThree = this.mTextThree;
    java.lang.Boolean mFlagThree = this.mFlagThree;
    java.lang.String mFieldFive = this.mFieldFive;
    java.lang.String textTwo = this.mTextTwo;
    java.lang.String mFieldOne = this.mFieldOne;
    java.lang.String mFieldTwo = this.mFieldTwo;
    java.lang.String textFour = this.mTextFour;
    java.lang.Boolean mFlagOne = this.mFlagOne;
    java.lang.String textOne = this.mTextOne;
    Sale viewModel = this.mViewModel;

    // Each flag mask pairs the setter's bit with 0x4000; e.g. setFlagTwo(true) raises 0x4, 0x4 &
    // 0x4004 is nonzero, q(mFlagTwo) is computed and its result picks VISIBLE or GONE for
    // labelSeven.
    long showStockFlags = dirtyFlags & 0x4004L;
    int showStockViewVISIBLEViewGONE;
    if (showStockFlags != 0) {
        boolean showStockValue = ViewDataBinding.q(mFlagTwo);
        if (showStockFlags != 0) {
            dirtyFlags |= showStockValue ? 0x100000L : 0x80000L;
        }
        showStockViewVISIBLEViewGONE = showStockValue ? View.VISIBLE : View.GONE;
    } else {
        // This 0 is never applied: the step that calls setVisibility tests the same mask, so it
        // runs only when the branch above computed a real value.
        showStockViewVISIBLEViewGONE = 0;
    }
    long showPriceFlags = dirtyFlags & 0x4010L;
    int showPriceViewVISIBLEViewGONE;
    if (showPriceFlags != 0) {
        boolean showPriceValue = ViewDataBinding.q(mFlagThree);
        if (showPriceFlags != 0) {
            dirtyFlags |= showPriceValue ? 0x40000L : 0x20000L;
        }
        showPriceViewVISIBLEViewGONE = showPriceValue ? View.VISIBLE : View.GONE;
    } else {
        showPriceViewVISIBLEViewGONE = 0;
    }
    long flagOneFlags = dirtyFlags & 0x4800L;
    int flagOneViewVISIBLEViewGONE;
    if (flagOneFlags != 0) {
        boolean flagOneValue = ViewDataBinding.q(mFlagOne);
        if (flagOneFlags != 0) {
            dirtyFlags |= flagOneValue ? 0x10000L : 0x8000L;
        }
        flagOneViewVISIBLEViewGONE = flagOneValue ? View.VISIBLE : View.GONE;
    } else {
        flagOneViewVISIBLEViewGONE = 0;
    }
    long textOneFlags = dirtyFlags & 0x5000L;
    int textOneViewGONEViewVISIBLE;
    if (textOneFlags != 0) {
        // TextUtils.isEmpty is true for null or a zero-length string, so setTextOne("") or
        // setTextOne(null) hides containerOne with GONE, while "A" shows it.
        boolean textOneEmpty = TextUtils.isEmpty(textOne);
        if (textOneFlags != 0) {
            dirtyFlags |= textOneEmpty ? 0x400000L : 0x200000L;
        }
        textOneViewGONEViewVISIBLE = textOneEmpty ? View.GONE : View.VISIBLE;
    } else {
        textOneViewGONEViewVISIBLE = 0;
    }
    long viewModelFlags = dirtyFlags & 0x6002L;
    // statusText is read only when bit 0x2, 0x2000 or 0x4000 is set and the view model is
    // non-null; otherwise this stays null, and labelFour receives null if the mask hit with no
    // view model.
    java.lang.String mTextTwo = viewModelFlags != 0 && viewModel != null ? viewModel.statusText : null;

    // Each update below tests its own setter bit together with 0x4000, so one setter change
    // touches only its own views; e.g. setTextFour raises 0x400 and only labelFive is rewritten.
    if ((dirtyFlags & 0x5000L) != 0) {
        this.containerOne.setVisibility(textOneViewGONEViewVISIBLE);
        BindingAdapters.setText(this.labelSix, textOne);
    }
    if ((dirtyFlags & 0x4400L) != 0) {
        BindingAdapters.setText(this.labelFive, textFour);
    }
    if ((dirtyFlags & 0x4100L) != 0) {
        BindingAdapters.setText(this.labelNine, mFieldTwo);
    }
    if ((dirtyFlags & 0x4008L) != 0) {
        BindingAdapters.setText(this.labelEight, textThree);
    }
    if ((dirtyFlags & 0x4040L) != 0) {
        BindingAdapters.setText(this.labelTwo, textTwo);
    }
    if ((dirtyFlags & 0x4010L) != 0) {
        this.inputTwo.setVisibility(showPriceViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x4080L) != 0) {
        BindingAdapters.setText(this.labelThree, mFieldOne);
    }
    if ((dirtyFlags & 0x4800L) != 0) {
        this.inputOne.setVisibility(flagOneViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x4020L) != 0) {
        BindingAdapters.setText(this.labelOne, mFieldFive);
    }
    if ((dirtyFlags & 0x4200L) != 0) {
        BindingAdapters.setText(this.labelSeven, null);
    }
    if ((dirtyFlags & 0x4004L) != 0) {
        this.labelSeven.setVisibility(showStockViewVISIBLEViewGONE);
    }
    if (viewModelFlags != 0) {
        BindingAdapters.setText(this.labelFour, mTextTwo);
    }
    // horizontalIncludeContainer
    executeBindingsOn(this.includedBinding);
  }
}
