/*
 * Abstract binding base for a search bar, holding an included search binding, a container, an
 * image text, two side texts and a query edit text. Title, hint and value strings sit in public
 * fields with abstract setters. The static inflate helper builds an instance from the
 * fragment_put_storage_audit_submit layout.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.ImageText;

public abstract class SearchBarBinding extends ViewDataBinding {

    public final LinearBindingBase includeSearch;
    public final LinearLayout llContainer;
    public final ImageText imageText;
    public final TextView tvLeft;
    public final TextView tvRight;
    public final EditText etQuery;

    public String mTitle;

    public String mHint;

    public String mValue;

    public SearchBarBinding(Object _bindingComponent, View _root, LinearBindingBase includeSearch, LinearLayout llContainer,ImageText imageText, TextView tvLeft, TextView tvRight, EditText etQuery) {
        // Passes 1 as the leading ViewDataBinding argument, as CalendarBinding2 and
        // FormDetailBinding do.
        super(1, _root, _bindingComponent);
        this.includeSearch = includeSearch;
        this.llContainer = llContainer;
        this.imageText = imageText;
        this.tvLeft = tvLeft;
        this.tvRight = tvRight;
        this.etQuery = etQuery;
    }
    public abstract void setTitle(String title);

    public abstract void setHint(String hint);

    public abstract void setValue(String value);
    public static final int INDEX_FLAG = 0;

    /**
     * Passes parent and attachToParent straight through to ViewDataBinding.j, always with null as
     * the last argument.
     */
    public static SearchBarBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.ViewDataBinding.j(inflater, com.ixrilor.melrozo.R.layout.fragment_put_storage_audit_submit, parent, attachToParent, null);
    }
}
