/*
 * Holds the views of a product form layout as an abstract binding: fifteen TextViews and three
 * EditTexts passed in by a subclass, plus dateText and remark values. No setters, index tables or
 * dirty-flag handling are declared here; the class only stores what its constructor receives.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProductFormBinding extends ViewDataBinding  {

    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public final TextView fourthLabel;
    public final TextView fifthLabel;
    public final TextView sixthLabel;
    public final TextView seventhLabel;
    public final TextView eighthLabel;
    public final TextView ninthLabel;
    public final TextView tenthLabel;
    public final TextView eleventhLabel;
    public final TextView twelfthLabel;
    public final TextView thirteenthLabel;
    public final TextView fourteenthLabel;
    public final TextView fifteenthLabel;
    public final EditText firstInput;
    public final EditText secondInput;
    public final EditText thirdInput;
    /**
     * These are public holders with no setter in this type. Assigning them runs no code, so no
     * view changes because of it.
     */
    public String dateText;
    public String remark;

    /**
     * Arguments are positional: each view is stored in the field with the same ordinal. A caller
     * that swaps two labels binds the wrong view without any error, since all fifteen labels share
     * the TextView type.
     */
    public ProductFormBinding(final Object o, final View view, final TextView firstLabel, final TextView secondLabel, final TextView thirdLabel, final TextView fourthLabel, final TextView fifthLabel, final TextView sixthLabel, final TextView seventhLabel, final TextView eighthLabel, final TextView ninthLabel, final TextView tenthLabel, final TextView eleventhLabel, final TextView twelfthLabel, final TextView thirteenthLabel, final TextView fourteenthLabel, final TextView fifteenthLabel, final EditText firstInput, final EditText secondInput, final EditText thirdInput) {
        super(0, view, o);
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
        this.sixthLabel = sixthLabel;
        this.seventhLabel = seventhLabel;
        this.eighthLabel = eighthLabel;
        this.ninthLabel = ninthLabel;
        this.tenthLabel = tenthLabel;
        this.eleventhLabel = eleventhLabel;
        this.twelfthLabel = twelfthLabel;
        this.thirteenthLabel = thirteenthLabel;
        this.fourteenthLabel = fourteenthLabel;
        this.fifteenthLabel = fifteenthLabel;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
    }
}
