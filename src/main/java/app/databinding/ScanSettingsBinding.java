/*
 * Binds a layout of header, radio tabs, a remark EditText and a payment button, where this binding
 * drives only two text views, leftText and rightText, held by the superclass. There are no
 * included layouts, so the bindings array is obtained with a null include table and i() looks only
 * at its own flags. k() sets bit 3, and f() then passes null to BindingAdapters.setText for both
 * views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.ImageText;
import com.ixrilor.melrozo.R;

import adapters.BindingAdapters;
import androidx.databinding.DataBindingComponent;


public final class ScanSettingsBinding extends TwoTextBinding
{
 /**
  * Ids map to bindings indexes 3 to 15. Indexes 0 to 2 have no id: they are the root LinearLayout
  * and the two text views passed to the superclass.
  */
 public static final SparseIntArray viewsWithIds = new SparseIntArray();
 public long dirtyFlags = -1L;

 static {
  viewsWithIds.put(R.id.llHeader, 3);
  viewsWithIds.put(R.id.textView_title_back, 4);
  viewsWithIds.put(R.id.tvTag1, 5);
  viewsWithIds.put(R.id.tvTag2, 6);
  viewsWithIds.put(R.id.relativeLayout_root, 7);
  viewsWithIds.put(R.id.llBottomContainer, 8);
  viewsWithIds.put(R.id.rgTab, 9);
  viewsWithIds.put(R.id.rbtn0, 10);
  viewsWithIds.put(R.id.rbtn1, 11);
  viewsWithIds.put(R.id.rbtn2, 12);
  viewsWithIds.put(R.id.btn_payment, 13);
  viewsWithIds.put(R.id.view1, 14);
  viewsWithIds.put(R.id.txtBZ, 15);
 }

 public ScanSettingsBinding(DataBindingComponent bindingComponent, View root)
 {
  this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 16, null, viewsWithIds));
 }

 private ScanSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
 {
  super(bindingComponent, root, (TextView) bindings[2], (TextView) bindings[1]);
  // Unused casts that still check the view types of the layout
  Button payment = (Button) bindings[13];
  LinearLayout bottomContainer = (LinearLayout) bindings[8];
  LinearLayout header = (LinearLayout) bindings[3];
  RadioButton rbtn0 = (RadioButton) bindings[10];
  RadioButton rbtn1 = (RadioButton) bindings[11];
  RadioButton rbtn2 = (RadioButton) bindings[12];
  ConstraintLayout rootLayout = (ConstraintLayout) bindings[7];
  RadioGroup tabGroup = (RadioGroup) bindings[9];
  ImageText titleBack = (ImageText) bindings[4];
  TextView tag1 = (TextView) bindings[5];
  TextView tag2 = (TextView) bindings[6];
  EditText remark = (EditText) bindings[15];
  View spacerView = (View) bindings[14];
  this.rightText.setTag(null);
  ((LinearLayout) bindings[0]).setTag(null);
  this.leftText.setTag(null);
  root.setTag(R.id.dataBinding, this);
  k();
 }

 @Override
 public final void f()
 {
  long dirtyFlags;
  synchronized (this) 
  {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
  }

  // Two masks are tested: 9 (bits 0 and 3) for rightText and 12 (bits 2 and 3) for leftText. With
  // 8 from k(), 8 & 9 and 8 & 12 both equal 8, so both views are written.
  long secondFlags = dirtyFlags & 12L;
  if ((dirtyFlags & 9L) != 0L) 
  {
   BindingAdapters.setText(this.rightText, null);
  }

  if (secondFlags != 0L) 
  {
   BindingAdapters.setText(this.leftText, null);
  }
 }

 @Override
 public final boolean i()
 {
  synchronized (this) 
  {
      if (this.dirtyFlags != 0L) 
      {
       return true;
      }

      return false;
  }
 }

 @Override
 public final void k()
 {
  synchronized (this) 
  {
      // Assigning rather than OR-ing replaces any earlier bits with bit 3 alone, which both masks
      // in f() match.
      this.dirtyFlags = 8L;
  }

  p();
 }

 @Override
 public final boolean n(int localFieldId, int fieldId, Object obj)
 {
  return false;
 }
}
