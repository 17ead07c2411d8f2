/*
 * Abstract binding for the fragment_first_put_storage_submit layout. It holds four child bindings
 * and seven views as final fields, all set once by the constructor. It also holds two mutable
 * values, title and selected, whose setters subclasses implement. Both static inflate overloads
 * call ViewDataBinding.j with that layout; the three-argument overload passes a null binding
 * component.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.BackButton;

public abstract class PayMethodBaseBinding extends ViewDataBinding {
  /**
   * Final and assigned once in the static block, where it gets the value 0.
   */
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public PayMethodBaseBinding(Object _bindingComponent, View _root,
      StatisticsInputBinding headerBinding, EditFormBinding bodyBinding,
      ProductEditCountBinding buttonBinding, WebPagerBinding infoBinding,
      LinearLayout payContainer, RadioButton cashRadio, RadioButton cardRadio,
      NestedScrollView scrollView, BackButton backButton, EditText amountEdit,
      TextView totalText) {
    // The leading 4 is passed straight to the ViewDataBinding constructor. Every argument after
    // _root is stored unchanged in the matching field below.
    super(4, _root, _bindingComponent);
    this.headerBinding = headerBinding;
    this.bodyBinding = bodyBinding;
    this.buttonBinding = buttonBinding;
    this.infoBinding = infoBinding;
    this.payContainer = payContainer;
    this.cashRadio = cashRadio;
    this.cardRadio = cardRadio;
    this.scrollView = scrollView;
    this.backButton = backButton;
    this.amountEdit = amountEdit;
    this.totalText = totalText;
  }

  /**
   * Child binding objects supplied by the subclass constructor. They are final, so they stay the
   * same for the life of this binding.
   */
  public final StatisticsInputBinding headerBinding;

  public final EditFormBinding bodyBinding;

  public final ProductEditCountBinding buttonBinding;

  public final WebPagerBinding infoBinding;

  public final LinearLayout payContainer;

  public final RadioButton cashRadio;

  public final RadioButton cardRadio;

  public final NestedScrollView scrollView;

  @Nullable
  public final BackButton backButton;

  public final EditText amountEdit;

  @Nullable
  public final TextView totalText;

  /**
   * Public, mutable values for the bound variables. The abstract setters below are where a
   * subclass reacts to a change.
   */
  @Nullable
  public String title;

  @Nullable
  public Boolean selected;

  public abstract void setTitle(@Nullable String title);

  public abstract void setSelected(@Nullable Boolean selected);

    /**
     * Passes bindingComponent through to j; the overload below passes null instead.
     */
    public static PayMethodBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.j(inflater, com.ixrilor.melrozo.R.layout.fragment_first_put_storage_submit, parent, attachToParent, bindingComponent);
    }

    public static PayMethodBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.ViewDataBinding.j(inflater, com.ixrilor.melrozo.R.layout.fragment_first_put_storage_submit, parent, attachToParent, null);
    }
}
