/*
 * Declares the base binding for a layout with a confirm button, a quantity view, an image-text
 * control and four text views, plus two string variables. The constructor stores each view once in
 * a final field. Subclasses supply the two abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.ImageText;
import com.ixrilor.android.control.StatisticsQuantityView;

public abstract class FloatEditBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final Button confirmButton;

  public final StatisticsQuantityView quantityView;

  public final ImageText imageText;

  public final TextView titleView;

  public final TextView subtitleView;

  public final TextView valueView;

  public final TextView hintView;

  /**
   * Both variables start as null. Any update to them goes through the abstract setters that
   * subclasses implement.
   */
  public String quantityText;

  public String unitText;

  static {
    DEFAULT_VALUE = 0;
  }

  public FloatEditBinding(Object _bindingComponent, View _root,
      Button confirmButton, StatisticsQuantityView quantityView, ImageText imageText,
      TextView titleView, TextView subtitleView, TextView valueView, TextView hintView) {
    // The leading 0 lines up with the number of included bindings this class holds, which is none;
    // the other abstract bindings pass 1 and 3 for one and three.
    super(0, _root, _bindingComponent);
    this.confirmButton = confirmButton;
    this.quantityView = quantityView;
    this.imageText = imageText;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.valueView = valueView;
    this.hintView = hintView;
  }

  public abstract void setQuantityText(String quantityText);

  public abstract void setUnitText(String unitText);

    /**
     * Passes the inflater, the fragment_pdsh_detail layout id, the parent, the attach flag and a
     * trailing null to ViewDataBinding.j, and returns its result as is.
     */
    public static FloatEditBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.ViewDataBinding.j(inflater, com.ixrilor.melrozo.R.layout.fragment_pdsh_detail, parent, attachToParent, null);
    }
}
