/*
 * Binding base that adds no fields or setters; its constructor takes root before bindingComponent,
 * unlike its siblings.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ViewOnlyBinding extends ViewDataBinding {

    public ViewOnlyBinding(View root, Object bindingComponent) {
        super(0, root, bindingComponent);
    }
}
