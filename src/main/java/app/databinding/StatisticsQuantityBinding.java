/*
 * Abstract binding base for the layout fragment_preview_jinhuo_tuihuo_total_new, holding a title
 * TextView, a StatisticsQuantityView, an ImageText and a label TextView fixed at construction.
 * Subclasses implement setters for the two mutable strings valueText and codeText, and inflate
 * hands the layout id to ViewDataBinding.j with no binding component.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.ImageText;
import com.ixrilor.android.control.StatisticsQuantityView;

public abstract class StatisticsQuantityBinding extends ViewDataBinding {
  /**
   * Zero, matching the 0 the constructor passes to the superclass.
   */
  public static final int LOCAL_FIELD_COUNT;

  public String valueText;

  public String codeText;

  public final TextView textViewTitle;

  public final StatisticsQuantityView quantityPanel;

  public final ImageText imageText;

  public final TextView textViewLabel;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public StatisticsQuantityBinding(Object _bindingComponent, View _root, TextView textViewTitle,
      StatisticsQuantityView quantityPanel, ImageText imageText, TextView textViewLabel) {
    super(0, _root, _bindingComponent);
    this.textViewTitle = textViewTitle;
    this.quantityPanel = quantityPanel;
    this.imageText = imageText;
    this.textViewLabel = textViewLabel;
  }

  public abstract void setValueText(String valueText);

  public abstract void setCodeText(String codeText);

    public static StatisticsQuantityBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.ViewDataBinding.j(inflater, com.ixrilor.melrozo.R.layout.fragment_preview_jinhuo_tuihuo_total_new, parent, attachToParent, null);
    }
}
