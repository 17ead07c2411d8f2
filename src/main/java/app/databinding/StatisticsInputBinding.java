/*
 * Abstract binding that holds a LinearLayout container, a StatisticsQuantityView and an
 * EditTextDelayOnChanged field, all set once in the constructor. inputText starts as null, and
 * setInputText is left for subclasses to implement.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.EditTextDelayOnChanged;
import com.ixrilor.android.control.StatisticsQuantityView;

public abstract class StatisticsInputBinding extends ViewDataBinding {

    public String inputText;

    public final LinearLayout container;
    public final StatisticsQuantityView quantityView;
    public final EditTextDelayOnChanged editField;

    public StatisticsInputBinding(Object bindingComponent, View root, LinearLayout containerLayout,
                                     StatisticsQuantityView quantityLayout,
                                     EditTextDelayOnChanged inputField) {
        super(0, root, bindingComponent);
        this.container = containerLayout;
        this.quantityView = quantityLayout;
        this.editField = inputField;
    }

    public abstract void setInputText(String inputText);
}
