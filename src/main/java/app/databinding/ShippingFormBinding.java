/*
 * Abstract binding for a second editable list item layout, list_item_qichu_ruku_chanpin_edit. It
 * has the same kinds of views as ShippingDetailBinding (images, inputs, containers, labels and an
 * included BaseEditBinding), but only seven labels, ten bindable values and no view model. Each
 * value field pairs with an abstract setter implemented by a concrete subclass, and inflate is the
 * static entry point for the layout.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ShippingFormBinding extends ViewDataBinding {
 public final ImageView imageLeft;
 public final ImageView imageRight;
 public final EditText inputOne;
 public final EditText inputTwo;

  public final LinearLayout containerOne;

  public final LinearLayout containerTwo;

  public final LinearLayout containerThree;

  public final LinearLayout containerFour;
 public final BaseEditBinding includedBinding;
 public final TextView labelOne;
 public final TextView labelTwo;

  public final TextView labelThree;

  public final TextView labelFour;

  public final TextView labelFive;

  public final TextView labelSix;

  public final TextView labelSeven;
 /**
  * The Boolean fields are boxed and start out null, so unboxing one before a value is set throws
  * NullPointerException.
  */
 public String mFieldTwo;
 public Boolean mFlagTwo;
 public String mTextOne;
 public String mTextTwo;
 public String mTextThree;
 public Boolean mFlagThree;
 public Boolean mFlagOne;
 public String mTextFour;
 public String mFieldOne;
 public String mTextFive;
 public static final int NO_ID = 0;

 /**
  * Here the two EditTexts come first, before the images, unlike the ShippingDetailBinding
  * constructor. Because the seven labels share the TextView type, a misordered label argument
  * still compiles.
  */
 public ShippingFormBinding(Object bindingComponent, View root, EditText inputOne, EditText inputTwo, ImageView imageLeft, ImageView imageRight, LinearLayout containerOne, LinearLayout containerTwo, LinearLayout containerThree, LinearLayout containerFour, BaseEditBinding includedBinding, TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour, TextView labelFive, TextView labelSix, TextView labelSeven) {
  super(1, root, bindingComponent);
  this.inputOne = inputOne;
  this.inputTwo = inputTwo;
  this.imageLeft = imageLeft;
  this.imageRight = imageRight;
  this.containerOne = containerOne;
  this.containerTwo = containerTwo;
  this.containerThree = containerThree;
  this.containerFour = containerFour;
  this.includedBinding = includedBinding;
  this.labelOne = labelOne;
  this.labelTwo = labelTwo;
  this.labelThree = labelThree;
  this.labelFour = labelFour;
  this.labelFive = labelFive;
  this.labelSix = labelSix;
  this.labelSeven = labelSeven;
 }

 /**
  * Each setter matches one m-prefixed field above, for example setTextFive with mTextFive.
  */
 public abstract void setFieldTwo(String value);

 public abstract void setTextFour(String value);

 public abstract void setFlagTwo(Boolean value);

 public abstract void setTextOne(String value);

 public abstract void setTextTwo(String value);

 public abstract void setTextThree(String value);

 public abstract void setFlagOne(Boolean value);

 public abstract void setFlagThree(Boolean value);

 public abstract void setTextFive(String value);

 public abstract void setFieldOne(String value);

    public static ShippingFormBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Passes the layout resource, parent and attachToParent to ViewDataBinding.j unchanged,
        // with a null final argument.
        return androidx.databinding.ViewDataBinding.j(inflater, com.ixrilor.melrozo.R.layout.list_item_qichu_ruku_chanpin_edit, parent, attachToParent, null);
    }
}
