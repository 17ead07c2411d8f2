/*
 * Abstract binding base for the layout fragment_jinhuo_tuihuo_submit, holding a button, two
 * TextViews, an ImageText and an EditText fixed at construction, plus four mutable values for
 * subclasses to bind. Subclasses implement setters for hintText, valueText and selectedItem;
 * titleText has no setter here. inflate hands the layout id to ViewDataBinding.j with no binding
 * component.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.purchasereturn.PurchaseReturnSubmitFragment;

import com.ixrilor.android.control.ImageText;

public abstract class ImageTextEditBinding2 extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  public String hintText;

  public String titleText;

  public String valueText;

  /**
   * Holds a PurchaseReturnSubmitFragment reference, assigned through setSelectedItem.
   */
  public PurchaseReturnSubmitFragment selectedItem;

  public final Button buttonAction;

  public final TextView textViewTitle;

  public final ImageText imageText;

  public final TextView textViewLabel;

  public final EditText editTextInput;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public ImageTextEditBinding2(Object _bindingComponent, View _root, Button buttonAction,
      TextView textViewTitle, ImageText imageText, TextView textViewLabel, EditText editTextInput) {
    super(0, _root, _bindingComponent);
    this.buttonAction = buttonAction;
    this.textViewTitle = textViewTitle;
    this.imageText = imageText;
    this.textViewLabel = textViewLabel;
    this.editTextInput = editTextInput;
  }

  public abstract void setHintText(String hintText);

  public abstract void setValueText(String valueText);

  public abstract void setSelectedItem(PurchaseReturnSubmitFragment selectedItem);

    public static ImageTextEditBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.ViewDataBinding.j(inflater, com.ixrilor.melrozo.R.layout.fragment_jinhuo_tuihuo_submit, parent, attachToParent, null);
    }
}
