package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.ImageText;
import com.ixrilor.android.control.StatisticsQuantityView;

/**
 * Abstract binding for a quantity row with a title, label and image.
 */
public abstract class StatisticsQuantityBinding extends ViewDataBinding {
  /**
   * There are no observable local fields, which matches the 0 passed to super.
   */
  public static final int LOCAL_FIELD_COUNT;

  public String valueText;

  public String codeText;

  public final TextView textViewTitle;

  public final StatisticsQuantityView quantityView;

  public final ImageText imageText;

  public final TextView textViewLabel;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public StatisticsQuantityBinding(Object _bindingComponent, View _root, TextView textViewTitle,
      StatisticsQuantityView quantityView, ImageText imageText, TextView textViewLabel) {
    // The 0 is the number of observed local fields.
    super(_bindingComponent, _root, 0);
    this.textViewTitle = textViewTitle;
    this.quantityView = quantityView;
    this.imageText = imageText;
    this.textViewLabel = textViewLabel;
  }

  /**
   * Setters for the two text values are left to the subclass.
   */
  public abstract void setValueText(String valueText);

  public abstract void setCodeText(String codeText);
}
