/*
 * Abstract base binding for a selector form. It holds a confirm button, title and label text
 * views, an options layout with three radio buttons, an image text control and an edit input, plus
 * three public variables. Any concrete subclass must implement the three setters.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.scrap.ScrapSubmitFragment;
import com.ixrilor.android.control.ImageText;

public abstract class SelectorFormBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final Button confirmButton;
    public final TextView titleView;
    public final LinearLayout optionsLayout;
    public final RadioButton radioFirst;
    public final RadioButton radioSecond;
    public final RadioButton radioThird;
    public final ConstraintLayout container;
    public final ImageText imageText;
    public final TextView labelView;
    public final EditText editInput;
    /**
     * hint, keyword and selectedItem are public and non-final, so implementations of the setters
     * can assign them; they start as null.
     */
    public String hint;
    public String keyword;
    public ScrapSubmitFragment selectedItem;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Each view is assigned once here and stays final for the life of the binding.
     */
    public SelectorFormBinding(
            Object _bindingComponent, View root, Button confirmButton, TextView titleView,
            LinearLayout optionsLayout, RadioButton radioFirst, RadioButton radioSecond,
            RadioButton radioThird, ConstraintLayout container, ImageText imageText,
            TextView labelView, EditText editInput) {
        super(0, root, _bindingComponent);
        this.confirmButton = confirmButton;
        this.titleView = titleView;
        this.optionsLayout = optionsLayout;
        this.radioFirst = radioFirst;
        this.radioSecond = radioSecond;
        this.radioThird = radioThird;
        this.container = container;
        this.imageText = imageText;
        this.labelView = labelView;
        this.editInput = editInput;
    }

    /**
     * The three abstract setters match the three variables above, one each.
     */
    public abstract void setHint(@Nullable String hint);

    public abstract void setSelectedItem(@Nullable ScrapSubmitFragment item);

    public abstract void setKeyword(@Nullable String keyword);
}
