/*
 * Abstract binding with only a constructor, which forwards 0, view v and root up.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleObjectViewBinding extends ViewDataBinding {
    public SimpleObjectViewBinding(Object root, View v) {
        super(0, v, root);
    }
}
