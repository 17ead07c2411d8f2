package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the view_line layout.
 */
public abstract class ViewLineBinding extends ViewDataBinding {
    public static final int NONE;

    static {
        NONE = 0;
    }

    /**
     * ViewLine constructor.
     *
     * @param root the binding root object.
     * @param bindingComponent the component object will binding data.
     */
    public ViewLineBinding(View root, Object bindingComponent) {
        // Zero observable slots, so a change inside this binding is never reported to its parent.
        super(0, root, bindingComponent);
    }

    public static ViewLineBinding bind(android.view.View view) {
        return (ViewLineBinding) androidx.databinding.ViewDataBinding.bind(null, view, com.ixrilor.melrozo.R.layout.view_line);
    }
}
