/*
 * Declares the fields of the cprk_edit_fragment binding as an abstract type. These are four
 * included bindings, a panel layout, two radio buttons, a scroll view, a back button, an edit
 * field and a title view. Concrete subclasses must supply setTitle and setEditable. The enabled
 * and dateText fields are plain holders that nothing in this type reads.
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

public abstract class ProductEditPanelBinding extends ViewDataBinding  {

    public static final int VARIABLE_ID;

    public final StatisticsInputBinding countInclude;
    public final EditFormBinding editInclude;
    public final ProductEditCountBinding countEditInclude;
    public final WebPagerBinding infoInclude;
    public final LinearLayout panelLayout;
    public final RadioButton radioPanel;
    public final RadioButton radioInfo;
    public final NestedScrollView scrollView;
    public final BackButton backButton;
    public final EditText remarkEdit;
    public final TextView titleView;
    public Boolean enabled;
    public String dateText;

    public ProductEditPanelBinding(final Object o, final View view, final StatisticsInputBinding countInclude, final EditFormBinding editInclude, final ProductEditCountBinding countEditInclude, final WebPagerBinding infoInclude, final LinearLayout panelLayout, final RadioButton radioPanel, final RadioButton radioInfo, final NestedScrollView scrollView, final BackButton backButton, final EditText remarkEdit, final TextView titleView) {
        // Passes 4 to the superclass, which equals the number of included binding fields held
        // below.
        super(4, view, o);
        this.countInclude = countInclude;
        this.editInclude = editInclude;
        this.countEditInclude = countEditInclude;
        this.infoInclude = infoInclude;
        this.panelLayout = panelLayout;
        this.radioPanel = radioPanel;
        this.radioInfo = radioInfo;
        this.scrollView = scrollView;
        this.backButton = backButton;
        this.remarkEdit = remarkEdit;
        this.titleView = titleView;
    }

    public abstract void setTitle(final String p0);

    public abstract void setEditable(final Boolean p0);

    static {
        VARIABLE_ID = 0;
    }

    /**
     * Inflates R.layout.cprk_edit_fragment through ViewDataBinding.j, passing the caller's parent
     * and attach flag and a null DataBindingComponent.
     */
    public static ProductEditPanelBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.ViewDataBinding.j(inflater, com.ixrilor.melrozo.R.layout.cprk_edit_fragment, parent, attachToParent, null);
    }
}
