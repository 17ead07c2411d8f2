/*
 * Abstract binding base that holds two EditText and two TextView references, fixed at
 * construction, plus two mutable String fields, hintText and valueText, for subclasses to fill.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class EditTextPairBinding extends ViewDataBinding {
  /**
   * Zero, the same count the constructor passes to the superclass as its first argument.
   */
  public static final int LOCAL_FIELD_COUNT;

  public String hintText;

  public String valueText;

  public final EditText editTextFirst;

  public final EditText editTextSecond;

  public final TextView textViewFirst;

  public final TextView textViewSecond;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public EditTextPairBinding(Object _bindingComponent, View _root, EditText editTextFirst,
      EditText editTextSecond, TextView textViewFirst, TextView textViewSecond) {
    super(0, _root, _bindingComponent);
    this.editTextFirst = editTextFirst;
    this.editTextSecond = editTextSecond;
    this.textViewFirst = textViewFirst;
    this.textViewSecond = textViewSecond;
  }
}
