/*
 * Binds an input panel of editable text views, labels and two show-or-hide containers to nine
 * variables. helpText, fieldTwo and fieldThree are two-way: a watcher reads each view back into
 * name, password or server, and the setter marks a bit so the next f() writes the value out again.
 * f() snapshots and clears mDirtyFlags under the lock and updates only views whose bits are set.
 * k() at the end of the constructor marks a full rebind (0x200), so the first pass writes
 * everything and attaches the watchers.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.util.TextEllipsis;

import com.ixrilor.melrozo.R;
import adapters.BindingAdapters;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.DataBindingComponent;

public final class ProductInputBinding extends BaseEditBinding  {

  /**
   * Assigns indexes 10 to 17 to the id-only views; with the 18 passed when building the array,
   * slots 0 to 17 exist.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  /**
   * Reads helpText back through BindingAdapters.getText and stores it through setName. That sets
   * bit 0x10, which f() handles under mask 0x210 by writing name into helpText.
   */
  public InverseBindingListener fieldOneandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public final void onChange() {
      String callbackArg_0 = BindingAdapters.getText(ProductInputBinding.this.helpText);
      ProductInputBinding binding = ProductInputBinding.this;
      java.lang.String name = binding.name;
      if (binding != null) {
        binding.setName(callbackArg_0);
      }
    }
  };
  /**
   * Reads fieldTwo into password (bit 0x80); f() writes it back under mask 0x280.
   */
  public InverseBindingListener fieldTwoandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public final void onChange() {
      String callbackArg_0 = BindingAdapters.getText(ProductInputBinding.this.fieldTwo);
      ProductInputBinding binding = ProductInputBinding.this;
      java.lang.String password = binding.password;
      if (binding != null) {
        binding.setPassword(callbackArg_0);
      }
    }
  };
  /**
   * Reads fieldThree into server (bit 0x100); f() writes it back under mask 0x300.
   */
  public InverseBindingListener fieldThreeandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public final void onChange() {
      String callbackArg_0 = BindingAdapters.getText(ProductInputBinding.this.fieldThree);
      ProductInputBinding binding = ProductInputBinding.this;
      java.lang.String server = binding.server;
      if (binding != null) {
        binding.setServer(callbackArg_0);
      }
    }
  };

  static {
    viewIdMap.put(R.id.ll_input_box_layout, 10);
    viewIdMap.put(R.id.subDdw, 11);
    viewIdMap.put(R.id.addDdw, 12);
    viewIdMap.put(R.id.subZdw, 13);
    viewIdMap.put(R.id.addZdw, 14);
    viewIdMap.put(R.id.llXDW, 15);
    viewIdMap.put(R.id.subXdw, 16);
    viewIdMap.put(R.id.addXdw, 17);
  }

  public ProductInputBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 18, null, viewIdMap));
  }
  private ProductInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Index 0 is the root LinearLayout, 1 to 9 are the tagged views and 10 to 17 come from
    // viewIdMap. For example, bindings[12] and bindings[17] are the first two Buttons passed to
    // the superclass.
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
    this.tvWh.setTag(null);
    this.items.setTag(null);
    ((LinearLayout) bindings[0]).setTag(null);
    this.fieldTwo.setTag(null);
    this.labelText.setTag(null);
    this.fieldThree.setTag(null);
    this.helpText.setTag(null);
    this.fieldOne.setTag(null);
    this.tvWhAddress2.setTag(null);
    this.inputText.setTag(null);
    // Stores this binding on the root view under R.id.dataBinding so it can be looked up from that
    // view.
    root.setTag(R.id.dataBinding, this);
    k();
  }

  /**
   * Reports pending work whenever any bit is set; there are no included bindings to ask.
   */
  @Override
  public final boolean i() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  /**
   * 512 is 0x200, the full-rebind bit. Every mask tested in f() includes it, so the next pass
   * writes all views and attaches the watchers.
   */
  @Override
  public final void k() {
    synchronized(this) {
      mDirtyFlags = 512L;
    }
    p();
  }

  /**
   * Returns false for every input, since this binding observes no fields.
   */
  @Override
  public final boolean n(int localFieldId, int fieldId, Object object) {
    return false;
  }

  /**
   * Reads and clears the flags in one locked step. A setter that runs mid-pass sets a bit that
   * survives for the next pass.
   */
  @Override
  public final void f() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String user = this.user;
    java.lang.String port = this.port;
    java.lang.String address = this.address;
    java.lang.String path = this.path;
    java.lang.String name = this.name;
    java.lang.Boolean activeFlag = this.active;
    int activeFlagViewVISIBLEViewGONE = 0;
    java.lang.Boolean enabledFlag = this.enabled;
    int enabledFlagViewVISIBLEViewGONE = 0;
    java.lang.String password = this.password;
    java.lang.String server = this.server;
    int pathValueIsEmptyViewGONEViewVISIBLE = 0;

    // Mask 0x240 is enabledFlag or full rebind. tvWh becomes VISIBLE when the flag is true and
    // GONE when it is false.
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
    // Mask 0x220 covers activeFlag and controls items. For example, setActive(true) sets only
    // 0x20, so the next pass recomputes items' visibility and leaves the text views alone.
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
    // Mask 0x201 works from the user field. inputText is hidden when TextEllipsis.isEmpty(user) is
    // true and shown otherwise, and its text is set from user at the end of the pass.
    if ((dirtyFlags & 0x201L) != 0) {

      // read TextEllipsis.isEmpty(pathValue)
      boolean pathValueIsEmpty = TextEllipsis.isEmpty(user);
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
        this.tvWh.setVisibility(enabledFlagViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x220L) != 0) {
        this.items.setVisibility(activeFlagViewVISIBLEViewGONE);
    }
    // Each text mask pairs one variable bit with 0x200. For example, setAddress sets 0x4, so among
    // the text masks only 0x204 matches and fieldOne receives address.
    if ((dirtyFlags & 0x204L) != 0) {
        BindingAdapters.setText(this.fieldOne, address);
    }
    if ((dirtyFlags & 0x202L) != 0) {
        BindingAdapters.setText(this.labelText, port);
    }
    if ((dirtyFlags & 0x208L) != 0) {
        BindingAdapters.setText(this.tvWhAddress2, path);
    }
    if ((dirtyFlags & 0x210L) != 0) {
        BindingAdapters.setText(this.helpText, name);
    }
    // Attaches the watchers only on a full rebind, not on each value change.
    if ((dirtyFlags & 0x200L) != 0) {
        BindingAdapters.setTextWatcher(this.helpText, fieldOneandroidTextAttrChanged);
        BindingAdapters.setTextWatcher(this.fieldTwo, fieldTwoandroidTextAttrChanged);
        BindingAdapters.setTextWatcher(this.fieldThree, fieldThreeandroidTextAttrChanged);
    }
    if ((dirtyFlags & 0x280L) != 0) {
        BindingAdapters.setText(this.fieldTwo, password);
    }
    if ((dirtyFlags & 0x300L) != 0) {
        BindingAdapters.setText(this.fieldThree, server);
    }
    if ((dirtyFlags & 0x201L) != 0) {
        this.inputText.setVisibility(pathValueIsEmptyViewGONEViewVISIBLE);
        BindingAdapters.setText(this.inputText, user);
    }
  }
  // dirty flag
  public long mDirtyFlags = -0x1L;
  /* flag mapping
      flag 0 (0x1L): user
      flag 1 (0x2L): port
      flag 2 (0x4L): address
      flag 3 (0x8L): path
      flag 4 (0x10L): name
      flag 5 (0x20L): activeFlag
      flag 6 (0x40L): enabledFlag
      flag 7 (0x80L): password
      flag 8 (0x100L): server
      flag 9 (0x200L): full rebind
      flag 10 (0x400L): activeFlag false
      flag 11 (0x800L): activeFlag true
      flag 12 (0x1000L): user not empty
      flag 13 (0x2000L): user empty
      flag 14 (0x4000L): enabledFlag false
      flag 15 (0x8000L): enabledFlag true
    flag mapping end*/
  @Override
  public final void setPassword(String Password) {
    // Each setter stores its value, sets its bit under the lock, then calls d with the variable's
    // id and p(). Here the bit is 0x80, read back by f() under mask 0x280.
    this.password = Password;
    synchronized(this) {
      mDirtyFlags |= 0x80L;
    }
    d(99);
    p();
  }
  @Override
  public final void setServer(String Server) {
    this.server = Server;
    synchronized(this) {
      mDirtyFlags |= 0x100L;
    }
    d(88);
    p();
  }
  @Override
  public final void setName(String Name) {
    this.name = Name;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    d(20);
    p();
  }
  /**
   * Sets bit 0x20, which f() reads under mask 0x220 to show or hide items.
   */
  @Override
  public final void setActive(Boolean Active) {
    this.active = Active;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    d(96);
    p();
  }
  @Override
  public final void setPath(String Path) {
    this.user = Path;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    d(30);
    p();
  }
  @Override
  public final void setUser(String User) {
    this.port = User;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    d(95);
    p();
  }
  /**
   * Sets bit 0x40, which f() reads under mask 0x240 to show or hide tvWh.
   */
  @Override
  public final void setEnabled(Boolean Enabled) {
    this.enabled = Enabled;
    synchronized(this) {
      mDirtyFlags |= 0x40L;
    }
    d(17);
    p();
  }
  @Override
  public final void setAddress(String Address) {
    this.address = Address;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    d(16);
    p();
  }
  @Override
  public final void setPort(String Port) {
    this.path = Port;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    d(85);
    p();
  }
}
