/*
 * Abstract data-binding base for a form with check boxes, two text inputs, an image, six labels
 * and a submit button; its constructor fixes those views, and concrete subclasses must implement
 * the six setters that feed the bindable strings and the LoginFragment item. The static inflate
 * helper builds an instance from the fragment_login layout.
 */
package app.databinding;

import android.view.View;

public abstract class CheckBoxFormBinding
    extends androidx.databinding.ViewDataBinding {
  public static final int DEFAULT_ID;

  static {
    DEFAULT_ID = 0;
  }

  /**
   * The m-prefixed fields are public and non-final and start as null until something assigns them.
   */
  public String mLabel;

  public String mRemark;

  public String mSubtitle;

  public String mHint;

  public String mTitle;

  public app.ui.LoginFragment mItem;

  /**
   * checkAll, checkFirst and checkSecond are separate CheckBox references; nothing in this class
   * links their checked states.
   */
  public final android.widget.CheckBox checkAll;

  public final android.widget.Button submitButton;

  public final android.widget.CheckBox checkFirst;

  public final android.widget.CheckBox checkSecond;

  public final android.widget.EditText inputName;

  public final android.widget.EditText inputCode;

  public final android.widget.ImageView imageView;

  public final android.widget.TextView labelOne;

  public final android.widget.TextView labelTwo;

  public final android.widget.TextView labelThree;

  public final android.widget.TextView labelFour;

  public final android.widget.TextView labelFive;

  public final android.widget.TextView labelSix;

  public CheckBoxFormBinding(Object _bindingComponent, View _root,
      android.widget.CheckBox checkAll, android.widget.Button submitButton,
      android.widget.CheckBox checkFirst, android.widget.CheckBox checkSecond,
      android.widget.EditText inputName, android.widget.EditText inputCode,
      android.widget.ImageView imageView, android.widget.TextView labelOne,
      android.widget.TextView labelTwo, android.widget.TextView labelThree,
      android.widget.TextView labelFour, android.widget.TextView labelFive,
      android.widget.TextView labelSix) {
    super(0, _root, _bindingComponent);
    this.checkAll = checkAll;
    this.submitButton = submitButton;
    this.checkFirst = checkFirst;
    this.checkSecond = checkSecond;
    this.inputName = inputName;
    this.inputCode = inputCode;
    this.imageView = imageView;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
  }

  public abstract void setServerAddress(String Label);

  public abstract void setItem(app.ui.LoginFragment Item);

  public abstract void setRemark(String Remark);

  public abstract void setSubtitle(String Subtitle);

  public abstract void setHint(String Hint);

  public abstract void setCompanyName(String Title);

    /**
     * Passes the fragment_login layout id, the parent and the attach flag to j() with a null last
     * argument, and returns what j() gives back as this type.
     */
    public static CheckBoxFormBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.ViewDataBinding.j(inflater, com.ixrilor.melrozo.R.layout.fragment_login, parent, attachToParent, null);
    }
}
