package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;
import app.util.TextEllipsis;

import com.ixrilor.melrozo.R;

/**
 * An edit box with three two-way text fields, three labels, two Boolean-controlled containers and
 * a footer that hides when empty.
 */
public final class ProductInputBinding extends BaseEditBinding  {

  public static final SparseIntArray viewIdMap = new SparseIntArray();

  /**
   * fieldOne edits go to setName, which updates nameValue and raises 0x10. Since 0x210 rebinds
   * fieldOne, the text is written back.
   */
  public androidx.databinding.f_2 fieldOneandroidTextAttrChanged = new androidx.databinding.f_2() {
    @Override
    public final void a() {
      String callbackArg_0 = BindingAdapters.getTextValue(ProductInputBinding.this.fieldOne);
      ProductInputBinding binding = ProductInputBinding.this;
      java.lang.String nameValue = binding.nameValue;
      if (binding != null) {
        binding.setName(callbackArg_0);
      }
    }
  };
  /**
   * fieldTwo edits go through setPassword, which stores portValue and raises 0x80. Flag 0x280
   * binds portValue into fieldTwo.
   */
  public androidx.databinding.f_2 fieldTwoandroidTextAttrChanged = new androidx.databinding.f_2() {
    @Override
    public final void a() {
      String callbackArg_0 = BindingAdapters.getTextValue(ProductInputBinding.this.fieldTwo);
      ProductInputBinding binding = ProductInputBinding.this;
      java.lang.String portValue = binding.portValue;
      if (binding != null) {
        binding.setPassword(callbackArg_0);
      }
    }
  };
  /**
   * fieldThree edits go to setServer, stored as serverValue under flag 0x100.
   */
  public androidx.databinding.f_2 fieldThreeandroidTextAttrChanged = new androidx.databinding.f_2() {
    @Override
    public final void a() {
      String callbackArg_0 = BindingAdapters.getTextValue(ProductInputBinding.this.fieldThree);
      ProductInputBinding binding = ProductInputBinding.this;
      java.lang.String serverValue = binding.serverValue;
      if (binding != null) {
        binding.setServer(callbackArg_0);
      }
    }
  };

  static {
    // Unbound views take indexes 10 to 17, after the ten bound views at 0 to 9. That makes 18
    // slots.
    viewIdMap.put(R.id.ll_input_box_layout, 10);
    viewIdMap.put(R.id.subDdw, 11);
    viewIdMap.put(R.id.addDdw, 12);
    viewIdMap.put(R.id.subZdw, 13);
    viewIdMap.put(R.id.addZdw, 14);
    viewIdMap.put(R.id.llXDW, 15);
    viewIdMap.put(R.id.subXdw, 16);
    viewIdMap.put(R.id.addXdw, 17);
  }

  public ProductInputBinding(androidx.databinding.d bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 18, null, viewIdMap));
  }
  private ProductInputBinding(androidx.databinding.d bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (Button) bindings[12]
        , (Button) bindings[17]
        , (Button) bindings[14]
        , (LinearLayout) bindings[2]
        , (LinearLayout) bindings[5]
        , (Button) bindings[11]
        , (Button) bindings[16]
        , (Button) bindings[13]
        , (TextView) bindings[4]
        , (TextView) bindings[7]
        , (TextView) bindings[9]
        , (EditText) bindings[3]
        , (EditText) bindings[6]
        , (EditText) bindings[8]
        , (TextView) bindings[1]
        );
    this.firstContainer.setTag(null);
    this.secondContainer.setTag(null);
    ((LinearLayout) bindings[0]).setTag(null);
    this.labelOne.setTag(null);
    this.labelTwo.setTag(null);
    this.labelThree.setTag(null);
    this.fieldOne.setTag(null);
    this.fieldTwo.setTag(null);
    this.fieldThree.setTag(null);
    this.footerLabel.setTag(null);
    root.setTag(R.id.dataBinding, this);
    k();
  }

  @Override
  public final boolean i() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public final void k() {
    synchronized(this) {
      // 512 is 0x200, the full-rebind flag. Every mask in f() includes it.
      mDirtyFlags = 512L;
    }
    p();
  }

  @Override
  public final boolean n(int localFieldId, int fieldId, Object object) {
    return false;
  }

  @Override
  public final void f() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String pathValue = this.pathValue;
    java.lang.String userValue = this.userValue;
    java.lang.String addressValue = this.addressValue;
    java.lang.String passwordValue = this.passwordValue;
    java.lang.String nameValue = this.nameValue;
    java.lang.Boolean activeFlag = this.activeFlag;
    int activeFlagViewVISIBLEViewGONE = 0;
    java.lang.Boolean enabledFlag = this.enabledFlag;
    int enabledFlagViewVISIBLEViewGONE = 0;
    java.lang.String portValue = this.portValue;
    java.lang.String serverValue = this.serverValue;
    int pathValueIsEmptyViewGONEViewVISIBLE = 0;

    // 0x240 means enabledFlag (0x40) or a full rebind. A null flag reads as false and hides
    // firstContainer.
    if ((dirtyFlags & 0x240L) != 0) {

        // read enabledFlag
        boolean enabled = ViewDataBinding.q(enabledFlag);
      if((dirtyFlags & 0x240L) != 0) {
          if(enabled) {
                  dirtyFlags |= 0x8000L;
          }
          else {
                  dirtyFlags |= 0x4000L;
          }
      }


      // read enabledFlag?View.VISIBLE:View.GONE
      enabledFlagViewVISIBLEViewGONE = (enabled) ? (View.VISIBLE) : (View.GONE);
    }
    // 0x220 means activeFlag (0x20) or a full rebind, and controls secondContainer the same way.
    if ((dirtyFlags & 0x220L) != 0) {

        // read activeFlag
        boolean active = ViewDataBinding.q(activeFlag);
      if((dirtyFlags & 0x220L) != 0) {
          if(active) {
                  dirtyFlags |= 0x800L;
          }
          else {
                  dirtyFlags |= 0x400L;
          }
      }


      // read activeFlag?View.VISIBLE:View.GONE
      activeFlagViewVISIBLEViewGONE = (active) ? (View.VISIBLE) : (View.GONE);
    }
    // 0x201 means pathValue (0x1) or a full rebind. A null or empty path hides footerLabel.
    if ((dirtyFlags & 0x201L) != 0) {

      // read TextEllipsis.isEmpty(pathValue)
      boolean pathValueIsEmpty = TextEllipsis.isEmpty(pathValue);
    if((dirtyFlags & 0x201L) != 0) {
        if(pathValueIsEmpty) {
                dirtyFlags |= 0x2000L;
        }
        else {
                dirtyFlags |= 0x1000L;
        }
    }


    // read TextEllipsis.isEmpty(pathValue)?View.GONE:View.VISIBLE
    pathValueIsEmptyViewGONEViewVISIBLE = (pathValueIsEmpty) ? (View.GONE) : (View.VISIBLE);
    }
    if ((dirtyFlags & 0x240L) != 0) {
        this.firstContainer.setVisibility(enabledFlagViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x220L) != 0) {
        this.secondContainer.setVisibility(activeFlagViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x204L) != 0) {
        BindingAdapters.setTextValue(this.labelOne, addressValue);
    }
    if ((dirtyFlags & 0x202L) != 0) {
        BindingAdapters.setTextValue(this.labelTwo, userValue);
    }
    if ((dirtyFlags & 0x208L) != 0) {
        BindingAdapters.setTextValue(this.labelThree, passwordValue);
    }
    if ((dirtyFlags & 0x210L) != 0) {
        BindingAdapters.setTextValue(this.fieldOne, nameValue);
    }
    // Text listeners are attached only during a full rebind.
    if ((dirtyFlags & 0x200L) != 0) {
        BindingAdapters.setTextChangedListener(this.fieldOne, fieldOneandroidTextAttrChanged);
        BindingAdapters.setTextChangedListener(this.fieldTwo, fieldTwoandroidTextAttrChanged);
        BindingAdapters.setTextChangedListener(this.fieldThree, fieldThreeandroidTextAttrChanged);
    }
    if ((dirtyFlags & 0x280L) != 0) {
        BindingAdapters.setTextValue(this.fieldTwo, portValue);
    }
    if ((dirtyFlags & 0x300L) != 0) {
        BindingAdapters.setTextValue(this.fieldThree, serverValue);
    }
    if ((dirtyFlags & 0x201L) != 0) {
        this.footerLabel.setVisibility(pathValueIsEmptyViewGONEViewVISIBLE);
        BindingAdapters.setTextValue(this.footerLabel, pathValue);
    }
  }
  // dirty flag
  public long mDirtyFlags = -0x1L;
  /* flag mapping
      flag 0 (0x1L): pathValue
      flag 1 (0x2L): userValue
      flag 2 (0x4L): addressValue
      flag 3 (0x8L): passwordValue
      flag 4 (0x10L): nameValue
      flag 5 (0x20L): activeFlag
      flag 6 (0x40L): enabledFlag
      flag 7 (0x80L): portValue
      flag 8 (0x100L): serverValue
      flag 9 (0x200L): full rebind
      flag 10 (0x400L): activeFlag false
      flag 11 (0x800L): activeFlag true
      flag 12 (0x1000L): pathValue not empty
      flag 13 (0x2000L): pathValue empty
      flag 14 (0x4000L): enabledFlag false
      flag 15 (0x8000L): enabledFlag true
    flag mapping end*/
  @Override
  public final void setPassword(String Password) {
    // setPassword stores into portValue under flag 0x80. That is the value fieldTwo displays.
    this.portValue = Password;
    synchronized(this) {
      mDirtyFlags |= 0x80L;
    }
    d(99);
    p();
  }
  @Override
  public final void setServer(String Server) {
    this.serverValue = Server;
    synchronized(this) {
      mDirtyFlags |= 0x100L;
    }
    d(88);
    p();
  }
  @Override
  public final void setName(String Name) {
    this.nameValue = Name;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    d(20);
    p();
  }
  @Override
  public final void setActive(Boolean Active) {
    this.activeFlag = Active;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    d(96);
    p();
  }
  @Override
  public final void setPath(String Path) {
    this.pathValue = Path;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    d(30);
    p();
  }
  @Override
  public final void setUser(String User) {
    this.userValue = User;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    d(95);
    p();
  }
  @Override
  public final void setEnabled(Boolean Enabled) {
    this.enabledFlag = Enabled;
    synchronized(this) {
      mDirtyFlags |= 0x40L;
    }
    d(17);
    p();
  }
  @Override
  public final void setAddress(String Address) {
    this.addressValue = Address;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    d(16);
    p();
  }
  @Override
  public final void setPort(String Port) {
    // setPort stores into passwordValue under flag 0x8, which is what labelThree displays.
    this.passwordValue = Port;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    d(85);
    p();
  }
}
