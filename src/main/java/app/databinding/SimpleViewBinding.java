/*
 * Abstract binding with only a constructor, taking the View first, forwarding 0, v, root.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleViewBinding extends ViewDataBinding {
    public SimpleViewBinding(View v, Object root) {
        super(0, v, root);
    }
}
