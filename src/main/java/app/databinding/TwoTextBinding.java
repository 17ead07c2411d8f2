package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * A two text view layout.
 */
public abstract class TwoTextBinding extends ViewDataBinding {
    // The first text view.
    public final TextView leftText;
    // The second text view.
    public final TextView rightText;

    /**
     * TwoText constructor.
     *
     * @param bindingComponent the component object will binding data.
     * @param root the binding root object.
     * @param leftText the first text view.
     * @param rightText the second text view.
     */
    public TwoTextBinding(Object bindingComponent, View root, TextView leftText,
            TextView rightText) {
        // Zero observable slots; changes are only what callers write to the views directly.
        super(0, root, bindingComponent);

        this.leftText = leftText;
        this.rightText = rightText;
    }
}
