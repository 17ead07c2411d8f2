/*
 * Abstract data-binding base for a statistics screen: it keeps a header binding, a quantity view,
 * an image-text control and five text views as final references, and declares six setters for
 * bindable strings. Concrete subclasses must supply the setter bodies.
 */
package app.databinding;

import android.view.View;

public abstract class StatisticsBinding
    extends androidx.databinding.ViewDataBinding {
  public static final int DEFAULT_ID;

  static {
    DEFAULT_ID = 0;
  }

  /**
   * These six string fields are public and non-final and start as null until assigned.
   */
  public String mTitle;

  public String mLabel;

  public String mValue;

  public String mSubtitle;

  public String mHint;

  public String mRemark;

  public final LinearBindingBase header;

  public final android.widget.TextView titleView;

  public final com.ixrilor.android.control.StatisticsQuantityView quantityView;

  public final com.ixrilor.android.control.ImageText imageText;

  public final android.widget.TextView countView;

  public final android.widget.TextView priceView;

  public final android.widget.TextView unitView;

  public final android.widget.TextView noteView;

  public StatisticsBinding(Object _bindingComponent, View _root,
      LinearBindingBase header, android.widget.TextView titleView,
      com.ixrilor.android.control.StatisticsQuantityView quantityView,
      com.ixrilor.android.control.ImageText imageText, android.widget.TextView countView,
      android.widget.TextView priceView, android.widget.TextView unitView,
      android.widget.TextView noteView) {
    // All eight views are assigned once here and are final, so they cannot be swapped after
    // construction.
    super(1, _root, _bindingComponent);
    this.header = header;
    this.titleView = titleView;
    this.quantityView = quantityView;
    this.imageText = imageText;
    this.countView = countView;
    this.priceView = priceView;
    this.unitView = unitView;
    this.noteView = noteView;
  }

  public abstract void setTitle(String Title);

  public abstract void setLabel(String Label);

  public abstract void setValue(String Value);

  public abstract void setSubtitle(String Subtitle);

  public abstract void setHint(String Hint);

  public abstract void setRemark(String Remark);
}
