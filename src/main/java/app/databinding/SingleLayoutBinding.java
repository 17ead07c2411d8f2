/*
 * Binds a layout whose only exposed view is a LinearLayout, kept in the final container field set
 * by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class SingleLayoutBinding extends ViewDataBinding {
    public final LinearLayout container;

    public SingleLayoutBinding(Object obj, View view, LinearLayout linearLayout) {
        super(0, view, obj);
        this.container = linearLayout;
    }
}
