/*
 * Declares an abstract binding that keeps final references to the views of one form layout and
 * leaves its two value setters to a concrete subclass. The constructor fills every view field, and
 * the static inflate entry point ties the binding to the chanpin_baofei_edit_fragment layout. The
 * views are fixed once construction finishes, while label and enabled stay plain mutable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.BackButton;

public abstract class BaseFormBinding extends ViewDataBinding {
    public static final int NONE;
    public final EditDelayBindingBase searchBar;
    public final WebPagerBinding footer;
    public final StatisticsBinding3 titleBar;
    public final BackButton backButton;
    public final EditText remarkEdit;
    public final LinearLayout container;
    public final RadioButton topRadio;
    public final TextView attachmentView;
    public final RadioButton bottomRadio;
    public final NestedScrollView scrollView;
    public final ProductEditCountBinding header;
    public String label;
    /**
     * label and enabled are not final, and this class assigns neither, so both stay null until a
     * subclass or caller sets them.
     */
    public Boolean enabled;

    static {
        NONE = 0;
    }

    public BaseFormBinding(Object bindingComponent, View root, StatisticsBinding3 titleBar, EditDelayBindingBase searchBar, ProductEditCountBinding header, WebPagerBinding footer, LinearLayout container, RadioButton topRadio, RadioButton bottomRadio, NestedScrollView scrollView, BackButton backButton, EditText remarkEdit, TextView attachmentView) {
        // Each view argument is stored exactly as given, with no null check, so a missing view
        // only shows up when its field is used.
        super(4, root, bindingComponent);
        this.titleBar = titleBar;
        this.searchBar = searchBar;
        this.header = header;
        this.footer = footer;
        this.container = container;
        this.topRadio = topRadio;
        this.bottomRadio = bottomRadio;
        this.scrollView = scrollView;
        this.backButton = backButton;
        this.remarkEdit = remarkEdit;
        this.attachmentView = attachmentView;
    }

    public abstract void setTitleText(String titleText);

    public abstract void setEnabledState(Boolean enabled);

    public static BaseFormBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Passes null as the last argument, so no binding component reaches the call, and the
        // result comes back typed as BaseFormBinding with no further setup here.
        return androidx.databinding.ViewDataBinding.j(inflater, com.ixrilor.melrozo.R.layout.chanpin_baofei_edit_fragment, parent, attachToParent, null);
    }
}
