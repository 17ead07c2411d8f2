/*
 * Declares the base binding for a list screen: buttons, a ListView, a tab RadioGroup, a statistics
 * view, text views and three included bindings (two line bindings and a scan header), plus four
 * string variables. The constructor stores every view in a final field, and subclasses implement
 * the four setters.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.ImageText;
import com.ixrilor.android.control.StatisticsQuantityView;

public abstract class ProductListBinding2 extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final Button saveButton;

  public final ListView listView;

  /**
   * headerLine and bottomLine share the ViewLineBinding type, so only their position in the
   * constructor's parameters tells them apart.
   */
  public final ViewLineBinding headerLine;

  public final LinearBindingBase scanHeader;

  public final ViewLineBinding bottomLine;

  public final TextView emptyText;

  public final Button leftButton;

  public final Button rightButton;

  public final RadioGroup tabGroup;

  public final StatisticsQuantityView statisticsView;

  public final ImageText imageText;

  public final TextView labelText;

  public final TextView valueText;

  public final TextView totalText;

  /**
   * The four variables start as null. Their setters are abstract, so how each value reaches the
   * views is left to the subclass.
   */
  public String firstText;

  public String secondText;

  public String thirdText;

  public String stockText;

  static {
    DEFAULT_VALUE = 0;
  }

  public ProductListBinding2(Object _bindingComponent, View _root,
      Button saveButton, ListView listView, ViewLineBinding headerLine, LinearBindingBase scanHeader,
      ViewLineBinding bottomLine, TextView emptyText, Button leftButton, Button rightButton,
      RadioGroup tabGroup, StatisticsQuantityView statisticsView, ImageText imageText,
      TextView labelText, TextView valueText, TextView totalText) {
    // The 3 lines up with the three included bindings held here: headerLine, scanHeader and
    // bottomLine.
    super(3, _root, _bindingComponent);
    this.saveButton = saveButton;
    this.listView = listView;
    this.headerLine = headerLine;
    this.scanHeader = scanHeader;
    this.bottomLine = bottomLine;
    this.emptyText = emptyText;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.tabGroup = tabGroup;
    this.statisticsView = statisticsView;
    this.imageText = imageText;
    this.labelText = labelText;
    this.valueText = valueText;
    this.totalText = totalText;
  }

  public abstract void setFirstText(String firstText);

  public abstract void setSecondText(String secondText);

  public abstract void setThirdText(String thirdText);

  public abstract void setStockText(String stockText);
}
