/*
 * Abstract binding for an editable list item layout. It holds the item's images, containers,
 * labels, two inputs and an included BaseEditBinding, plus eleven bindable values, one of them a
 * Sale view model. Each value field has a matching abstract setter that a concrete subclass
 * implements. inflate is the static entry point and passes the list_item_clth_ruku_chanpin_edit
 * layout to ViewDataBinding.j.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.melrozo.config.Sale;

public abstract class ShippingDetailBinding extends ViewDataBinding {
 public final ImageView imageLeft;
 public final ImageView imageRight;
 public final LinearLayout containerOne;
 public final LinearLayout containerTwo;
 public final LinearLayout containerThree;
 public final LinearLayout containerFour;
 public final BaseEditBinding includedBinding;
 public final TextView labelOne;
 public final EditText inputOne;
 public final TextView labelTwo;
 public final TextView labelThree;
 public final EditText inputTwo;

  public final TextView labelFour;

  public final TextView labelFive;

  public final TextView labelSix;

  public final TextView labelSeven;

  public final TextView labelEight;

  public final TextView labelNine;
 /**
  * The Boolean fields are boxed, so they stay null until assigned, and unboxing one before then
  * throws NullPointerException.
  */
 public Boolean mFlagOne;
 public String mFieldTwo;
 public String mFieldOne;
 public String mFieldFive;
 public String mTextThree;
 public Boolean mFlagTwo;
 public String mTextTwo;
 public Sale mViewModel;
 public String mTextOne;
 public Boolean mFlagThree;
 public String mTextFour;
 public static final int NO_ID = 0;

 /**
  * Several parameters share a type (nine TextViews, two EditTexts, four LinearLayouts), so a
  * swapped argument still compiles. Arguments must follow this declaration, which places inputOne
  * and inputTwo between the labels.
  */
 public ShippingDetailBinding(Object bindingComponent, View root, ImageView imageLeft, ImageView imageRight, LinearLayout containerOne, LinearLayout containerTwo, LinearLayout containerThree, LinearLayout containerFour, BaseEditBinding includedBinding, TextView labelOne, EditText inputOne, TextView labelTwo, TextView labelThree, EditText inputTwo, TextView labelFour, TextView labelFive, TextView labelSix, TextView labelSeven, TextView labelEight, TextView labelNine) {
  super(2, root, bindingComponent);
  this.imageLeft = imageLeft;
  this.imageRight = imageRight;
  this.containerOne = containerOne;
  this.containerTwo = containerTwo;
  this.containerThree = containerThree;
  this.containerFour = containerFour;
  this.includedBinding = includedBinding;
  this.labelOne = labelOne;
  this.inputOne = inputOne;
  this.labelTwo = labelTwo;
  this.labelThree = labelThree;
  this.inputTwo = inputTwo;
  this.labelFour = labelFour;
  this.labelFive = labelFive;
  this.labelSix = labelSix;
  this.labelSeven = labelSeven;
  this.labelEight = labelEight;
  this.labelNine = labelNine;
 }

 /**
  * Each setter matches one m-prefixed field above, for example setFieldFive with mFieldFive and
  * setViewModel with mViewModel.
  */
 public abstract void setFieldFive(String value);

 public abstract void setViewModel(Sale value);

 public abstract void setTextTwo(String value);

 public abstract void setTextOne(String value);

 public abstract void setFieldTwo(String value);

 public abstract void setTextThree(String value);

 public abstract void setFlagOne(Boolean value);

 public abstract void setTextFour(String value);

 public abstract void setFlagTwo(Boolean value);

 public abstract void setFieldOne(String value);

 public abstract void setFlagThree(Boolean value);

    public static ShippingDetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // The layout resource, parent and attachToParent go to ViewDataBinding.j unchanged, with a
        // null final argument.
        return androidx.databinding.ViewDataBinding.j(inflater, com.ixrilor.melrozo.R.layout.list_item_clth_ruku_chanpin_edit, parent, attachToParent, null);
    }
}
