/*
 * Binds a grid row of five text views with no bindable variables. Every text is a local null, so
 * each pass writes null to the views whose masks match. It also sets eCommerce's visibility from
 * TextEllipsis.isEmpty. k() marks a full rebind with 0x40, and every mask in f() includes 0x40, so
 * the pass after k() touches all five views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.util.TextEllipsis;

import com.ixrilor.melrozo.R;
import adapters.BindingAdapters;
import androidx.databinding.DataBindingComponent;

public final class ProductGridBinding2 extends BaseTextBinding {
  /**
   * Puts R.id.grid at index 6, the last slot of the 7-element array requested below; the private
   * constructor reads only indexes 0 to 5.
   */
  public static final SparseIntArray sparseIds = new SparseIntArray();

    static {
        sparseIds.put(R.id.grid, 6);
    }



  public ProductGridBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 7, null, sparseIds));
  }
  private ProductGridBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (TextView) bindings[2]
        , (TextView) bindings[4]
        , (TextView) bindings[1]
        , (TextView) bindings[5]
        , (TextView) bindings[3]
        );
    this.content.setTag(null);
    this.urlDeviceText.setTag(null);
    this.deviceIp.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.eCommerce.setTag(null);
    this.fColProductName.setTag(null);
    root.setTag(R.id.dataBinding, this);
    k();
  }

  /**
   * Only this binding's own flags are checked, since it holds no included bindings.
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

  @Override
  public final void k() {
    synchronized(this) {
      mDirtyFlags = 64L;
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

  @Override
  public final void f() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int fourthTextIsEmptyViewGONEViewVISIBLE = 0;
    // this layout binds no variables, so every text stays null
    java.lang.String fifthText = null;
    java.lang.String firstText = null;
    java.lang.String fourthText = null;
    java.lang.String secondText = null;
    java.lang.String thirdText = null;

    // Mask 0x60 is bit 0x20 or full rebind. eCommerce is GONE when isEmpty reports true for
    // fourthText, and VISIBLE otherwise.
    if ((dirtyFlags & 0x60L) != 0) {

      // read TextEllipsis.isEmpty(fourthText)
      boolean fourthTextIsEmpty = TextEllipsis.isEmpty(fourthText);
      if((dirtyFlags & 0x60L) != 0) {
          if(fourthTextIsEmpty) {
                  dirtyFlags |= 0x100L;
          }
          else {
                  dirtyFlags |= 0x80L;
          }
      }


      // read TextEllipsis.isEmpty(fourthText)?View.GONE:View.VISIBLE
      fourthTextIsEmptyViewGONEViewVISIBLE = (fourthTextIsEmpty) ? (View.GONE) : (View.VISIBLE);
    }
    // Each text mask pairs one bit (0x1, 0x4, 0x8, 0x2) with 0x40. After k() sets 0x40 they all
    // match; for example, 0x40 & 0x41 is nonzero, so content is written.
    if ((dirtyFlags & 0x41L) != 0) {
        BindingAdapters.setText(this.content, firstText);
    }
    if ((dirtyFlags & 0x44L) != 0) {
        BindingAdapters.setText(this.urlDeviceText, secondText);
    }
    if ((dirtyFlags & 0x48L) != 0) {
        BindingAdapters.setText(this.deviceIp, thirdText);
    }
    if ((dirtyFlags & 0x60L) != 0) {
        this.eCommerce.setVisibility(fourthTextIsEmptyViewGONEViewVISIBLE);
        BindingAdapters.setText(this.eCommerce, fourthText);
    }
    if ((dirtyFlags & 0x42L) != 0) {
        BindingAdapters.setText(this.fColProductName, fifthText);
    }
  }
  // dirty flag
  public long mDirtyFlags = -0x1L;
}
