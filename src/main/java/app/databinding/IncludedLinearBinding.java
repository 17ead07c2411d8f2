package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a layout that only exposes one emptyView; nothing is bound to it.
 */
public abstract class IncludedLinearBinding extends ViewDataBinding {
 public final LinearLayout emptyView;

 public IncludedLinearBinding(Object bindingComponent, View root, LinearLayout emptyView) {
  // Zero local observables: nothing here is watched for changes.
  super(0, root, bindingComponent);
  this.emptyView = emptyView;
 }
}
