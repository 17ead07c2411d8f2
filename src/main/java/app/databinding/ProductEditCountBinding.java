package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.EditTextDelayOnChanged;

/**
 * Base binding for the quantity-count include: three texts, two boolean flags, six buttons, four
 * layouts, three labels and three delayed-change edit texts.
 */
public abstract class ProductEditCountBinding extends ViewDataBinding {
    public String firstText;
    public String secondText;
    public String thirdText;
    public Boolean editable;
    public Boolean firstvisi;
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    public final Button fourthButton;
    public final Button fifthButton;
    public final Button sixthButton;
    public final LinearLayout firstLayout;
    public final LinearLayout secondLayout;
    public final ConstraintLayout thirdLayout;
    public final LinearLayout fourthLayout;
    public final TextView firstTextView;
    public final TextView secondTextView;
    public final TextView thirdTextView;
    public final EditTextDelayOnChanged firstEditText;
    public final EditTextDelayOnChanged secondEditText;
    public final EditTextDelayOnChanged thirdEditText;

    /**
     * 18 views are passed by position. Callers must keep this exact order, since the first three
     * sets of parameters share types and a swap would still compile.
     */
    public ProductEditCountBinding(Object parent, View root, Button firstButton, Button secondButton, Button thirdButton, Button fourthButton, Button fifthButton, Button sixthButton, LinearLayout firstLayout, LinearLayout secondLayout, ConstraintLayout thirdLayout, LinearLayout fourthLayout, TextView firstTextView, TextView secondTextView, TextView thirdTextView, EditTextDelayOnChanged firstEditText, EditTextDelayOnChanged secondEditText, EditTextDelayOnChanged thirdEditText) {
        // No observable fields are tracked (0).
        super(0, root, parent);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.fifthButton = fifthButton;
        this.sixthButton = sixthButton;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.fourthLayout = fourthLayout;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.firstEditText = firstEditText;
        this.secondEditText = secondEditText;
        this.thirdEditText = thirdEditText;
    }

    public abstract void setFirstText(String str);

    public abstract void setEditable(Boolean bool);

    public abstract void setFirstvisi(Boolean bool);

    public abstract void setSecondText(String str);

    public abstract void setThirdText(String str);
}
