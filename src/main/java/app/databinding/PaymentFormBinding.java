/*
 * Concrete binding that writes a hint and a keyword into two text views and makes a click on the
 * image-text control refresh the selected ScrapSubmitFragment. Setters store a value and raise a
 * bit in mDirtyFlags; f() takes and clears the bits under the lock and updates only the views
 * whose masks hit. k() sets the 0x10 bit that every mask in f() includes, forcing a full pass, and
 * clicks come in through mCallback1, built with this binding as its callback.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.ImageText;
import com.ixrilor.melrozo.R;

import app.scrap.ScrapSubmitFragment;
import adapters.BindingAdapters;
import androidx.databinding.DataBindingComponent;

public final class PaymentFormBinding extends SelectorFormBinding implements ButtonClickListener.ClickCallback {

  /**
   * Maps each listed view id to its slot in the bindings array; the highest slot is 15, which is
   * why 16 is passed to m() below.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.llHeader, 4);
    sViewsWithIds.put(R.id.tvTag1, 5);
    sViewsWithIds.put(R.id.tvTag2, 6);
    sViewsWithIds.put(R.id.relativeLayout_root, 7);
    sViewsWithIds.put(R.id.llBottomContainer, 8);
    sViewsWithIds.put(R.id.rgTab, 9);
    sViewsWithIds.put(R.id.rbtn0, 10);
    sViewsWithIds.put(R.id.rbtn1, 11);
    sViewsWithIds.put(R.id.rbtn2, 12);
    sViewsWithIds.put(R.id.btnSubmit, 13);
    sViewsWithIds.put(R.id.view1, 14);
    sViewsWithIds.put(R.id.txtBZ, 15);
  }
  public long mDirtyFlags = -1L;
  public final ButtonClickListener mCallback1;

  public PaymentFormBinding(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 16, null, sViewsWithIds));
  }
  private PaymentFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (Button) bindings[13]
        , (TextView) bindings[3]
        , (LinearLayout) bindings[8]
        , (RadioButton) bindings[10]
        , (RadioButton) bindings[11]
        , (RadioButton) bindings[12]
        , (ConstraintLayout) bindings[7]
        , (ImageText) bindings[1]
        , (TextView) bindings[2]
        , (EditText) bindings[15]
        );
    this.titleView.setTag(null);
    ((LinearLayout) bindings[0]).setTag(null);
    this.imageText.setTag(null);
    this.labelView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    mCallback1 = new ButtonClickListener(this);
    k();
  }

  @Override
  public final void k() {
    synchronized(this) {
        // Assigns rather than ORs, so any bits already pending are replaced by the one bit that
        // all three checks in f() include.
        mDirtyFlags = 0x10L;
    }
    p();
  }

  @Override
  public final boolean i() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean n(int localFieldId, int fieldId, Object object) {
    return false;
  }
  @Override
  public final void setKeyword(String Keyword) {
    this.keyword = Keyword;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    d(15);
    p();
  }
  @Override
  public final void setSelectedItem(ScrapSubmitFragment SelectedItem) {
    this.selectedItem = SelectedItem;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    d(35);
    p();
  }
  @Override
  public final void setHint(String Hint) {
    this.hint = Hint;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    d(76);
    p();
  }

  @Override
  public final void f() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Snapshot and clear under the lock, then work on the copy, so a setter that runs during
        // the pass marks its bit for the next pass instead of being erased.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String keyword = this.keyword;
    java.lang.String hint = this.hint;

    // Worked case: setHint("x") raises 0x4, so 0x4 & 0x14 is nonzero and titleView gets "x", while
    // 0x4 & 0x11 is zero and labelView is left alone.
    if ((dirtyFlags & 0x14L) != 0) {
        BindingAdapters.setText(this.titleView, hint);
    }
    if ((dirtyFlags & 0x10L) != 0) {
        this.imageText.setOnClickListener(mCallback1);
    }
    if ((dirtyFlags & 0x11L) != 0) {
        BindingAdapters.setText(this.labelView, keyword);
    }
  }

  @Override
  public final void _internalCallbackOnClick(android.view.View callbackArg_0) {
    // selectedItem is read at click time rather than in f(), so a later setSelectedItem takes
    // effect on the next click; a null item makes the click do nothing.
    ScrapSubmitFragment selectedItem = this.selectedItem;

    if (selectedItem != null) {
        selectedItem.refreshList();
    }
  }
}
