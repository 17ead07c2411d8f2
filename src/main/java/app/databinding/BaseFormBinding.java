package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.BackButton;

/**
 * Abstract base for form bindings; it holds the view references that subclasses supply from their
 * binding arrays.
 */
public abstract class BaseFormBinding extends ViewDataBinding {
    public static final int NONE;
    public final EditDelayBindingBase searchBar;
    public final WebPagerBinding footer;
    public final StatisticsBinding3 titleBar;
    public final BackButton backButton;
    public final EditText inputText;
    public final LinearLayout container;
    public final RadioButton radioOption1;
    public final TextView messageView;
    public final RadioButton radioOption2;
    public final NestedScrollView scrollView;
    public final ProductEditCountBinding header;
    public String label;
    public Boolean enabled;

    static {
        NONE = 0;
    }

    public BaseFormBinding(Object bindingComponent, View root, StatisticsBinding3 titleBar, EditDelayBindingBase searchBar, ProductEditCountBinding header, WebPagerBinding footer, LinearLayout container, RadioButton radioOption1, RadioButton radioOption2, NestedScrollView scrollView, BackButton backButton, EditText inputText, TextView messageView) {
        // 4 is the number of locally observed fields that subclasses may register.
        super(4, root, bindingComponent);
        this.titleBar = titleBar;
        this.searchBar = searchBar;
        this.header = header;
        this.footer = footer;
        this.container = container;
        this.radioOption1 = radioOption1;
        this.radioOption2 = radioOption2;
        this.scrollView = scrollView;
        this.backButton = backButton;
        this.inputText = inputText;
        this.messageView = messageView;
    }

    /**
     * Subclasses store the value, mark it dirty and request a rebind.
     */
    public abstract void setTitleText(String titleText);

    public abstract void setEnabledState(Boolean enabled);
}
