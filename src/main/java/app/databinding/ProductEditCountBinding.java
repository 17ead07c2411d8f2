/*
 * Abstract binding holding sixteen view references, six Buttons, three LinearLayouts, one
 * ConstraintLayout, three TextViews and three EditTextDelayOnChanged fields, all set once in the
 * constructor, plus five mutable values. The values are filled through abstract setters that a
 * concrete subclass implements. ProductEditBinding5 and ProductEditLegacyBinding cast res[6] to
 * this type and watch it under localFieldId 2, where fieldId 0 sets their bit 4.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.EditTextDelayOnChanged;

public abstract class ProductEditCountBinding extends ViewDataBinding {
    /**
     * firstText, secondText, thirdText, editable and firstvisi are plain public fields; the
     * setters below carry other names (unit text, editable, enabled, min and max value), so which
     * field each one writes is decided in the subclass.
     */
    public String firstText;
    public String secondText;
    public String thirdText;
    public Boolean editable;
    public Boolean firstvisi;
    public final Button plusButton;
    public final Button minusButton;
    public final Button clearButton;
    public final Button resetButton;
    public final Button confirmButton;
    public final Button cancelButton;
    public final LinearLayout floatLayout;
    public final LinearLayout countLayout;
    public final ConstraintLayout rootLayout;
    public final LinearLayout contentLayout;
    public final TextView firstTextView;
    public final TextView secondTextView;
    public final TextView thirdTextView;
    public final EditTextDelayOnChanged countEdit;
    public final EditTextDelayOnChanged floatEdit;
    public final EditTextDelayOnChanged remarkEdit;

    /**
     * Every view argument is stored in the field of the same name, with no null check.
     */
    public ProductEditCountBinding(Object parent, View root, Button plusButton, Button minusButton, Button clearButton, Button resetButton, Button confirmButton, Button cancelButton, LinearLayout floatLayout, LinearLayout countLayout, ConstraintLayout rootLayout, LinearLayout contentLayout, TextView firstTextView, TextView secondTextView, TextView thirdTextView, EditTextDelayOnChanged countEdit, EditTextDelayOnChanged floatEdit, EditTextDelayOnChanged remarkEdit) {
        super(0, root, parent);
        this.plusButton = plusButton;
        this.minusButton = minusButton;
        this.clearButton = clearButton;
        this.resetButton = resetButton;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.floatLayout = floatLayout;
        this.countLayout = countLayout;
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.countEdit = countEdit;
        this.floatEdit = floatEdit;
        this.remarkEdit = remarkEdit;
    }

    /**
     * In the concrete bindings of this document, a setter stores its value and sets a dirty bit
     * that the next f() pass reads.
     */
    public abstract void setUnitText(String str);

    public abstract void setEditable(Boolean bool);

    public abstract void setEnabled(Boolean bool);

    public abstract void setMinValue(String str);

    public abstract void setMaxValue(String str);
}
