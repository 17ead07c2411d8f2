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

import app.adapters.BindingAdapters;
import app.melrozo.config.Sale;
import database.module.ViewHandlers;

/**
 * Concrete product edit binding; it also drives the nested horizontal include binding.
 */
public final class ProductEditBinding extends ShippingDetailBinding {

  /**
   * Include table sized 26, the same as the bindings array below.
   */
  public static final ViewDataBinding.d sIncludes = new ViewDataBinding.d(26);

  public static final SparseIntArray sViewsWithIds;
  static {
    // Slot 11 holds the include container; slot 14 receives the included layout's binding.
    sIncludes.a(11, new String[]{"product_edit_horizontal_include"},
                new int[]{14}, new int[]{R.layout.product_edit_horizontal_include});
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
   * All-ones until k() sets only the full-rebind bit.
   */
  public long mDirtyFlags = -1L;

  public ProductEditBinding(androidx.databinding.d bindingComponent,
      View root) {
    // The array size 26 must exceed the highest slot index, which is 25.
    this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  }
  private ProductEditBinding(androidx.databinding.d bindingComponent, View root, Object[] bindings
      ) {
    super(bindingComponent, root
        , (ImageView) bindings[18]
        , (ImageView) bindings[15]
        , (LinearLayout) bindings[12]
        , (LinearLayout) bindings[20]
        , (LinearLayout) bindings[17]
        , (LinearLayout) bindings[11]
        , (ProductEditHorizontalIncludeBinding) bindings[14]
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
    this.llJinE.setTag(null);
    this.llShangPinKuCunLinearLayoutRemark.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // The include may be missing in some layout variant, so it is null-checked here; k(), i() and
    // f() call it without a check.
    ViewDataBinding includeBinding = this.horizontalIncludeContainer;
    if (includeBinding != null) {
        // the included layout's binding reports to this one
        includeBinding.q = this;
    }
    this.tvBaseRemarkLabel.setTag(null);
    this.tvBaseRemarkValue.setTag(null);
    this.tvFlag1.setTag(null);
    this.tvFlag2.setTag(null);
    this.tvFlag3.setTag(null);
    this.tvFlag4.setTag(null);
    this.tvLableShangPinKuCun.setTag(null);
    this.tvShangPinBiaoJiaLabel.setTag(null);
    this.tvShangPinBianMaLabel.setTag(null);
    this.tvShangPinMingCheng.setTag(null);
    this.tvShangPinMingChengLabel.setTag(null);
    root.setTag(R.id.dataBinding, this);
    k();
  }

  @Override
  public final void k() {
    synchronized(this) {
        // Bit 0x4000 forces every branch in f() to run, since each mask includes it.
        mDirtyFlags = 0x4000L;
    }
    // The include is reset too, so it renders in full alongside this one.
    horizontalIncludeContainer.k();
    p();
  }

  @Override
  public final boolean i() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // The whole tree counts as dirty if the included binding still has pending changes.
    if (horizontalIncludeContainer.i()) {
        return true;
    }
    return false;
  }

  // field id 0 means that every property of the observed object changed
  private boolean onChangeHorizontalIncludeContainer(ProductEditHorizontalIncludeBinding HorizontalIncludeContainer, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
          }
          return true;
    }
    return false;
  }
  private boolean onChangeViewModel(Sale ViewModel, int fieldId) {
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
    // Slot 0 is the include and slot 1 the view model, matching r(1, ...) in setViewModel.
    switch (localFieldId) {
      case 0 :
        return onChangeHorizontalIncludeContainer((ProductEditHorizontalIncludeBinding) object, fieldId);
      case 1 :
        return onChangeViewModel((Sale) object, fieldId);
    }
    return false;
  }

  @Override
  public final void setFieldFive(String FieldFive) {
    this.fieldFive = FieldFive;
    synchronized(this) {
        mDirtyFlags |= 0x20L;
    }
    d(62);
    p();
  }
  @Override
  public final void setViewModel(Sale ViewModel) {
    // The model is registered in slot 1 before being stored, so its property changes reach n().
    r(1, ViewModel);
    this.product = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    d(65);
    p();
  }
  @Override
  public final void setFlagTwo(java.lang.Boolean FlagTwo) {
    this.showStock = FlagTwo;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    d(70);
    p();
  }
  @Override
  public final void setTextOne(String TextOne) {
    this.txt = TextOne;
    synchronized(this) {
        mDirtyFlags |= 0x1000L;
    }
    d(3);
    p();
  }
  @Override
  public final void setTextTwo(String TextTwo) {
    this.remark = TextTwo;
    synchronized(this) {
        mDirtyFlags |= 0x40L;
    }
    d(13);
    p();
  }
  @Override
  public final void setTextThree(String TextThree) {
    this.barcode = TextThree;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    d(22);
    p();
  }
  @Override
  public final void setFlagThree(java.lang.Boolean FlagThree) {
    this.showPrice = FlagThree;
    synchronized(this) {
        mDirtyFlags |= 0x10L;
    }
    d(40);
    p();
  }
  @Override
  public final void setFlagOne(java.lang.Boolean FlagOne) {
    this.flagOne = FlagOne;
    synchronized(this) {
        mDirtyFlags |= 0x800L;
    }
    d(41);
    p();
  }
  @Override
  public final void setTextFour(String TextFour) {
    this.stock = TextFour;
    synchronized(this) {
        mDirtyFlags |= 0x400L;
    }
    d(46);
    p();
  }
  @Override
  public final void setFieldTwo(String FieldTwo) {
    this.fieldTwo = FieldTwo;
    synchronized(this) {
        mDirtyFlags |= 0x100L;
    }
    d(49);
    p();
  }
  @Override
  public final void setFieldOne(String FieldOne) {
    this.fieldOne = FieldOne;
    synchronized(this) {
        mDirtyFlags |= 0x80L;
    }
    d(55);
    p();
  }

  @Override
  public final void f() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.Boolean showStock = this.showStock;
    java.lang.String textThree = this.barcode;
    java.lang.Boolean showPrice = this.showPrice;
    java.lang.String fieldFive = this.fieldFive;
    java.lang.String textTwo = this.remark;
    java.lang.String fieldOne = this.fieldOne;
    java.lang.String fieldTwo = this.fieldTwo;
    java.lang.String textFour = this.stock;
    java.lang.Boolean flagOne = this.flagOne;
    java.lang.String textOne = this.txt;
    Sale viewModel = this.product;

    // A bit is only set when both the variable and the full-rebind bit matter. Example: 0x4004 =
    // full rebind 0x4000 plus showStock 0x4.
    long showStockFlags = dirtyFlags & 0x4004L;
    int showStockViewVISIBLEViewGONE;
    if (showStockFlags != 0) {
        // q() turns a Boolean into a primitive, so a null flag counts as false and hides the view.
        boolean showStockValue = ViewDataBinding.q(showStock);
        if (showStockFlags != 0) {
            // These extra bits above 0x4000 record which branch was taken; nothing below reads
            // them.
            dirtyFlags |= showStockValue ? 0x100000L : 0x80000L;
        }
        showStockViewVISIBLEViewGONE = showStockValue ? View.VISIBLE : View.GONE;
    } else {
        // When not dirty the value is unused, since the matching setVisibility is skipped.
        showStockViewVISIBLEViewGONE = 0;
    }
    long showPriceFlags = dirtyFlags & 0x4010L;
    int showPriceViewVISIBLEViewGONE;
    if (showPriceFlags != 0) {
        boolean showPriceValue = ViewDataBinding.q(showPrice);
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
        boolean flagOneValue = ViewDataBinding.q(flagOne);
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
        // An empty textOne hides the amount row; the same 0x5000 mask also sets its label text.
        boolean textOneEmpty = ViewHandlers.ZHSTRISEMPTY(textOne);
        if (textOneFlags != 0) {
            dirtyFlags |= textOneEmpty ? 0x400000L : 0x200000L;
        }
        textOneViewGONEViewVISIBLE = textOneEmpty ? View.GONE : View.VISIBLE;
    } else {
        textOneViewGONEViewVISIBLE = 0;
    }
    long viewModelFlags = dirtyFlags & 0x6002L;
    // A null model gives a null remark, which is still written to the label.
    java.lang.String remark = viewModelFlags != 0 && viewModel != null ? viewModel.remark : null;

    if ((dirtyFlags & 0x5000L) != 0) {
        this.llJinE.setVisibility(textOneViewGONEViewVISIBLE);
        BindingAdapters.setText(this.tvBaseRemarkLabel, textOne);
    }
    if ((dirtyFlags & 0x4400L) != 0) {
        BindingAdapters.setText(this.tvBaseRemarkValue, textFour);
    }
    if ((dirtyFlags & 0x4100L) != 0) {
        BindingAdapters.setText(this.tvFlag1, fieldTwo);
    }
    if ((dirtyFlags & 0x4008L) != 0) {
        BindingAdapters.setText(this.tvFlag2, textThree);
    }
    if ((dirtyFlags & 0x4040L) != 0) {
        BindingAdapters.setText(this.tvFlag3, textTwo);
    }
    if ((dirtyFlags & 0x4010L) != 0) {
        this.tvFlag4.setVisibility(showPriceViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x4080L) != 0) {
        BindingAdapters.setText(this.tvLableShangPinKuCun, fieldOne);
    }
    if ((dirtyFlags & 0x4800L) != 0) {
        this.tvShangPinBiaoJiaLabel.setVisibility(flagOneViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x4020L) != 0) {
        BindingAdapters.setText(this.tvShangPinBianMaLabel, fieldFive);
    }
    if ((dirtyFlags & 0x4200L) != 0) {
        // This field is always cleared to null, whatever fieldTwo or the other values hold.
        BindingAdapters.setText(this.tvShangPinMingCheng, null);
    }
    if ((dirtyFlags & 0x4004L) != 0) {
        this.tvShangPinMingCheng.setVisibility(showStockViewVISIBLEViewGONE);
    }
    if (viewModelFlags != 0) {
        BindingAdapters.setText(this.tvShangPinMingChengLabel, remark);
    }
    // horizontalIncludeContainer
    horizontalIncludeContainer.g();
  }
}
