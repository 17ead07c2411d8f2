/*
 * Serves as the type of the spacer include in DetailFormBinding and DialogQueryBinding, with
 * TitleBarBinding2 as a concrete subclass. bind() attaches an existing view using the
 * space_view_10dp_height_all_width_include layout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding holding a single {@link LinearLayout}.
 */
public abstract class LinearBindingBase extends ViewDataBinding {
    public LinearBindingBase(Object _bindingComponent, View _root, LinearLayout _container) {
        super(0, _root, _bindingComponent);
        container = _container;
    }
    
    public final LinearLayout container;

    public static final int BINDING_ID = 0;

    public static LinearBindingBase bind(android.view.View view) {
        return (LinearBindingBase) androidx.databinding.ViewDataBinding.bind(null, view, com.ixrilor.melrozo.R.layout.space_view_10dp_height_all_width_include);
    }
}
