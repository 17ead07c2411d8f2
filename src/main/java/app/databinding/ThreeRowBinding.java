/*
 * Abstract binding base holding three text views and three matching string values, with three
 * abstract setters that a concrete subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ThreeRowBinding extends ViewDataBinding {
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public static final int LAYOUT_ID = 0;
    public String secondValue;
    public String thirdValue;
    public String firstValue;

    public ThreeRowBinding(Object bindingComponent, View root, TextView firstLabel, TextView secondLabel, TextView thirdLabel) {
        // Passes 0 as the first ViewDataBinding constructor argument, unlike the other abstract
        // bases here; the three views are stored as given.
        super(0, root, bindingComponent);
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
    }

    public abstract void setFirstText(String value);

    public abstract void setSecondText(String value);

    public abstract void setThirdText(String value);
}
