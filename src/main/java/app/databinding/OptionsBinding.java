/*
 * Abstract binding base for a layout with a confirm button, a title, three RadioButtons inside a
 * LinearLayout, a content ConstraintLayout, an ImageText, a hint text and an input field. Three
 * string variables, option1 to option3, are left for a subclass to fill through abstract setters.
 * No inflate method is declared here, so instances come from a subclass constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.ImageText;

public abstract class OptionsBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAGS = 0;

    public final Button btnConfirm;
    public final TextView tvTitle;
    public final LinearLayout llOptions;
    public final RadioButton rbOne;
    public final RadioButton rbTwo;
    public final RadioButton rbThree;
    public final ConstraintLayout clContent;
    public final ImageText imageText;
    public final TextView tvHint;
    public final EditText etInput;

    /**
     * Option strings start null; each has its own setter, and nothing in this class ties them to
     * rbOne, rbTwo or rbThree.
     */
    public String option1;
    public String option2;
    public String option3;

    public OptionsBinding(
            Object _bindingComponent,
            View _root,
            Button btnConfirm,
            TextView tvTitle,
            LinearLayout llOptions,
            RadioButton rbOne,
            RadioButton rbTwo,
            RadioButton rbThree,
            ConstraintLayout clContent,
            ImageText imageText,
            TextView tvHint,
            EditText etInput) {
        // Leading integer 0; the ten view references are then stored exactly as given, nulls
        // included.
        super(0, _root, _bindingComponent);
        this.btnConfirm = btnConfirm;
        this.tvTitle = tvTitle;
        this.llOptions = llOptions;
        this.rbOne = rbOne;
        this.rbTwo = rbTwo;
        this.rbThree = rbThree;
        this.clContent = clContent;
        this.imageText = imageText;
        this.tvHint = tvHint;
        this.etInput = etInput;
    }


    public abstract void setOption3(String option3);

    public abstract void setOption2(String option2);

    public abstract void setOption1(String option1);
}
