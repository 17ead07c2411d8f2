package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a layout with a text editor and a text view.
 */
public abstract class EditTextBinding extends ViewDataBinding {
    /**
     * Set in a static block, so it is not inlined into callers.
     */
    public static final int NONE;

    /**
     * The bound text value.
     */
    public String value;

    /**
     * The text editor view.
     */
    public final EditText editText;

    /**
     * The text view.
     */
    public final TextView label;

    static {
        NONE = 0;
    }

    /**
     * Constructor.
     * @param bindingComponent the component object will binding data.
     * @param root the binding root object.
     * @param editText the text edit view.
     * @param label the text view.
     */
    public EditTextBinding(Object bindingComponent, View root, EditText editText, TextView label) {
        // Zero observable slots: no includes and no observed fields.
        super(0, root, bindingComponent);

        this.editText = editText;
        this.label = label;
    }
}
