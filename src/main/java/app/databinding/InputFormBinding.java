/*
 * Abstract base for the check-print input form. It holds the submit button, image text, title view
 * and input field, plus the text and label values that CheckPrintBinding shows in the title and
 * the input field.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.ImageText;

public abstract class InputFormBinding extends ViewDataBinding {

    public final Button submitButton;
    public final ImageText imageText;
    public final TextView titleView;
    public final EditText inputField;

    public String text;
    /**
     * CheckPrintBinding's text watcher keeps this field in step with inputField; this class has no
     * setter for it.
     */
    public String label;

    public InputFormBinding(Object _bindingComponent, View _root, Button _submitButton, ImageText _imageText, TextView _titleView, EditText _inputField) {
        super(0, _root, _bindingComponent);
        submitButton = _submitButton;
        imageText = _imageText;
        titleView = _titleView;
        inputField = _inputField;
    }

    public abstract void setText(String _text);

    public static final int BINDING_ID = 0;
}
