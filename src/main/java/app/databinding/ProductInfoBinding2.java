/*
 * Declares the base binding for a product info row. It holds three text buttons, an image, four
 * LinearLayout containers, one included quantity editor binding and nine labels, plus eight
 * bindable variables. The constructor fixes every view in a final field, and subclasses supply the
 * eight abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProductInfoBinding2 extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final TextView fillStockButton;

  public final TextView clearButton;

  public final TextView zeroButton;

  public final ImageView productImage;

  public final LinearLayout itemBackground;

  public final LinearLayout editArea;

  public final LinearLayout editButton;

  public final LinearLayout fourthRow;

  public final BaseEditBinding quantityEditor;

  public final TextView firstLabel;

  public final TextView secondLabel;

  public final TextView thirdLabel;

  public final TextView diffStatusText;

  public final TextView fifthLabel;

  public final TextView sixthLabel;

  public final TextView seventhLabel;

  public final TextView eighthLabel;

  public final TextView ninthLabel;

  public String titleText;

  public String subtitleText;

  /**
   * The two flag variables are boxed Booleans, so each can be null as well as true or false.
   */
  public Boolean firstFlag;

  public Boolean secondFlag;

  public String remarkText;

  public String unitText;

  public String dateText;

  public String statusText;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * The parameter order differs from the field order: zeroButton comes before clearButton here.
   * Callers must follow the parameter order, and each value is then assigned by name.
   */
  public ProductInfoBinding2(Object _bindingComponent, View _root,
      TextView fillStockButton, TextView zeroButton, TextView clearButton, ImageView productImage,
      LinearLayout itemBackground, LinearLayout editArea, LinearLayout editButton, LinearLayout fourthRow,
      BaseEditBinding quantityEditor, TextView firstLabel, TextView secondLabel, TextView thirdLabel,
      TextView diffStatusText, TextView fifthLabel, TextView sixthLabel, TextView seventhLabel,
      TextView eighthLabel, TextView ninthLabel) {
    // The 1 lines up with the single included binding this class holds, quantityEditor.
    super(1, _root, _bindingComponent);
    this.fillStockButton = fillStockButton;
    this.clearButton = clearButton;
    this.zeroButton = zeroButton;
    this.productImage = productImage;
    this.itemBackground = itemBackground;
    this.editArea = editArea;
    this.editButton = editButton;
    this.fourthRow = fourthRow;
    this.quantityEditor = quantityEditor;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.diffStatusText = diffStatusText;
    this.fifthLabel = fifthLabel;
    this.sixthLabel = sixthLabel;
    this.seventhLabel = seventhLabel;
    this.eighthLabel = eighthLabel;
    this.ninthLabel = ninthLabel;
  }

  /**
   * Each setter is abstract; this class only declares the variable fields the setters are meant to
   * go with.
   */
  public abstract void setTitleText(String titleText);

  public abstract void setSubtitleText(String subtitleText);

  public abstract void setFirstFlag(Boolean firstFlag);

  public abstract void setSecondFlag(Boolean secondFlag);

  public abstract void setRemarkText(String remarkText);

  public abstract void setUnitText(String unitText);

  public abstract void setDateText(String dateText);

  public abstract void setStatusText(String statusText);
}
