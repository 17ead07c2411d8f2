/*
 * Abstract binding shape for a list-selection dialog: an editable field, a title bar binding, a
 * ListView and a header TextView, plus the text value shown in the field. DialogQueryBinding fills
 * these fields from its view slots and keeps text in step through its watcher.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class EditListBinding extends ViewDataBinding {

    public final EditText editField;
    public final TitleBarBinding listHeader;
    public final ListView listView;
    public final TextView titleView;

    public EditListBinding(Object bindingComponent, View root, EditText editView, TitleBarBinding headerBinding, ListView listView, TextView header) {
        super(1, root, bindingComponent);
        this.editField = editView;
        this.listHeader = headerBinding;
        this.listView = listView;
        this.titleView = header;
    }

    /**
     * DialogQueryBinding's text watcher writes this field and its f() reads it into editField.
     */
    public String text;

    public static final int BINDING_ID = 0;

    public static EditListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.ViewDataBinding.j(inflater, com.ixrilor.melrozo.R.layout.dialog_choose_ywy_main, parent, attachToParent, null);
    }
}
