/*
 * Minimal abstract binding base that forwards its root view and component, passing 0 first.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemBindingBase extends ViewDataBinding {


  public ItemBindingBase(View root, Object bindingComponent) {
	super(0, root, bindingComponent);
  }
}
